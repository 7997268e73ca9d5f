/*
 * Draws a chart frame: a horizontal X axis with ticks and labels, dashed Y grid lines with labels,
 * and, when enabled, a draggable indicator line whose round handle sits on a curved track below
 * the axis. onMeasure fixes the pixel geometry (axis line, label row, plot bounds) that drawing,
 * ChartData2X and touch handling all reuse. ChartData2X maps data values linearly between the
 * first and last X axis entries, so it needs a non-empty X list whose end values differ. A touch
 * moves the indicator; on release it snaps to the nearest data point or, failing that, the nearest
 * X tick, and reports the result through the callback. drawMainView draws nothing in this class.
 */
package com.tormeria.howear.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.BaseAxisModel;
import com.tormeria.howear.model.entity.other.ChartData;
import com.tormeria.howear.model.IndicatorModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.A2BSupport;

public class ObjectScaleView extends View {

    public Paint mPaintLine;
    public Paint mPaintText;
    public Paint mPaintDotted;//虚线
    public Paint mPaintIndicator;//指示器
    public Paint mPaintBigRound;//指示器
    public Paint mPaintSmallRound;//指示器小圆
    public Paint mPaintCurve; //指示器底座曲线

    public float chartWidth;
    public float chartHeight;
    public float lineY;
    /**
     * Baseline for the X axis labels, midway down the label row.
     */
    public float textY;
    public float chartX1;
    public float chartX2;
    public float x1;
    public float x2;

    /**
     * Margins in pixels; onMeasure turns them into plot bounds, so changes take effect only on the
     * next measure pass.
     */
    public int mXaxisPaddingLeft;
    public int mXaxisPaddingRight;
    public int mTextHeight;
    public int mYaxisPaddingTop;

    public int mIndicatorHeight = 0;

    public float mHeight;
    public float mWidth;

    public List<ChartData> mDataList;
    public List<BaseAxisModel> XAxisModelList;

    public int scaleHeight = 20;
    public int barWidth = 30;

    /** 指示线 **/
    public Float mIndicatorX;
    /**
     * Y of the last ACTION_DOWN, used to measure vertical drift during a drag.
     */
    public float lastDownY;

    public List<BaseAxisModel> YAxisModelList;

    public OnObjectScaleViewCallBack callBack;

    /**
     * Stays false until the first onDraw; refresh() ignores requests before then.
     */
    public boolean isDraw = false;
    public boolean isDrawIndicator = true;


    public ObjectScaleView(Context context) {
        super(context);
        initData(context);

    }

    public ObjectScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public void initData(Context context) {
        mDataList = new ArrayList<>();
        XAxisModelList = new ArrayList<>();
        YAxisModelList = new ArrayList<>();

        mPaintLine = new Paint();
        mPaintLine.setColor(Color.rgb(204, 204, 204));
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setStrokeWidth(3);

        mPaintDotted = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDotted.setColor(getResources().getColor(R.color.color_dddddd));
        mPaintDotted.setStrokeWidth(3);
        mPaintDotted.setTextSize(A2BSupport.sp2px(context, 14));
        PathEffect effect = new DashPathEffect(new float[]{5, 5}, 0);
        mPaintDotted.setPathEffect(effect);

        mPaintText = new Paint();
        mPaintText.setTextSize(A2BSupport.sp2px(context, 10));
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
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(221, 221, 221));
        mPaintCurve.setStrokeWidth(3);
        mPaintCurve.setAntiAlias(true);
        CornerPathEffect effect_c = new CornerPathEffect(60);
        mPaintCurve.setPathEffect(effect_c);

        mXaxisPaddingLeft = A2BSupport.dp2px(20);
        mXaxisPaddingRight = A2BSupport.dp2px(20);
        mTextHeight = A2BSupport.dp2px(30);
        mYaxisPaddingTop = A2BSupport.dp2px(20);

        mIndicatorHeight = A2BSupport.dp2px(40); //指示器高度
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度为match_parent 则等于父窗口的宽度,高度为200dp加上边距、文字和指示器的高度
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is fixed whatever the spec: in dp it is 200 + 20 + 30 + 40 = 290 with the
        // indicator strip, or 250 without.
        int height = A2BSupport.dp2px(200) + mYaxisPaddingTop + mTextHeight + + (isDrawIndicator?mIndicatorHeight:0);
        // A zero width keeps the geometry from the previous measure pass.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;

            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight;
            // With the indicator, 290 - 20 - 30 - 40 = 200 dp, so the plot height is always the
            // 200 dp base.
            chartHeight = mHeight - mYaxisPaddingTop - mTextHeight - + (isDrawIndicator?mIndicatorHeight:0);
            x1 = mXaxisPaddingLeft;
            x2 = mWidth - mXaxisPaddingRight;
            // The axis line sits above the label row and the indicator strip: 290 - 30 - 40 = 220
            // dp, which equals mYaxisPaddingTop + chartHeight.
            lineY = mHeight - mTextHeight - + (isDrawIndicator?mIndicatorHeight:0);
            textY = mHeight - mTextHeight / 2 - + (isDrawIndicator?mIndicatorHeight:0);
            // Grid lines and Y labels start at the left edge, not at x1, so they run under the
            // left margin.
            chartX1 = 0;
            chartX2 = mWidth - mXaxisPaddingRight;

        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: the indicator is drawn last so its line and handle sit above the axis and
        // grid.
        drawAxis(canvas);
        drawMainView(canvas);
        drawIndicator(canvas);
        isDraw = true;
    }

    public void drawAxis(Canvas canvas) {
        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);

        mPaintText.setTextAlign(Paint.Align.CENTER);
        // 绘制坐标轴上的刻度:10:00,10:30
        int size = XAxisModelList.size();
        for (int i = 0; i < size; i++) {
            // Each tick is placed by its value, not its index, so uneven spacing in the list shows
            // on screen.
            float mTouchX = ChartData2X(XAxisModelList.get(i).getValue());
            canvas.drawLine(mTouchX, lineY, mTouchX, lineY - scaleHeight, mPaintLine);
            // Falls back to the numeric value when the entry has no text.
            canvas.drawText(!Is.isEmpty(XAxisModelList.get(i).getText()) ? XAxisModelList.get(i).getText() :
                            String.valueOf(XAxisModelList.get(i).getValue()), mTouchX,
                    textY, mPaintText);
        }

        mPaintText.setTextAlign(Paint.Align.LEFT);
        // The Y list is read with the smallest value first and the largest last.
        if (YAxisModelList.isEmpty()) return;
        float maxY = YAxisModelList.get(YAxisModelList.size() - 1).getValue();
        float minY = YAxisModelList.get(0).getValue();
        int size2 = YAxisModelList.size();
        for (int i = 0; i < size2; i++) {
            // Maps maxY to mYaxisPaddingTop and minY to lineY; for example with Y values 0..100,
            // the value 25 lands at 0.75 * chartHeight below the top padding.
            float mTouchY = chartHeight * (maxY - YAxisModelList.get(i).getValue()) / (maxY - minY) + mYaxisPaddingTop;
            canvas.drawLine(chartX1, mTouchY, chartX2, mTouchY, mPaintDotted);
            canvas.drawText(!Is.isEmpty(YAxisModelList.get(i).getText()) ? YAxisModelList.get(i).getText() :
                            String.valueOf(YAxisModelList.get(i).getValue()), chartX1,
                    mTouchY - 5, mPaintText);
        }
    }

    public void drawMainView(Canvas canvas) {

    }

    private void drawIndicator(Canvas canvas) {
        if (!isDrawIndicator) {
            return;
        }

        // Before any touch or setIndicatorLine call the vertical line is skipped, but the handle
        // and track are still drawn.
        if (mIndicatorX != null) {
            canvas.drawLine(mIndicatorX, 0, mIndicatorX, lineY, mPaintIndicator);
        }

        float radius = 30;
        // With no indicator position yet, the handle rests at x = radius so it just touches the
        // left edge.
        float tempX = mIndicatorX != null ? mIndicatorX : radius;
        // Centres the handle vertically in the indicator strip under the label row.
        float tempY = mHeight - mIndicatorHeight / 2;

        canvas.drawCircle(tempX, tempY, radius, mPaintBigRound);

        canvas.drawCircle(tempX, tempY, 15, mPaintSmallRound);

        // Track runs flat from the left edge, rises to a peak 2 * radius above the handle centre
        // and drops back, then runs flat to chartX2; the 60 px CornerPathEffect rounds these
        // corners into a bump.
        Path curvePath = new Path();
        curvePath.moveTo(0, tempY);
        curvePath.lineTo(tempX - radius * 2, tempY);
        curvePath.lineTo(tempX, tempY - radius * 2);
        curvePath.lineTo(tempX + radius * 2, tempY);
        curvePath.lineTo(chartX2, tempY);

        canvas.drawPath(curvePath, mPaintCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawIndicator) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        float touchX = event.getX();
        // Clamps to the axis span, so a touch at x = 10 with x1 = 60 puts the indicator at 60.
        touchX = touchX < x1 ? x1 : touchX > x2 ? x2 : touchX;
        mIndicatorX = touchX;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent containers from taking over the gesture while the indicator is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastDownY = event.getY();
                refresh();
                return true;
            case MotionEvent.ACTION_MOVE:
                float touchY = lastDownY - event.getY();
                touchY = touchY < 0 ? touchY * -1 : touchY;
                // Once the finger drifts 200 px vertically from the down point, the parent may
                // intercept again, for example to scroll; the indicator keeps following until
                // then.
                if (touchY >= 200) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                refresh();
                return true;
            case MotionEvent.ACTION_UP:
                // On release the indicator snaps to the matched point or tick, if any.
                IndicatorModel indicatorModel = getIndicatorValue();
                if (indicatorModel != null && indicatorModel.getX() != null) {
                    mIndicatorX = indicatorModel.getX();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    refresh();
                }

                // Fires even when nothing matched, with a null model and the clamped touch x.
                if (callBack != null) {
                    callBack.onSelect(indicatorModel,mIndicatorX);
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, fall through here after the indicator x has
        // already been updated.
        return super.onTouchEvent(event);
    }

    /**
     * Needs mIndicatorX to be set, since it is unboxed for each distance; both callers assign it
     * first.
     */
    public IndicatorModel getIndicatorValue(){
        IndicatorModel model = null; // 需要展示的数据
        float pointDistance = -1; // 点和点击位置的距离
        for (int i = 0; mDataList != null && i < mDataList.size(); i++) {
            ChartData chartData = mDataList.get(i);
            float mTouchX = ChartData2X(chartData.getX());
            float tempDistance = Math.abs(mIndicatorX - mTouchX);
            // Strict > keeps the first of equally distant points. The model only gets a point
            // within 70 px, so the result is the nearest point if it lies that close; for example
            // points at 100 and 180 px with the indicator at 150 give distances 50 and 30 and pick
            // index 1.
            if (pointDistance == -1 || pointDistance > tempDistance) {
                pointDistance = tempDistance;
                if (pointDistance < 70) {
                    if (model == null) {
                        model = new IndicatorModel();
                    }
                    model.setChartData(chartData);
                    model.setIndex(i);
                    model.setX(mTouchX);
                }
            }
        }
        pointDistance = -1;
        // Fallback: the nearest X tick, with no distance limit; the index is not set in this case.
        if (model == null || model.getChartData() == null) {
            for (int i = 0; XAxisModelList != null && i < XAxisModelList.size(); i++) {
                BaseAxisModel baseAxisModel = XAxisModelList.get(i);
                float mTouchX = ChartData2X(baseAxisModel.getValue());
                float tempDistance = Math.abs(mIndicatorX - mTouchX);
                if (pointDistance == -1 || pointDistance > tempDistance) {
                    pointDistance = tempDistance;
                    if (model == null) {
                        model = new IndicatorModel();
                    }
                    model.setAxisModel(baseAxisModel);
                    model.setX(mTouchX);
                }
            }
        }
        return model;
    }

    // 数据转坐标
    public float ChartData2X(float value) {
        float minX = XAxisModelList.get(0).getValue();
        float maxX = XAxisModelList.get(XAxisModelList.size() - 1).getValue();
        return x1 + (value - minX) / (maxX - minX) * (x2 - x1);
    }


    /**
     * Stores the given lists themselves and does not redraw; a later refresh or layout shows them.
     */
    public void initView(List<BaseAxisModel> XAxisList, List<BaseAxisModel> YAxisList, int barWidth) {
        this.barWidth = barWidth;
        XAxisModelList = XAxisList;
        YAxisModelList = YAxisList;
    }


    public void setYAxisModelList(List<BaseAxisModel> YAxisList) {
        YAxisModelList = YAxisList;
        refresh();
    }

    /**
     * Takes a color resource id, resolved here, and tints both the indicator line and the handle's
     * inner dot.
     */
    public void setBaseColor(int color){
        mPaintIndicator.setColor(getResources().getColor(color));
        mPaintSmallRound.setColor(getResources().getColor(color));
    }

    /**
     * Does the same work as a touch release: clamp, snap to the nearest point or tick, redraw,
     * then notify. Before the first measure x1 and x2 are 0, so any input clamps to 0.
     */
    public void setIndicatorLine(float touchX) { //展示指示器
        if(!isDrawIndicator){
            return;
        }
        touchX = touchX < x1 ? x1 : touchX > x2 ? x2 : touchX;
        mIndicatorX = touchX;

        IndicatorModel indicatorModel = getIndicatorValue();
        if (indicatorModel != null && indicatorModel.getX() != null) {
            mIndicatorX = indicatorModel.getX();
        }
        refresh();

        if (callBack != null) {
            callBack.onSelect(indicatorModel,mIndicatorX);
        }
    }

    /**
     * setData alone only replaces the list; this variant also redraws.
     */
    public void setDataAndRefresh(List<ChartData> dataList){
        setData(dataList);
        refresh();
    }

    public void setData(List<ChartData> dataList){
        mDataList = dataList;
    }

    public List<ChartData> getChartData(){
        return mDataList;
    }

    public void setCallBack(OnObjectScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Needs a new layout because the measured height includes or drops the indicator strip.
     */
    public void setDrawIndicator(boolean isDrawIndicator) {
        this.isDrawIndicator = isDrawIndicator;
        requestLayout();
        refresh();
    }


    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }


    public void setXaxisPaddingLeft(int xaxisPaddingLeft) {
        mXaxisPaddingLeft = xaxisPaddingLeft;
    }



    /**
     * Calls made before the first draw are dropped, since the first draw will render the current
     * state anyway.
     */
    public void refresh(){
        if(!isDraw){
            return;
        }
        invalidate();
    }

    public interface OnObjectScaleViewCallBack {
        /**
         * Receives the snapped model, or null when neither a point nor a tick matched, and the
         * final indicator x in pixels.
         */
        void onSelect(IndicatorModel indicatorModel, float x);
    }
}
