/*
 * Draws a horizontal ruler of labelled ticks that the user drags sideways under a fixed centre
 * indicator. On release it snaps to the nearest tick and reports that tick's index through
 * OnSelectAimsViewCallBack. onDraw computes the tick positions from the view width into mScaleX
 * and shifts them by moveDistance, which onTouchEvent changes and clamps to [-maxRight, 0].
 * setDataStr must be called before the first draw, because onDraw reads dataStr and mScaleX. An
 * index passed to setIndex before that draw is held until onDraw has worked out paddingLeft and
 * the tick positions.
 */
package com.tormeria.howear.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeria.howear.R;

import leo.work.support.support.toolSupport.A2BSupport;

public class SelectAimsView extends View {
    public String[] dataStr;
    private int mWidth;
    private int mHeight;
    // 尺子的固定参数//////////////////////
    private Paint mPaintRoundSmall;
    private Paint mPaintCurve;     // 大圆环的上半部分
    private Paint mPaintText;      // 尺子上的字体
    private Paint mPaintWhiteByRound;  // 大圆环
    private Paint mPaintLongLine;  // 长刻度
    private Paint mPaintShortLine;  // 短刻度

    private int color_00bbff;
    private int color_dddddd;
    private int color_aaaaaa;
    private int textSize;
    /**
     * This size is in pixels; it sets the dial size and the space below the ruler, which is two
     * diameters high.
     */
    private int diameter = 60;  // 大圆的直径

    private int shortLineWidth = 3;
    private int longLineWidth = 5;

    private float lastTouchX;
    private float paddingLeft;   // 正好在正中间的位置
    private float maxRight;    // 尺子的长度
    /**
     * Horizontal offset added to every tick: 0 puts the first tick at the centre, and -maxRight
     * puts the last tick there.
     */
    private float moveDistance = 0f;
    private OnSelectAimsViewCallBack callBack;
    // 指示用的变量
    private float mScaleX[]; // 每个格子的中心坐标位置
    private int mIndex = 0;
    private Paint mPaintIndicator;   // 绘制指针线
    private boolean isDraw = false;
    private boolean isSetIndex = false;

    public SelectAimsView(Context context) {
        super(context);
        initData(context);
    }

    public SelectAimsView(Context context, AttributeSet att) {
        super(context, att);
        initData(context);
    }

    private void initData(Context context) {
        textSize = A2BSupport.sp2px(context, 14);

        color_00bbff = getResources().getColor(R.color.color_00bbff);
        color_dddddd = getResources().getColor(R.color.color_dddddd);
        color_aaaaaa = getResources().getColor(R.color.color_aaaaaa);

        mPaintWhiteByRound = new Paint();
        mPaintWhiteByRound.setColor(0xFFFFFFFF);
        mPaintWhiteByRound.setStyle(Paint.Style.FILL);
        mPaintWhiteByRound.setShadowLayer(20, -5, 5, getResources().getColor(R.color.color_1A000000));  // 阴影

        mPaintRoundSmall = new Paint();
        mPaintRoundSmall.setStyle(Paint.Style.FILL);
        mPaintRoundSmall.setColor(color_00bbff);

        mPaintCurve = new Paint();
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(221, 221, 221));
        mPaintCurve.setStrokeWidth(3);
        mPaintCurve.setAntiAlias(true);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(60);
        mPaintCurve.setPathEffect(cornerPathEffect);

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(longLineWidth * 2f);
        mPaintIndicator.setColor(color_00bbff);

        mPaintLongLine = new Paint();
        mPaintLongLine.setColor(color_aaaaaa);
        mPaintLongLine.setStrokeWidth(longLineWidth);

        mPaintShortLine = new Paint();
        mPaintShortLine.setColor(color_dddddd);
        mPaintShortLine.setStrokeWidth(shortLineWidth);

        mPaintText = new Paint();
        mPaintText.setTextSize(textSize);
        mPaintText.setColor(getResources().getColor(R.color.color_666666));
        mPaintText.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 控制view的宽度信息
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is fixed by A2BSupport.dp2px(150), whatever the parent's height spec allows.
        int height = A2BSupport.dp2px(150);
        setMeasuredDimension(width, height);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWidth = getWidth();
        mHeight = getHeight();
        float perDegree;  // 相邻刻度之间的大小
        float longTop, longBottom;
        float shortTop, shortBottom;
        // Integer arithmetic: with a height of 450, textSize 42 and diameter 60, the band is 288,
        // a long tick is 96 * 2 = 192 and a short tick 128; both are centred in the band below the
        // labels, long from 90 to 282 and short from 122 to 250.
        float longHeight = (mHeight - diameter * 2 - textSize) / 3 * 2; // 长刻度高度

        float shortHeight = longHeight / 3f * 2f;
        longTop = (mHeight - diameter * 2 - textSize - longHeight) / 2f + textSize;
        longBottom = longTop + longHeight;

        shortTop = textSize + (mHeight - diameter * 2 - textSize - shortHeight) / 2f;
        shortBottom = shortTop + shortHeight;

        // Integer division puts 15 tick gaps across the width (a width of 1080 gives 72) and
        // places the unshifted first tick at the centre.
        perDegree = mWidth / 15;
        paddingLeft = mWidth / 2;
        maxRight = (dataStr.length - 1) * perDegree;
        // 4.绘制尺子
        for (int i = 0, len = dataStr.length; i < len; i++) {
            mScaleX[i] = paddingLeft + i * perDegree;
            float drawX = mScaleX[i] + moveDistance;

            // Even indices get long ticks with their labels drawn at baseline textSize; odd
            // indices get short ticks with no label.
            if ((i + 1) % 2 == 1) {
                canvas.drawLine(drawX, longTop, drawX, longBottom, mPaintLongLine);
                canvas.drawText(dataStr[i], drawX, textSize, mPaintText);  // 长刻度上绘制文字
            } else {
                canvas.drawLine(drawX, shortTop, drawX, shortBottom, mPaintShortLine);
            }
        }
        // 5.绘制大圆环
        int circleX = mWidth / 2;
        int circleY = mHeight - diameter;
        canvas.drawCircle(circleX, circleY, diameter / 2, mPaintWhiteByRound);
        canvas.drawCircle(circleX, circleY, diameter / 4, mPaintRoundSmall);
        // 6.绘制指示线
        canvas.drawLine(circleX, longTop - 20, circleX, longBottom + 20, mPaintIndicator);

        // 7.绘制大圆环上方的曲线
        Path path = new Path();
        path.moveTo(0, circleY);
        path.lineTo(circleX - diameter, circleY);
        // The corner effect rounds this peak, one diameter above the dial centre, into a bump over
        // the dial.
        path.lineTo(circleX, mHeight - (diameter * 2));
        path.lineTo(circleX + diameter, circleY);
        path.lineTo(mWidth, circleY);
        canvas.drawPath(path, mPaintCurve);

        isDraw = true;

        // Applies an index set before the first draw, now that paddingLeft and mScaleX exist, and
        // redraws.
        if (isSetIndex) {
            isSetIndex = false;
            moveDistance = paddingLeft - mScaleX[mIndex];
            invalidate();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Stops the parent from taking over the gesture, so horizontal drags stay with the
            // ruler.
            getParent().requestDisallowInterceptTouchEvent(true);
            float currentX = event.getX();
            lastTouchX = currentX;
            return true;
        case MotionEvent.ACTION_MOVE:
            getParent().requestDisallowInterceptTouchEvent(true);
            float newCurrentX = event.getX();
            float moveX = lastTouchX - newCurrentX;
            // Dragging right raises the offset; the clamp keeps either end tick from moving past
            // the centre.
            moveDistance -= moveX;
            if (moveDistance > 0) {
                moveDistance = 0;
            } else if (-moveDistance > maxRight) {
                moveDistance = -maxRight;
            } else {
                // lastTouchX advances only when no clamp applied, so after hitting an end the
                // finger must come back past the last unclamped point before the ruler moves
                // again.
                lastTouchX = event.getX();
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
            getParent().requestDisallowInterceptTouchEvent(false);
            // On release the ruler snaps to the tick nearest the centre, which also fires the
            // callback.
            moveDistance = getSmall();
            invalidate();
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    /**
     * Picks the tick whose shifted position is closest to paddingLeft, stores it in mIndex,
     * reports it and returns the offset that centres it; min starts at 9999, so index 0 is chosen
     * if no tick is nearer. Example: paddingLeft 540, gap 72, offset -100 puts tick 1 28 away and
     * tick 2 44 away, so the index is 1 and the offset becomes -72.
     */
    private float getSmall() {
        float end = 0;
        float min = 9999;
        int index = 0;

        int size = mScaleX.length;
        for (int i = 0; i < size; i++) {
            end = mScaleX[i] + moveDistance;
            float len = paddingLeft - end;
            if (len < 0) {
                len *= -1;
            }

            if (len < min) {
                min = len;
                index = i;
            }
        }
        mIndex = index;
        if (callBack != null) {
            callBack.select(mIndex);
        }
        return paddingLeft - mScaleX[mIndex];
    }

    /**
     * index must be a valid position in dataStr; once the view has been drawn, the ruler jumps
     * straight to it without calling the callback.
     */
    public void setIndex(int index) {
        mIndex = index;

        if (isDraw) {
            moveDistance = paddingLeft - mScaleX[mIndex];
            invalidate();
        } else {
            isSetIndex = true;
        }
    }

    public void setDataStr(String[] dataStr) {
        this.dataStr = dataStr;
        // Replacing the labels resizes mScaleX but does not redraw or reset moveDistance.
        mScaleX = new float[dataStr.length];
    }

    public void setCallBack(OnSelectAimsViewCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSelectAimsViewCallBack {
        void select(int index);
    }
}
