package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * Fills the order-book rows from the last item of an entrust push.
 */
class OrderBookLoader implements Runnable {
	final TimeFragment fragment;
	private final String json;

	OrderBookLoader(TimeFragment fragment, String json) {
		this.fragment = fragment;
		this.json = json;
	}

	public void run() {
		ArrayList items = null;

		try {
			items = (ArrayList) this.fragment.jsonParser.fromJson(this.json, ArrayList.class);
		} catch (Exception e) {
		}

		if (items != null && items.size() > 0) {
			LinkedTreeMap content = null;

			try {
				// Only the last pushed item counts; any failure reading it leaves content null and
				// the rows unchanged.
				content = (LinkedTreeMap) ((LinkedTreeMap) items.get(items.size() - 1)).get("content");
			} catch (Exception e) {
			}

			// The stock code is matched under "code" here, not "stockCode".
			if (content != null && content.get("code").equals(this.fragment.quote.getStockCode())) {
				ArrayList buyList = (ArrayList) content.get("buyList");
				// Buy rows go to the buy layout, sell rows to the sell layout. RowUpdater sorts and
				// orders each side from this placement.
				this.fragment.updateLayout(this.fragment.buyLayout, buyList);
				ArrayList sellList = (ArrayList) content.get("sellList");
				this.fragment.updateLayout(this.fragment.sellLayout, sellList);
			}
		}

	}
}
