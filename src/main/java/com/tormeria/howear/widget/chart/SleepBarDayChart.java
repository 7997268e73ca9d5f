/*
 * Draws one night's sleep as a strip of segments across three stacked bands, deep at the top,
 * shallow in the middle and awake at the bottom, each segment as wide as its share of the total
 * duration. setData stores the list, sums the durations into allDuration and sizes the indicators
 * array. onMeasure works out each band's top and bottom, and onDraw draws the hour ticks, band
 * guides and labels, then the segments. While drawing, each segment's x range is saved in
 * indicators; a touch release searches it and reports the tapped segment through callBack.
 */
package com.tormeria.howear.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.BaseChartModel;

import java.util.List;

import leo.work.support.support.toolSupport.A2BSupport;

public class SleepBarDayChart extends BaseScaleView {
    /**
     * Pixel depth of the slanted corners on a segment's edge, and the length of the short spurs
     * that point toward a neighbouring band.
     */
    int verticalInset =15;
    /**
     * Pixel width of the slanted corners at each end of a segment; the draw methods switch to a
     * single midpoint peak when a segment is too narrow to fit two of them.
     */
    int horizontalInset =10;

    private Paint mPaintDeep, mPaintShallow, mPaintSober ;
    private float childHeight;
    private float deepTop,shallowTop,soberTop,deepBottom,shallowBottom,soberBottom;
    private String deepStr,shallowStr,soberStr;
    /**
     * Gap in pixels between a band's guide line and the segment drawn inside it, applied above and
     * below.
     */
    private int chartPadding ;
    private String sleepText = "01:00入睡",soberText="07:30醒来";
    /**
     * Pairs of x bounds, start-1 at i*2 and end+1 at i*2+1 for segment i, filled by drawMainView
     * and read on touch release.
     */
    private float[] indicators;
    /**
     * Sum of getY over the data, used as the denominator for segment widths.
     */
    private float allDuration = 0;
    private int dp20 ;

    public SleepBarDayChart(Context context) {
        super(context);
    }

    public SleepBarDayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        mXaxisPaddingLeft = A2BSupport.dp2px(60);

        mPaintDeep = new Paint();
        // The gradient runs from y 0 to 90 with CLAMP, so any pixel below y 90 takes the end
        // colour; the 10 px corner effect rounds the chamfered joins of each path.
        mPaintDeep.setShader(new LinearGradient(0, 0, 0, 90,
                getResources().getColor(R.color.color_8e31f1),
                getResources().getColor(R.color.color_9732ef),
                Shader.TileMode.CLAMP));
        mPaintDeep.setStyle(Paint.Style.FILL);
        mPaintDeep.setStrokeWidth(2);
        mPaintDeep.setAntiAlias(true);
        CornerPathEffect cornerPathEffectDeep = new CornerPathEffect(10);
        mPaintDeep.setPathEffect(cornerPathEffectDeep);


        mPaintShallow = new Paint();
        mPaintShallow.setShader(new LinearGradient(0, 0, 0, 90,
                getResources().getColor(R.color.color_c21cdb),
                getResources().getColor(R.color.color_d73fc7),
                Shader.TileMode.CLAMP));
        mPaintShallow.setStyle(Paint.Style.FILL);
        mPaintShallow.setStrokeWidth(1);
        mPaintShallow.setAntiAlias(true);
        CornerPathEffect cornerPathEffectShallow = new CornerPathEffect(10);
        mPaintShallow.setPathEffect(cornerPathEffectShallow);

        //渐变颜色
        mPaintSober = new Paint();

        mPaintSober.setShader(new LinearGradient(0, 0, 0, 90,
                getResources().getColor(R.color.color_f26e93),
                getResources().getColor(R.color.color_fc8976),
                Shader.TileMode.CLAMP));
        mPaintSober.setStyle(Paint.Style.FILL);
        mPaintSober.setStrokeWidth(2);
        mPaintSober.setAntiAlias(true);
        CornerPathEffect cornerPathEffectGreen = new CornerPathEffect(10);
        mPaintSober.setPathEffect(cornerPathEffectGreen);

        deepStr = StringDao.getString("qinyou_shenshui");
        shallowStr = StringDao.getString("qinyou_qianshui");
        soberStr = StringDao.getString("qinyou_qingxing");

        // 25 tick positions for 24 hour intervals, filled in onDraw.
        mScaleX = new float[12 * 2 + 1];

        mYaxisPaddingTop = 0;

        dp20 = A2BSupport.dp2px(20);

        chartPadding = 30;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each band gets a third of the chart height, and its segment is inset by chartPadding;
        // for example chartHeight 300 gives bands 100 tall, deep spanning 30 to 70, shallow 130 to
        // 170 and awake from 230 down to lineY minus 30.
        childHeight = chartHeight/3f;

        deepTop = mYaxisPaddingTop+chartPadding ;
        deepBottom = mYaxisPaddingTop+childHeight-chartPadding ;
        shallowTop = mYaxisPaddingTop+childHeight+chartPadding;
        shallowBottom = mYaxisPaddingTop+childHeight*2-chartPadding;
        soberTop = mYaxisPaddingTop+childHeight*2+chartPadding;
        // The awake band is anchored to the axis line rather than to three band heights.
        soberBottom =  lineY-chartPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);
        // Spacing for 24 intervals, so chartWidth 480 gives 20 px; the last tick is set to x2
        // itself so it lands on the axis end.
        float xAxisSpace = chartWidth / 24f;
        for (int i = 0; i < 25; i++) {
            if (i+1 == 25) {
                mScaleX[i] = x2;
            }else {
                mScaleX[i] = mXaxisPaddingLeft + i * (xAxisSpace);
            }
            canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);

        }

        mPaintText.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(sleepText, x1, textY, mPaintText);

        mPaintText.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(soberText, x2, textY, mPaintText);
        // Dotted guides mark the top edge of each band, starting dp20 from the left where the band
        // labels also start.
        canvas.drawLine(dp20, mYaxisPaddingTop,x2,mYaxisPaddingTop, mPaintDotted);
        canvas.drawLine(dp20, mYaxisPaddingTop+childHeight,x2,mYaxisPaddingTop+childHeight, mPaintDotted);
        canvas.drawLine(dp20, mYaxisPaddingTop + childHeight * 2,x2,mYaxisPaddingTop + childHeight * 2, mPaintDotted);

        mPaintText.setTextAlign(Paint.Align.LEFT);
        // Each label's baseline sits at the vertical middle of its band.
        canvas.drawText(deepStr, dp20, mYaxisPaddingTop + childHeight / 2, mPaintText);
        canvas.drawText(shallowStr, dp20, mYaxisPaddingTop +childHeight + childHeight / 2f, mPaintText);
        canvas.drawText(soberStr, dp20, mYaxisPaddingTop + childHeight * 2 + childHeight / 2f, mPaintText);
        drawMainView(canvas);
        drawIndicator(canvas);
        // Marks that a first frame exists, so later setData calls trigger invalidate.
        isDraw = true;
    }


    @Override
    public void drawMainView(Canvas canvas) {


        // indicators is written below for each item, so setData must have sized it for this list
        // before a draw.
        if (mDataList == null)
            return;

        float startX = x1;
        for (int i = 0, count = mDataList.size(); i < count; i++) {

            // Width is the segment's share of the total: durations 60, 120 and 60 with chartWidth
            // 480 give 120, 240 and 120 px. An allDuration of zero makes this NaN or infinite.
            float w = chartWidth*(mDataList.get(i).getY()/allDuration);
            float endX = 0;

            switch (mDataList.get(i).getOther()) {
                case 3://醒
                    boolean isShallowFlat = i!=0;
                    boolean isSoberFlat = i + 1 != count;
                    if (isSoberFlat) {
                        // Connector at this segment's right edge, from just above the awake band's
                        // bottom up to the next segment's top plus verticalInset.
                        canvas.drawLine(startX +w,soberBottom - verticalInset,startX +w,getTop(i+1), mPaintShallow);
                    }
                    // isShallowFlat is true when a segment comes before and isSoberFlat when one
                    // comes after; drawSober uses them to add upward spurs on the left and right.
                    endX = drawSober(canvas,startX,w,isShallowFlat,isSoberFlat);
                    break;
                case 2://轻
                    boolean isDeepPreFlat = false;
                    boolean isSoberPreFlat = false;
                    if (i != 0) {
                        isDeepPreFlat = mDataList.get(i - 1).getOther() == 1;
                        isSoberPreFlat = mDataList.get(i - 1).getOther() == 3;
                    }
                    boolean isDeepFlat = false;
                    boolean isSoberFlat1 = false;
                    // Only a following deep or awake segment gets a connector here, since a
                    // following shallow one shares this band.
                    if (i+1 != count) {
                       if (mDataList.get(i+1).getOther() == 1) {
                           isDeepFlat = true;
                           // Line from near the top of the shallow band up to just above the next
                           // deep segment's bottom.
                           canvas.drawLine(startX +w,shallowTop + verticalInset, startX +w,getBottom(i+1), mPaintShallow);
                       }
                        if (mDataList.get(i+1).getOther() == 3) {
                            isSoberFlat1 = true;
                            canvas.drawLine(startX +w,shallowBottom - verticalInset, startX +w,getTop(i+1), mPaintShallow);
                        }
                    }
                    endX = drawShallow(canvas,startX,w,isDeepPreFlat,isDeepFlat,isSoberPreFlat,isSoberFlat1);
                    break;
                case 1://深
                    boolean isShallowFlat1 = i + 1 != count;
                    if (isShallowFlat1) {
                        // Any following segment is joined from near the top of this deep band down
                        // to that segment's bottom minus verticalInset.
                        canvas.drawLine(startX +w,deepTop + verticalInset,startX +w,getBottom(i+1), mPaintShallow);
                    }
                    // The fourth argument is true when a segment comes before, and the fifth only
                    // for the last segment.
                    endX = drawDeep(canvas,startX,w,i!=0,i+1 == count);
                    break;
            }
            // Each range is widened by 1 px on both sides, so neighbours overlap by 2 px and a tap
            // on a shared edge matches the lower index first.
            indicators[i*2] = startX - 1;
            indicators[i*2+1] = endX + 1;
            // Segments are laid end to end from x1, each starting where the previous one ended.
            startX = endX;
        }
    }
    /**
     * Builds a closed outline for a deep segment from startX-1 to startX+w+1, one pixel wider on
     * each side to cover gaps between neighbours. Its top edge has corners cut in by
     * horizontalInset and verticalInset, or rises to one peak at the midpoint when w is at most 21
     * px. When set, the flags add a drop of verticalInset at the bottom corners. Returns startX +
     * w as the next segment's start.
     */
    private float drawDeep(Canvas canvas, float startX, float w, boolean isSoberFlat, boolean isShallowFlat) {
        float endX;
        Path path = new Path();
        boolean isSimple = w <= horizontalInset*2 + 1;
        endX = startX + w;
        float lineX = startX -1f;
        path.moveTo(lineX, deepBottom);
        path.lineTo(lineX, deepTop + verticalInset);
        float x = endX + 1;//修复间隔
        if (!isSimple) {
            path.lineTo(horizontalInset + startX, deepTop);
            path.lineTo(endX - horizontalInset, deepTop);
        }else {
            path.lineTo(startX+w/2f, deepTop);
        }
        path.lineTo(x, deepTop + verticalInset);
        path.lineTo(x, deepBottom);
        if (!isSimple) {
            if (isShallowFlat) {
                path.lineTo(x, deepBottom+ verticalInset);
            }

            path.lineTo(endX - horizontalInset, deepBottom);
            path.lineTo(startX + horizontalInset, deepBottom);
            if (isSoberFlat) {
                path.lineTo(lineX, deepBottom+ verticalInset);
            }

        }
        canvas.drawPath(path, mPaintDeep);
        return endX;
    }

    /**
     * Mirrors drawDeep for the awake band: the chamfered or single-point edge is at the bottom,
     * the flat edge at the top, and the peak form is used at 30 px or less. Without the peak form,
     * isSoberFlat raises the right top corner and isShallowFlat the left one by verticalInset,
     * pointing toward the band above.
     */
    private float drawSober(Canvas canvas,float startX, float w, boolean isShallowFlat, boolean isSoberFlat) {
        float endX;
        Path path = new Path();
        boolean isSimple = w <= horizontalInset*3;
        endX = startX + w;
        float lineX = startX -1f;
        path.moveTo(lineX, soberTop);
        path.lineTo(lineX, soberBottom - verticalInset);
        float x = endX + 1;//修复间隔
        if (!isSimple) {
            path.lineTo(horizontalInset + startX, soberBottom);
            path.lineTo(endX - horizontalInset, soberBottom);
        }else {
            path.lineTo(startX+w/2f, soberBottom);
        }
        path.lineTo(x, soberBottom - verticalInset);
        path.lineTo(x, soberTop);
        if (!isSimple) {
            if (isSoberFlat) {
                path.lineTo(x, soberTop - verticalInset);
            }
            path.lineTo(endX - horizontalInset, soberTop);
            path.lineTo(startX + horizontalInset, soberTop);
            if (isShallowFlat) {
                path.lineTo(lineX, soberTop - verticalInset);
            }

        }
        canvas.drawPath(path, mPaintSober);
        return endX;
    }

    /**
     * Draws a shallow segment with chamfered top and bottom edges; at 30 px or less both edges
     * meet at midpoint points instead. Flags for a deep neighbour before or after add spurs rising
     * verticalInset above shallowTop. Flags for an awake neighbour add spurs dropping below
     * shallowBottom, so the outline meets the connector lines.
     */
    private float drawShallow(Canvas canvas,float startX, float w, boolean isDeepPreFlat, boolean isDeepFlat, boolean isSoberPreFlat, boolean isSoberFlat1) {
        float endX;
        Path path = new Path();
        boolean isSimple = w <= horizontalInset*3;
        endX = startX + w;
        float lineX = startX -1f;
        path.moveTo(lineX, shallowBottom - verticalInset);
        path.lineTo(lineX, shallowTop + verticalInset);
        float x = endX + 1;//修复间隔
        if (!isSimple) {
            if (isDeepPreFlat) {
                path.lineTo(lineX, shallowTop - verticalInset);
            }

            path.lineTo(horizontalInset + startX, shallowTop);
            path.lineTo(endX - horizontalInset, shallowTop);
            if (isDeepFlat) {
                path.lineTo(endX+1, shallowTop - verticalInset);
            }
        }else {
            path.lineTo(startX+w/2f, shallowTop);
        }
        path.lineTo(x, shallowTop + verticalInset);
        path.lineTo(x, shallowBottom - verticalInset);

        if (!isSimple) {
            if (isSoberFlat1) {
                path.lineTo(x, shallowBottom + verticalInset);
            }
            path.lineTo(endX - horizontalInset, shallowBottom);
            path.lineTo(horizontalInset + startX, shallowBottom);

            if (isSoberPreFlat) {
                path.lineTo(lineX, shallowBottom + verticalInset);
            }
        }else {
            path.lineTo(startX+w/2f, shallowBottom);
        }
        // Returns to the left edge near the starting point to close the outline.
        path.lineTo(startX,shallowBottom - verticalInset);
        canvas.drawPath(path, mPaintShallow);
        return endX;
    }


    /**
     * data must be non-null because its size is read at once, and callBack must be set whenever
     * the list is non-empty because it is called without a check. allDuration is reset before
     * summing, so repeated calls don't accumulate.
     */
    public void setData(List<BaseChartModel> data, String timeText, String soberText) {
        mDataList = data;
        indicators = new float[mDataList.size()* 2];

        allDuration = 0;
        for (BaseChartModel datum : mDataList) {
            allDuration += datum.getY();
        }
        this.sleepText = timeText;
        this.soberText = soberText;
        if (isDraw) {
            invalidate();
        }
        if (mDataList != null && !mDataList.isEmpty()) {

            mIndicatorX = 0f;
            // mIndicatorX is reset to 0 first, and the result is read as the selected index at 0
            // and its x position at 1.
            float[] value = getIndicatorValue();
            mIndicatorIndex = (int) (value[0]);
            mIndicatorX = value[1];
            callBack.onSelect(mIndicatorIndex, mIndicatorX);
        }
    }

    /**
     * 手指触屏点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // The touch x is clamped to the axis range x1 to x2 and kept in mIndicatorX for drawing.
        float mX = event.getX();
        if (mX < x1) {
            mX = x1;
        }
        else if (mX > x2) {
            mX = x2;
        }
        mIndicatorX = mX;
        if (action == MotionEvent.ACTION_DOWN) {
            // Claims the gesture so a scrolling parent doesn't take horizontal drags.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastDownY = event.getY();
            invalidate();
            return true;
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            // Once the finger has moved 200 px vertically from the down point, the parent may
            // intercept, so vertical scrolling wins.
            if (Math.abs(lastDownY - event.getY()) >= 200) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
            return true;
        }
        else if (action == MotionEvent.ACTION_UP) {
            // Reports the first segment whose widened range contains the release x; no segment is
            // reported if x falls in no range.
            if (indicators != null) {
                if (mDataList != null) {
                    int count = mDataList.size();
                    for (int i = 0; i < count; i++) {
                        if (mIndicatorX >= indicators[i*2] && mIndicatorX <= indicators[i*2+1]){
                            if (callBack != null) {
                                callBack.onSelect(i,mIndicatorX);
                            }
                            break;
                        }
                    }
                }
            }
            getParent().requestDisallowInterceptTouchEvent(false);
            invalidate();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns the top of the band for the segment at position, plus verticalInset, so connectors
     * end where that segment's side begins. Codes other than 1 and 2 fall back to the awake band.
     */
    private float getTop(int position) {
        float top = soberTop;
        BaseChartModel model = mDataList.get(position);
        switch (model.getOther()) {
            case 3:
                top = soberTop;
                break;
            case 2:
                top = shallowTop;
                break;
            case 1:
                top = deepTop;
                break;
        }
        return top+verticalInset;
    }

    /**
     * Same as getTop but for the bottom edge, minus verticalInset.
     */
    private float getBottom(int position) {
        float top = soberBottom;
        BaseChartModel model = mDataList.get(position);
        switch (model.getOther()) {
            case 3:
                top = soberBottom;
                break;
            case 2:
                top = shallowBottom;
                break;
            case 1:
                top = deepBottom;
                break;
        }
        return top-verticalInset;
    }

}
