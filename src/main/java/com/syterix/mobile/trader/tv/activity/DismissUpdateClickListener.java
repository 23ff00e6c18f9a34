/*
 * Click handler that closes the activity's update dialog. It ignores which view was clicked, so it
 * can be attached to any button.
 */
package com.syterix.mobile.trader.tv.activity;

import android.view.View;

class DismissUpdateClickListener
    implements View.OnClickListener
{

    DismissUpdateClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.dismissUpdateDialog();
    }

    final MainActivity activity;
}
