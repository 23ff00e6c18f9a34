/*
 * Only the two-argument constructor exists, so the view can be inflated from XML; it draws nothing
 * beyond View's defaults.
 */
package com.syterix.mobile.trader.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A refresh indicator view that a screen may hold.
 */
public class RefreshView extends View {

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
