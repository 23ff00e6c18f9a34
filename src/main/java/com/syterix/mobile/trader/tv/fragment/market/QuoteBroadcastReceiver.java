/*
 * The three keys are checked independently and always in the same order, so one intent can feed
 * the chart, the order book and the trade rows in a single delivery. An intent without extras is
 * dropped. The JSON strings are passed on unparsed.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the relayed pushes to the TimeFragment: each intent carries its type's list of
 * {"content": record} as JSON under the type's name.
 */
class QuoteBroadcastReceiver extends BroadcastReceiver {
	final TimeFragment fragment;

	QuoteBroadcastReceiver(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// Minute bars go to the chart, the order book to the buy and sell rows, and trades to
			// the latest-trade rows.
			if (extras.containsKey("Min")) {
				fragment.addMinutePoints(extras.getString("Min"));
			}
			if (extras.containsKey("entrust")) {
				fragment.showOrderBook(extras.getString("entrust"));
			}
			if (extras.containsKey("Order")) {
				fragment.showTrades(extras.getString("Order"));
			}
		}
	}
}
