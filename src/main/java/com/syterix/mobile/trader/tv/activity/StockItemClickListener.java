/*
 * Opens StockActivity for a clicked list row. It passes the row's values and the activity's full
 * dataItems list as JSON strings, plus the row's overall index and the calling activity's class
 * name.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.syterix.mobile.trader.tv.util.TradeData;

class StockItemClickListener
    implements AdapterView.OnItemClickListener
{

    StockItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        TradeData tradedata = (TradeData)adapterview.getAdapter().getItem(i);
        if (tradedata != null)
        {
            Intent intent = new Intent(activity, StockActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("nihao", new Gson().toJson(tradedata.getValues()));
            bundle.putString("allDatas", new Gson().toJson(activity.dataItems));
            // Position of the item across all pages
            bundle.putString("position", (new StringBuilder()).append((activity.currentPage - 1) * MainActivity.pageSize + i).toString());
            bundle.putString(StockActivity.class.getName(), MainActivity.class.getName());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    final MainActivity activity;
}
