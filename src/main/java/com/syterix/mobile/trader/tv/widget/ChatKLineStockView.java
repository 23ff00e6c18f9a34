/*
 * Adds no fields or drawing of its own, only the XML-inflation constructor, so all of its
 * behaviour comes from ChatKLine.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stock screen's day K-line (`sbvData` in activity_stock): the same chart as ChatKLine.
 */
public class ChatKLineStockView extends ChatKLine {

    public ChatKLineStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
