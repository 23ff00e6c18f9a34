/*
 * Draws an intraday stock chart as an Android View: the top two thirds show a price line, a second
 * line built from highPos, a shaded area under the price line and a dashed grid, and the bottom
 * band shows one volume bar per point. show() stores a snapshot's points and labels in the inner
 * TimeStockData and requests a redraw. onDraw() works out the layout from the current size, finds
 * the largest volume, then draws the grid and labels, the lines and the bars, in that order. All
 * steps share one Paint, and each step sets the style, colour and width it needs before drawing.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.activity.StockActivity;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分时走势视图
 */
public class ChatTimeStockView extends View {

    /**
     * Holds the data being drawn; it is created once in init() and its contents are replaced by
     * show().
     */
    private TimeStockData mDs = null;
    private int volbg;

    /**
     * Holds the points, the five axis labels and a two-value price range; the constructor sets all
     * of these to placeholder values so the view can draw before any data arrives.
     */
    class TimeStockData {
        /**
         * The field initializer sets this to true, but the constructor then sets it to false, so a
         * new instance starts not ready.
         */
        private boolean ready = true;
        private List<StockActivity.PriceBar> trades = null;
        private String[] labels = null;
        /**
         * Two values: index 0 is set from setPriceRange's first argument and index 1 from its
         * second.
         */
        private float[] prices = null;

        public float[] getPrices() {
            return prices;
        }

        /**
         * This is true in the constructor's state, where both entries are 0.
         */
        public boolean isEmpty() {
            return prices[0] == 0 && prices[1] == 0;
        }

        public boolean getReady() {
            return ready;
        }

        public void setReady(boolean f) {
            ready = f;
        }

        public List<StockActivity.PriceBar> getTrades() {
            return trades;
        }

        public void setTrades(List<StockActivity.PriceBar> t) {
            trades = t;
        }

        public String[] getLabels() {
            return labels;
        }

        public void setLabels(String[] l) {
            labels = l;
        }

        public void setPriceRange(float pre, float zt) {
            prices[0] = pre;
            prices[1] = zt;
        }

        public TimeStockData() {
            ready = false;
            trades = new ArrayList<StockActivity.PriceBar>();
            // Five entries are required, because drawRiseAndFall reads indices 0 to 4; an array
            // passed in through show() needs at least five entries too.
            labels = new String[]{"00.00", "00.00", "00.00", "00.00", "00.00"};
            prices = new float[2];
            prices[0] = 0;
            prices[1] = 0;
        }
    }

    private Paint mPaint = null;
    /**
     * When set on the canvas, this adds anti-aliasing and bitmap filtering to every draw call, and
     * clears no flags.
     */
    private PaintFlagsDrawFilter mPfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private DisplayMetrics mDm = new DisplayMetrics();
    private float mStartX = 0, mStartY = 0, mEndX = 0, mEndY = 0;
    private int white, yellow, red, green, cjyellow, brline, bwline;
    private int cross_gray;
    /**
     * getMaxTradeVolume() raises this value, the volume label reads it, and drawRiseAndFall()
     * resets it to 0.
     */
    private long maxTradeVolume;
    /**
     * This is the top of the volume band. It is set inside drawRiseAndFall() and read by
     * drawBar(), so the bars depend on the labels being drawn first.
     */
    private float mBwY;
    private float mMidY = 0f;
    /**
     * This is the width of one of 240 equal slots across the view; each point gets one slot for
     * its line vertex and its bar.
     */
    private float mBarW = 0f;
    private float mMargin = 0f;
    private float mDefaultTextSize = 15f;
    private float mDrawInitY = 0f;          //在绘制走势的时候用到，所有Y坐标的基准
    /**
     * This is the distance from mDrawInitY that a position of ±1 reaches.
     */
    private float mDrawH = 0f;

    public ChatTimeStockView(Context context) {
        super(context);
        init(context);
    }

    public ChatTimeStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatTimeStockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(mDm);

        // Margin and text size are given in dp and scaled by the display density, so 4 becomes 8
        // px at density 2.
        mMargin = 4 * mDm.density;
        mDefaultTextSize = 11 * mDm.density;
        // 初始化
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mDs = new TimeStockData();
        red = context.getResources().getColor(R.color.tv_up_color);
        green = context.getResources().getColor(R.color.tv_down_color);
        white = context.getResources().getColor(R.color.tv_same_color);
        cjyellow = context.getResources().getColor(R.color.market_ywkl_color);
        brline = context.getResources().getColor(R.color.tv_323543);
        bwline = context.getResources().getColor(R.color.tv_36393E);
        yellow = context.getResources().getColor(R.color.market_yw_color);
        cross_gray = context.getResources().getColor(R.color.tv_gray_color);
        volbg = context.getResources().getColor(R.color.market_volbg_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is recomputed on every draw, so a change of size is picked up without overriding
        // onSizeChanged.
        initView();
        canvas.setDrawFilter(mPfdf);
        // This must run before drawAuxiliary(), because that call prints the maximum volume and
        // then resets it.
        getMaxTradeVolume();
        drawAuxiliary(canvas);              //绘制辅助线（虚线部分）
        drawLine(canvas);                   //绘制走势线
        drawBar(canvas);
    }

    private void getMaxTradeVolume() {
        if (mDs.getTrades() != null && mDs.getTrades().size() != 0) {
            for (int i = 0; i < mDs.getTrades().size(); i++) {
                TradeData tradeData = mDs.getTrades().get(i).stock;
                // Points with no stock data are skipped. The scan can only raise the value, so it
                // depends on the reset to 0 made after the previous draw.
                if (tradeData != null && tradeData.getTotalVolume() > maxTradeVolume) {
                    maxTradeVolume = tradeData.getTotalVolume();
                }
            }
        }
    }

    private void initView() {
        mStartX = 1;
        mStartY = 1;
        mEndX = this.getWidth() - 1;
        mEndY = this.getHeight() - 1;
        // The top two thirds hold the price chart and the rest holds the volume bars. mDrawInitY
        // is the price area's vertical centre, where pricePos 0 lands. mDrawH keeps ratio ±1
        // mMargin inside the area. Example: height 301 gives mMidY ≈ 199.3 and mDrawInitY ≈ 99.2.
        mMidY = (mEndY - mStartY) * 2 / 3f;
        mDrawInitY = (mMidY - mStartY) * 0.5f;
        mDrawH = mDrawInitY - mMargin;
        // For example, a width of 482 gives slots of 480 / 240 = 2 px.
        mBarW = (mEndX - mStartX) / 240f;
    }

    /**
     * 绘制辅助线（虚线部分）
     */
    private void drawAuxiliary(Canvas canvas) {
        // 绘制中间线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(brline);
        mPaint.setStrokeWidth(0.5f * mDm.density);
        // This solid line sits at the vertical centre of the price area, the level where
        // pricePos is 0.
        canvas.drawLine(mStartX, mMidY / 2, mEndX, mMidY / 2, mPaint);

        // 设置虚线效果
        PathEffect effects = new DashPathEffect(new float[]{4, 4}, 1);
        // The dash pattern is 4 px on and 4 px off, starting 1 px into the pattern; alpha 200
        // makes the grid lighter than the solid lines.
        mPaint.setPathEffect(effects);
        mPaint.setAlpha(200);

        // 绘制竖虚线
        canvas.drawLine(mStartX + (mEndX - mStartX) / 4, mStartY, mStartX + (mEndX - mStartX) / 4, mMidY, mPaint);
        canvas.drawLine(mStartX + (mEndX - mStartX) / 2, mStartY, mStartX + (mEndX - mStartX) / 2, mMidY, mPaint);
        canvas.drawLine(mStartX + (mEndX - mStartX) * 3 / 4, mStartY, mStartX + (mEndX - mStartX) * 3 / 4, mMidY,
                mPaint);
        // 绘制横虚线
        canvas.drawLine(mStartX, mStartY + (mMidY - mStartY) / 4, mEndX, mStartY + (mMidY - mStartY) / 4, mPaint);
        canvas.drawLine(mStartX, mStartY + (mMidY - mStartY) * 3 / 4, mEndX, mStartY + (mMidY - mStartY) * 3 / 4,
                mPaint);
        // 取消虚线效果
        mPaint.setPathEffect(null);
        // The dash effect is cleared first so the line between the price area and the time axis is
        // drawn solid.
        mPaint.setStrokeWidth(1f * mDm.density);
        mPaint.setAlpha(255);
        canvas.drawLine(mStartX, mMidY, mEndX, mMidY, mPaint);

        drawRiseAndFall(canvas);
    }

    /**
     * 绘制上下波动幅度，绘制坐标轴
     */
    private void drawRiseAndFall(Canvas canvas) {
        // The text alignment is set to LEFT here because the end of this method leaves it at
        // RIGHT, and this method runs twice per frame.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(red);
        mPaint.setTextSize(mDefaultTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        // String.valueOf on a null element gives the text "null" rather than throwing.
        String lbl = String.valueOf(mDs.getLabels()[2]);
        mPaint.getTextBounds(lbl, 0, lbl.length(), bounds);
        // This label is pushed right by mChatText pixels so that it clears the "分时" tag drawn at
        // the same corner.
        canvas.drawText(lbl, mStartX + mMargin / 2 + mChatText, mStartY + (bounds.bottom - bounds.top) + mMargin,
                mPaint);
        String strFs = "分时";
        mPaint.getTextBounds(strFs, 0, strFs.length(), bounds);
        mPaint.setColor(volbg);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mStartX, mStartY, bounds.right - bounds.left + mMargin + mMargin / 2,
                bounds.bottom - bounds.top + mMargin + mMargin / 2, mPaint);
        mPaint.setColor(white);
        canvas.drawText(strFs, mStartX + mMargin / 2, mStartY + mMargin / 2 + (bounds.bottom - bounds.top), mPaint);

        mPaint.setColor(getResources().getColor(R.color.tv_txt_same_color_tv));
        String lirst = "09:30";
        mPaint.getTextBounds(lirst, 0, lirst.length(), bounds);
        // The width and height measured from "09:30" are used to place all five time labels, each
        // under its grid column, just below mMidY.
        canvas.drawText("09:30", mStartX, mMidY + mMargin + (bounds.bottom - bounds.top), mPaint);
        canvas.drawText("10:30", (mEndX - mStartX) / 4 - (bounds.right - bounds.left) / 2,
                mMidY + mMargin + (bounds.bottom - bounds.top), mPaint);
        canvas.drawText("11:30/13:00", (mEndX - mStartX) / 2 - (bounds.right - bounds.left),
                mMidY + mMargin + (bounds.bottom - bounds.top), mPaint);
        canvas.drawText("14:00", (mEndX - mStartX) * 3 / 4 - (bounds.right - bounds.left) / 2,
                mMidY + mMargin + (bounds.bottom - bounds.top), mPaint);
        canvas.drawText("15:00", mEndX - (bounds.right - bounds.left), mMidY + mMargin + (bounds.bottom - bounds.top),
                mPaint);

        mPaint.setColor(bwline);
        mPaint.setStrokeWidth(0.5f * mDm.density);
        // The volume band starts two margins plus one text height below mMidY, leaving room for
        // the time labels.
        mBwY = mMidY + mMargin + mMargin + (bounds.bottom - bounds.top);
        canvas.drawLine(mStartX, mMidY + mMargin + mMargin + (bounds.bottom - bounds.top),
                mEndX, mMidY + mMargin + mMargin + (bounds.bottom - bounds.top), mPaint);
        String cjl = "成交量";
        mPaint.getTextBounds(cjl, 0, cjl.length(), bounds);
        mPaint.setColor(volbg);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mStartX, mBwY, bounds.right - bounds.left + mMargin + mMargin / 2,
                mBwY + (bounds.bottom - bounds.top) + mMargin + mMargin / 2, mPaint);
        mPaint.setColor(cjyellow);
        String volume;
        volume = NumberFormatUtil.formatVolumeCompact(maxTradeVolume);
        // When every point has zero or missing volume, the value is not printed. When drawLine()
        // calls this method again in the same frame, the value has already been reset, so the text
        // appears only once.
        if (maxTradeVolume != 0) {
            canvas.drawText(volume, bounds.right - bounds.left + mMargin * 2, mBwY + mMargin / 2 + (bounds.bottom -
                    bounds.top), mPaint);
        }
        // This reset lets the next frame's scan start from zero, so a maximum left over from
        // earlier data does not carry into the new data.
        maxTradeVolume = 0;
        mPaint.setColor(brline);
        mPaint.setStrokeWidth(0.5f * mDm.density);
        PathEffect effects = new DashPathEffect(new float[]{4, 4}, 1);
        mPaint.setPathEffect(effects);
        mPaint.setAlpha(200);
        canvas.drawLine(mStartX, mBwY + (mEndY - mBwY) / 2, mEndX, mBwY + (mEndY - mBwY) / 2, mPaint);
        mPaint.setPathEffect(null);
        mPaint.setColor(white);
        canvas.drawText(cjl, mStartX + mMargin / 2, mBwY + mMargin / 2 + (bounds.bottom - bounds.top), mPaint);

        // 绘制四个固定点的昨收，以及上下极值
        mPaint.setColor(green);
        String lbl_sz = String.valueOf(mDs.getLabels()[4]);
        mPaint.getTextBounds(lbl_sz, 0, lbl_sz.length(), bounds);
        canvas.drawText(lbl_sz, mStartX + mMargin, mMidY - mMargin, mPaint);
        mPaint.setColor(white);
        String lbl_p = String.valueOf(mDs.getLabels()[3]);
        mPaint.getTextBounds(lbl_p, 0, lbl_p.length(), bounds);
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // This centres the text box between 0 and mMidY. For example, with top -20, bottom 5 and
        // mMidY 200, the baseline is (200 - 5 - 20) / 2 + 20 = 107.5, so the text spans 87.5 to
        // 112.5 around its centre at 100.
        float baseline = (mMidY - fm.bottom + fm.top) / 2 - fm.top;
        canvas.drawText(lbl_p, mStartX + mMargin, baseline, mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(red);
        String lbl_e = String.valueOf(mDs.getLabels()[0]);
        mPaint.getTextBounds(lbl_e, 0, lbl_e.length(), bounds);
        canvas.drawText(lbl_e, mEndX - mMargin, mStartY + (bounds.bottom - bounds.top) + mMargin, mPaint);
        mPaint.setColor(green);
        String lbl_pz = String.valueOf(mDs.getLabels()[1]);
        mPaint.getTextBounds(lbl_pz, 0, lbl_pz.length(), bounds);
        canvas.drawText(lbl_pz, mEndX - mMargin, mMidY - mMargin, mPaint);
    }

    /**
     * 绘制成交量柱
     */
    private void drawBar(Canvas canvas) {
        // If there are no points, no bars are drawn, and the grid and labels stay empty.
        if (mDs.getTrades().size() <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0.2f * mDm.density);
        float H = mEndY - mBwY;
        // Each bar is inset by 20% of the slot on each side, so its body fills the middle 60% of
        // the slot.
        float ws = 0.2f * mBarW;
        float cw = mStartX;
        Iterator<StockActivity.PriceBar> iterator = mDs.getTrades().iterator();
        while (iterator.hasNext()) {
            StockActivity.PriceBar pb = iterator.next();
            mPaint.setColor(pb.color);
            // The bar's top is measured down from mBwY, so a smaller volumeRatio gives a taller
            // bar. For example, with H 80 and a ratio of 0.25, the top is at mBwY + 20, so the bar
            // is 60 px tall.
            float c = (float) (mBwY + H * pb.volumeRatio);
            float rw = cw + mBarW;

            Path path = new Path();
            path.moveTo(cw + ws, mEndY);
            path.lineTo(cw + ws, c);
            path.lineTo(rw - ws, c);
            path.lineTo(rw - ws, mEndY);
            path.close();
            canvas.drawPath(path, mPaint);
            // The next slot starts where this one ends, so point i occupies x from mStartX +
            // i·mBarW; points past the 240th fall beyond mEndX.
            cw = rw;
        }
    }

    /**
     * 绘制坐标轴、走势
     */
    public void drawLine(Canvas canvas) {
        if (mDs.getTrades() == null || mDs.getTrades().size() == 0) {
            return;
        }
        // 白色走势线路径
        Path path = new Path();
        // 黄色走势线路径
        Path ypath = new Path();
        // 覆盖区域路径
        Path spath = new Path();
        // 左下角开始
        spath.moveTo(mStartX, mMidY);
        // Each vertex sits at the centre of its slot, so it lines up with the volume bar below it.
        float chw = mBarW / 2;
        // 在界面上的坐标
        float xi = mStartX + chw;
        // pricePos 0 maps to the centre line and ±1 maps to mMargin inside the price area. For
        // example, with mDrawInitY 99.2 and mDrawH 91.2, a pricePos of 0.5 gives y ≈ 53.6.
        float yi = mDrawInitY - (float) (mDrawH * mDs.getTrades().get(0).pricePos);
        float yj = mDrawInitY - (float) (mDrawH * mDs.getTrades().get(0).highPos);
        path.moveTo(xi, yi);
        ypath.moveTo(xi, yj);
        spath.lineTo(xi, yi);
        // Every point extends all three paths, so the shaded area follows the price line exactly.
        for (int index = 1; index < mDs.getTrades().size(); index++) {
            // 当前index的值
            StockActivity.PriceBar pb = mDs.getTrades().get(index);
            // 下一次的横坐标
            float x = xi + mBarW;
            float y = mDrawInitY - (float) (mDrawH * pb.pricePos);
            float y2 = mDrawInitY - (float) (mDrawH * pb.highPos);
            path.lineTo(x, y);
            ypath.lineTo(x, y2);
            spath.lineTo(x, y);
            xi = x;
        }
        // The area path drops from the last vertex to mMidY and closes back to its start at
        // (mStartX, mMidY), so the region between the price line and the bottom of the price area
        // gets filled.
        spath.lineTo(xi, mMidY);
        spath.close();
        mPaint.setColor(getResources().getColor(R.color.bg_tran_color));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // setColor replaces the alpha, so the alpha of 150 has to be set after the colour.
        mPaint.setAlpha(150);
        canvas.drawPath(spath, mPaint);
        mPaint.setAlpha(255);
        // The labels are drawn again over the translucent fill so they stay readable; the two
        // lines are then stroked on top of everything.
        drawRiseAndFall(canvas);
        mPaint.setStrokeWidth(1f * mDm.density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(yellow);
        canvas.drawPath(ypath, mPaint);
        mPaint.setColor(white);
        canvas.drawPath(path, mPaint);
    }

    /**
     * 设置显示数据，开始绘制走势
     */
    public void show(StockActivity.StockSnapshot ds) {
        // A null snapshot leaves the current data and drawing unchanged; the ready flag and the
        // price range are not touched here.
        if (ds != null) {
            mDs.setTrades(ds.getPoints());
            mDs.setLabels(ds.getLabels());
            invalidate();
        }
    }

    /**
     * This is a fixed pixel offset, not scaled by density, used to place the top-left label to the
     * right of the "分时" tag.
     */
    private float mChatText = 56.0f;
}
