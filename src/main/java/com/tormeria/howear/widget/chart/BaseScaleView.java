/*
 * Draws a chart frame made of an X axis with ticks and labels, dashed Y grid lines with labels, a
 * hook for subclass content, and a draggable indicator knob in a band under the axis. initView
 * picks the X labels, bar width and tick count for a day, week, month, year or caller-supplied
 * range. setData swaps in the data list and the Y labels. onMeasure computes the geometry that
 * drawing and touch handling both read (x1, x2, lineY, textY, chartWidth, chartHeight). drawAxis
 * fills mScaleX with tick positions, so snapping and setIndex(int) only see real positions after
 * the first draw; a finished touch is reported through OnBaseScaleViewCallBack.
 */
package com.tormeria.howear.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.util.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leo.work.support.support.toolSupport.A2BSupport;

public class BaseScaleView extends View{
    /**
     * initData gives mPaintIndicator and mPaintSmallRound no color; setBaseColor supplies it, and
     * until then they use the Paint default of opaque black.
     */
    public Paint mPaintLine, mPaintText, mPaintIndicator, mPaintBigRound, mPaintSmallRound,mPaintDotted;
    /**
     * Indicator position in view pixels. It stays null until a touch or setIndex; while null no
     * vertical line is drawn and the knob sits at x = 30.
     */
    public Float mIndicatorX;
    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_YEAR = "year";
    public static final String TYPE_MONTH = "month";
    public static final String TYPE_OTHER = "other";

    //X轴刻度的位置
    public float[] mScaleX;
    /**
     * Both hold label values, not pixels; mYaxis values also place the dashed grid lines.
     */
    public float[] mXaxis, mYaxis;
    public List<BaseChartModel> mDataList;
    /**
     * scaleHeight is the tick length in pixels. initView sets barWidth to 15 for day and month and
     * 30 for week and year, and leaves it unchanged for other.
     */
    public int scaleHeight = 20, barWidth = 30;
    public float mWidth, mHeight,maxX,minX,maxY,minY,chartWidth,chartHeight;
    /**
     * isDraw turns true after the first onDraw and gates refresh.
     */
    public boolean isDraw = false, isDrawIndicator = true;
    public String type;
    /**
     * One string per day-view label, in the same order as the nine day values 0..24 set by
     * initView.
     */
    public String[] timeStr = {"00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00"};

    public int mIndicatorHeight;
    public int mXaxisPaddingLeft, mXaxisPaddingRight, mYaxisPaddingTop,mTextHeight;
    /**
     * lastDownY keeps the ACTION_DOWN y so the drag can be measured for vertical drift.
     */
    public float lineY,textY, x1,x2,chartX1,chartX2,lastDownY;
    public OnBaseScaleViewCallBack callBack;
    /**
     * Index into mScaleX of the last selection finished by a touch.
     */
    public int mIndicatorIndex;
    public Paint mPaintCurve;

    //限制指示器的x
    private boolean limitIndicatorX = true;

    public BaseScaleView(Context context) {
        super(context);
        initData(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    /**
     * Runs from both constructors, before any measure, so all paints and paddings exist by the
     * time onMeasure and onDraw read them.
     */
    public void initData(Context context) {
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.rgb(204, 204, 204));
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setStrokeWidth(3);

        mPaintDotted = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDotted.setColor(getResources().getColor(R.color.color_dddddd));
        mPaintDotted.setStrokeWidth(3);
        mPaintDotted.setTextSize(A2BSupport.sp2px(context,14));
        // Dashes of 5 px drawn, 5 px skipped.
        mPaintDotted.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        mPaintText = new Paint();
        mPaintText.setTextSize(A2BSupport.sp2px(context,10));
        mPaintText.setColor(getResources().getColor(R.color.textGray));

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(3);

        mPaintBigRound = new Paint();
        mPaintBigRound.setColor(Color.WHITE);
        mPaintBigRound.setStyle(Paint.Style.FILL);
        mPaintBigRound.setShadowLayer(20, -5, 5, getResources().getColor(R.color.color_1A000000));

        mPaintSmallRound = new Paint();
        mPaintSmallRound.setStyle(Paint.Style.FILL);

        mPaintCurve = new Paint();
        mPaintCurve.setStyle(Paint.Style.STROKE);//空心
        mPaintCurve.setColor(Color.rgb(221, 221, 221));
        mPaintCurve.setStrokeWidth(3);
        mPaintCurve.setAntiAlias(true);// 去除锯齿
        // A corner radius of 60 rounds the sharp bends of the indicator path into a smooth hump.
        CornerPathEffect corEffect = new CornerPathEffect(60);
        mPaintCurve.setPathEffect(corEffect);

        mXaxisPaddingLeft = A2BSupport.dp2px(20);
        mXaxisPaddingRight = A2BSupport.dp2px(20);
        mTextHeight = A2BSupport.dp2px(30);
        mYaxisPaddingTop = A2BSupport.dp2px(20);

        mIndicatorHeight = A2BSupport.dp2px(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int realW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int realH = A2BSupport.dp2px(200) + mYaxisPaddingTop + mTextHeight +
                (isDrawIndicator ? mIndicatorHeight : 0);
        // The geometry fields are only updated when the size is nonzero; otherwise they keep
        // earlier values.
        if (realW != 0 && realH != 0) {
            mWidth = realW;
            mHeight = realH;
            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight;
            // This always comes out to the 200 dp plot height, because the same paddings are added
            // and then removed.
            chartHeight = mHeight - mYaxisPaddingTop -mTextHeight-(isDrawIndicator ? mIndicatorHeight : 0);
            x1 = mXaxisPaddingLeft;
            x2 = mWidth-mXaxisPaddingRight;
            lineY = mHeight - mTextHeight - (isDrawIndicator ? mIndicatorHeight : 0);
            // textY is the vertical centre of the label band just below the axis.
            textY = mHeight - mTextHeight/2 - (isDrawIndicator ? mIndicatorHeight : 0);

            // Grid lines start at x = 0, under the left padding, so the Y labels drawn at chartX1
            // sit at the left edge of the view.
            chartX1 = 0;
            chartX2 = mWidth - mXaxisPaddingRight;
        }
        setMeasuredDimension(realW, realH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order puts subclass content over the axis and the indicator over everything.
        // isDraw is set only afterwards, so refresh calls made before the first draw do nothing.
        drawAxis(canvas);
        drawMainView(canvas);
        drawIndicator(canvas);
        isDraw = true;
    }

    //绘制X轴与Y轴及刻度
    public void drawAxis(Canvas canvas) {
        //画X轴
        canvas.drawLine( x1,lineY, x2, lineY, mPaintLine);
        //画X轴刻度
        mPaintText.setTextAlign(Paint.Align.CENTER);
        // initView must run first: a null type makes this switch throw NullPointerException, and
        // an unknown type draws no X ticks or labels.
        switch (type){
            case TYPE_DAY:
                // Day view has 25 ticks spaced chartWidth / 24 from x1 to x2. A tick gets a label
                // when its index equals the next mXaxis value (0, 3, ... 24), so every third tick
                // shows a timeStr entry.
                float scaleDistance2 = chartWidth / (mScaleX.length - 1);
                for (int i = 0, count = mScaleX.length, index = 0; i < count; i++) {
                    mScaleX[i] = x1 + scaleDistance2 * i;
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                    if (index < mXaxis.length && i == mXaxis[index]) {
                        canvas.drawText(timeStr[index], mScaleX[i], textY, mPaintText);
                        index++;
                    }
                }
                break;
            case TYPE_WEEK:
            case TYPE_YEAR:
                // Week and year divide chartWidth into N + 1 gaps and leave the ends empty. For
                // week, 7 labels are spaced chartWidth / 8, and the first sits at the left padding
                // plus one gap.
                float scaleDistance = chartWidth / (mXaxis.length + 1);
                for (int i = 0, count = mXaxis.length; i < count; i++) {
                    mScaleX[i] = mXaxisPaddingLeft + (i + 1) * scaleDistance;
                    canvas.drawText(String.valueOf((int)mXaxis[i]), mScaleX[i], textY, mPaintText);
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                }
                break;
            case TYPE_MONTH:
                float scaleDistance1 = chartWidth / (mScaleX.length - 1);
                for (int i = 0, count = mScaleX.length, index = 0; i < count; i++) {
                    mScaleX[i] = x1 + scaleDistance1 * i;
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                    // In month view, tick i stands for day i + 1. For a 30-day list that gives 30
                    // ticks spaced chartWidth / 29, labelled at days 1, 5, 10, 15, 20, 25 and 30.
                    if (index < mXaxis.length && i + 1 == mXaxis[index]) {
                        canvas.drawText(String.valueOf((int)mXaxis[index]), mScaleX[i], textY, mPaintText);
                        index++;
                    }
                }
                break;
            case TYPE_OTHER:
                float scaleDistance3 = chartWidth / (mScaleX.length - 1);
                for (int i = 0, count = mScaleX.length, index = 0; i < count; i++) {
                    mScaleX[i] = x1 + scaleDistance3 * i;
                    // With 60 ticks or fewer every tick mark is drawn; with more, only labelled
                    // ticks get a mark so dense axes stay readable.
                    if (count <= 60){
                        canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                    }
                    // The offset matches the tick count from initView: when minX is 0, tick i
                    // stands for value i; otherwise tick i stands for value i + 1.
                    if (index < mXaxis.length && i + (minX == 0 ? 0 : 1) == mXaxis[index]) {
                        if (count > 60){
                            canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                        }
                        canvas.drawText(String.valueOf((int)mXaxis[index]), mScaleX[i], textY, mPaintText);
                        index++;
                    }
                }
                break;
        }

        mPaintText.setTextAlign(Paint.Align.LEFT);
        for (int i = 0,count = mYaxis.length; i < count; i++) {
            // Maps maxY to the top padding and minY to lineY. Example: minY 0, maxY 100, label 50
            // lands at chartHeight / 2 + mYaxisPaddingTop.
            float y = chartHeight * (maxY - mYaxis[i]) / (maxY - minY) + mYaxisPaddingTop;
            canvas.drawLine(chartX1,y,chartX2,y,mPaintDotted);
            // Each Y label sits 5 px above its grid line, at the left edge.
            canvas.drawText(String.valueOf((int)mYaxis[i]),chartX1,y-5,mPaintText);
        }
    }

    //绘制主体
    public void drawMainView(Canvas canvas) {
    }

    //绘制指示器
    public void drawIndicator(Canvas canvas) {
        // With the indicator off, neither the knob nor the line is drawn, and onMeasure has
        // already dropped the knob band.
        if (!isDrawIndicator) return;
        if (mIndicatorX != null) {
            canvas.drawLine(mIndicatorX, 0, mIndicatorX, lineY, mPaintIndicator);
        }
        float x = mIndicatorX != null ? mIndicatorX : 30;
        // Centre of the 40 dp band below the label band.
        float y = mHeight - mIndicatorHeight / 2;
        //画外圆
        canvas.drawCircle(x, y, 30, mPaintBigRound);
        //画内圆
        canvas.drawCircle(x, y, 15, mPaintSmallRound);
        //画曲线
        Path pathC = new Path();
        // The path runs flat from the left edge to 60 px before the knob, peaks 60 px above the
        // knob centre, drops back 60 px after it and runs on to chartX2. The corner effect on
        // mPaintCurve turns these bends into a hump over the knob.
        pathC.moveTo(0, y);
        pathC.lineTo(x - 60, y);
        pathC.lineTo(x, y - 60);
        pathC.lineTo(x + 60, y);
        pathC.lineTo(chartX2, y);
        canvas.drawPath(pathC, mPaintCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are only consumed while the indicator is on; otherwise View handles them.
        if (!isDrawIndicator) return super.onTouchEvent(event);
        int action = event.getAction();
        float downX = event.getX();
        // The x is clamped to the axis span [x1, x2] for every action before the action is
        // checked.
        mIndicatorX = downX < x1 ? x1 : downX > x2 ? x2 : downX;
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from taking the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastDownY = event.getY();
            refresh();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float move = lastDownY - event.getY();
            move = move < 0 ? move * -1 : move;
            // Once the finger drifts 200 px or more vertically from the down point, the parent may
            // intercept again, so a vertical scroll can still start.
            if (move >= 200){
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            refresh();
        } else if (action == MotionEvent.ACTION_UP) {
            // With the limit on, the final x snaps to the nearest tick and its index is kept. With
            // it off, the raw x stays and the index reported is 0.
            if (limitIndicatorX){
                float[] prop = getIndicatorValue();
                mIndicatorIndex = (int)prop[0];
                mIndicatorX = prop[1];
            }else {
                mIndicatorIndex = 0;
            }
            getParent().requestDisallowInterceptTouchEvent(false);
            refresh();
            if (callBack != null){
                callBack.onSelect(mIndicatorIndex,mIndicatorX);
            }
        } else {
            // Other actions, such as ACTION_CANCEL, go to View's own handling.
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 获取指示器X轴的值
     */
    public float[] getIndicatorValue(){
        float[] prop = new float[2];
        float minValue = -1;
        int index = 0;
        for (int i = 0,count = mScaleX.length;i < count;i++){
            float value = Math.abs(mScaleX[i] - mIndicatorX);
            if (minValue == -1){
                minValue = value;
                index = i;
            }else if (value < minValue){
                minValue = value;
                index = i;
            }
        }
        prop[0] = index;
        prop[1] = mScaleX[index];
        return prop;
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setBaseColor(int color){
        mPaintIndicator.setColor(getResources().getColor(color));
        mPaintSmallRound.setColor(getResources().getColor(color));
    }

    /**
     * @param type day 日视图  week 周视图  year 年视图  month 月视图  other 其他   其他需要自己传递mXaxis过来
     */
    public void initView(String type, float[] mXaxis, float[] mYaxis){
        this.type = type;
        int month_day = 0;
        switch (type){
            case TYPE_DAY:
                barWidth = 15;
                this.mXaxis = new float[]{0, 3, 6, 9, 12, 15, 18, 21, 24};
                break;
            case TYPE_WEEK:
                barWidth = 30;
                this.mXaxis = new float[]{1, 2, 3, 4, 5, 6, 7};
                break;
            case TYPE_YEAR:
                barWidth = 30;
                this.mXaxis = new float[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                break;
            case TYPE_MONTH:
                barWidth = 15;
                // The length of the current calendar month becomes the last label and the tick
                // count.
                month_day = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                this.mXaxis = new float[]{1, 5,10, 15, 20, 25, month_day};
                break;
            case TYPE_OTHER:
                this.mXaxis = mXaxis;
                break;
        }
        // Index 0 of the result is read as the maximum and index 1 as the minimum.
        float[] maxMin_x= CommonUtil.getMax_Min(true,this.mXaxis);
        maxX = maxMin_x[0];
        minX = maxMin_x[1];

        this.mYaxis = mYaxis;
        float[] maxMin_y= CommonUtil.getMax_Min(true,this.mYaxis);
        maxY = maxMin_y[0];
        minY = maxMin_y[1];

        mDataList = new ArrayList<>();
        int count;
        // Day has 25 ticks for hours 0..24. For other, ticks run 0..maxX when minX is 0 and
        // 1..maxX otherwise: labels {1, 10, 20} give 20 ticks.
        switch (type){
            case TYPE_DAY:
                count = 25;
                break;
            case TYPE_WEEK:
                count = 7;
                break;
            case TYPE_MONTH:
                count = month_day;
                break;
            case TYPE_YEAR:
                count = 12;
                break;
            case TYPE_OTHER:
                /**从0开始*/
                if (minX == 0){
                    count = (int) maxX + 1;
                }else {
                    count = (int) maxX;
                }
                break;
            default:
                count = 0;
        }
        // Fills the list with one zeroed model per tick so it lines up with mScaleX.
        for (int i = 0; i < count; i++) {
            mDataList.add(new BaseChartModel(0,0));
        }
        mScaleX = new float[count];
    }

    /**设置指示器是否可只能滑动到有坐标轴的点上*/
    public void setLimitIndicatorX(boolean limit){
        this.limitIndicatorX = limit;
    }

    public void setDataAndRefresh(float[] yAxis, List<BaseChartModel> dataList){
        setData(yAxis,dataList);
        refresh();
    }

    /**
     * dataList must not be null, since its size is read. mScaleX is reallocated only when the list
     * is non-empty and its size differs, so an empty list keeps the old ticks. New arrays stay
     * zero until the next draw fills them.
     */
    public void setData(float[] yAxis, List<BaseChartModel> dataList){
        this.mDataList = dataList;
        if (mScaleX == null || (!mDataList.isEmpty() && mDataList.size() != mScaleX.length)) {
            mScaleX = new float[mDataList.size()];
        }
        // type must already be set by initView. In month view the last label becomes the list
        // size, so the data length overrides the calendar month length.
        if (type.equals(TYPE_MONTH)) {
            mXaxis = new float[]{1, 5, 10, 15, 20, 25,mDataList.size()};
        }

        this.mYaxis = yAxis;
        float[] maxMin_y= CommonUtil.getMax_Min(true,mYaxis);
        maxY = maxMin_y[0];
        minY = maxMin_y[1];
    }

    /**
     * Takes a raw pixel x with no clamping or snapping. An int argument selects the overload below
     * instead.
     */
    public void setIndex(float index) {
        mIndicatorX = index;
        refresh();
    }

    public void setIndex(int index) {
        // Reads the tick positions from the last draw; before the first draw they are all 0.
        // Negative indexes are not checked.
        if (mScaleX == null) return;
        if (index >= mScaleX.length) return;
        mIndicatorX = mScaleX[index];
        refresh();
    }

    public void setCallBack(OnBaseScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * requestLayout is needed because the measured height depends on this flag.
     */
    public void setDrawIndicator(boolean drawIndicator) {
        isDrawIndicator = drawIndicator;
        requestLayout();
        refresh();
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }

    /**
     * Takes effect only at the next onMeasure, where x1, x2 and chartWidth are computed.
     */
    public void setXaxisPaddingLeft(int xaxisPaddingLeft) {
        mXaxisPaddingLeft = xaxisPaddingLeft;
    }

    /**
     * Before the first draw nothing is invalidated, because the pending first draw will show the
     * current state anyway.
     */
    public void refresh() {
        if (!isDraw) return;
        invalidate();
    }

    public interface OnBaseScaleViewCallBack{
        void onSelect(int mIndicatorIndex, float x);
    }

    /**
     * Returns the list held by the view itself, so changes to it show up on the next draw.
     */
    public List<BaseChartModel> getChartData() {
        return mDataList;
    }
}
