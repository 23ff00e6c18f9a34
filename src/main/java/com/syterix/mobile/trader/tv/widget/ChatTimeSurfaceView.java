/*
 * Draws an intraday price chart with a volume strip on a translucent SurfaceView that sits above
 * other windows. show stores new labels and points in the shared ChartState and marks it dirty,
 * and touch events do the same with the touch point. A RenderThread, started in surfaceCreated and
 * stopped in surfaceDestroyed, polls the dirty flag and calls drawChat on a locked canvas.
 * drawChat paints the grid and labels, then the price lines with their fill, then the volume bars.
 * initSurfaceView derives every layout value from the view size, so it must run before any
 * drawing, and getBitmap runs the same drawing into an off-screen bitmap.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.activity.ManyMarketActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Intraday chart on a SurfaceView, drawn by a background thread whenever the state is marked
 * dirty.
 */
public class ChatTimeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Set on every canvas before drawChat, so anti-aliasing and bitmap filtering apply both on the
	 * surface and in getBitmap.
	 */
	private PaintFlagsDrawFilter mPfdf = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private DisplayMetrics mDm = new DisplayMetrics();

	/**
	 * Chart bounds in px, set by initSurfaceView as a 1 px inset from each edge of the view.
	 */
	private float mStartX = 0f;
	private float mStartY = 0f;
	private float mEndX = 0f;
	private float mEndY = 0f;

	private float mChatText = 56;
	/**
	 * y of the divide between price and volume; mBwY, the top of the volume area, is set while the
	 * time labels are drawn.
	 */
	private float mMidY = 0;
	private float mBwY;

	private float mBarW = 0f;
	private float mMargin = 0f;
	private float mDefaultTextSize = 12f;

	/**
	 * A value v maps to y = mDrawInitY - mDrawH * v, so mDrawInitY is the y of 0 and mDrawH is the
	 * px per unit.
	 */
	private float mDrawInitY = 0f;
	private float mDrawH = 0f;

	/**
	 * Read from resources once in init; red colours maxima and up values and green colours minima
	 * in drawRiseAndFall.
	 */
	private int red, green, white, brline, bwline, yellow, cross_gray, volbg;

	/**
	 * Null while no surface exists; surfaceDestroyed clears it so the next surfaceCreated builds a
	 * new thread.
	 */
	private RenderThread mThread = null;
	/**
	 * A single Paint used by every draw step, so each step sets the style, colour, width and
	 * effect it relies on.
	 */
	private Paint mPaint = null;
	private ChartState mDs = null;
	private SurfaceHolder mHolder = null;

	public ChatTimeSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatTimeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Reads density and colours, then registers this view as its own surface callback; the surface
	 * itself arrives later through surfaceCreated.
	 */
	private void init(Context context) {

		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(mDm);

		// Converts dp to px: at density 2 the margin is 8 px and the text 20 px.
		mMargin = 4 * mDm.density;
		mDefaultTextSize = 10 * mDm.density;
		red = context.getResources().getColor(R.color.tv_up_color);
		green = context.getResources().getColor(R.color.tv_down_color);
		white = context.getResources().getColor(R.color.tv_same_color);
		brline = context.getResources().getColor(R.color.tv_323543);
		bwline = context.getResources().getColor(R.color.tv_36393E);
		yellow = context.getResources().getColor(R.color.market_yw_color);
		cross_gray = context.getResources().getColor(R.color.tv_gray_color);
		volbg = context.getResources().getColor(R.color.market_volbg_color);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		setFocusable(true);
		setZOrderOnTop(true);// 置顶
		setFocusableInTouchMode(true);

		mDs = new ChartState();
		mHolder = getHolder();
		// The translucent format and the on-top z order let areas left clear show what lies
		// beneath the view.
		mHolder.setFormat(PixelFormat.TRANSLUCENT);
		mHolder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		// Recomputes the layout for the new size and requests a frame, which the running thread
		// picks up on its next check.
		initSurfaceView();
		mDs.setDirty(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		initSurfaceView();
		// surfaceDestroyed drops the thread, so each new surface gets a fresh RenderThread; a
		// Thread can be started only once.
		if (null == mThread) {
			mThread = new RenderThread(mHolder);
		}

		mDs.setDirty(true);
		mThread.setRunning(true);
		mThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// The flag ends the loop at its next check and the interrupt cuts the sleep short; the
		// method does not wait for the thread, so a frame in progress may still finish.
		if (null != mThread) {
			mThread.setRunning(false);
			mThread.interrupt();
			mThread = null;
		}
	}

	private void initSurfaceView() {

		// 背景图范围
		mStartX = 1;
		mStartY = 1;
		// Reads getWidth and getHeight, so it needs a laid-out view; at zero size mEndX is -1 and
		// mBarW is negative.
		mEndX = getWidth() - 1;
		mEndY = getHeight() - 1;
		// The top two thirds hold the price chart. Time labels and volume bars go below.
		mMidY = 2 * (mEndY - mStartY) / 3;
		// Ratio 0 maps to this centre line. mDrawH keeps ratio ±1 mMargin inside the price area:
		// with mMidY = 201, mDrawInitY = 100 and mMargin = 8, ratio 1 lands at y = 8 and ratio -1
		// at y = 192.
		mDrawInitY = 0.5f * (mMidY - mStartY);
		mDrawH = mDrawInitY - mMargin;
		// The width is split into 240 slots, one per bar: a 962 px view gives (961 - 1) / 240 = 4
		// px.
		mBarW = (mEndX - mStartX) / 240;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Every event is consumed. Other actions, such as cancel, leave the last touch point in
		// place.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDs.setTouchPoint(event.getX(), event.getY());
			mDs.setDirty(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mDs.setTouchPoint(event.getX(), event.getY());
			mDs.setDirty(true);
			break;
		case MotionEvent.ACTION_UP:
			// Release stores (0, 0), which isTouchCleared reads as no touch, so a real touch at
			// exactly (0, 0) looks the same.
			mDs.setTouchPoint(0, 0);
			mDs.setDirty(true);
			break;
		}
		return true;
	}

	/**
	 * 绘制界面
	 *
	 */
	public Bitmap getBitmap() {
		// Needs a laid-out view, since createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		// Draws on the calling thread into a new bitmap; because drawChat is synchronized, it
		// never interleaves with a surface frame on the shared Paint.
		Canvas canvas = new Canvas();
		canvas.setBitmap(bitmap);
		canvas.setDrawFilter(mPfdf);
		drawChat(canvas);
		return bitmap;
	}

	// Synchronized with show, so a frame draws one data set.
	private synchronized void drawChat(Canvas canvas) {
		// The surface is translucent and on top, so the last frame must be cleared or it shows
		// through.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// Order matters: this step sets mBwY, which drawBar reads, and the lines and bars are
		// painted over the grid.
		this.drawAuxiliary(canvas);// 绘制格子
		this.drawLine(canvas);
		this.drawBar(canvas);
	}

	/**
	 * 绘制辅助线
	 */
	private void drawAuxiliary(Canvas canvas) {

		// Draws a solid line at half of mMidY, dashed vertical lines at the quarter widths of the
		// price area, and a thicker solid line along mMidY.
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(brline);
		mPaint.setStrokeWidth(0.5f * mDm.density);
		canvas.drawLine(mStartX, mMidY / 2, mEndX, mMidY / 2, mPaint);
		// Dashes of 4 px on and 4 px off, starting at phase 1.
		PathEffect effects = new DashPathEffect(new float[] { 4, 4 }, 1);
		mPaint.setPathEffect(effects);
		mPaint.setAlpha(200);
		canvas.drawLine(mStartX + (mEndX - mStartX) / 4, mStartY, mStartX + (mEndX - mStartX) / 4, mMidY, mPaint);
		canvas.drawLine(mStartX + (mEndX - mStartX) / 2, mStartY, mStartX + (mEndX - mStartX) / 2, mMidY, mPaint);
		canvas.drawLine(mStartX + (mEndX - mStartX) * 3 / 4, mStartY, mStartX + (mEndX - mStartX) * 3 / 4, mMidY, mPaint);
		// mPaint is shared by every draw step, so path effect, alpha and width are reset before
		// the solid line.
		mPaint.setPathEffect(null);
		mPaint.setStrokeWidth(1f * mDm.density);
		mPaint.setAlpha(255);
		canvas.drawLine(mStartX, mMidY, mEndX, mMidY, mPaint);


		this.drawRiseAndFall(canvas);
	}

	/**
	 * 绘制标注文字、时间和分隔线
	 */
	private void drawRiseAndFall(Canvas canvas) {
		// 左上角标注
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(red);
		mPaint.setTextSize(mDefaultTextSize);
		mPaint.setTextAlign(Align.LEFT);
		// This Rect is reused for every measurement, so each height read below belongs to the text
		// measured last.
		Rect rtDown = new Rect();
		// Labels must hold at least five entries: [0] right max, [1] right min, [2] top left, [3]
		// left middle, [4] left min.
		String str = String.valueOf(mDs.getLabels()[2]);
		mPaint.getTextBounds(str, 0, str.length(), rtDown);
		// mChatText is a fixed 56 px offset, not scaled by density.
		canvas.drawText(str, mStartX + mMargin + mChatText, mStartY + (rtDown.bottom - rtDown.top) + mMargin,
				mPaint);
		// 左侧分时
		String strTime = "分时";
		mPaint.getTextBounds(strTime, 0, strTime.length(), rtDown);
		mPaint.setColor(volbg);

		mPaint.setStyle(Style.FILL);
		// Backdrop box for the tag, sized from the tag's measured bounds plus margins.
		canvas.drawRect(mStartX, mStartY, mMargin + (rtDown.right - rtDown.left) + mMargin / 2,
				mMargin + (rtDown.bottom - rtDown.top) + mMargin / 2, mPaint);

		mPaint.setColor(white);
		canvas.drawText(strTime, mStartX + mMargin / 2, mStartY + mMargin / 2 + (rtDown.bottom - rtDown.top),
				mPaint);
		// 时间
		mPaint.setColor(getResources().getColor(R.color.tv_txt_same_color_tv));
		String time1 = "09:00";
		mPaint.getTextBounds(time1, 0, time1.length(), rtDown);
		// Time labels sit one margin plus one text height below mMidY, left-aligned at the left
		// edge and at fractions of the chart width.
		canvas.drawText(time1, mStartX, mMidY + mMargin + (rtDown.bottom - rtDown.top), mPaint);

		String time2 = "10:30";
		canvas.drawText(time2, (mEndX - mStartX) / 4, mMidY + mMargin + (rtDown.bottom - rtDown.top), mPaint);

		String time3 = "13:00";

		canvas.drawText(time3, (mEndX - mStartX) / 2, mMidY + mMargin + (rtDown.bottom - rtDown.top), mPaint);

		String time4 = "14:00";
		canvas.drawText(time4, (mEndX - mStartX) * 3 / 4, mMidY + mMargin + (rtDown.bottom - rtDown.top), mPaint);

		String time5 = "15:00";
		// Right-aligns "15:00" by the width measured for "09:00", which has the same length.
		canvas.drawText(time5, mEndX - (rtDown.right - rtDown.left), mMidY + mMargin + (rtDown.bottom - rtDown.top),
				mPaint);
		mPaint.setColor(bwline);
		mPaint.setStrokeWidth(0.5f * mDm.density);
		// mBwY is set only here and read by drawBar, so drawAuxiliary, which calls this method,
		// must run before drawBar in drawChat.
		mBwY = mMidY + mMargin + mMargin + (rtDown.bottom - rtDown.top);
		// Separator at mBwY, which lies two margins plus one text height below mMidY.
		canvas.drawLine(mStartX, mMidY + mMargin + mMargin + (rtDown.bottom - rtDown.top), mEndX,
				mMidY + mMargin + mMargin + (rtDown.bottom - rtDown.top), mPaint);
		// 交易量底色柱
		String strBw = "成交量";
		mPaint.getTextBounds(strBw, 0, strBw.length(), rtDown);
		mPaint.setColor(volbg);

		mPaint.setStyle(Style.FILL);
		canvas.drawRect(mStartX, mBwY, mMargin + (rtDown.right - rtDown.left) + mMargin / 2,
				mBwY + mMargin + (rtDown.bottom - rtDown.top) + mMargin / 2, mPaint);
		// 中间虚线
		mPaint.setColor(brline);
		mPaint.setStrokeWidth(0.5f * mDm.density);
		PathEffect effects1 = new DashPathEffect(new float[] { 4, 4 }, 1);
		mPaint.setPathEffect(effects1);
		mPaint.setAlpha(200);
		// Dashed guide halfway down the volume area, between mBwY and mEndY.
		canvas.drawLine(mStartX, mBwY + (mEndY - mBwY) / 2, mEndX, mBwY + (mEndY - mBwY) / 2, mPaint);
		mPaint.setPathEffect(null);

		mPaint.setColor(white);
		canvas.drawText(strBw, mStartX + mMargin / 2, mBwY + mMargin / 2 + (rtDown.bottom - rtDown.top), mPaint);
		// 最大最小值
		// 左边最小
		mPaint.setColor(green);
		str = String.valueOf(mDs.getLabels()[4]);
		mPaint.getTextBounds(str, 0, str.length(), rtDown);
		// Minimum labels sit on baseline mMidY - mMargin, just above the divide. Maximum labels
		// sit one text height plus one margin below the top.
		canvas.drawText(str, mStartX + mMargin, mMidY - mMargin, mPaint);
		// 左边中间
		mPaint.setColor(white);
		str = String.valueOf(mDs.getLabels()[3]);
		mPaint.getTextBounds(str, 0, str.length(), rtDown);
		Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
		// Centres the text on mMidY / 2: with mMidY = 200, top = -10 and bottom = 3, the baseline
		// is (200 - 3 - 10) / 2 + 10 = 103.5.
		float baseline = (mMidY - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		canvas.drawText(str, mStartX + mMargin, baseline, mPaint);

		// 右边最大
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(red);
		str = String.valueOf(mDs.getLabels()[0]);
		mPaint.getTextBounds(str, 0, str.length(), rtDown);
		canvas.drawText(str, mEndX - mMargin, mStartY + (rtDown.bottom - rtDown.top) + mMargin, mPaint);
		// 右边最小

		mPaint.setColor(green);
		str = String.valueOf(mDs.getLabels()[1]);
		mPaint.getTextBounds(str, 0, str.length(), rtDown);
		canvas.drawText(str, mEndX - mMargin, mMidY - mMargin, mPaint);
	}

	/**
	 * 绘制分时
	 */
	public void drawLine(Canvas canvas) {
		// Without points only the grid and labels appear.
		if (null == mDs.getBars() || mDs.getBars().size() == 0) {
			return;
		}

		// Each point sits at the centre of its slot: with mBarW = 4 the first x is 3, each later
		// one is 4 px further, and point i lands at mStartX + (i + 0.5) * mBarW.
		float x = mStartX + mBarW / 2;
		float y_high = 0, y_low = 0;

		Path pLine1 = new Path();
		Path pLine2 = new Path();
		Path pFill0 = new Path();

		// The fill starts and ends on the mMidY baseline, so it covers the area under the high
		// line.
		pFill0.moveTo(mStartX, mMidY);

		ManyMarketActivity.TickData bar = mDs.getBars().get(0);
		// pLine1 follows close and pLine2 follows high: with mDrawInitY = 100 and mDrawH = 92, a
		// value of 0.5 maps to y = 54.
		y_high = mDrawInitY - (float) (mDrawH * bar.close);
		y_low = mDrawInitY - (float) (mDrawH * bar.high);
		pLine1.moveTo(x, y_high);
		pLine2.moveTo(x, y_low);
		pFill0.lineTo(x, y_high);
		for (int i = 1; i < mDs.getBars().size(); ++i) {
			bar = mDs.getBars().get(i);
			x += mBarW;
			// 线
			y_high = mDrawInitY - (float) (mDrawH * bar.close);
			y_low = mDrawInitY - (float) (mDrawH * bar.high);
			pLine1.lineTo(x, y_high);
			pLine2.lineTo(x, y_low);
			pFill0.lineTo(x, y_high);
		}

		// Dropping to mMidY at the last x closes the fill along the divide.
		pFill0.lineTo(x, mMidY);
		pFill0.close();
		// 填充
		mPaint.setColor(getResources().getColor(R.color.bg_tran_color));
		mPaint.setStyle(Style.FILL_AND_STROKE);
		mPaint.setAlpha(150);
		canvas.drawPath(pFill0, mPaint);
		mPaint.setAlpha(255);
		// Labels are redrawn after the translucent fill so they stay readable, and before the two
		// lines so the lines stay on top.
		this.drawRiseAndFall(canvas);

		mPaint.setStrokeWidth(1.0f * mDm.density);
		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(yellow);
		// The yellow high line goes down first and the white close line is drawn over it.
		canvas.drawPath(pLine2, mPaint);
		mPaint.setColor(white);
		canvas.drawPath(pLine1, mPaint);
	}

	/**
	 * 绘制交易量
	 */
	private void drawBar(Canvas canvas) {
		// One bar per slot, starting at the left edge, each coloured by its own point's colour.
		if (mDs.getBars().size() <= 0) {
			return;
		}

		mPaint.setStyle(Style.FILL);
		mPaint.setStrokeWidth(0.2f * mDm.density);

		// Height of the volume area; this depends on the mBwY set earlier in the same frame.
		float h = mEndY - mBwY;
		// The bar keeps the middle 60% of its slot: with mBarW = 4, w = 0.8 and the bar is 2.4 px
		// wide.
		float w = mBarW * 0.2f;

		float x = mStartX;
		for (ManyMarketActivity.TickData bar : mDs.getBars()) {
			mPaint.setColor(bar.color);
			// A smaller volumeRatio draws a taller bar: with h = 100 and a ratio of 0.25 the top
			// sits at mBwY + 25, giving a 75 px bar, and a ratio of 0 fills the whole volume area.
			float y_h = (float) (mBwY + h * bar.volume);
			float nextRightX = x + mBarW;

			// 绘制柱状图
			Path barPath = new Path();
			// A rectangle from the bottom edge up to y_h, inset by w on both sides.
			barPath.moveTo(x + w, mEndY);
			barPath.lineTo(x + w, y_h);
			barPath.lineTo(nextRightX - w, y_h);
			barPath.lineTo(nextRightX - w, mEndY);
			barPath.close();
			canvas.drawPath(barPath, mPaint);

			x = nextRightX;
		}
	}

	/**
	 * 更新视图
	 */
	public synchronized void show(ManyMarketActivity.ChartData cd) {
		// A null argument is ignored and the previous data stays. The list and array are kept by
		// reference, and labels needs at least five entries for drawRiseAndFall.
		if (null != cd) {
			this.mDs.setLabels(cd.getAxisLabels());
			this.mDs.setBars(cd.getPoints());
			mDs.setDirty(true);
		}
	}

	/**
	 * Data shared by the UI thread and RenderThread. The dirty flag asks for a redraw.
	 */
	class ChartState {

		/**
		 * Written by the UI thread and by RenderThread, with no lock.
		 */
		private boolean dirty = true;

		private List<ManyMarketActivity.TickData> bars = null;
		private String[] labels = null;
		/**
		 * The last touch position, where (0, 0) means no touch.
		 */
		private float touchPoint[] = null;

		public ChartState() {
			// Starts clean. surfaceCreated and show set dirty to request the first frame.
			dirty = false;
			this.bars = new ArrayList<ManyMarketActivity.TickData>();
			// Five placeholders cover the indices drawRiseAndFall reads before show supplies real
			// labels.
			this.labels = new String[] { "00.00", "00.00", "00.00", "00.00",
					"00.00" };
			this.touchPoint = new float[2];
			this.touchPoint[0] = 0;
			this.touchPoint[1] = 0;
		}

		public void setTouchPoint(float x, float y) {
			this.touchPoint[0] = x;
			this.touchPoint[1] = y;
		}

		public float[] getTouchPoint() {
			// Returns the live array, so a caller sees later touches through it.
			return this.touchPoint;
		}

		public boolean isTouchCleared() {
			return this.touchPoint[0] == 0 && this.touchPoint[1] == 0;
		}

		public boolean isDirty() {
			return this.dirty;
		}

		public void setDirty(boolean b) {
			this.dirty = b;
		}

		public List<ManyMarketActivity.TickData> getBars() {
			return bars;
		}

		public void setBars(List<ManyMarketActivity.TickData> bars) {
			this.bars = bars;
		}

		public String[] getLabels() {
			return labels;
		}

		public void setLabels(String[] labels) {
			this.labels = labels;
		}
	}

	class RenderThread extends Thread {
		/**
		 * Volatile, so the loop sees a stop set from the UI thread.
		 */
		private volatile boolean running;
		private SurfaceHolder holder;

		public RenderThread(SurfaceHolder holder) {
			this.holder = holder;
			running = false;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		@Override
		public void run() {
			Canvas canvas = null;

			while (running) {
				// Dirty is cleared before drawing, so data that arrives during a draw sets it
				// again and gets its own frame.
				if (mDs.isDirty()) {
					mDs.setDirty(false);
					// Frames are serialised on the holder, and drawChat also takes the view's lock
					// against show and getBitmap.
					synchronized (holder) {
						// lockCanvas returns null while the surface is unavailable. Drawing is
						// then skipped.
						canvas = holder.lockCanvas();
						if (null != canvas) {
							canvas.setDrawFilter(mPfdf);
							drawChat(canvas);
							holder.unlockCanvasAndPost(canvas);
						}
					}
				}
				// Waits between checks instead of spinning; surfaceDestroyed's interrupt ends it.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
