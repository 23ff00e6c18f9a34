/*
 * Draws a one-day minute chart: a price area above a volume area, with grid lines, fixed session
 * time labels and five price labels. show() stores a list of TickData points and label strings in
 * the inner ChartData and asks for a redraw. Each onDraw then recomputes the layout from the
 * current size, scans the points for the largest total volume, and draws the grid, the price paths
 * and the volume bars in that order. All drawing shares one Paint, so each step sets the style,
 * color, width and effect it needs. drawRiseAndFall sets mVolumeTopY, which drawBar reads, so bars
 * are drawn after it has run.
 */
package com.syterix.mobile.trader.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.activity.ManyMarketActivity;
import com.syterix.mobile.trader.tv.activity.ManyMarketActivity.TickData;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatTimeView extends View {
    /**
     * Anti-aliasing and bitmap filtering are forced on for every draw on the canvas.
     */
    private PaintFlagsDrawFilter mPaintFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    /**
     * Starts as an empty ChartData with placeholder labels, so a draw before show() produces only
     * the grid and placeholder text.
     */
    private ChartData mChartData = null;
    /**
     * Plot bounds, reset by initView on each draw to a 1-pixel inset from the view edges.
     */
    private float mStartX = 0.0F;
    private float mStartY = 0.0F;
    private float mEndX = 0.0F;
    private float mEndY = 0.0F;
    /**
     * Horizontal offset in raw pixels, not scaled by density, for the top-left label taken from
     * labels[2].
     */
    private float mChatText = 56.0F;
    /**
     * Bottom of the price area, at two thirds of the plot height; the time axis and the volume
     * area lie below it.
     */
    private float mMidY = 0.0F;
    private float mBarW = 0.0F;
    /**
     * Spacing unit, set to 4dp in init and used throughout as padding around labels.
     */
    private float mMargin = 0.0F;
    private float mDefaultTextSize = 12.0F;
    /**
     * About the vertical middle of the price area, where a point value of 0 is drawn.
     */
    private float mDrawInitY = 0.0F;
    /**
     * Scale from a point value to pixels: half the price area less one margin, so values from -1
     * to 1 stay inside the area.
     */
    private float mDrawH = 0.0F;
    private Paint mPaint = null;
    private int volumeBgColor;
    /**
     * Top of the volume area. drawRiseAndFall writes it during each draw and drawBar reads it; it
     * stays 0 until the first draw.
     */
    private float mVolumeTopY;
    private int red;
    private int green;
    private int yellow;
    private int volumeLabelColor;
    private int white;
    private int brline;
    private int bwline;
    private int cross_gray;
    /**
     * Largest total volume among the points. getMaxTradeVolume raises it and drawRiseAndFall sets
     * it back to 0 after drawing it.
     */
    private long maxTradeVolume;

    public ChatTimeView(Context context) {
        super(context);
        init(context);
    }

    public ChatTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses the default display's density to size the margin (4dp) and the label text (9dp),
     * creates the shared Paint, and loads the colors kept in fields.
     */
    public void init(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(this.mDisplayMetrics);
        this.mMargin = 4.0F * this.mDisplayMetrics.density;
        this.mDefaultTextSize = 9.0F * this.mDisplayMetrics.density;
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mChartData = new ChartData();
        this.red = context.getResources().getColor(R.color.tv_up_color);
        this.green = context.getResources().getColor(R.color.tv_down_color);
        this.white = context.getResources().getColor(R.color.tv_same_color);
        this.brline = context.getResources().getColor(R.color.tv_323543);
        this.bwline = context.getResources().getColor(R.color.tv_36393E);
        this.volumeLabelColor = context.getResources().getColor(R.color.market_ywkl_color);
        this.yellow = context.getResources().getColor(R.color.market_yw_color);
        this.cross_gray = context.getResources().getColor(R.color.tv_gray_color);
        this.volumeBgColor = context.getResources().getColor(R.color.market_volbg_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters here. initView must set the bounds before anything is drawn, and the
        // volume maximum must be known before drawAuxiliary labels it. drawBar also needs the
        // mVolumeTopY that drawRiseAndFall sets.
        this.initView();
        canvas.setDrawFilter(this.mPaintFilter);
        this.getMaxTradeVolume();
        this.drawAuxiliary(canvas);
        this.drawLine(canvas);
        this.drawBar(canvas);
    }

    /**
     * Keeps the largest getTotalVolume of any point that has a non-null quote. It only ever raises
     * maxTradeVolume, so it relies on drawRiseAndFall zeroing the field after each draw. Because
     * the field starts at 0, negative volumes are never kept.
     */
    private void getMaxTradeVolume() {
        if (this.mChartData.getItems() != null && this.mChartData.getItems().size() != 0) {
            for(int i = 0; i < this.mChartData.getItems().size(); ++i) {
                TradeData tradeData = this.mChartData.getItems().get(i).quote;
                if (tradeData != null) {
                    long volume = tradeData.getTotalVolume();
                    if (volume > this.maxTradeVolume) {
                        this.maxTradeVolume = volume;
                    }
                }
            }
        }
    }

    /**
     * Recomputes the layout from the current size on every draw. For a 481x301 view, mEndX is 480
     * and mEndY is 300. mMidY is 299*2/3 ≈ 199.3, mDrawInitY ≈ 99.2, and mBarW is 479/240 ≈ 2.0.
     */
    private void initView() {
        this.mStartX = 1.0F;
        this.mStartY = 1.0F;
        this.mEndX = this.getWidth() - 1;
        this.mEndY = this.getHeight() - 1;
        this.mMidY = (this.mEndY - this.mStartY) * 2.0F / 3.0F;
        this.mDrawInitY = (this.mMidY - this.mStartY) * 0.5F;
        this.mDrawH = this.mDrawInitY - this.mMargin;
        // one bar per trading minute
        this.mBarW = (this.mEndX - this.mStartX) / 240.0F;
    }

    /**
     * Draws one filled bar per point, left to right in list order, each in the point's own color
     * and in its own mBarW slot starting at mStartX.
     */
    private void drawBar(Canvas canvas) {
        if (this.mChartData.getItems().size() > 0) {
            this.mPaint.setStyle(Paint.Style.FILL);
            this.mPaint.setStrokeWidth(0.2F * this.mDisplayMetrics.density);
            // Height of the volume area, from the separator line down to the bottom.
            float _drawH = this.mEndY - this.mVolumeTopY;
            // Each side is inset by 20% of a slot, so a bar fills the middle 60%: with mBarW 2.0
            // the bar is 1.2 pixels wide.
            float offset = 0.2F * this.mBarW;
            float _fromX = this.mStartX;
            Iterator<TickData> iterator = this.mChartData.getItems().iterator();

            while(iterator.hasNext()) {
                TickData item = iterator.next();
                this.mPaint.setColor(item.color);
                // volume is measured down from the top of the volume area, so 0 gives a
                // full-height bar and 1 gives none. With _drawH 80, a volume of 0.25 puts the top
                // 20 pixels below mVolumeTopY, leaving a bar 60 pixels tall.
                float _fromY = (float)(this.mVolumeTopY + _drawH * item.volume);
                float _toX = _fromX + this.mBarW;
                Path path = new Path();
                path.moveTo(_fromX + offset, this.mEndY);
                path.lineTo(_fromX + offset, _fromY);
                path.lineTo(_toX - offset, _fromY);
                path.lineTo(_toX - offset, this.mEndY);
                path.close();
                canvas.drawPath(path, this.mPaint);
                _fromX = _toX;
            }
        }
    }

    /**
     * Builds three paths in one pass over the points: a white price line from each close, a yellow
     * line from each high, and a filled shape under the price line. Points sit at the centre of
     * each mBarW slot, so with 240 points the last lands at mEndX - mBarW/2. Nothing is drawn when
     * there are no points.
     */
    public void drawLine(Canvas canvas) {
        if (this.mChartData.getItems() != null && this.mChartData.getItems().size() != 0) {
            int i = 0;
            float _fromX = 0.0F;
            float _toX = 0.0F;
            float _fromY = 0.0F;
            float _toY = 0.0F;
            float _fromY2 = 0.0F;
            Path price = new Path();
            Path avg = new Path();
            Path ink = new Path();
            // The fill starts on the bottom edge of the price area, so closing it at the end
            // encloses the region under the price line.
            ink.moveTo(this.mStartX, this.mMidY);
            _fromX = this.mStartX;
            _fromX += this.mBarW / 2.0F;
            // A value maps to mDrawInitY - mDrawH * value. A value of 1 lands mMargin pixels below
            // the view top, 0 lands at the middle, and -1 lands one margin plus one pixel above
            // mMidY.
            _fromY = this.mDrawInitY - (float)(this.mDrawH * this.mChartData.getItems().get(0).close);
            _fromY2 = this.mDrawInitY - (float)(this.mDrawH * this.mChartData.getItems().get(0).high);
            price.moveTo(_fromX, _fromY);
            avg.moveTo(_fromX, _fromY2);
            ink.lineTo(_fromX, _fromY);

            for(i = 1; i < this.mChartData.getItems().size(); ++i) {
                TickData item = this.mChartData.getItems().get(i);
                _toX = _fromX + this.mBarW;
                _toY = this.mDrawInitY - (float)(this.mDrawH * item.close);
                _fromY2 = this.mDrawInitY - (float)(this.mDrawH * item.high);
                price.lineTo(_toX, _toY);
                avg.lineTo(_toX, _fromY2);
                ink.lineTo(_toX, _toY);
                _fromX = _toX;
            }

            // Drops from the last point back to mMidY; close() then returns along the bottom edge
            // to the start.
            ink.lineTo(_fromX, this.mMidY);
            ink.close();
            this.mPaint.setColor(this.getResources().getColor(R.color.bg_tran_color));
            this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Alpha is set after the color because setColor also replaces the alpha; it is put
            // back to 255 right after the fill.
            this.mPaint.setAlpha(150);
            canvas.drawPath(ink, this.mPaint);
            this.mPaint.setAlpha(255);
            // Draws the labels again so they sit above the fill, and the lines are stroked last so
            // they sit above both. maxTradeVolume is already 0 by now, so this pass skips the
            // volume figure.
            this.drawRiseAndFall(canvas);
            this.mPaint.setStrokeWidth(1.0F * this.mDisplayMetrics.density);
            this.mPaint.setStyle(Paint.Style.STROKE);
            this.mPaint.setColor(this.yellow);
            canvas.drawPath(avg, this.mPaint);
            this.mPaint.setColor(this.white);
            canvas.drawPath(price, this.mPaint);
        }
    }

    /**
     * Draws the price-area grid, then the labels. The grid is a solid line at half of mMidY,
     * dashed lines at a quarter, half and three quarters of the width and at a quarter and three
     * quarters of the height, and a solid line along mMidY.
     */
    private void drawAuxiliary(Canvas canvas) {
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setColor(this.brline);
        this.mPaint.setStrokeWidth(0.5F * this.mDisplayMetrics.density);
        canvas.drawLine(this.mStartX, this.mMidY / 2.0F, this.mEndX, this.mMidY / 2.0F, this.mPaint);
        // Uses 4-pixel dashes with 4-pixel gaps at alpha 200. Both are undone before the solid
        // line, so later drawing is neither dashed nor faded.
        DashPathEffect dpe = new DashPathEffect(new float[]{4.0F, 4.0F}, 1.0F);
        this.mPaint.setPathEffect(dpe);
        this.mPaint.setAlpha(200);
        canvas.drawLine(this.mStartX + (this.mEndX - this.mStartX) / 4.0F, this.mStartY, this.mStartX + (this.mEndX - this.mStartX) / 4.0F, this.mMidY, this.mPaint);
        canvas.drawLine(this.mStartX + (this.mEndX - this.mStartX) / 2.0F, this.mStartY, this.mStartX + (this.mEndX - this.mStartX) / 2.0F, this.mMidY, this.mPaint);
        canvas.drawLine(this.mStartX + (this.mEndX - this.mStartX) * 3.0F / 4.0F, this.mStartY, this.mStartX + (this.mEndX - this.mStartX) * 3.0F / 4.0F, this.mMidY, this.mPaint);
        canvas.drawLine(this.mStartX, this.mStartY + (this.mMidY - this.mStartY) / 4.0F, this.mEndX, this.mStartY + (this.mMidY - this.mStartY) / 4.0F, this.mPaint);
        canvas.drawLine(this.mStartX, this.mStartY + (this.mMidY - this.mStartY) * 3.0F / 4.0F, this.mEndX, this.mStartY + (this.mMidY - this.mStartY) * 3.0F / 4.0F, this.mPaint);
        this.mPaint.setPathEffect(null);
        this.mPaint.setStrokeWidth(1.0F * this.mDisplayMetrics.density);
        this.mPaint.setAlpha(255);
        canvas.drawLine(this.mStartX, this.mMidY, this.mEndX, this.mMidY, this.mPaint);
        this.drawRiseAndFall(canvas);
    }

    /**
     * Draws every text label and the volume separator, and sets mVolumeTopY for drawBar. It reads
     * labels[0] to labels[4], so the label array must hold at least five entries. It is called
     * twice per draw, from drawAuxiliary and from drawLine.
     */
    private void drawRiseAndFall(Canvas canvas) {
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setColor(this.red);
        this.mPaint.setTextSize(this.mDefaultTextSize);
        this.mPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        // labels[2] goes at the top left, mChatText pixels in from the edge; its text height plus
        // a margin sets the baseline.
        String str = String.valueOf(this.mChartData.getLabels()[2]);
        this.mPaint.getTextBounds(str, 0, str.length(), bounds);
        canvas.drawText(str, this.mStartX + this.mChatText, this.mStartY + (float)(bounds.bottom - bounds.top) + this.mMargin, this.mPaint);
        str = "分时";
        this.mPaint.getTextBounds(str, 0, str.length(), bounds);
        this.mPaint.setColor(this.volumeBgColor);
        this.mPaint.setStyle(Paint.Style.FILL);
        // Background box behind the section title, sized to the text plus one and a half margins
        // in each direction.
        canvas.drawRect(this.mStartX, this.mStartY, (float)(bounds.right - bounds.left) + this.mMargin + this.mMargin / 2.0F, (float)(bounds.bottom - bounds.top) + this.mMargin + this.mMargin / 2.0F, this.mPaint);
        this.mPaint.setColor(this.white);
        canvas.drawText(str, this.mStartX + this.mMargin / 2.0F, this.mStartY + this.mMargin / 2.0F + (float)(bounds.bottom - bounds.top), this.mPaint);
        this.mPaint.setColor(this.getResources().getColor(R.color.tv_txt_same_color_tv));
        // Only "09:30" is measured, and every time label uses its width. The quarter and
        // three-quarter labels are centred by subtracting half of it, and the last label ends at
        // mEndX. "11:30/13:00" at the middle shifts left by one full width, which centres it when
        // it is about twice as long.
        this.mPaint.getTextBounds("09:30", 0, "09:30".length(), bounds);
        canvas.drawText("09:30", this.mStartX, this.mMidY + this.mMargin + (float)(bounds.bottom - bounds.top), this.mPaint);
        canvas.drawText("10:30", (this.mEndX - this.mStartX) / 4.0F - (float)((bounds.right - bounds.left) / 2), this.mMidY + this.mMargin + (float)(bounds.bottom - bounds.top), this.mPaint);
        canvas.drawText("11:30/13:00", (this.mEndX - this.mStartX) / 2.0F - (float)(bounds.right - bounds.left), this.mMidY + this.mMargin + (float)(bounds.bottom - bounds.top), this.mPaint);
        canvas.drawText("14:00", (this.mEndX - this.mStartX) * 3.0F / 4.0F - (float)((bounds.right - bounds.left) / 2), this.mMidY + this.mMargin + (float)(bounds.bottom - bounds.top), this.mPaint);
        canvas.drawText("15:00", this.mEndX - (float)(bounds.right - bounds.left), this.mMidY + this.mMargin + (float)(bounds.bottom - bounds.top), this.mPaint);
        this.mPaint.setColor(this.bwline);
        this.mPaint.setStrokeWidth(0.5F * this.mDisplayMetrics.density);
        // The volume area starts one margin below the time labels, which sit one margin below
        // mMidY.
        this.mVolumeTopY = this.mMidY + this.mMargin * 2.0F + (float)(bounds.bottom - bounds.top);
        canvas.drawLine(this.mStartX, this.mMidY + this.mMargin + this.mMargin + (float)(bounds.bottom - bounds.top), this.mEndX, this.mMidY + this.mMargin + this.mMargin + (float)(bounds.bottom - bounds.top), this.mPaint);
        str = "成交量";
        this.mPaint.getTextBounds("成交量", 0, "成交量".length(), bounds);
        this.mPaint.setColor(this.volumeBgColor);
        this.mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.mStartX, this.mVolumeTopY, (float)(bounds.right - bounds.left) + this.mMargin + this.mMargin / 2.0F, this.mVolumeTopY + (float)(bounds.bottom - bounds.top) + this.mMargin + this.mMargin / 2.0F, this.mPaint);
        this.mPaint.setColor(this.volumeLabelColor);
        // The compact maximum volume is drawn to the right of the title box, and only when it is
        // non-zero.
        String s = NumberFormatUtil.formatVolumeCompact(this.maxTradeVolume);
        if (this.maxTradeVolume != 0L) {
            canvas.drawText(s, (float)(bounds.right - bounds.left) + this.mMargin * 2.0F, this.mVolumeTopY + this.mMargin / 2.0F + (float)(bounds.bottom - bounds.top), this.mPaint);
        }

        // Reset after drawing so the next draw's scan starts from zero.
        this.maxTradeVolume = 0L;
        this.mPaint.setColor(this.brline);
        this.mPaint.setStrokeWidth(0.5F * this.mDisplayMetrics.density);
        DashPathEffect dpe = new DashPathEffect(new float[]{4.0F, 4.0F}, 1.0F);
        this.mPaint.setPathEffect(dpe);
        this.mPaint.setAlpha(200);
        // Dashed line across the middle of the volume area.
        canvas.drawLine(this.mStartX, this.mVolumeTopY + (this.mEndY - this.mVolumeTopY) / 2.0F, this.mEndX, this.mVolumeTopY + (this.mEndY - this.mVolumeTopY) / 2.0F, this.mPaint);
        this.mPaint.setPathEffect(null);
        this.mPaint.setColor(this.white);
        canvas.drawText(str, this.mStartX + this.mMargin / 2.0F, this.mVolumeTopY + this.mMargin / 2.0F + (float)(bounds.bottom - bounds.top), this.mPaint);
        this.mPaint.setColor(this.green);
        str = String.valueOf(this.mChartData.getLabels()[4]);
        this.mPaint.getTextBounds(str, 0, str.length(), bounds);
        canvas.drawText(str, this.mStartX + this.mMargin, this.mMidY - this.mMargin, this.mPaint);
        this.mPaint.setColor(this.white);
        str = String.valueOf(this.mChartData.getLabels()[3]);
        this.mPaint.getTextBounds(str, 0, str.length(), bounds);
        // Centres labels[3] vertically between 0 and mMidY; with the font metrics the expression
        // reduces to (mMidY - bottom - top) / 2.
        Paint.FontMetricsInt fontMetrics = this.mPaint.getFontMetricsInt();
        float baseline = ((float)(this.mMidY - (float)fontMetrics.bottom) + (float)fontMetrics.top) / 2.0F - (float)fontMetrics.top;
        canvas.drawText(str, this.mStartX + this.mMargin, baseline, this.mPaint);
        // From here text is right-aligned, so x marks where the text ends; the next call sets LEFT
        // again at its start.
        this.mPaint.setTextAlign(Paint.Align.RIGHT);
        this.mPaint.setColor(this.red);
        // labels[0] goes at the top right and labels[1] at the bottom right of the price area.
        str = String.valueOf(this.mChartData.getLabels()[0]);
        this.mPaint.getTextBounds(str, 0, str.length(), bounds);
        canvas.drawText(str, this.mEndX - this.mMargin, this.mStartY + (float)(bounds.bottom - bounds.top) + this.mMargin, this.mPaint);
        this.mPaint.setColor(this.green);
        str = String.valueOf(this.mChartData.getLabels()[1]);
        this.mPaint.getTextBounds(str, 0, str.length(), bounds);
        canvas.drawText(str, this.mEndX - this.mMargin, this.mMidY - this.mMargin, this.mPaint);
    }

    /**
     * Null data is ignored. Otherwise it stores the points and labels by reference, replacing the
     * previous ones, and asks for a redraw.
     */
    public void show(ManyMarketActivity.ChartData data) {
        if (data != null) {
            this.mChartData.setItems(data.getPoints());
            this.mChartData.setLabels(data.getAxisLabels());
            this.invalidate();
        }
    }

    /**
     * Holds what show() supplies; the view's drawing code reads only items and labels.
     */
    class ChartData {
        private boolean ready = true;
        private List<TickData> items = null;
        private String[] labels = null;
        private float[] range = null;

        public ChartData() {
            this.ready = false;
            this.items = new ArrayList<>();
            // Five placeholders, one for each label slot the view draws, so a draw before show()
            // cannot index past the end.
            this.labels = new String[]{"00.00", "00.00", "00.00", "00.00", "00.00"};
            this.range = new float[2];
            this.range[0] = 0.0F;
            this.range[1] = 0.0F;
        }

        public void setRange(float first, float second) {
            this.range[0] = first;
            this.range[1] = second;
        }

        /**
         * Returns the stored array itself, so writes through it change the range.
         */
        public float[] getRange() {
            return this.range;
        }

        /**
         * True only when both ends are exactly 0.
         */
        public boolean isRangeZero() {
            return this.range[0] == 0.0F && this.range[1] == 0.0F;
        }

        public boolean isReady() {
            return this.ready;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public List<TickData> getItems() {
            return this.items;
        }

        public void setItems(List<TickData> items) {
            this.items = items;
        }

        public String[] getLabels() {
            return this.labels;
        }

        public void setLabels(String[] labels) {
            this.labels = labels;
        }
    }
}
