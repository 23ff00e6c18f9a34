/*
 * Parses the JSON list from a Min broadcast with the fragment's Gson and looks at each item's
 * content map. Entries for the stock on screen are folded into the fragment's points, keyed by
 * TradeData's time key, and then the chart is redrawn. A malformed item is skipped without ending
 * the loop. A push that parses but matches no entries still triggers the redraw with the unchanged
 * points.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;

/**
 * Merges every entry of a Min push for the shown stock into the fragment's points by time key, then
 * redraws the chart once.
 */
class MinutePushLoader implements Runnable {
	final TimeFragment fragment;
	private final String json;

	MinutePushLoader(TimeFragment fragment, String json) {
		this.fragment = fragment;
		this.json = json;
	}

	public void run() {
		ArrayList items = null;

		try {
			// Parse failures are swallowed and leave items null, so a malformed push changes
			// nothing and draws nothing.
			items = (ArrayList) this.fragment.jsonParser.fromJson(this.json, ArrayList.class);
		} catch (Exception e) {
		}

		if (items != null && items.size() > 0) {
			for (int index = 0; index < items.size(); ++index) {
				LinkedTreeMap content = null;

				try {
					// Each item must be a map holding a map under content; anything else leaves
					// content null, and the item is skipped.
					content = (LinkedTreeMap) ((LinkedTreeMap) items.get(index)).get("content");
				} catch (Exception e) {
				}

				if (content != null) {
					TradeData data = new TradeData(content);
					// Entries whose volume is -1 are skipped.
					if (data.getStockCode().equals(this.fragment.quote.getStockCode()) && data.getVolume() != -1L) {
						long timeKey = data.getTimeKey();
						// An existing point for the same time key is updated in place, and fields
						// from the newer entry overwrite older ones.
						if (this.fragment.points.containsKey(timeKey)) {
							((LinkedTreeMap) this.fragment.points.get(timeKey)).putAll(content);
						} else {
							// The pushed map itself becomes the stored point, so later merges for
							// this time key modify this same object.
							this.fragment.points.put(timeKey, content);
						}
					}
				}
			}

			// The redraw happens once after the loop, and only if the push had at least one item.
			this.fragment.chart.show(this.fragment.buildChartData(this.fragment.quote.getPrevPrice(), this.fragment.points));
		}

	}
}
