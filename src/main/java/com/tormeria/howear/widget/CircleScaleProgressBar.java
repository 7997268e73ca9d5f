/*
 * Draws 60 radial tick marks around a circle. Ticks whose angle lies below the progress angle get
 * the shown color and the rest get the hidden color. onMeasure makes the view square from its
 * width and records the size that onDraw uses for the center and radius, and setProgress stores a
 * value and redraws.
 */
package com.tormeria.howear.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tormeria.howear.R;

/**
 * 360度进度条
 * */
public class CircleScaleProgressBar extends View {

    /**
     * Both sizes are raw pixels.
     */
    private int lineWidth = 10;  //刻度线的宽度

    private int lineHeight = 40;    //刻度线的高度

    /**
     * setProgress does not clamp this value. The drawing compares angles, so values above 100 show
     * every tick and values at or below 0 show none.
     */
    private int progress;        //当前进度，取值0~100，默认0，允许设置

    private Paint progressPaint = new Paint();

    private int mHeight;

    private int mWidth;

    private int colorShow;
    private int colorHide;

    public CircleScaleProgressBar(Context context) {
        this(context, null);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(lineWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        colorShow = getResources().getColor(R.color.color_00bbff);
        colorHide = getResources().getColor(R.color.color_cccccc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        //保持控件宽高一致，以宽为准
        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Passing the width spec for both dimensions makes the height match the width.
        super.onMeasure(widthMeasureSpec1, widthMeasureSpec1);
        int minw = getSuggestedMinimumWidth();
        minw = getDefaultSize(minw, widthMeasureSpec1);
        int minh = getSuggestedMinimumHeight();
        minh = getDefaultSize(minh, widthMeasureSpec1);
        // When a pass yields zero, mWidth and mHeight keep their previous values, and before any
        // pass they are 0.
        if (minw != 0 && minh != 0) {
            mWidth = minw;
            mHeight = minh;
        }
        Log.e("ScaleBar1015", "onMeasure:width = " + minw + "    height = " + minh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] point = new float[]{mWidth / 2.0f, mHeight / 2.0f};
        int scaleNum = 60;      //刻度线数
        float degree = 360.0f / scaleNum;    //每个扇区角度
        float centerX = point[0];   //圆中心横坐标
        float centerY = point[1];   //圆中心纵坐标
        //圆半径
        float radius = centerX - lineWidth;

        for (int i = 0; i < scaleNum; i++) {
            //当前刻度线角度
            float currentAngel = i * (degree);
            // For example, progress 50 gives 180, so ticks 0 to 29 (0 to 174 degrees) are shown
            // and 30 of the 60 are hidden. Progress 0 shows none because the comparison is strict.
            float curr = progress * (360.0f) / 100;
            Log.e("ScaleBar1015", "onDraw: angle = " + currentAngel);
            // Subtracting 90 puts tick 0 at 12 o'clock, and because screen y grows downward the
            // ticks advance clockwise. Each tick runs lineHeight pixels inward from the radius.
            int startX = (int) (centerX + (radius - lineHeight) * Math.cos(Math.toRadians(currentAngel - 90)));
            int startY = (int) (centerY + (radius - lineHeight) * Math.sin(Math.toRadians(currentAngel - 90)));
            int stopX = (int) (centerX + radius * Math.cos(Math.toRadians(currentAngel - 90)));
            int stopY = (int) (centerY + radius * Math.sin(Math.toRadians(currentAngel - 90)));
            if (curr > currentAngel) {
                progressPaint.setColor(colorShow);
            } else {
                progressPaint.setColor(colorHide);
            }
            canvas.drawLine(startX, startY, stopX, stopY, progressPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress(){
        return progress;
    }

}
