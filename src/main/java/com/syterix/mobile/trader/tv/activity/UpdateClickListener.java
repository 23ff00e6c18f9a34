/*
 * Click handler for the update dialog's update button. It shows a loading message and calls
 * startBackgroundLoad. For a non-forced update the dialog is also closed, while a forced one keeps
 * it open.
 */
package com.syterix.mobile.trader.tv.activity;

import android.view.View;

class UpdateClickListener
    implements View.OnClickListener
{

    UpdateClickListener(MainActivity mainactivity, boolean flag)
    {
        activity = mainactivity;
        force = flag;
    }

    @Override
    public void onClick(View view)
    {
        activity.showLoading("\u7CFB\u7EDF\u66F4\u65B0\u4E2D,\u8BF7\u7A0D\u540E...");
        activity.startBackgroundLoad();
        if (!force)
            activity.dismissUpdateDialog();
    }

    final MainActivity activity;
    private final boolean force;
}
