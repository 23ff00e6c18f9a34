/*
 * Forwards each selection change in the category list to the activity's market adapter as the
 * selected position.
 */
package com.syterix.mobile.trader.tv.activity;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectedListener
    implements AdapterView.OnItemSelectedListener
{

    CategorySelectedListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.marketAdapter.setSelectedPosition(i);
    }

    /**
     * When nothing is selected, the adapter keeps its last position.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    final MainActivity activity;
}
