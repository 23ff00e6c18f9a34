/*
 * Multiplies dp by the display density and adds 0.5 before truncating; for example, 3 dp at
 * density 1.5 gives 5.
 */
package com.syterix.mobile.trader.tv.util;

import android.content.Context;

public class DensityUtil {

	/**
	 * Converts dp to pixels at the screen's density, rounded.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
