/*
 * Draws the parent ObjectScaleView's chart, then an optional bitmap marker and a filled area under
 * a smoothed curve through the data points. Each pair of neighbouring points is joined by a
 * quadratic Bézier whose control point comes from calc. The outline drops to lineY at both ends
 * and closes along it, so the fill covers the area between the curve and that baseline. setBitmap
 * swaps in the marker and recycles the previous one.
 */
package com.tormeria.howear.widget.chart.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.ChartData;

public class ObjectLineView extends ObjectScaleView {

    private Paint mPaintBitmap;
    private Paint mPaintLine;// 连线画笔

    /**
     * Owned by this view from setBitmap onward; it is recycled when another bitmap replaces it.
     */
    private Bitmap bitmap;

    private float bitMapX;
    private float bitMapY;

    public ObjectLineView(Context context) {
        super(context);
    }

    public ObjectLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintBitmap = new Paint();


        mPaintLine = new Paint();
        // The gradient spans only y 0..90 in canvas coordinates, and CLAMP extends the end colour
        // below that, so areas lower down are drawn in a single colour.
        mPaintLine.setShader(new LinearGradient(0, 0, 0, 90,
                getResources().getColor(R.color.color_8e31f1), getResources().getColor(R.color.color_9732ef), Shader.TileMode.CLAMP));
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setStrokeWidth(2);
        mPaintLine.setAntiAlias(true);
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);


        float yStart = YAxisModelList.get(YAxisModelList.size() - 1).getValue();
        float yLast = YAxisModelList.get(0).getValue();


        if (bitmap != null && !bitmap.isRecycled()) {
            float realX = ChartData2X(bitMapX) - bitmap.getWidth() / 2.0f;
            // The marker is centred on its data coordinates, offset by half the bitmap's width on
            // both axes. Y uses the same mapping as the curve.
            float realY = (yStart - bitMapY) * chartHeight / (yStart - yLast) + mYaxisPaddingTop - bitmap.getWidth() / 2.0f;
            canvas.drawBitmap(bitmap, realX, realY, mPaintBitmap);
        }


        if (mDataList != null && !mDataList.isEmpty()) {
            Path path = new Path();

            // Starting on the baseline under the first x is what later lets the filled path close
            // along lineY.
            path.moveTo(ChartData2X(mDataList.get(0).getX()), lineY); // 起始位置的点

            for (int i = 0, len = mDataList.size(); i < len; i++) {
                ChartData dataModel = mDataList.get(i);
                //处理x
                float pointX = ChartData2X(dataModel.getX());

                //处理y
                float pointY = (yStart - dataModel.getY()) * chartHeight / (yStart - yLast) + mYaxisPaddingTop;

                if (i == 0) {
                    path.lineTo(pointX, pointY);
                } else {
                    // Recomputes the previous point's screen position so the control point lies
                    // between the two points.
                    float[] floats = calc(ChartData2X(mDataList.get(i - 1).getX()), (yStart - mDataList.get(i - 1).getY()) * chartHeight / (yStart - yLast) + mYaxisPaddingTop,
                            pointX, pointY, 0.1f);
                    path.quadTo(floats[0], floats[1], pointX, pointY);//每两个数据之间添加二阶贝塞尔曲线
                }

            }

            // Dropping to the baseline under the last point and returning to the first x closes
            // the shape, so the FILL style fills the area under the curve.
            path.lineTo(ChartData2X(mDataList.get(mDataList.size() - 1).getX()), lineY);// 结束位置的点
            path.lineTo(ChartData2X(mDataList.get(0).getX()), lineY);// 连接第一个点和结束位置的点

            canvas.drawPath(path, mPaintLine);

        }

    }




    /**
     * 添加图片
     */
    public void setBitmap(Bitmap bitmap, float x, float y) {
        // Any previous bitmap is recycled before it is replaced. Passing the same instance again
        // therefore recycles the new one too, and drawMainView then skips it because of its
        // isRecycled check.
        if (this.bitmap != null) {
            if (!this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            this.bitmap = null;
        }
        this.bitmap = bitmap;
        this.bitMapX = x;
        this.bitMapY = y;
        refresh();
    }


    /**
     * 计算坐标点曲线的控制点
     * <p>
     * a    曲线的系数。 系数越大，曲线的曲度就越大；系数就越小，
     *      曲线越趋近于直线，越容易产生局部毛刺。通常在0.1~0.2之间
     * </p>
     */
    private float[] calc(float x1, float y1, float x2, float y2, float a) {
        // Takes the smaller x and y of the two points and moves each toward the larger by a
        // fraction a of the gap. Example: (0,100) and (50,40) with a=0.1 give (0+5, 40+6) = (5,
        // 46).
        float[] point = new float[2];
        float x = x1 <= x2 ? x1 : x2;
        float y = y1 <= y2 ? y1 : y2;
        x = x + Math.abs(x1 - x2) * a;
        y = y + Math.abs(y1 - y2) * a;
        point[0] = x;
        point[1] = y;
        return point;
    }

}
