/*
 * The UI thread feeds the chart through show and onTouchEvent, which only update the shared
 * ChartData and raise its redraw flag. While the surface exists, RenderThread polls that flag and
 * draws a frame through drawChat. drawChat clears the surface, then draws the grid and all labels,
 * the two position lines over a shaded area, and finally the volume bars. Bars arrive already
 * normalized: pricePos and highPos reach the edges of the price area at +1 and -1, and volumeRatio
 * places each volume bar's top. Layout fields are recomputed from the view size in surfaceCreated
 * and surfaceChanged.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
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
import com.syterix.mobile.trader.tv.activity.StockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Intraday chart drawn on its own SurfaceView thread: a price and average line in the top two
 * thirds, volume bars below, with 240 equal time slots across the width.
 */
public class ChatTimeStockSurfaceView extends SurfaceView
implements SurfaceHolder.Callback{
	
	/**
	 * Filter applied to every canvas drawChat paints on, both the surface and getBitmap's bitmap.
	 */
	private PaintFlagsDrawFilter mPfdf;
	//手机屏幕
	private DisplayMetrics mDm; 
	//数据
	
	private float mStartX,mStartY;
	/**
	 * Inner bounds one pixel in from the view's edges, set by initSurfaceView.
	 */
	private float mEndX,mEndY;
	/**
	 * Extra horizontal offset for the top-left label, used in drawRiseAndFall.
	 */
	private float mChatText;
	/**
	 * Bottom of the price area and top of the time-label band, at two thirds of the inner height.
	 */
	private float mMidY;
	/**
	 * Width of one of the 240 time slots; both the lines and the volume bars step by it.
	 */
	private float mBarW;
	private float mMargin;
	private float mDefaultTextSize;
	private int red;
	private int white;
	private int green;
	private int brline;
	private int bwline;
	/**
	 * The y that both position lines are measured from, halfway down the price area.
	 */
	private float mDrawInitY;
	/**
	 * Pixels per unit of position, so a bar at position 1 sits mDrawH above mDrawInitY.
	 */
	private float mDrawH;
	private int yellow;
	private int volbg;
	/**
	 * Written during each drawRiseAndFall pass, so it is still 0 until the first frame has been
	 * drawn.
	 */
	private float mBwY;
	private int cross_gray;
	/**
	 * Null whenever the surface is gone; a new thread is built when the surface comes back.
	 */
	private RenderThread mThread;
	private Paint mPaint;//画笔
	/**
	 * The one object shared between the UI thread and the render thread.
	 */
	private ChartData mDs;
	private SurfaceHolder mHolder;
	
	
	/**
	 * Shared between the UI thread, which writes it, and the render thread, which reads it;
	 * setBars and setLabels keep the caller's list and array rather than copying them.
	 */
	class ChartData {
		/**
		 * Raised by show, by touch events and by the surface callbacks, and lowered by
		 * RenderThread at the start of each frame.
		 */
		private boolean needsRedraw;
		private List<StockActivity.PriceBar> bars;
		/**
		 * Needs at least five entries, read as 0 top right, 1 bottom right, 2 top left, 3 middle
		 * left and 4 bottom left of the price area.
		 */
		private String[] labels;
		/**
		 * Last touch position in view pixels; it is set back to (0,0) when the finger lifts.
		 */
		private float[] touchPoint;

		public ChartData() {

			needsRedraw = false;
			bars = new ArrayList<StockActivity.PriceBar>();
			// Five default labels, so frames drawn before the first show still find every index
			// that drawRiseAndFall reads.
			labels = new String[] { "00.00", "00.00", "00.00", "00.00",
					"00.00" };
			touchPoint = new float[2];
			touchPoint[0] = 0;
			touchPoint[1] = 0;
		}
		
		/**
		 * Writes into the existing array, so the array returned by getTouchPoint reflects every
		 * later touch.
		 */
		public void setTouchPoint(float x, float y) {
			touchPoint[0] = x;
			touchPoint[1] = y;
		}

		public float[] getTouchPoint() {
			return touchPoint;
		}

		/**
		 * (0,0) stands for no touch, so a real touch at exactly the top left corner counts as
		 * cleared.
		 */
		public boolean isTouchCleared() {
			return touchPoint[0] == 0 && touchPoint[1] == 0;
		}

		public boolean isNeedsRedraw() {
			return needsRedraw;
		}

		public void setNeedsRedraw(boolean needsRedraw) {
			this.needsRedraw = needsRedraw;
		}

		public List<StockActivity.PriceBar> getBars() {
			return bars;
		}

		public void setBars(List<StockActivity.PriceBar> bars) {
			this.bars = bars;
		}

		public String[] getLabels() {
			return labels;
		}

		public void setLabels(String[] labels) {
			this.labels = labels;
		}

	}
	
	/**
	 * Loops until setRunning(false). Each frame locks the holder's canvas, draws through drawChat,
	 * and posts the result.
	 */
	class RenderThread extends Thread {
		private SurfaceHolder holder;
		/**
		 * volatile, so the false written by surfaceDestroyed on the UI thread reaches this loop.
		 */
		private volatile boolean running;

		public RenderThread(SurfaceHolder holder) {
			this.holder = holder;
			running = false;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		@Override
		public void run() {
			while (running) {
				if (mDs.isNeedsRedraw()) {
					// The flag is cleared before drawing, so a request made while a frame is being
					// drawn is picked up on the next pass.
					mDs.setNeedsRedraw(false);
					synchronized (holder) {
						Canvas canvas = holder.lockCanvas(); //锁定画布，一般在锁定后就可以通过其返回的画布对象Canvas，在其上面画图等操作了。
						// lockCanvas returns null while the surface cannot be drawn. The frame is
						// then skipped, and because the flag is already down, no retry happens
						// until the next request.
						if (canvas != null) {
							canvas.setDrawFilter(mPfdf);
							//平滑处理
							drawChat(canvas);
							holder.unlockCanvasAndPost(canvas); //结束锁定画图，并提交改变。
						}
					}
				}
			}
		}
	}

	public ChatTimeStockSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ChatTimeStockSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	//初始化
	private void init(Context context){
		mPfdf = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG); //定义Canvas的位图过滤模式

		// Metrics of the default display rather than of the view; only their density is used.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mDm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(mDm);


		
		
		//初始化数据
		mStartX = 0;
		// Bounds stay 0 until a surface callback passes the real size through initSurfaceView.
		mStartY = 0;
		mEndX = 0;
		mEndY = 0;
		
		// Raw pixels, not scaled by density the way mMargin and mDefaultTextSize are.
		mChatText = 56;
		mMidY = 0;
		mBarW = 0;
		mMargin = 4*mDm.density;
		mDefaultTextSize = 10*mDm.density;
		// Colours are resolved once here and reused for every frame.
		red = context.getResources().getColor(R.color.tv_up_color);
		green = context.getResources().getColor(R.color.tv_down_color);
		white = context.getResources().getColor(R.color.tv_same_color);
		brline = context.getResources().getColor(R.color.tv_323543);
		bwline = context.getResources().getColor(R.color.tv_36393E);
		yellow = context.getResources().getColor(R.color.market_yw_color);
		cross_gray = context.getResources().getColor(R.color.tv_gray_color);
		volbg = context.getResources().getColor(R.color.market_volbg_color);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);  //定义Paint对象的抗锯齿模式
		
		setFocusable(true);
		setZOrderOnTop(true);
		setFocusableInTouchMode(true);
		
		mDs = new ChartData(); //定义存储绘制数据的对象mDs
		
		mHolder = getHolder();
		// With setZOrderOnTop the surface sits above the window, and TRANSLUCENT lets cleared
		// pixels show what is beneath.
		mHolder.setFormat(PixelFormat.TRANSLUCENT);
		// The three surface callbacks below start and stop the render thread.
		mHolder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) { //当surface发生改变时激发
		// Layout is recomputed on every size change, and a full redraw at the new size is
		// requested.
		initSurfaceView();
		mDs.setNeedsRedraw(true);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can only be started once, so surfaceDestroyed drops it and a new one is built
		// here each time the surface is recreated.
		initSurfaceView();
		if (mThread == null) 
			mThread = new RenderThread(mHolder);	//线程初始化
		mDs.setNeedsRedraw(true);
		// running must be true before start; otherwise run's loop would exit at once.
		mThread.setRunning(true);
		mThread.start(); //启动线程
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mThread != null) {
			// The flag, not the interrupt, ends the loop, because run never checks the interrupt
			// status.
			mThread.setRunning(false);
			mThread.interrupt(); //线程中断标记-仅是中断标记，并不会立即强制停止线程
			// Waits for the frame in progress, so nothing draws on the surface once it is gone.
			try {
				mThread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt status, so code further up on this thread can still see
				// it.
				Thread.currentThread().interrupt();
			}
			mThread = null;
		}
	}
	
	private void initSurfaceView(){
		// The drawing area's bounds are inset by one pixel from each edge.
		mStartX = 1;
		mStartY = 1;
		mEndX = getWidth()-1;
		mEndY = getHeight()-1;//边界
		
		// For example, at height 301 mEndY is 300, mMidY is 199.33 and mDrawInitY is 99.67.
		mMidY = (mEndY-mStartY)*2.0f/3.0f; //mMidY值
		mDrawInitY = (mMidY- mStartY)*0.5f;
		// A price of 0 lands on mDrawInitY, +1 lands mMargin below the top and -1 lands mMargin
		// above mMidY.
		mDrawH = mDrawInitY - mMargin; //mDrawH的有效值
		// For example, at width 962 the span is 960, so each of the 240 slots is 4 pixels wide.
		mBarW = ((mEndX-mStartX)/240f); //mBarW值为[(mEndX-mStartX)/240f]
		
	}
	
	/**
	 * 触屏开始触碰的为(event.getX(),event.getY())
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	mDs.setTouchPoint(event.getX(), event.getY());
        	mDs.setNeedsRedraw(true);
        	break;
        case MotionEvent.ACTION_UP:
        	mDs.setTouchPoint(0, 0); //取走手指，清除标记
        	mDs.setNeedsRedraw(true);
        	break;
        case MotionEvent.ACTION_MOVE:
        	mDs.setTouchPoint(event.getX(), event.getY());
        	mDs.setNeedsRedraw(true);
        	break;
        }
		// Returning true keeps MOVE and UP events coming after DOWN.
		return true;
	}
	
	/**
	 * 获取分析图片
	 * @return
	 */
	public Bitmap getBitmap(){
		// Must run after layout, because createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(),getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		canvas.setBitmap(bitmap);
		canvas.setDrawFilter(mPfdf);
		// Uses the layout from the last surface callback, so the view must already have had a
		// surface at its current size.
		drawChat(canvas);
		return bitmap;
	}

	/**
	 * 绘制
	 * Synchronized with show, so a frame draws one bar list, and between getBitmap and the render
	 * thread, which share mPaint and the layout fields.
	 */
	private synchronized void drawChat(Canvas canvas) {
		// Clears the previous frame first, since the surface is translucent and placed on top.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); //画布清理
		// Grid and labels come first, then the lines and their shading, then the volume bars.
		drawAuxiliary(canvas);
		drawLine(canvas);
		// Must run after drawAuxiliary, which sets mBwY, the top of the volume area.
		drawBar(canvas);
	}
	
	/**
	 * 绘画辅助线
	 * @param canvas
	 */
	private void drawAuxiliary(Canvas canvas) {
		//中间横线绘制
		mPaint.setStyle(Paint.Style.FILL); 
		mPaint.setColor(brline); 
		mPaint.setStrokeWidth(0.5f * mDm.density);
		// Solid line at mMidY / 2, close to where a position of 0 is drawn.
		canvas.drawLine(mStartX, mMidY/2.0f, mEndX, mMidY/2.0f, mPaint);
		DashPathEffect dashPath = new DashPathEffect(new float[]{4,4},1);
		mPaint.setPathEffect(dashPath);
		mPaint.setAlpha(200);
		// Dashed verticals at a quarter, a half and three quarters of the width line up with the
		// 10:30, 13:00 and 14:00 labels.
		canvas.drawLine(mStartX+(mEndX-mStartX)/4f, mStartY, mStartX+(mEndX-mStartX)/4f, mMidY, mPaint);
		canvas.drawLine(mStartX + (mEndX - mStartX) / 2.0f, mStartY, mStartX
				+ (mEndX - mStartX) / 2.0f, mMidY, mPaint);
		canvas.drawLine(mStartX + (mEndX - mStartX) * (3 / 4f), mStartY,
				mStartX + (mEndX - mStartX) * (3 / 4f), mMidY, mPaint);
		
		mPaint.setPathEffect(null);
		mPaint.setStrokeWidth(1.0f * mDm.density);
		// setAlpha(200) above would otherwise carry over to the solid divider.
		mPaint.setAlpha(255);
		// Solid divider between the price area and the time-label band.
		canvas.drawLine(mStartX, mMidY, mEndX, mMidY, mPaint);
		// Draws every text label and sets mBwY for drawBar.
		drawRiseAndFall(canvas);
		
	}

	private void drawRiseAndFall(Canvas canvas) {
		// 绘制左上字
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(red);
		mPaint.setTextSize(mDefaultTextSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		Rect bound = new Rect();
		// labels[2] is shifted right by mChatText so it clears the tag box drawn next in the
		// top-left corner.
		String maxLabel = String.valueOf(mDs.getLabels()[2]);
		mPaint.getTextBounds(maxLabel, 0, maxLabel.length(), bound);
		canvas.drawText(maxLabel, mStartX + mMargin + mChatText,
				mStartY + Math.abs(bound.bottom - bound.top) + mMargin, mPaint);
		// 绘制分时文字以及背景
		mPaint.getTextBounds("分时", 0, "分时".length(), bound);
		mPaint.setColor(volbg);
		mPaint.setStyle(Paint.Style.FILL);
		// The box's size comes from the tag's measured bounds plus one and a half margins.
		canvas.drawRect(mStartX, mStartY, bound.right - bound.left
				+ mMargin + mMargin / 2, bound.bottom - bound.top
				+ mMargin + mMargin / 2, mPaint);
		mPaint.setColor(white);
		canvas.drawText("分时", mStartX + mMargin / 2, mStartY + mMargin / 2
				+ Math.abs(bound.bottom - bound.top), mPaint);
		//绘制文字09:00
		mPaint.setColor(getResources().getColor(R.color.tv_txt_same_color_tv));
		/**
	     * Return in bounds (allocated by the caller) the smallest rectangle that
	     * encloses all of the characters, with an implied origin at (0,0).
	     *
	     * @param text string to measure and return its bounds
	     * @param start index of the first char in the string to measure
	     * @param end 1 past the last char in the string to measure
	     * @param bounds returns the unioned bounds of all the text. Must be
	     *        allocated by the caller
	     */
		mPaint.getTextBounds("09:00", 0, "09:00".length(), bound);
		// Every time label uses the height of 09:00 for its baseline, one margin below mMidY.
		// 09:00 starts at the left edge, and 15:00 is pulled in by its own width so it ends at
		// mEndX.
		canvas.drawText("09:00", mStartX, mMidY+mMargin+Math.abs(bound.bottom-bound.top)+0, mPaint);
		//绘制文字10:30
		canvas.drawText("10:30", (mEndX-mStartX)*(1/4f), mMidY+mMargin+Math.abs(bound.bottom-bound.top)+0, mPaint);
		//绘制文字13:00
		canvas.drawText("13:00", (mEndX-mStartX)*(1/2f), mMidY+mMargin+Math.abs(bound.bottom-bound.top)+0, mPaint);
		//绘制文字14:00
		canvas.drawText("14:00", (mEndX-mStartX)*(3/4f), mMidY+mMargin+Math.abs(bound.bottom-bound.top)+0, mPaint);
		//绘制文字15:00
		canvas.drawText("15:00", mEndX-Math.abs(bound.right-bound.left), mMidY+mMargin+Math.abs(bound.bottom-bound.top)+0, mPaint);
		
		
		//绘制黑白线
		mPaint.setColor(bwline);
		mPaint.setStrokeWidth(0.5f*mDm.density);
		// mBwY is the top of the volume area, just below the time labels.
		mBwY = mMidY+mMargin*2+Math.abs(bound.bottom-bound.top);//成交量标识起始点
		// The separator is drawn at the same y as mBwY, so the volume tag box starts right on it.
		canvas.drawLine(mStartX, mMidY+mMargin+mMargin+Math.abs(bound.bottom-bound.top), mEndX, mMidY+mMargin+mMargin+Math.abs(bound.bottom-bound.top), mPaint);
		//绘制成交量标识
		mPaint.getTextBounds("成交量", 0, "成交量".length(), bound);
		mPaint.setColor(volbg);
		mPaint.setStyle(Paint.Style.FILL);		
		// bound now holds the volume tag's measurements, which size the box.
		canvas.drawRect(mStartX, mBwY, bound.right-bound.left+mMargin+mMargin/2, mBwY+Math.abs(bound.bottom-bound.top)+mMargin+mMargin/2, mPaint);
		//绘制中间分界线
		mPaint.setColor(brline);
		mPaint.setStrokeWidth(0.5f*mDm.density);
		DashPathEffect dashPath2 = new DashPathEffect(new float[]{4,4},1);
		mPaint.setPathEffect(dashPath2);
		mPaint.setAlpha(200);
		// Dashed line halfway down the volume area.
		canvas.drawLine(mStartX, mBwY + (mEndY-mBwY)/2f, mEndX,mBwY + (mEndY-mBwY)/2f, mPaint);
		
		mPaint.setPathEffect(null);
		mPaint.setColor(white);
		canvas.drawText("成交量", mStartX+mMargin/2, mBwY+mMargin/2+Math.abs(bound.bottom-bound.top), mPaint);
		mPaint.setColor(green);
		maxLabel = String.valueOf(mDs.getLabels()[4]);
		mPaint.getTextBounds(maxLabel, 0, maxLabel.length(), bound);
		canvas.drawText(maxLabel, mStartX+mMargin, mMidY-mMargin, mPaint);
		mPaint.setColor(white);
		maxLabel = String.valueOf(mDs.getLabels()[3]);
		mPaint.getTextBounds(maxLabel, 0, maxLabel.length(), bound);
		Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
		// The baseline that centres the text's font box on mMidY/2, halfway down the price area.
		float baseline = (mMidY - fontMetrics.bottom + fontMetrics.top)/2 - fontMetrics.top;
		canvas.drawText(maxLabel, mStartX+mMargin, baseline, mPaint);		
		
		// Text stays right-aligned until the next drawRiseAndFall pass, which sets left alignment
		// again at its start.
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(red);
		maxLabel = String.valueOf(mDs.getLabels()[0]);
		mPaint.getTextBounds(maxLabel, 0, maxLabel.length(), bound);
		canvas.drawText(maxLabel, mEndX - mMargin, mStartY+Math.abs(bound.bottom-bound.top)+mMargin, mPaint);
		mPaint.setColor(green);
		String minLabel = String.valueOf(mDs.getLabels()[1]);
		mPaint.getTextBounds(minLabel, 0, minLabel.length(), bound);
		canvas.drawText(minLabel, mEndX - mMargin, mMidY -mMargin, mPaint);
	}
	
	/**
	 * 绘画走势线
	 */
	public void drawLine(Canvas canvas) {
		// Bars are read through mDs several times; drawChat's lock keeps show from swapping them
		// in the middle of a frame.
		if(mDs.getBars() == null || mDs.getBars().size() == 0)
			return;			
		Path path = new Path();//直线
		Path path2 = new Path();//曲线
		Path areaPath = new Path(); //区域多边形
		// The fill starts on the mMidY line at the left edge, so its closed shape runs along the
		// bottom of the price area.
		areaPath.moveTo(mStartX, mMidY);
		float x = mStartX + mBarW / 2.0f;
		// With mBarW 4, the first point sits at x = 3, the centre of the first slot.
		float y1 = mDrawInitY - (float) (mDrawH * (mDs.getBars().get(0).pricePos))+0;
		// highPos feeds the second path, which is stroked in yellow below.
		float y2 = mDrawInitY - (float) (mDrawH * (mDs.getBars().get(0).highPos))+0;
		path.moveTo(x, y1);
		path2.moveTo(x, y2);
		areaPath.lineTo(x,y1);
		// Each later bar moves one slot to the right; for example, with mBarW 4, bar i sits at x =
		// 3 + 4i.
		for (int i = 1; i < mDs.getBars().size(); i++) {
			StockActivity.PriceBar bar = mDs.getBars().get(i);
			x += mBarW;
			y1 = mDrawInitY - (float) (mDrawH * (bar.pricePos))+0;
			y2 = mDrawInitY - (float) (mDrawH * (bar.highPos))+0;
			path.lineTo(x, y1);
			path2.lineTo(x, y2);
			areaPath.lineTo(x,y1);
		}
		// Closes the fill down to the mMidY line, so the area under the price line is shaded.
		areaPath.lineTo(x, mMidY);
		areaPath.close();
		mPaint.setColor(getResources().getColor(R.color.bg_tran_color));
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// The shading uses alpha 150, and alpha is set back to opaque before the labels and lines
		// are drawn.
		mPaint.setAlpha(150);
		canvas.drawPath(areaPath, mPaint);
		mPaint.setAlpha(255);
		
		// Called again so the labels are drawn over the shaded area; with no bars it returns early
		// and the labels are drawn only once.
		drawRiseAndFall(canvas);
		
		// The highPos path is stroked first, so the white pricePos line is drawn over it where the
		// two cross.
		mPaint.setStrokeWidth(1 * mDm.density);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(yellow);
		canvas.drawPath(path2, mPaint);
		mPaint.setColor(white);
		canvas.drawPath(path, mPaint);
	}
	
	/**
	 * @param canvas
	 * 绘制柱子
	 */
	private void drawBar(Canvas canvas){
		if(mDs.getBars().size()>0){
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(mDm.density*0.2f);
			// Bar i covers its slot from mStartX + i times mBarW. For example, with mBarW 4, bar 0
			// covers x 1 to 5 and is filled from 1.8 to 4.2.
			float bottomy = mEndY;
			float wY = (bottomy-mBwY);
			// Leaves 20% of the slot blank on each side; with mBarW 4 the bar is 2.4 wide.
			float kblank = 0.2f * mBarW;
			float x = mStartX;
			for (StockActivity.PriceBar bar:mDs.getBars()) {
				// Each bar's colour is used exactly as the bar supplies it.
				mPaint.setColor(bar.color);
				// volume is measured down from mBwY, so 0 gives a full-height bar and 1 gives an
				// empty bar at mEndY.
				float y = (float)(mBwY + wY*bar.volumeRatio);
				float x2 = x+mBarW;
				// A new path for each bar, whose four corners form the filled rectangle.
				Path path = new Path();
				path.moveTo(x+kblank,bottomy);
				path.lineTo(x+kblank, y);
				path.lineTo(x2-kblank, y);
				path.lineTo(x2-kblank, bottomy);
				path.close();
				canvas.drawPath(path, mPaint);
				x = x2;
			}
		}
	}
	
	/**
	 * A null snapshot is ignored and the last data stays on screen.
	 */
	public synchronized void show(StockActivity.StockSnapshot ss){
		if(null != ss){
			// show is synchronized with drawChat, so new bars and labels never replace the data
			// partway through a frame. The raised flag then asks RenderThread for the next frame.
			mDs.setBars(ss.getPoints());
			mDs.setLabels(ss.getLabels());
			mDs.setNeedsRedraw(true);
		}
	}
}
