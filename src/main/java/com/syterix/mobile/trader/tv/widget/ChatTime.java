/*
 * Renders an intraday chart on a SurfaceView. The upper two thirds hold two lines plotted from
 * each point's close and open values, a translucent fill under the close line, a dashed grid and
 * five text labels. The lower third holds one colored bar per point. Data arrives through show,
 * which swaps the point list and labels into the shared ChartData and marks it dirty. A DrawThread
 * started in surfaceCreated polls that dirty flag and repaints everything through drawChat, which
 * getBitmap also uses to render the same picture into an off-screen bitmap.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.syterix.mobile.trader.tv.fragment.market.StockFragment;
import com.syterix.mobile.trader.tv.fragment.market.TimeFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatTime extends SurfaceView implements SurfaceHolder.Callback {

	private PaintFlagsDrawFilter mPfdf;
	private DisplayMetrics mDm;
	/**
	 * Layout edges and sizes are set by initSurfaceView. mMidY is the boundary between the line
	 * area and the bar band, and mBarW is the horizontal slot given to each point.
	 */
	private float mStartX, mStartY, mEndX, mEndY, mMidY, mBarW;
	private float mMargin;
	private float mDefaultTextSize;
	private float mDrawInitY;
	private float mDrawH;
	private DrawThread mThread;
	private Paint mPaint;
	private ChartData mDs;
	private SurfaceHolder mHolder;
	private int red,green,white,yellow,brline,cross_gray;
	private StockFragment mStockFragment;

	/**
	 * Both constructors reset every field to the same defaults, then call init, which replaces the
	 * margin, text size, paint, data and holder.
	 */
	public ChatTime(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		mDm = new DisplayMetrics();
		mStartX = 0f;
		mStartY = 0f;
		mEndX = 0f;
		mEndY = 0f;
		mMidY = 0f;
		mBarW = 0f;
		mMargin = 0f;
		mDefaultTextSize = 12;
		mDrawInitY = 0f;
		mDrawH = 0f;
		mThread = null;
		mPaint = null;
		mDs = null;
		mHolder = null;
		mStockFragment = null;

		init(context);
	}

	public ChatTime(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mPfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		mDm = new DisplayMetrics();
		mStartX = 0f;
		mStartY = 0f;
		mEndX = 0f;
		mEndY = 0f;
		mMidY = 0f;
		mBarW = 0f;
		mMargin = 0f;
		mDefaultTextSize = 12;
		mDrawInitY = 0f;
		mDrawH = 0f;
		mThread = null;
		mPaint = null;
		mDs = null;
		mHolder = null;
		mStockFragment = null;

		init(context);
	}

	private void init(Context context) {

		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(mDm);

		// Sizes scale with screen density. At density 2 the margin is 8 px and the label text size
		// is 20 px.
		mMargin = 4.0f * mDm.density;
		mDefaultTextSize = 10.0f * mDm.density;//10dp字体
		red = context.getResources().getColor(R.color.tv_up_color);
		green = context.getResources().getColor(R.color.tv_down_color);
		white= context.getResources().getColor(R.color.tv_same_color);
		brline= context.getResources().getColor(R.color.tv_323543);
		yellow= context.getResources().getColor(R.color.market_yw_color);
		cross_gray=context.getResources().getColor(R.color.tv_gray_color);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		setFocusable(true);
		// Drawing on top with a translucent format lets the pixels cleared each frame show what
		// lies beneath the view.
		setZOrderOnTop(true);
		setFocusableInTouchMode(true);
		mDs = new ChartData();
		mHolder = getHolder();
		mHolder.setFormat(PixelFormat.TRANSLUCENT);
		mHolder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// Recomputes geometry for the new size and forces a repaint, since the previous frame was
		// laid out for the old size.
		initSurfaceView();
		mDs.setDirty(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		initSurfaceView();
		// surfaceDestroyed drops the thread reference, so a fresh thread is built here after a
		// surface is recreated, because a Thread can be started only once.
		if (mThread == null)
			mThread = new DrawThread(mHolder);
		mDs.setDirty(true);
		mThread.setRunning(true);
		mThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		if (mThread != null) {
			mThread.setRunning(false);
			mThread.interrupt();
			mThread = null;
		}
	}

	private void initSurfaceView() {

		mStartX = 1f;
		mStartY = 1f;
		mEndX = getWidth() - 1;
		mEndY = getHeight() - 1;
		// With a height of 301, mEndY is 300 and mMidY is 299 * 2 / 3 ≈ 199.3, so the line area
		// takes two thirds and the bar band the rest.
		mMidY = (mEndY - mStartY) * 2 / 3;
		// Half the upper area, ≈ 99.2 here, is where a value of 0 plots. With an 8 px margin
		// mDrawH is ≈ 91.2, so 1 plots at y = 8 and -1 at ≈ 190.3, just above mMidY.
		mDrawInitY = (mMidY - mStartY) * 0.5f;
		mDrawH = mDrawInitY - mMargin;
		// MAX_POINTS points fill the width exactly; fewer points leave the right side empty.
		mBarW = (mEndX - mStartX) / StockFragment.MAX_POINTS;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Down and move store the finger position, and up resets it to (0, 0), which ChartData
		// reads as no touch. Each case marks the data dirty so the thread repaints.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			mDs.setTouchPoint(event.getX(), event.getY());
			mDs.setDirty(true);
			break;

		case MotionEvent.ACTION_UP:

			mDs.setTouchPoint(0, 0);
			mDs.setDirty(true);
			break;

		case MotionEvent.ACTION_MOVE:

			mDs.setTouchPoint(event.getX(), event.getY());
			mDs.setDirty(true);
			break;

		default:
			break;
		}
		// Returning true claims the gesture, so later move and up events keep arriving.
		return true;
	}
	public Bitmap getBitmap() {

		// Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		canvas.setBitmap(bitmap);
		canvas.setDrawFilter(mPfdf);
		drawChat(canvas);
		return bitmap;
	}
	// Synchronized with show and between getBitmap and DrawThread, which share mPaint.
	private synchronized void drawChat(Canvas canvas) {

		// Clears the previous frame to transparent, since the surface keeps old pixels between
		// lock and post.
		canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);         //清空画布
		drawAuxiliary(canvas);				//辅助线
		drawLine(canvas);					//内容块、分时线绘画
		drawBar(canvas);
	}

	/*
	 * 辅助线
	 */
	private void drawAuxiliary(Canvas canvas) {

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(brline);
		mPaint.setStrokeWidth(0.5f * mDm.density);						//区域填充画笔宽度等
		// Draws a solid line at half of mMidY, the middle of the line area.
		canvas.drawLine(mStartX,mMidY/2,mEndX,mMidY/2,mPaint);

		/*
		 * 画边界之间的分隔线，分为四等分
		 */
		DashPathEffect pathEffect = new DashPathEffect(new float[]{4,4}, 1);//4个更小线的间隔，和线的划定
		// Dashes of 4 px on and 4 px off. The effect stays on the shared mPaint until it is
		// cleared below.
		mPaint.setPathEffect(pathEffect);
		mPaint.setAlpha(200);
		/*
		 * 上侧边界间的各分界虚线
		 */
		canvas.drawLine(mStartX + (mEndX - mStartX) / 4, mStartY, mStartX + (mEndX - mStartX) / 4, mMidY, mPaint);            //上面1/4线
		canvas.drawLine(mStartX + (mEndX - mStartX) / 2, mStartY, mStartX + (mEndX - mStartX) / 2, mMidY, mPaint);		      //中间线
		canvas.drawLine(mStartX + (mEndX - mStartX) * 3 / 4, mStartY, mStartX + (mEndX - mStartX) * 3 / 4, mMidY, mPaint);      //上面3/4线

		/*
		 * 边界间水平方向的虚线
		 */
		canvas.drawLine(mStartX, (mMidY - mStartY) / 4 + mStartY, mEndX , (mMidY - mStartY) / 4 + mStartY, mPaint);        //纵向1/4处
		canvas.drawLine(mStartX, (mMidY - mStartY) * 3 / 4 + mStartY, mEndX , (mMidY - mStartY) * 3 / 4 + mStartY, mPaint);//纵向3/4处

		// With mMidY at two thirds of the height, five sixths of mEndY falls near the middle of
		// the bar band.
		canvas.drawLine(mStartX , mEndY*5/6, mEndX , mEndY*5/6, mPaint); 								//下侧边界间的各分界虚线


		// The dash effect must be removed here, or the solid separator and everything drawn later
		// with mPaint would come out dashed.
		mPaint.setPathEffect(null);
		mPaint.setStrokeWidth(1 * mDm.density);
		mPaint.setAlpha(255);
		canvas.drawLine(mStartX, mMidY, mEndX, mMidY, mPaint);

		drawRiseAndFall(canvas);

	}

	/*
	 * 涨跌幅内容绘画
	 */
	private void drawRiseAndFall(Canvas canvas) {

		// Reads labels 0 to 4, so the array needs at least five entries. The left side shows 2 at
		// top, 3 centred and 4 at bottom; the right side shows 0 at top and 1 at bottom.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(red);
		mPaint.setTextSize(mDefaultTextSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		Rect tRect = new Rect();

//最大值
		String maxtxt = String.valueOf(mDs.getLabels()[2]);
		mPaint.getTextBounds(maxtxt, 0, maxtxt.length(), tRect);
		// The baseline sits one text height plus the margin below the top, so the glyphs clear the
		// edge.
		canvas.drawText(maxtxt, mStartX + mMargin, mStartY
				+ (tRect.bottom - tRect.top) + mMargin, mPaint);

		mPaint.setColor(green);
//最小值
		String mintxt = String.valueOf(mDs.getLabels()[4]);
		mPaint.getTextBounds(mintxt, 0, mintxt.length(), tRect);
		canvas.drawText(mintxt, mStartX + mMargin, mMidY - mMargin, mPaint);

		mPaint.setColor(white);
//平均值
		String avgtxt = String.valueOf(mDs.getLabels()[3]);
		mPaint.getTextBounds(avgtxt, 0, avgtxt.length(), tRect);
		Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
		// Centres the text vertically in 0..mMidY. With font top -19, bottom 5 and mMidY 199.3,
		// avgY = (199.3 - 5 - 19) / 2 + 19 ≈ 106.7.
		float avgY=(mMidY-fontMetricsInt.bottom+fontMetricsInt.top)/2-fontMetricsInt.top;
		canvas.drawText(avgtxt, mStartX + mMargin, avgY, mPaint);

		// With right alignment, the x passed is where the text ends, so these labels hug the right
		// edge.
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(red);
//最大涨跌幅
		String mrtxt = String.valueOf(mDs.getLabels()[0]);
		mPaint.getTextBounds(mrtxt, 0, mrtxt.length(), tRect);
		canvas.drawText(mrtxt, mEndX - mMargin, mStartY
				+ (tRect.bottom - tRect.top) + mMargin, mPaint);

		mPaint.setColor(green);
//最大跌幅
		String mrftxt = String.valueOf(mDs.getLabels()[1]);
		mPaint.getTextBounds(mrftxt, 0, mrftxt.length(), tRect);
		canvas.drawText(mrftxt, mEndX - mMargin, mMidY - mMargin, mPaint);
	}

	/*
	 * 分时、内容区域绘画
	 */
	public void drawLine(Canvas canvas) {
		// Returns before Path building, because the code below reads the first point
		// unconditionally.
		if (mDs.getPoints()==null||mDs.getPoints().size() == 0)
			return;

		Path mPathClose = new Path();
		Path mPathOpen = new Path();
		Path mPathFill = new Path();

		// 填充渲染区域的路径
		mPathFill.moveTo(mStartX, mMidY);

		// Each point is drawn at the centre of its slot, half a bar width in from the slot's left
		// edge.
		float coordinateW = mStartX + mBarW / 2;						//第一个内容块中心的坐标
		float coordinateCloseY = mDrawInitY - (float) (mDrawH * (mDs.getPoints().get(0).close));//第一个内容块的close
		float coordinateOpenY = mDrawInitY - (float) (mDrawH * (mDs.getPoints().get(0).open));	//第一个内容块的open

		mPathClose.moveTo(coordinateW, coordinateCloseY);
		mPathOpen.moveTo(coordinateW, coordinateOpenY);
		mPathFill.lineTo(coordinateW, coordinateCloseY);

		/*
		 *画内容点之间的内容区域
		 */
		for (int i = 1; i < mDs.getPoints().size(); i++) {					//循环剩余的内容块关系
			TimeFragment.ChartPoint p1 = mDs.getPoints().get(i);		//内容

			coordinateW += mBarW;
			coordinateCloseY = mDrawInitY - (float) (mDrawH * p1.close);
			coordinateOpenY = mDrawInitY - (float) (mDrawH * p1.open);

			mPathClose.lineTo(coordinateW, coordinateCloseY);
			mPathOpen.lineTo(coordinateW, coordinateOpenY);

			// Filled
			mPathFill.lineTo(coordinateW, coordinateCloseY);

		}
		// 填充背景
		mPathFill.lineTo(coordinateW, mMidY);
		mPathFill.close();                            //背景区域封闭，否则背景填充不完全

		// setColor also resets alpha, so the 150 alpha must be set after it and restored to 255
		// afterwards.
		mPaint.setColor(getResources().getColor(R.color.bg_tran_color));//填充背景颜色
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setAlpha(150);							//填充透明度
		canvas.drawPath(mPathFill, mPaint);
		mPaint.setAlpha(255);
		// Labels are drawn again so they sit above the translucent fill rather than under it.
		drawRiseAndFall(canvas);						//涨跌幅数据绘画

		mPaint.setStrokeWidth(1 * mDm.density);			//内容点之间分时线宽度
		mPaint.setStyle(Paint.Style.STROKE);			//画笔设置为空心
		// open
		mPaint.setColor(yellow);
		canvas.drawPath(mPathOpen, mPaint);            //绘画内容点open之间的黄色线条
		// close
		mPaint.setColor(white);
		canvas.drawPath(mPathClose, mPaint);           //绘画内容点close之间的白色线条
	}

	/*
	 * 内容块绘画
	 */
	private void drawBar(Canvas canvas) {
		// An empty list draws no bars.
		if(mDs.getPoints().size()<=0){
			return;
		}
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(mDm.density * 0.2f);		//内容块条线宽度

		float heightH = mEndY - mMidY;
		// Leaves 20% of the slot empty on each side, so each bar is 60% of mBarW wide.
		float barmargn = mBarW * 0.2f;

		float left = mStartX;

		float coordinateY, right;
		for (TimeFragment.ChartPoint p : mDs.getPoints()) {//循环各点之间内容块的绘画
			mPaint.setColor(p.color);
			// A volume of 0 puts the bar top at mMidY for a full-height bar, and 1 puts it at
			// mEndY for no height.
			coordinateY = (float) (mMidY + heightH * p.volume);
			right = left + mBarW;

			Path mPathBottom = new Path();

			mPathBottom.moveTo(left + barmargn, mEndY);
			mPathBottom.lineTo(left + barmargn, coordinateY);
			mPathBottom.lineTo(right - barmargn, coordinateY);
			mPathBottom.lineTo(right - barmargn, mEndY);
			mPathBottom.close();
			canvas.drawPath(mPathBottom, mPaint);

			left = right;
		}
	}

	/**
	 * Shares the view's lock with drawChat, so points and labels change only between frames. The
	 * incoming list and array are stored as given.
	 */
	public synchronized void show(TimeFragment.ChartData ds) {
		if (ds == null)
			return;
		this.mDs.setPoints(ds.getPoints());
		this.mDs.setLabels(ds.getLabels());
		this.mDs.setDirty(true);
	}

	class DrawThread extends Thread {

		private SurfaceHolder holder;
		private volatile boolean running;

		public DrawThread(SurfaceHolder holder) {

			super();
			this.holder = holder;
			this.running = false;
		}

		public void setRunning(boolean running) {

			this.running = running;
		}

		@Override
		public void run() {

			Canvas canvas;
			// Polls the dirty flag continuously while running and does nothing while it stays
			// false.
			while (running) {
				if (mDs.isDirty()) {
					// Clearing the flag before drawing means an update arriving mid-frame sets it
					// again and triggers another frame.
					mDs.setDirty(false);
					synchronized (holder) {
						// lockCanvas can return null when the surface is not ready, and that frame
						// is then skipped.
						canvas = holder.lockCanvas();
						if (canvas != null) {
							canvas.setDrawFilter(mPfdf);
							drawChat(canvas);
							holder.unlockCanvasAndPost(canvas);
						}
					}
				}
			}
		}
	}

	/**
	 * Holds the current points and labels, the touch point and the dirty flag shared between the
	 * UI thread and DrawThread.
	 */
	class ChartData {

		private boolean dirty;
		private List<TimeFragment.ChartPoint> points;
		private String labels[];
		private float[] touchPoint;

		public ChartData() {

			super();
			this.dirty = false;
			this.points = new ArrayList<TimeFragment.ChartPoint>();
			// Five placeholder labels keep indices 0 to 4 valid before the first call to show.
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

			return this.touchPoint;
		}

		public boolean isTouchCleared() {

			// (0, 0) counts as no touch, so a real touch at exactly that corner also reads as
			// cleared.
			return this.touchPoint[0] == 0 && this.touchPoint[1] == 0;
		}

		public boolean isDirty() {
			return dirty;
		}

		public void setDirty(boolean dirty) {

			this.dirty = dirty;
		}

		public List<TimeFragment.ChartPoint> getPoints() {
			return points;
		}

		public void setPoints(List<TimeFragment.ChartPoint> points) {
			this.points = points;
		}

		public String[] getLabels() {
			return labels;
		}

		public void setLabels(String[] labels) {
			this.labels = labels;
		}


	}
}
