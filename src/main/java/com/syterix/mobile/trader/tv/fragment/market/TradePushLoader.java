/*
 * Parses an Order push with the fragment's Gson and reads only the content map of the push's last
 * item. Earlier items in the same push are never added. A match on the quote on screen is stored
 * in recentPoints, and refreshLabels then redraws the rows.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * Prepends the newest trade of an Order push to the fragment's recent points, if it
 * belongs to the quote on screen.
 */
class TradePushLoader implements Runnable {
	final TimeFragment fragment;
	private final String json;

	TradePushLoader(TimeFragment fragment, String json) {
		this.fragment = fragment;
		this.json = json;
	}

	public void run() {
		ArrayList items = null;

		try {
			// A failed read is ignored and treated like an empty push, so the view is left
			// untouched.
			items = (ArrayList) this.fragment.jsonParser.fromJson(this.json, ArrayList.class);
		} catch (Exception e) {
		}

		if (items != null && items.size() > 0) {
			LinkedTreeMap mapData = null;

			try {
				// Only the last pushed item is used; a malformed item leaves mapData null and
				// skips the update.
				mapData = (LinkedTreeMap) ((LinkedTreeMap) items.get(items.size() - 1)).get("content");
			} catch (Exception e) {
			}

			// The content map must carry stockCode, because equals is called on it, and quote must
			// be set.
			if (mapData != null && mapData.get("stockCode").equals(this.fragment.quote.getStockCode())) {
				// Inserting at index 0 keeps recentPoints newest-first.
				this.fragment.recentPoints.insertElementAt(mapData, 0);
				this.fragment.refreshLabels();
			}
		}

	}
}
