/*
 * Draws a bar chart with a vertical indicator line that the user drags; the line snaps to bars and
 * reports the chosen entry to a listener. setType and setData rebuild the chart's BarData so that
 * data set 0 is an invisible zero-height set with one entry per x slot, and the real bars, when
 * given, are set 1. checkAttach finds the slot nearest the indicator in set 0, then picks the
 * matching entry of set 1. onDraw layers its own x labels, y scale lines, range bands and
 * indicator line around the base chart's bars. Touch x moves the indicator, and every event except
 * ACTION_DOWN is passed to checkAttach.
 */
package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.tormeria.commonui.chart.data.BarChartData;
import com.tormeria.commonui.chart.data.RangeFill;
import com.tormeria.commonui.chart.data.XAxisLabel;
import com.tormeria.commonui.utils.DrawTextUtils;
import com.tormeria.commonui.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 画已选中的指示器直线
 */
public class IndicatorBarChart extends BaseBarChart {

    /**
     * Called from checkAttach and forceAttach each time an entry is selected. The position passed
     * is the entry's x value cast to int.
     */
    private OnSelectListener mSelectListener;
    // 左右内边距
    private float mPaddingStart,mPaddingEnd;

    /**
     * Consulted first in onTouchEvent. Its result only decides whether the parent may intercept
     * the gesture; the indicator moves on every event regardless.
     */
    private final MyGestureDetector mDetector = new MyGestureDetector();

    private final IndicatorDrawHelp mDrawHelp = new IndicatorDrawHelp();

    // 指示器当前位置的x
    private float mIndicatorX;

    /**
     * View size in pixels, taken from onSizeChanged. drawXLabel and the touch clamp read these, so
     * they are 0 until the first layout.
     */
    private int mViewWidth;
    private int mViewHeight;

    // XAxisLabel类型
    private int mType = 0;
    /**
     * Starts on the labels for type 0 to match mType's default. refreshLabels replaces it whenever
     * the type or time changes.
     */
    private XAxisLabel[] mLabels = XAxisLabel.DAY_LABELS;

    private BarChartData mBarChartData;

    /**
     * A value of 0 means unset: setData and both addData overloads apply bar colors only when
     * mBarColor is nonzero.
     */
    private int mBarColor,mHighlightColor;

    // 自定义Y轴刻度线
    private float[] mScaleArr = new float[]{};

    // 指示器是否吸附到其它数据集的bar上
    private boolean isForceAttach = false;
    // 指示器最大可移动范围
    private float forceMax = 50;

    // 刻度是否显示小数
    private boolean isShowScaleDecimal = false;

    // 范围填充画笔
    private final Paint mPaintRangeFill;
    private List<RangeFill> mRangeFills = new ArrayList<>();

	// 线条 右 文字距离
    private float mScaleTextPadding;
	// 刻度线画笔 刻度文字画笔
    private final Paint mScaleLinePaint,mScaleTextPaint;

    private final Paint mPaintText;
    private final Paint mPaintHighlight;

    private float textWidth;

    private float labelOffset = UIHelper.dp2px(6);

    private boolean isNoDrawSelect = false;

    /**
     * Horizontal span, in pixels, of the scale lines and range bands, set in onSizeChanged. With
     * mPaddingEnd at 90 px (30 dp at density 3), a 1080 px wide view draws up to x = 990, and the
     * scale labels start just right of that.
     */
    private float mDrawStart,mDrawEnd;



    public interface OnSelectListener {
        void onSelect(int position, BarEntry entry);
    }

    public IndicatorBarChart(Context context) {
        this(context, null);
    }

    public IndicatorBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IndicatorBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These extra offsets are in dp and equal mPaddingStart and mPaddingEnd below, so the plot
        // area lines up with the span used for scale lines. The bottom offset keeps the plot above
        // the band where drawXLabel writes labels 30 dp from the bottom edge.
        setExtraTopOffset(10);
        setExtraBottomOffset(60);
        setExtraLeftOffset(12);
        setExtraRightOffset(30);

        mPaddingStart = UIHelper.dp2px(12);
        mPaddingEnd = UIHelper.dp2px(30);
		mScaleTextPadding = UIHelper.dp2px(2);


        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#999999"));
        mPaintText.setTextSize(UIHelper.dp2px(10));
        mPaintText.setStrokeWidth(1);

        mPaintHighlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintHighlight.setColor(Color.parseColor("#333333"));
        mPaintHighlight.setTextSize(UIHelper.dp2px(10));
        mPaintHighlight.setFakeBoldText(true);
        mPaintHighlight.setStrokeWidth(1);

		mScaleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleLinePaint.setColor(Color.parseColor("#EEEEEE"));
        mScaleLinePaint.setStrokeWidth(UIHelper.dp2px(1));

		mScaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setColor(Color.parseColor("#999999"));
        mScaleTextPaint.setStrokeWidth(UIHelper.dp2px(1f));
	    mScaleTextPaint.setTextSize(UIHelper.dp2px(10));


		//填充色画笔设置
        mPaintRangeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRangeFill.setColor(Color.parseColor("#EEEEEE"));
        mPaintRangeFill.setStrokeWidth(UIHelper.dp2px(1));
        mPaintRangeFill.setStyle(Paint.Style.FILL);
        mPaintRangeFill.setTextSize(UIHelper.dp2px(10));


        // Adds the invisible slot set before any data arrives, so checkAttach always finds a data
        // set at index 0. mType is still 0 here, which gives 24 slots.
        mBarData.addDataSet(createXScaleData());
    }

    /**
     * Recomputes the drawing span on every resize. The paddings are fixed in the constructor, so
     * only the width changes the result.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

        mDrawStart = mPaddingStart ;
        mDrawEnd = w - mPaddingEnd ;
    }

    /**
     * Painting labels, grid, bands and the indicator before super.onDraw keeps the bars on top of
     * them. Range captions come after so that bars never hide them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawXLabel(canvas);
		drawScale(canvas);
		drawRangeFill(canvas);
        RectF rectF = mViewPortHandler.getContentRect();
        mDrawHelp.drawIndicatorLine(canvas,rectF.top,rectF.bottom, mIndicatorX);
        super.onDraw(canvas);

		drawRangeTexT(canvas);

    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture. The touch x is
     * clamped to [0, width - mPaddingEnd]. On ACTION_DOWN the line simply follows the finger.
     * Move, up and other actions call checkAttach, which may snap mIndicatorX to an entry's pixel
     * x and notify the listener before the redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mDetector.onTouch(event);
        requestDisallowInterceptTouchEvent(handled);
        mIndicatorX = event.getX();
        if(mIndicatorX < 0){
            mIndicatorX = 0;
        }else if(mIndicatorX > mViewWidth - mPaddingEnd){
            mIndicatorX = mViewWidth - mPaddingEnd;
        }
        if(event.getAction() != MotionEvent.ACTION_DOWN){
            checkAttach();
        }
        invalidate();
        return true;
    }

	/**
     * 刻度线
     */
    private void drawScale(Canvas canvas) {
        // Each value in mScaleArr becomes a full-width horizontal line, with its label just right
        // of mDrawEnd and its baseline 10 px below the line. Without decimals the value is
        // truncated, so 2.7 shows as "2"; with decimals it shows as "2.7".
        for (float i : mScaleArr) {
            float y = getY(i);
            canvas.drawLine(mDrawStart, y, mDrawEnd, y, mScaleLinePaint);
            canvas.drawText((isShowScaleDecimal ? i + "" : (int) i + "") + "",
                    mDrawEnd + mScaleTextPadding, y + 10, mScaleTextPaint);
        }
    }
	
	
	/**
     * 范围填充
     */
    private void drawRangeFill(Canvas canvas) {
        // Each band spans from its max, truncated to int before conversion, down to its min. The
        // top edge is drawn in the line color, dashed 15 px on and 5 px off when the style is 1.
        // The band is then filled with the fill color.
        if(mRangeFills.isEmpty()){
            return;
        }
        for (RangeFill rangeFill : mRangeFills) {
            float top = getY((int) rangeFill.getMax());
            float bottom = getY(rangeFill.getMin());
            int lineColor = rangeFill.getLineColor();
            int fillColor = rangeFill.getFillColor();
            mPaintRangeFill.setColor(lineColor);

            //虚线与实线
            int lineStyle = rangeFill.getLineStyle();
            // The paint is shared by all bands and by drawRangeTexT, so the dash effect is cleared
            // first to keep one dashed band from making the next one dashed.
            mPaintRangeFill.setPathEffect(null);
            if (lineStyle == 1) {
                // 长宽间距、长宽间距
                mPaintRangeFill.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
            }
            canvas.drawLine(mDrawStart, top, mDrawEnd, top, mPaintRangeFill);
            mPaintRangeFill.setColor(fillColor);
            canvas.drawRect(mDrawStart , top, mDrawEnd , bottom, mPaintRangeFill);
        }
    }

	/**
     * 范围文字
     */
    private void drawRangeTexT(Canvas canvas) {
        // Walks the bands in the same order and with the same top edge as drawRangeFill. A band
        // with caption text gets it inside the plot, in the caption color, starting 25 scale-text
        // paddings (50 dp) left of mDrawEnd and 15 px below the top edge. Otherwise the band's max
        // is written right of mDrawEnd in the line color: as an int when isInteger is true (e.g.
        // 80 rather than 80.0).
        if (mRangeFills.isEmpty()) {
            return;
        }
        for (RangeFill rangeFill : mRangeFills) {
		    int max = (int) rangeFill.getMax();
            float top = getY(max);
            float bottom = getY(rangeFill.getMin());
            int lineColor = rangeFill.getLineColor();
            int fillColor = rangeFill.getFillColor();
            mPaintRangeFill.setColor(lineColor);

            //虚线与实线
            int lineStyle = rangeFill.getLineStyle();
            mPaintRangeFill.setPathEffect(null);
            if (lineStyle == 1) {
                mPaintRangeFill.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
            }

            if (!TextUtils.isEmpty(rangeFill.getRangText())) {
                mPaintRangeFill.setColor(rangeFill.getRangTextColor());
                canvas.drawText(rangeFill.getRangText(), mDrawEnd - mScaleTextPadding * 25, top  + 15,
                        mPaintRangeFill);

            }else{
                canvas.drawText((rangeFill.isInteger() ? max + "" : rangeFill.getMax() +"") + "",
                        mDrawEnd + mScaleTextPadding, top  + 10,
                        mPaintRangeFill);
            }
        }
    }
	
    /**
     * Converts a y value to a pixel y through the left-axis transformer; only the returned y is
     * used. When the chart is vertically inverted, the value is first mirrored within the left
     * axis range, with the value and both bounds truncated to int.
     */
    private float getY(float value) {
        if(isVerticalInversion()) { // 判断是否需要反向
            value = ChartUtils.reverseWithinRange((int) value, (int) getAxisLeft().getAxisMinimum(), (int) getAxisLeft().getAxisMaximum());
        }
        MPPointD point = getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1, value);
        return (float) point.y;
    }

    /**
     * Builds the invisible slot set: one zero-height, transparent entry per x slot, so checkAttach
     * can snap to every slot even where real data is missing. Types 0, 7 and 8 give x = 0..23 (24
     * entries), 1 gives 1..7, 3 gives 1..12, 4 gives 0..48, 5 gives 0..288 and 6 gives 0..1439.
     * Any other type gives 1 up to ChartUtils' day count for mTime.
     */
    private BarDataSet createXScaleData() {
        List<BarEntry> yVals = new ArrayList<>();
        int start,end;
        if(mType == 0 || mType == 7 || mType == 8){
            start = 0;
            end = 23;
        }else if(mType == 1){
            start = 1;
            end = 7;
        }else if(mType == 3){
            start = 1;
            end = 12;
        }else if(mType == 4){
            start = 0;
            end = 48;
        }else if(mType == 5){
            start = 0;
            end = 288;
        }else if(mType == 6){
            start = 0;
            end = 1439;
        }else{
            start = 1;
            end = ChartUtils.getDayCount(mTime);
        }

        for (int i = start; i <= end; i++) {
            yVals.add(new BarEntry(i, 0));
        }

        BarDataSet set = new BarDataSet(yVals, "");
        set.setDrawIcons(false);
        set.setColor(Color.TRANSPARENT);
        return set;
    }

    /**
     * Centers each label on its value's pixel x using the widest label's width, then clamps it
     * into [2 dp, xEnd]. xEnd leaves room for the widest label before the end padding, or before
     * the view edge when right-axis labels are off. Baselines sit 30 dp above the bottom. For
     * types 1 and 3, the first label also gets a line one text height above it, showing text
     * ChartUtils derives from mTime's week start or from mTime's year.
     */
    private void drawXLabel(Canvas canvas){

        // Must run before xEnd is computed, because both xEnd and the centering use textWidth.
        getTextWidth();

        MPPointD point;
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        float x;
        float y;
        float xStart = UIHelper.dp2px(2);
        boolean isDrawRight = getAxisRight().isDrawLabelsEnabled();

        float xEnd = mViewWidth - mPaddingEnd - textWidth;
        if(!isDrawRight){
            xEnd = mViewWidth  - textWidth;
        }
        for (int i = 0; i < mLabels.length; i++) {
            point = transformer.getPixelForValues(mLabels[i].getValue(), 1);
            x = (float) point.x - textWidth / 2;
            if (x < xStart) {
                x = xStart;
            }

            if (x > xEnd) {
                x = xEnd;
            }
            float offset = getTextYOffset(x);
            y = mViewHeight - UIHelper.dp2px(30) - offset;
            canvas.drawText(mLabels[i].getFormatLabel(),
                    x,
                    y,
                    offset != 0 ? mPaintHighlight : mPaintText);

            if(i == 0){
                //画年月日  年月  年
                y = y - DrawTextUtils.getTextHeight(mPaintText);
                if(mType  == 1){
                    String day = ChartUtils.getDayFromTime(ChartUtils.getWeekFirst(mTime));
                    //完成年月日画在第一列开始的正上方
                    canvas.drawText(day,
                            x,
                            y,
                            offset != 0 ? mPaintHighlight : mPaintText);
                }else  if(mType  == 3){
                    String s = ChartUtils.getYearFromTime(mTime) + "";
                    canvas.drawText(s,
                            x,
                            y,
                            offset != 0 ? mPaintHighlight : mPaintText);
                }
            }
        }
    }
    
    /**
     * textWidth only grows: it keeps the widest label measured on any draw so far. After switching
     * to shorter labels, the old width still sets the centering and the clamp.
     */
    private void getTextWidth() {
        String[] strings = new String[mLabels.length];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = mLabels[i].getFormatLabel();
            textWidth = Math.max(textWidth, mPaintText.measureText(strings[i]));
        }
    }

    /**
     * Returns 0 for every x, so every label shares one baseline and is drawn with mPaintText;
     * mPaintHighlight is never chosen.
     */
    private float getTextYOffset(float x) {
        return 0;
    }

    /**
     * Snaps in two steps. It first finds the entry of set 0 (the slot set) whose pixel x is
     * nearest mIndicatorX; on a tie the lower index wins. If a second set exists, it then switches
     * to that set's entry at the same x, the last one if several match. The indicator moves to the
     * chosen entry's pixel x and the listener is told. Example: a touch between slots 5 and 6 but
     * closer to 6 selects the data entry at x = 6 if one exists, otherwise the empty slot entry.
     */
    private void checkAttach() {
        if(isForceAttach){
            forceAttach();
            return;
        }
        BarData barData = (BarData)getData();
        if(barData != null){
            List<IBarDataSet> barDataSets = barData.getDataSets();
            Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
            // Data sets beyond index 1, such as those appended by addData after real data, are not
            // consulted here.
            IBarDataSet set = barDataSets.get(0);
            IBarDataSet set2 = barDataSets.size() > 1 ? barDataSets.get(1) : null;

            BarEntry entry = null;
            float left = Float.MAX_VALUE,
                    right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry1 = set.getEntryForIndex(i);
                float x = (float) transformer.getPixelForValues(entry1.getX(), entry1.getY()).x;
                right = Math.abs(x - mIndicatorX);
                if(left > right){
                    entry = entry1;
                    left = right;
                }
            }
            mSelectedEntry = entry;
            if(mSelectedEntry != null){
                //同时处理set2
                if(set2 != null){
                    for (int i = 0; i < set2.getEntryCount(); i++) {
                        BarEntry entry1 = set2.getEntryForIndex(i);
                        if(entry1.getX() == entry.getX()){
                            mSelectedEntry = entry1;
                        }
                    }
                }

                mIndicatorX = (float) transformer.getPixelForValues(mSelectedEntry.getX(), mSelectedEntry.getY()).x;
                if(mSelectListener != null){
                    mSelectListener.onSelect((int) mSelectedEntry.getX(), mSelectedEntry);
                }
            }

        }
    }

    /**
     * 指示器只允许显示在能显示的bar区域内
     */
    private void forceAttach() {
        // Searches data sets 1 and up for the entry nearest mIndicatorX within forceMax pixels; if
        // one is found, the indicator snaps to it and the listener fires. Otherwise the nearest
        // slot entry of set 0 is selected and reported, but mIndicatorX stays at the touch
        // position.
        BarData barData = (BarData)getData();
        List<IBarDataSet> barDataSets = barData.getDataSets();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);

        BarEntry entry = null;
        float left = Float.MAX_VALUE,
                right,
                max = forceMax;

        BarEntry entryTemp = null;
        // 在其它数据集中找到离指示器最近且在可移动范围内的
        if(barDataSets.size() > 1){
            for (int i = 1; i < barDataSets.size(); i++) {
                IBarDataSet temp = barDataSets.get(i);
                for (int k = 0; k < temp.getEntryCount(); k++) {
                    BarEntry entry1 = temp.getEntryForIndex(k);
                    float x = (float) transformer.getPixelForValues(entry1.getX(), entry1.getY()).x;
                    right = Math.abs(x - mIndicatorX);
                    // Entries farther than forceMax (50 px) are skipped, so a bar captures the
                    // indicator only when the touch lands within 50 px of it.
                    if(right > max){
                        continue;
                    }
                    if(left > right){
                        entryTemp = entry1;
                        left = right;
                    }
                }
            }
        }
        if(entryTemp != null){
            mSelectedEntry = entryTemp;
            mIndicatorX = (float) transformer.getPixelForValues(mSelectedEntry.getX(), mSelectedEntry.getY()).x;
            if(mSelectListener != null){
                mSelectListener.onSelect((int) mSelectedEntry.getX(), mSelectedEntry);
            }
            return;
        }

        // left still holds Float.MAX_VALUE here, because it only changes together with entryTemp,
        // which is null on this path.
        IBarDataSet set = barDataSets.get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry1 = set.getEntryForIndex(i);
            float x = (float) transformer.getPixelForValues(entry1.getX(), entry1.getY()).x;
            right = Math.abs(x - mIndicatorX);
            if(left > right){
                entry = entry1;
                left = right;
            }
        }
        mSelectedEntry = entry;

        if(mSelectListener != null){
            mSelectListener.onSelect((int) mSelectedEntry.getX(), mSelectedEntry);
        }
    }

    /**
     * Rebuilds the data sets in a fixed order: the slot set is recreated at index 0 for the
     * current type and mTime, and non-empty data becomes set 1. Labels and x range are refreshed
     * after mTime is updated, since the fallback layout depends on it. Finally the indicator is
     * re-snapped at its current x, so the listener sees the entry for the new data.
     */
    @Override
    public void setData(BarChartData barChartData){
        mBarChartData = barChartData;
        mTime = barChartData.getTime();
        refreshLabels();
        refreshXRange();
        mBarData.getDataSets().clear();
        mBarData.addDataSet(createXScaleData());
        List<BarEntry> data = barChartData.getData();
        if(data != null && data.size() > 0){
            // Only entries with stacked values are rewritten; entries whose getYVals is null are
            // kept as given.
            if(isVerticalInversion()){ // 判断是否需要反向
                List<BarEntry> inverted = new ArrayList<>();
                for (BarEntry barEntry : data) {
                    float[] yvals = barEntry.getYVals();
                    if(yvals == null) { inverted.add(barEntry); continue; }
                    yvals = yvals.clone();
                    for (int j = 0; j < yvals.length; j++) {
                        // Inversion is written into a copy of the yVals and truncates each
                        // value to int.
                        yvals[j] = ChartUtils.reverseWithinRange((int) yvals[j], (int) min, (int) max);
                    }
                    BarEntry copy = barEntry.copy();
                    copy.setVals(yvals);
                    inverted.add(copy);
                }
                data = inverted;
            }
            mBarDataSet = new BarDataSet(data, "");
            if(mBarColor != 0){
                mBarDataSet.setColor(mBarColor);
                mBarDataSet.setHighLightColor(mHighlightColor);
            }
            mBarData.addDataSet(mBarDataSet);
        }
        // Per-bar colors from the chart data override the single bar color set above.
        if(barChartData.getColors() != null && barChartData.getColors().length > 0 && mBarDataSet != null){
            mBarDataSet.setColors(barChartData.getColors());
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    /**
     * Appends another data set after the existing ones. The color is applied only when setBarColor
     * has set a nonzero mBarColor; otherwise the set keeps its default color. After setData with
     * real data, the new set sits at index 2 or later, which forceAttach searches but checkAttach
     * does not.
     */
    public void addData(List<BarEntry> data,int barColor){
        if(data != null && data.size() > 0){
            BarDataSet set = new BarDataSet(data, "");
            if(mBarColor != 0){
                set.setColor(barColor);
            }
            mBarData.addDataSet(set);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    /**
     * Same as the two-argument overload, also setting the highlight color under the same mBarColor
     * condition.
     */
    public void addData(List<BarEntry> data,int barColor,int highlightColor){
        if(data != null && data.size() > 0){
            BarDataSet set = new BarDataSet(data, "");
            if(mBarColor != 0){
                set.setColor(barColor);
                set.setHighLightColor(highlightColor);
            }
            mBarData.addDataSet(set);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }


    /**
     * 设置需要显示的类型
     * @param type
     */
    public void setType(int type, long time) {
        // Refreshes the x range, labels and bar width for the new type, then calls setData with no
        // entries. That clears any bars, stores the new time and rebuilds the slot set for the new
        // type. The refresh calls here run with the old mTime; setData repeats the label and range
        // refresh with the new one.
        this.mType = type;
        refreshXRange();
        refreshLabels();
        refreshBarWidth();
        setData(new BarChartData(time, null));
        invalidate();
    }

    /**
     * 设置宽度
     */
    private void refreshBarWidth() {
        // Bar width is in x-axis units, so 0.2 fills a fifth of the gap between neighboring slots.
        // Types not listed, including the fallback layout, get 0.6.
        if (mType == 0) {
            mBarData.setBarWidth(0.2f);
        } else if (mType == 1) {
            mBarData.setBarWidth(0.2f);
        } else if (mType == 3) {
            mBarData.setBarWidth(0.4f);
        } else if (mType == 4) {
            mBarData.setBarWidth(0.2f);
        }else if (mType == 5) {
            mBarData.setBarWidth(0.1f);
        }else if (mType == 6) {
            mBarData.setBarWidth(0.5f);
        }else if (mType == 7) {
            mBarData.setBarWidth(0.4f);
        }else if (mType == 8) {
            mBarData.setBarWidth(0.6f);
        }else{
            mBarData.setBarWidth(0.6f);
        }
    }

    /**
     * X轴标签
     */
    private void refreshLabels() {
        // Picks the label set matching the slot layout of createXScaleData and refreshXRange. Only
        // the fallback labels from getMonthLabels depend on mTime.
        if(mType == 0 || mType == 7 || mType == 8) {
            mLabels = XAxisLabel.DAY_LABELS;
        } else if(mType == 1) {
            mLabels = XAxisLabel.WEEK_LABELS;
        } else if(mType == 3) {
            mLabels = XAxisLabel.YEAR_LABELS;
        } else if (mType == 4) {
            mLabels = XAxisLabel.DAY_LABELS_HALF_HOUR;
        } else if (mType == 5) {
            mLabels = XAxisLabel.DAY_LABELS_5_MINUTE;
        } else if (mType == 6) {
            mLabels = XAxisLabel.DAY_LABELS_MINUTE;
        } else{
            mLabels = XAxisLabel.getMonthLabels(mTime);
        }
    }

    /**
     * X轴最大最小值
     */
    private void refreshXRange() {
        // Pads the axis by half a slot on each side so the first and last bars are not cut at the
        // edges; for example, slots 1..7 get the range 0.5..7.5. Type 6 pads by 30 slots on the
        // left and 31 on the right instead.
        XAxis bottomAxis = getXAxis();
        if(mType == 0 || mType == 7 || mType == 8){
            bottomAxis.setAxisMinimum(-0.5f);
            bottomAxis.setAxisMaximum(23.5f);
        }else if(mType == 1) {
            bottomAxis.setAxisMinimum(0.5f);
            bottomAxis.setAxisMaximum(7.5f);
        }else if(mType == 3) {
            bottomAxis.setAxisMinimum(0.5f);
            bottomAxis.setAxisMaximum(12.5f);
        }else if(mType == 4) {
            bottomAxis.setAxisMinimum(-0.5f);
            bottomAxis.setAxisMaximum(48 + 0.5f);
        }else if(mType == 5) {
            bottomAxis.setAxisMinimum(-0.5f);
            bottomAxis.setAxisMaximum(288 + 0.5f);
        }else if(mType == 6) {
            bottomAxis.setAxisMinimum(-30);
            bottomAxis.setAxisMaximum(1470 );
        }else{
            bottomAxis.setAxisMinimum(0.5f);
            bottomAxis.setAxisMaximum(ChartUtils.getDayCount(mTime) + 0.5f);
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public void setIndicatorColor(int indicatorColor) {
        mDrawHelp.setIndicatorColor(indicatorColor);
    }

    /**
     * 选中指定位置（x轴index）
     * @param selectedItemIndex
     */
    public void selectIndex(int selectedItemIndex) {
        // Deferred with post so the conversion runs on the UI thread after pending work such as
        // layout. The index is converted to a pixel x, then checkAttach snaps to the nearest entry
        // and notifies the listener. An index between slots or out of range therefore selects the
        // nearest slot.
        post(()->{
            Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
            // 获取坐标值
            mIndicatorX = (float)transformer.getPixelForValues(selectedItemIndex,1).x;
            checkAttach();
            invalidate();
        });
    }

    public void setCustomLabel(float[] scaleArr) {
        setCustomLabel(scaleArr,false);
    }

    /**
     * Stores the array itself and requests no redraw, so the change shows on the next invalidate.
     * The decimal flag only changes how drawScale formats the labels.
     */
    public void setCustomLabel(float[] scaleArr,boolean isShowDecimal) {
        mScaleArr = scaleArr;
        isShowScaleDecimal = isShowDecimal;
    }

    /**
     * Read only when data sets are created, so it must be called before setData or addData to take
     * effect.
     */
    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    public void setHighlightColor(int highlightColor) {
        mHighlightColor = highlightColor;
    }

    /**
     * Holds the entry last chosen by checkAttach or forceAttach, which may be a zero-height slot
     * entry when no real bar sits at that x.
     */
    public BarEntry getSelectedEntry() {
        return mSelectedEntry;
    }

    public BarChartData getBarChartData(){
        return mBarChartData;
    }

    /**
     * Takes effect the next time checkAttach runs, on a touch, a data update or selectIndex.
     */
    public void setForceAttach(boolean forceAttach) {
        isForceAttach = forceAttach;
    }

    /**
     * 添加范围填充
     * @param rangeFill
     */
    public void addRangFill(RangeFill rangeFill) {
        // Bands are drawn in insertion order, later ones over earlier ones. No redraw is requested
        // here.
        mRangeFills.add(rangeFill);
    }

    public void clearRangeFill() {
        mRangeFills.clear();
    }

    public void setNoDrawSelect(boolean noDrawSelect) {
        isNoDrawSelect = noDrawSelect;
    }

    public boolean isNoDrawSelect() {
        return isNoDrawSelect;
    }

}
