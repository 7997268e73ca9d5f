/*
 * Draws a ruler-style chart: a baseline with a tick and label for each X-axis entry, optional
 * dashed horizontal guides labelled from the Y-axis entries, and an optional draggable indicator
 * with a round knob on a bumped line below the chart. onMeasure fixes the view height and computes
 * the geometry (x1, x2, lineY, textY, chartX2) that drawing, ChartData2X and touch handling all
 * read. Touch and setIndicatorLine clamp the indicator to the baseline, snap it to the nearest
 * data point or axis tick through getIndicatorValue, redraw, and report the result through
 * callBack. refresh does nothing until the first onDraw, so setters called earlier only store
 * their values.
 */
package com.tormeria.howear.widget.chart.object;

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
import com.tormeria.howear.model.entity.other.BaseAxisModel;
import com.tormeria.howear.model.entity.other.ChartData;
import com.tormeria.howear.model.entity.other.IndicatorModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.A2BSupport;

/**
 * 带尺子效果的图表
 */
public class ObjectScaleView extends View {
    public Paint mPaintLine;//线
    public Paint mPaintDotted;//虚线

    public Paint mPaintText;//文字

    public Paint mPaintIndicator;//指示器的线
    public Paint mPaintBigRound;//指示器的大圆
    public Paint mPaintSmallRound;//指示器的小圆
    public Paint mPaintCurve;//指示器下方的折线（圆角）

    /**
     * Y of the ACTION_DOWN that started the current gesture; ACTION_MOVE measures vertical travel
     * from it.
     */
    public float lastDownY;//指示线上一次触摸的y
    public float mWidth;
    public float mHeight;

    public int mXaxisPaddingLeft;//Xaxis的padding
    public int mXaxisPaddingRight;//Xaxis的padding
    public int mTextHeight;//文字距离底部Y轴的距离px
    public int mYaxisPaddingTop;//图表距离顶部的距离px
    public int mIndicatorHeight;//指示器区域的高度px
    public int chartHeight;//图表的高度px


    /**
     * Horizontal span of the dashed Y guides and their labels; chartX1 is the left edge of the
     * view, chartX2 equals x2.
     */
    public float chartX1;
    public float chartX2;
    /**
     * Pixel ends of the baseline; ChartData2X maps the first and last X-axis values onto exactly
     * these two points.
     */
    public float x1;
    public float x2;
    /**
     * lineY is the baseline, which equals mYaxisPaddingTop + chartHeight; textY is the middle of
     * the X-label band under it.
     */
    public float lineY;
    public float textY;
    public float chartWidth;

    public int scaleHeight = 20;//刻度尺的长度

    public List<ChartData> mDataList;

    /**
     * Null until the first touch or setIndicatorLine; while null no vertical line is drawn and the
     * knob sits at x = 30.
     */
    public Float mIndicatorX;
    /**
     * Set by the first onDraw; refresh checks it so invalidate is skipped before the view has
     * drawn once.
     */
    public boolean isDraw = false;
    public boolean isDrawIndicator = true;//显示指示器
    public boolean isDrawDotted = true;//显示虚线

    public List<BaseAxisModel> XAxisModelList;
    public List<BaseAxisModel> YAxisModelList;


    public interface OnObjectScaleViewCallBack {

        /**
         * 选中指示器
         */
        void onSelect(IndicatorModel result, float x);
    }


    public OnObjectScaleViewCallBack callBack;


    public ObjectScaleView(Context context) {
        super(context);
        initData(context);
    }

    public ObjectScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);

    }

    public void initData(Context context) {
        // Empty lists let drawAxis and getIndicatorValue loop safely before any data is supplied.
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
//这里设置线段是实线还是虚线。两个值分别是实线长度和空隙的长度
        mPaintDotted.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));


        mPaintText = new Paint();
        mPaintText.setTextSize(A2BSupport.sp2px(context, 10));
        mPaintText.setColor(getResources().getColor(R.color.textGray));

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(3);

        mPaintBigRound = new Paint();
        mPaintBigRound.setColor(Color.WHITE);
        mPaintBigRound.setStyle(Paint.Style.FILL);
        // Shadow of radius 20 offset 5 px left and 5 px down, giving the white knob a raised look.
        mPaintBigRound.setShadowLayer(20, -5, 5, getResources().getColor(R.color.color_1A000000));


        mPaintSmallRound = new Paint();
        mPaintSmallRound.setStyle(Paint.Style.FILL);

        mPaintCurve = new Paint();
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(221, 221, 221));
        mPaintCurve.setStrokeWidth(3);
        //防止画笔边缘锯齿
        mPaintCurve.setAntiAlias(true);
        // Rounds the sharp corners of the triangular bump drawn under the knob in drawIndicator.
        CornerPathEffect effect = new CornerPathEffect(60);
        mPaintCurve.setPathEffect(effect);

        // Margins and band heights are given in dp and converted to pixels through
        // A2BSupport.dp2px.
        mXaxisPaddingLeft = A2BSupport.dp2px(20);
        mXaxisPaddingRight = A2BSupport.dp2px(20);
        mTextHeight = A2BSupport.dp2px(30);
        mYaxisPaddingTop = A2BSupport.dp2px(20);
        mIndicatorHeight = A2BSupport.dp2px(40);
        chartHeight = A2BSupport.dp2px(200);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is fixed rather than taken from the spec: in dp, 200 + 20 + 30 + 40 = 290 with
        // the indicator band, or 250 without it.
        int measuredHeight = chartHeight + mYaxisPaddingTop + mTextHeight + (isDrawIndicator ? mIndicatorHeight : 0);
        // Geometry is recomputed only for a non-zero size, so a zero-width pass keeps the previous
        // values.
        if (measuredWidth != 0 && measuredHeight != 0) {
            this.mWidth = measuredWidth;
            this.mHeight = measuredHeight;
            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight;
            x1 = mXaxisPaddingLeft;
            x2 = mWidth - mXaxisPaddingRight;
            lineY = measuredHeight - mTextHeight - (isDrawIndicator ? mIndicatorHeight : 0);
            // mTextHeight / 2 is integer division, centering labels in the text band above the
            // indicator band.
            textY = measuredHeight - mTextHeight / 2 - (isDrawIndicator ? mIndicatorHeight : 0);
            chartX1 = 0;
            chartX2 = mWidth - mXaxisPaddingRight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets the layering: axis first, then drawMainView content, then the indicator on
        // top.
        drawAxis(canvas);
        drawMainView(canvas);
        drawIndicator(canvas);
        isDraw = true;


    }


    /**
     * Empty here; as a public method it can be overridden to draw series between the axis and the
     * indicator.
     */
    public void drawMainView(Canvas canvas) {

    }

    /***
     * 画线和文字
     */
    public void drawAxis(Canvas canvas) {
        float px;
        float py;

        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);
        mPaintText.setTextAlign(Paint.Align.CENTER);


        int size = XAxisModelList.size();
        for (int index = 0; index < size; index++) {
            px = ChartData2X(XAxisModelList.get(index).getValue());
            // Each tick rises scaleHeight pixels from the baseline at the mapped X position.
            canvas.drawLine(px, lineY, px, lineY - scaleHeight, mPaintLine);
            // Uses the entry's text unless Is.isEmpty reports it empty, in which case the numeric
            // value is printed.
            canvas.drawText(Is.isEmpty(XAxisModelList.get(index).getText()) ? String.valueOf(XAxisModelList.get(index).getValue()) : XAxisModelList.get(index).getText(), px, textY, mPaintText);

        }


        mPaintText.setTextAlign(Paint.Align.LEFT);
        if (YAxisModelList.isEmpty()) return;

        // Reads the list as ascending: the last entry is the top (max) and the first is the bottom
        // (min).
        float max = YAxisModelList.get(YAxisModelList.size() - 1).getValue();
        float min = YAxisModelList.get(0).getValue();

        int size1 = YAxisModelList.size();
        for (int index = 0; index < size1; index++) {
            px = chartX1;
            // Maps max to mYaxisPaddingTop and min to the baseline; for min 0, max 100 and value
            // 25, py = top + 0.75 × chartHeight.
            py = mYaxisPaddingTop + ((max - YAxisModelList.get(index).getValue()) * chartHeight) / (max - min);
            if (isDrawDotted)
                canvas.drawLine(chartX1, py, chartX2, py, mPaintDotted);
            // Label is left-aligned at the view's left edge and lifted 5 px so it sits just above
            // its guide line.
            canvas.drawText(Is.isEmpty(YAxisModelList.get(index).getText()) ? String.valueOf(YAxisModelList.get(index).getValue()) : YAxisModelList.get(index).getText(), px, py - 5, mPaintText);

        }

    }

    /**
     * 画指示器
     */
    private void drawIndicator(Canvas canvas) {
        if (!isDrawIndicator) return;
        if (mIndicatorX != null) {
            canvas.drawLine(mIndicatorX, 0, mIndicatorX, lineY, mPaintIndicator);
        }

        int r1 = 30;
        float radiusX = 60;
        float centerX = mIndicatorX != null ? mIndicatorX : 30;
        // Knob is centered vertically in the indicator band below the X labels.
        float centerY = mHeight - mIndicatorHeight / 2;


        canvas.drawCircle(centerX, centerY, r1, mPaintBigRound);

        canvas.drawCircle(centerX, centerY, r1 / 2, mPaintSmallRound);


        // 画曲线
        Path path1 = new Path();
        // Line runs from the left edge to centerX − 60, up to an apex 60 px above the knob center,
        // down to centerX + 60, then on to chartX2; the corner effect rounds all three bends.
        path1.moveTo(0, centerY);
        path1.lineTo(centerX - radiusX, centerY);
        path1.lineTo(centerX, centerY - radiusX);
        path1.lineTo(centerX + radiusX, centerY);
        path1.lineTo(chartX2, centerY);
        canvas.drawPath(path1, mPaintCurve);


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the indicator disabled, touches get the default View handling.
        if (!isDrawIndicator) return super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        if (x < x1) {
            x = x1;
        } else if (x > x2) {
            x = x2;
        }
        mIndicatorX = x;
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops parents from intercepting so a horizontal drag keeps moving the indicator.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastDownY = event.getY();
            refresh();
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float yDait = lastDownY - event.getY();
            yDait = yDait < 0 ? yDait * -1 : yDait;
            // Once the finger has moved 200 px or more vertically from the down point, the parent
            // may intercept again, letting a vertical scroll take over.
            if (yDait >= 200)
                getParent().requestDisallowInterceptTouchEvent(false);
            refresh();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            IndicatorModel result = getIndicatorValue();
            // Snaps to the matched X and releases the parent only when a match with an X exists.
            if (result != null && result.getX() != null) {
                mIndicatorX = result.getX();
                getParent().requestDisallowInterceptTouchEvent(false);
                refresh();
            }
            if (callBack != null) {
                // Fires even when result is null, passing the clamped raw X in that case.
                callBack.onSelect(result, mIndicatorX);
            }
            return true;
        }

        // Actions other than down, move and up are compared against the raw getAction value and
        // fall through to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 获取指示器的值等信息
     */
    public IndicatorModel getIndicatorValue() {
        IndicatorModel result = null;
        if (mDataList != null) {
            float distance = -1;
            for (int index = 0; index < mDataList.size(); index++) {
                ChartData chartData = mDataList.get(index);
                float px = ChartData2X(chartData.getX());
                float dataDistance = Math.abs(mIndicatorX - px);
                if (distance == -1 || dataDistance < distance) {
                    distance = dataDistance;
                    // Distance only shrinks across the loop, so once a point within 70 px is
                    // stored, every later replacement is also within 70.
                    if (distance < 70) {
                        if (result == null) result = new IndicatorModel();
                        result.setChartData(chartData);
                        result.setIndex(index);
                        result.setX(px);

                    }

                }

            }
        }

        if ((result == null || result.getChartData() == null) && XAxisModelList != null) {
            float distance = -1;
            for (int index = 0; index < XAxisModelList.size(); index++) {
                BaseAxisModel axisModel = XAxisModelList.get(index);
                float px = ChartData2X(axisModel.getValue());
                float dataDistance = Math.abs(mIndicatorX - px);

                if (distance == -1 || dataDistance < distance) {
                    distance = dataDistance;
                    if (result == null) result = new IndicatorModel();
                    result.setAxisModel(axisModel);
                    result.setX(px);

                }

            }
        }

        return result;
    }

    /**
     * 根据X轴的数据转换为实际的X点
     */
    public float ChartData2X(float x) {
        float xMin = XAxisModelList.get(0).getValue();
        float xMax = XAxisModelList.get(XAxisModelList.size() - 1).getValue();
        float xLength = (xMax - xMin);
        float xPxLength = x2 - x1;
        Float px = x1 + (x - xMin) / xLength * xPxLength;
        return px;
    }

    /**
     * Stores both axis lists without redrawing; callers redraw separately, for example with
     * setDataAndRefresh.
     */
    public void initView(List<BaseAxisModel> XList, List<BaseAxisModel> YList) {
        XAxisModelList = XList;
        YAxisModelList = YList;

    }

    /**
     * refresh only invalidates; the new height is applied to the measured size on the next layout
     * pass.
     */
    public void setChartHeight(int height) {
        this.chartHeight = height;
        refresh();
    }

    public void setYAxisModelList(List<BaseAxisModel> YAxisModelList) {
        this.YAxisModelList = YAxisModelList;
        refresh();
    }

    public void setBaseColor(int colorId) {
        // Colors the indicator line and inner knob; nothing is redrawn until the next refresh or
        // invalidate.
        mPaintIndicator.setColor(getResources().getColor(colorId));
        mPaintSmallRound.setColor(getResources().getColor(colorId));
    }

    /**
     * 设置指示器的线移动到的位置
     */
    public void setIndicatorLine(float x) {
        if (!isDrawIndicator) return;
        if (x < x1) {
            x = x1;
        } else if (x > x2) {
            x = x2;
        }
        mIndicatorX = x;
        IndicatorModel result = getIndicatorValue();
        if (result != null && result.getX() != null) {
            mIndicatorX = result.getX();
        }
        refresh();
        if (callBack != null) {
            callBack.onSelect(result, mIndicatorX);
        }

    }

    public void setDataAndRefresh(List<ChartData> dataList) {
        setData(dataList);
        refresh();
    }


    public void setData(List<ChartData> dataList) {
        this.mDataList = dataList;

    }

    public List<ChartData> getChartData() {
        return mDataList;
    }

    public void setCallBack(OnObjectScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDrawIndicator(boolean drawIndicator) {
        isDrawIndicator = drawIndicator;
        // Layout is requested because the measured height includes the indicator band only while
        // it is enabled.
        requestLayout();
        refresh();
    }

    public void setDrawDotted(boolean drawDotted) {
        isDrawDotted = drawDotted;
        refresh();
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }


    public void setXaxisPaddingLeft(int mItemWidth) {
        // Takes effect when onMeasure next recomputes x1, x2 and chartWidth.
        this.mXaxisPaddingLeft = mItemWidth;
    }

    public void refresh() {
        if (!isDraw) return;
        invalidate();
    }
}
