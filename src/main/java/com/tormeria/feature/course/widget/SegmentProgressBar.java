/*
 * Draws white node dots over a seek bar to mark where consecutive segments meet. Dot positions are
 * scaled from segment durations to the bar's width. setValue stores the durations and the total
 * they are scaled against, then triggers a redraw. onLayout caches the size that onDraw uses to
 * place the dots.
 */
package com.tormeria.feature.course.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.tormeria.commonui.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SegmentProgressBar extends AppCompatSeekBar {

    private Paint mBackgroundPaint;

    /**
     * 分段节点圆点画笔
     */
    private Paint mRoundPaint;

    private int width;
    private int height;

    private int roundRadius;

    /**
     * 进度集合
     */
    private List<Integer> durationList = new ArrayList<>();

    private int maxValue;

    public SegmentProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SegmentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentProgressBar(Context context) {
        super(context);
        init();
    }

    /**
     * 初始化相关变量
     */
    private void init() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);  //设置画笔的锯齿效果
        mBackgroundPaint.setDither(true);
        mBackgroundPaint.setStrokeWidth(UIHelper.dp2px(1.0f));
        mBackgroundPaint.setColor(Color.parseColor("#33000000"));

        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);  //设置画笔的锯齿效果
        mRoundPaint.setDither(true);
        mRoundPaint.setStyle(Paint.Style.FILL);
        mRoundPaint.setColor(Color.WHITE);

        roundRadius = UIHelper.dp2px(2.0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When there are no durations or maxValue is not positive, nothing beyond the stock seek
        // bar is drawn.
        if(durationList.size() > 0 && maxValue > 0){
            int start = 0;
            // Stops one short of the last segment, so n durations give n-1 dots at the inner
            // boundaries. For example, durations 30, 30 and 40 with maxValue 100 on a 200 px bar
            // move start to 60 and then 120, so dots are drawn centred at x 62 and 122.
            for(int i=0; i< durationList.size() -1; i++){
                // Each segment's width is cut to an int before it is added, so rounding losses
                // build up along the bar.
                start += (int) (durationList.get(i) * 1.0f / maxValue * width);
                canvas.drawCircle(start+roundRadius, height /2.0f,roundRadius,mRoundPaint);
            }
        }
    }

    public void setValue(List<Integer> values, int maxValue) {
        this.durationList.clear();
        this.durationList.addAll(values);
        this.maxValue = maxValue;
        invalidate();
    }

    public int getMaxValue(){
        return maxValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so the user cannot drag the thumb and
        // progress changes only from code.
        return false;
    }
}
