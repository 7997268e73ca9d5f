/*
 * Draws a horizontal sleep-stage strip from a list of HealthData records. Each record's
 * "value_duration" is added to a total, and also to shallow time for sleep type 1 or deep time for
 * sleep type 2. The view's width is then split into three segments in the order deep, shallow and
 * remainder. Each segment is a thin colored bar along the quarter-height line with a translucent
 * vertical gradient fill below it. setList stores the records and restarts a 500 ms linear
 * animator from 0 to 100; each new integer value calls invalidate, so a new list triggers a run of
 * redraws. The height is fixed at 50dp.
 */
package com.tormeria.howear.view.home.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.module.data.HealthData;

import java.util.List;

public class SleepHomeItemBarChart extends View {
    private Paint mPaintDeep;
    private Paint mPaintDeepLine;
    private Paint mPaintShallow;
    private Paint mPaintShallowLine;
    private Paint mPaintSober;
    private Paint mPaintSoberLine;
    /**
     * Gap in raw pixels, not dp, between adjacent segments; two gaps are taken out of the width
     * before any proportion is applied.
     */
    private final int padding = 10;
    /**
     * Thickness of the colored bar that sits directly above the height / 4 line of each segment.
     */
    private final int lineHeight = UIHelper.dp2px(4);
    private final int dp3 = UIHelper.dp2px(3);
    private List<HealthData> mList;

    /**
     * Built once in initData and reused; setAnimator resets and restarts it for each new list.
     */
    private ValueAnimator animator;
    /**
     * Last integer value seen from the animator, kept so the update listener can skip values that
     * have not changed.
     */
    private int animatorProgress = 0;

    public SleepHomeItemBarChart(Context context) {
        super(context);
        initData();
    }

    public SleepHomeItemBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public void setList(List<HealthData> list) {
        mList = list;
        setAnimator();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The null checks keep existing paints if this runs again. Line paints get a fixed color
        // here, while the fill paints get their gradient shader on every onDraw.
        if (mPaintDeepLine == null) {
            mPaintDeepLine = new Paint();
            mPaintDeepLine.setStyle(Paint.Style.FILL);
            mPaintDeepLine.setColor(Color.parseColor("#7D7AFE"));
            mPaintDeepLine.setStrokeWidth(2);
        }
        if (mPaintDeep == null) {
            mPaintDeep = new Paint();
            mPaintDeep.setStyle(Paint.Style.FILL);
            mPaintDeep.setStrokeWidth(2);
        }
        if (mPaintShallowLine == null) {
            mPaintShallowLine = new Paint();
            mPaintShallowLine.setStyle(Paint.Style.FILL);
            mPaintShallowLine.setColor(Color.parseColor("#77E1EB"));
            mPaintShallowLine.setStrokeWidth(2);
        }
        if (mPaintShallow == null) {
            mPaintShallow = new Paint();
            mPaintShallow.setStyle(Paint.Style.FILL);
            mPaintShallow.setStrokeWidth(2);
        }
        if (mPaintSoberLine == null) {
            mPaintSoberLine = new Paint();
            mPaintSoberLine.setStyle(Paint.Style.FILL);
            mPaintSoberLine.setColor(Color.parseColor("#FFABAB"));
            mPaintSoberLine.setStrokeWidth(2);
        }
        if (mPaintSober == null) {
            mPaintSober = new Paint();
            mPaintSober.setStyle(Paint.Style.FILL);
            mPaintSober.setStrokeWidth(2);
        }

        // ofInt(100) gives a single-value animator; setAnimator replaces the range with 0 to 100
        // before each start.
        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A linear 500 ms run often yields the same integer on consecutive frames, and
                // those frames skip invalidate.
                if (animatorProgress == (int) animation.getAnimatedValue()) {
                    return;
                }
                animatorProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's spec, but height is always 50dp whatever heightMeasureSpec
        // asks.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), UIHelper.dp2px(50));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取当前图表的宽度
        int width = getWidth();
        int height = getHeight();
        // allTime counts every record, so durations of any type other than 1 or 2 only grow the
        // total and end up in the remainder segment.
        float deepTime = 0, shallowTime = 0, soberTime = 0, allTime = 0;
        if (mList != null) {
            for (HealthData healthData : mList) {
                float duration = healthData.getValue("value_duration");
                allTime = allTime + duration;
                int type = healthData.getValue("value_sleep_type");
                switch (type) {
                    case 1:
                        shallowTime = shallowTime + duration;
                        break;
                    case 2:
                        deepTime = deepTime + duration;
                        break;
                    default:
                        break;
                }
            }
        }
        float deep, shallow, sober;

        // Zero checks avoid dividing by zero; a null or empty list gives deep = shallow = 0, and
        // the remainder then fills the whole drawable width.
        if (deepTime == 0 || allTime == 0)
            deep = 0;
        else
            deep = (width - padding * 2) * (deepTime / allTime);

        if (shallowTime == 0 || allTime == 0)
            shallow = 0;
        else
            shallow = (width - padding * 2) * (shallowTime / allTime);

        // The remainder is what is left after both gaps, so deep + shallow + sober + 2 * padding
        // always equals width. Example: 220 - 50 - 100 - 20 = 50.
        sober = width - deep - shallow - padding * 2;
        // The deep segment starts at x = 0. Its bar spans lineHeight pixels ending at height / 4,
        // and its fill runs from there to the bottom.
        canvas.drawRect(new RectF(0, height / 4 - lineHeight, deep, height / 4), mPaintDeepLine);
        // The gradient runs vertically, from y = 0 to height, at the segment's center x. It fades
        // from a translucent tint of the bar color to translucent white. The shader is rebuilt
        // each draw because its x depends on deep.
        mPaintDeep.setShader(new LinearGradient(deep / 2, 0, deep / 2, height,
                Color.parseColor("#4C7D7AFE"), Color.parseColor("#4CFFFFFF"), Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(0, height / 4, deep, height), mPaintDeep);

        // The shallow segment begins one padding to the right of the deep segment's end.
        canvas.drawRect(new RectF(deep + padding, height / 4 - lineHeight, deep + shallow + padding, height / 4), mPaintShallowLine);
        mPaintShallow.setShader(new LinearGradient(deep + shallow / 2 + padding, 0, deep + shallow / 2 + padding, height,
                Color.parseColor("#4C77E1EB"), Color.parseColor("#4CFFFFFF"), Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(deep + padding, height / 4, deep + shallow + padding, height), mPaintShallow);

        // The remainder segment begins after both gaps and is drawn to the right edge, so rounding
        // never leaves an empty strip.
        canvas.drawRect(new RectF(deep + shallow + padding + padding, height / 4 - lineHeight, width, height / 4), mPaintSoberLine);
        mPaintSober.setShader(new LinearGradient(deep + shallow + sober / 2 + padding + padding, 0,
                deep + shallow + sober / 2 + padding + padding, height,
                Color.parseColor("#4CFFABAB"), Color.parseColor("#4CFFFFFF"), Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(deep + shallow + padding + padding, height / 4, width, height), mPaintSober);
    }

    /**
     * Resetting animatorProgress to 0 lets the first nonzero value redraw. Calling start again
     * restarts the run from 0 even if one is in progress.
     */
    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }
}
