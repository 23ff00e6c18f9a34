package com.syterix.mobile.trader.tv.fragment.market;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Collections;
import java.util.List;

/**
 * Fills a fixed set of price and amount rows in one layout from the given entries.
 */
class RowUpdater implements Runnable {
    final TimeFragment fragment;
    private final List rows;
    private final LinearLayout layout;

    RowUpdater(TimeFragment fragment, List rows, LinearLayout layout) {
        this.fragment = fragment;
        this.rows = rows;
        this.layout = layout;
    }

    public void run() {
        if (this.rows != null) {
            // Sorts the caller's list in place: sell rows by ascending price, others by
            // descending price.
            Collections.sort(this.rows, new RowComparator(this, this.layout));
            int childCount = this.layout.getChildCount();

            for (int index = 0; index < childCount; ++index) {
                LinearLayout row;
                // The sell rows are filled from the bottom up
                if (this.layout == this.fragment.sellLayout) {
                    // With five children, index 0 goes to child 4. The lowest sell price
                    // therefore sits in the bottom row, next to the highest buy price in its
                    // top row.
                    row = (LinearLayout) this.layout.getChildAt(childCount - index - 1);
                } else {
                    row = (LinearLayout) this.layout.getChildAt(index);
                }

                // Each row is expected to hold the price view at child 1 and the amount view at
                // child 2.
                TextView priceView = (TextView) row.getChildAt(1);
                TextView amountView = (TextView) row.getChildAt(2);
                if (index < this.rows.size()) {
                    TradeData data = new TradeData((LinkedTreeMap) this.rows.get(index));
                    priceView.setText(NumberFormatUtil.formatYiWanValue(data.getPrice()));
                    // The colour compares each price to the previous price: below gets downColor,
                    // above gets upColor, equal gets flatColor.
                    if (data.getPrice() < this.fragment.quote.getPrevPrice()) {
                        priceView.setTextColor(this.fragment.downColor);
                    } else if (data.getPrice() > this.fragment.quote.getPrevPrice()) {
                        priceView.setTextColor(this.fragment.upColor);
                    } else {
                        priceView.setTextColor(this.fragment.flatColor);
                    }

                    amountView.setText(NumberFormatUtil.formatGroupedFixed2(data.getRemainderOrNum()));
                } else {
                    priceView.setTextColor(this.fragment.flatColor);
                    priceView.setText("--");
                    amountView.setText("--");
                }
            }
        }

    }
}
