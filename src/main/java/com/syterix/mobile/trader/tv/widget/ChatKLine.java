/*
 * show stores the caller's bar list, price ceiling and offset, then asks for a redraw. onDraw is
 * synchronized with show. It takes up to SLOTS bars ending offset bars before the newest, scales
 * candles between the lowest low shown and maxPrice, and sizes volume bars against the largest
 * volume shown. getBitmap runs the same drawing on an off-screen canvas. Candle and volume bar
 * share one colour, chosen by whether the bar closed at or above its open.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

/**
 * K-line chart: one candle per bar from its open, close, high and low in the top two thirds, and
 * the bar's volume below.
 */
public class ChatKLine extends View {
	/**
	 * Candles across the width; older bars are left out.
	 */
	private static final int SLOTS = 60;

	/**
	 * Anti-aliasing and bitmap filtering, applied to the off-screen canvas in getBitmap.
	 */
	private PaintFlagsDrawFilter mPfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
			| Paint.FILTER_BITMAP_FLAG);
	private DisplayMetrics mDm = new DisplayMetrics();
	/**
	 * Both scale with density: the margin is 4 dp and the label text size is 10 dp.
	 */
	private float mMargin, mDefaultTextSize;
	private Paint mPaint = new Paint();
	private int red, green, white, brline;

	private List<LinkedTreeMap<String, Object>> points = new ArrayList<>();
	/**
	 * The price axis top comes from the caller; the lowest price is found afresh on each draw.
	 */
	private double maxPrice;
	/**
	 * Count of newest bars skipped when choosing the window to draw.
	 */
	private int offset;

	public ChatKLine(Context context, AttributeSet attrs) {
		super(context, attrs);

		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(mDm);
		mMargin = 4.0f * mDm.density;
		mDefaultTextSize = 10.0f * mDm.density;
		red = context.getResources().getColor(R.color.tv_up_color);
		green = context.getResources().getColor(R.color.tv_down_color);
		white = context.getResources().getColor(R.color.tv_same_color);
		brline = context.getResources().getColor(R.color.tv_323543);
		mPaint.setAntiAlias(true);
	}

	/**
	 * Shows the bars, oldest first. maxPrice tops the price axis; with merge it only raises the
	 * maximum already shown, as a single pushed bar's high does. offset leaves out that many of
	 * the newest bars.
	 */
	public synchronized void show(List<LinkedTreeMap<String, Object>> points, double maxPrice, boolean merge, int offset) {
		// The list is kept by reference, so changes the caller makes to it later appear on the
		// next draw.
		this.points = points;
		// With merge, a shown maximum of 12.5 and a pushed 12.3 keep 12.5; without merge, 12.3
		// replaces it.
		this.maxPrice = merge ? Math.max(this.maxPrice, maxPrice) : maxPrice;
		this.offset = offset;
		// postInvalidate schedules the redraw, so show may be called from any thread.
		postInvalidate();
	}

	/**
	 * Renders the chart off-screen; the view must already have a non-zero size.
	 */
	public Bitmap getBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.setDrawFilter(mPfdf);
		onDraw(canvas);
		return bitmap;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float startX = 1f, startY = 1f, endX = getWidth() - 1, endY = getHeight() - 1;
		// The price area takes the top two thirds of the inner height; for example, height 301
		// gives endY 300 and midY 199.33.
		float midY = (endY - startY) * 2 / 3;
		// Every one of the 60 slots gets the same width; for example, width 602 gives 600 / 60 =
		// 10 pixels.
		float barW = (endX - startX) / SLOTS;

		// Frame and dashed quarter lines, as in the intraday chart.
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(brline);
		mPaint.setStrokeWidth(1 * mDm.density);
		canvas.drawRect(startX, startY, endX, endY, mPaint);
		canvas.drawLine(startX, midY, endX, midY, mPaint);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 4, 4 }, 1));
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(startX, startY + (midY - startY) * i / 4, endX, startY + (midY - startY) * i / 4, mPaint);
		}
		mPaint.setPathEffect(null);

		// With 100 bars and offset 5, end is 95 and bars 35 to 94 are drawn. An offset at least as
		// large as the list leaves the window empty.
		int end = Math.max(0, points.size() - offset);
		List<LinkedTreeMap<String, Object>> shown = points.subList(Math.max(0, end - SLOTS), end);
		// An empty window leaves only the frame and the grid lines.
		if (shown.isEmpty()) {
			return;
		}

		// The axis runs from the lowest low shown up to maxPrice.
		double minPrice = maxPrice;
		long maxVolume = 0;
		for (LinkedTreeMap<String, Object> point : shown) {
			TradeData bar = new TradeData(point);
			minPrice = Math.min(minPrice, bar.getMinPrice());
			maxVolume = Math.max(maxVolume, bar.getTotalVolume());
		}
		// A flat window gets a range of 1, so the divisions below never divide by zero.
		double range = maxPrice - minPrice == 0 ? 1 : maxPrice - minPrice;
		// The price area runs from one margin below the frame down to one margin above midY;
		// priceH is its height.
		float top = startY + mMargin, priceH = midY - mMargin - top;

		float left = startX;
		for (LinkedTreeMap<String, Object> point : shown) {
			TradeData bar = new TradeData(point);
			boolean up = bar.getPrice() >= bar.getStartPrice();
			mPaint.setColor(up ? red : green);
			mPaint.setStyle(Paint.Style.FILL);
			float center = left + barW / 2;
			// Prices map linearly onto the area. For example, with maxPrice 12, lowest low 10 and
			// priceH 100, a price of 11 lands at top + 50.
			float highY = top + (float) ((maxPrice - bar.getMaxPrice()) / range * priceH);
			float lowY = top + (float) ((maxPrice - bar.getMinPrice()) / range * priceH);
			float openY = top + (float) ((maxPrice - bar.getStartPrice()) / range * priceH);
			float closeY = top + (float) ((maxPrice - bar.getPrice()) / range * priceH);
			canvas.drawLine(center, highY, center, lowY, mPaint);
			// The body spans the middle 60 percent of the slot and is at least one pixel tall, so
			// an open equal to the close still shows.
			canvas.drawRect(left + barW * 0.2f, Math.min(openY, closeY), left + barW * 0.8f,
					Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + 1), mPaint);

			// Volume bars rise from endY, and the largest reaches one margin below midY. When
			// every shown volume is zero, each bar has no height.
			float volumeY = maxVolume == 0 ? endY
					: endY - (float) ((endY - midY - mMargin) * bar.getTotalVolume() / maxVolume);
			canvas.drawRect(left + barW * 0.2f, volumeY, left + barW * 0.8f, endY, mPaint);
			left += barW;
		}

		// Labels on the right, clear of the oldest candles: highest and lowest price, largest volume.
		mPaint.setTextSize(mDefaultTextSize);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(red);
		canvas.drawText(NumberFormatUtil.formatGroupedFixed2(maxPrice), endX - mMargin, top + mDefaultTextSize, mPaint);
		mPaint.setColor(green);
		canvas.drawText(NumberFormatUtil.formatGroupedFixed2(minPrice), endX - mMargin, midY - mMargin, mPaint);
		mPaint.setColor(white);
		canvas.drawText(NumberFormatUtil.formatVolumeCompact(maxVolume), endX - mMargin, midY + mMargin + mDefaultTextSize, mPaint);
		// Left alignment is restored before the shared paint is used again.
		mPaint.setTextAlign(Paint.Align.LEFT);
	}
}
