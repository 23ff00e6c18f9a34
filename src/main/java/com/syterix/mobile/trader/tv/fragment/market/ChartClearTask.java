/*
 * Works on TimeFragment's points map, quote and chart without any locking, so whoever posts it
 * chooses the thread it runs on. quote must be set before it runs, because its previous price is
 * read without a null check.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import java.util.ArrayList;

/**
 * Resets the chart: it drops all points and shows an empty series with axis labels built around
 * the previous price.
 */
class ChartClearTask implements Runnable {
	final TimeFragment fragment;

	ChartClearTask(TimeFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		this.fragment.points.clear();
		ArrayList emptyList = new ArrayList();
		double prevPrice = this.fragment.quote.getPrevPrice();
		// Both reads return the same previous price: computeScale takes it as the base, and
		// formatLabels takes it as the centre value.
		double basePrice = this.fragment.quote.getPrevPrice();
		double offset = 0.0D;
		// The scale is computed with a zero offset, so the labels are centred on the previous
		// price.
		double scale = this.fragment.computeScale(basePrice, offset);
		String[] labels = this.fragment.formatLabels(prevPrice, scale);
		this.fragment.chart.show(this.fragment.new ChartData(emptyList, labels));
	}
}
