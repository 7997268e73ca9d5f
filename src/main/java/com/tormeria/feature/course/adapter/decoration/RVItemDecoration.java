/*
 * Draws a 2dp, light-coloured vertical connector at 26dp from the left edge of the RecyclerView,
 * beneath the item views, so that attached children read as one continuous track; how far each
 * segment runs depends on whether the child is a ConstraintLayout with id cl01 and whether it is
 * the last attached child.
 */
package com.tormeria.feature.course.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeria.feature.course.R;

public class RVItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final Context context;

    public RVItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(SizeUtils.dp2px(2));
        mPaint.setColor(Color.parseColor("#FFF3ED"));
        this.context = context;
    }

    /**
     * @param context 上下文对象
     * @param dpValue dp的值
     * @return int px值
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest pixel: at density 2.75, 26dp gives
        // 71.5, then 72 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int size = parent.getChildCount();
        // The last child here is the last attached view, not the last adapter item, so segment
        // ends change as rows scroll in and out.
        for (int i = 0; i < size; i++) {
            View view = parent.getChildAt(i);

            float x = dip2px(context, 26);
            float y1 = view.getBottom();
            float y2 = view.getTop();

            if (view instanceof ConstraintLayout && view.getId() == R.id.cl01) {
                if (i == size - 1) {
                    // The last cl01 row stops 13dp above its bottom; other cl01 rows run 8dp past
                    // their bottom to meet the next row.
                    c.drawLine(x, y2, x, y1 - dip2px(context, 13), mPaint);
                } else {
                    c.drawLine(x, y2, x, y1 + dip2px(context, 8), mPaint);
                }
            } else {
                if (i != size - 1) {
                    // Other rows start 53dp below their top, and the last attached one gets no
                    // segment at all.
                    c.drawLine(x, y2 + dip2px(context, 53), x, y1 + dip2px(context, 8), mPaint);
                }
            }
        }
    }
}
