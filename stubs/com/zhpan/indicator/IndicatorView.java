// Stand-in for the view pager indicator library (com.zhpan.indicator, not served by any registry): a
// row of dots that follows a ViewPager2's page; written from the app's calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checked = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normal.setColor(Color.LTGRAY);
        checked.setColor(Color.DKGRAY);
    }

    /** Shows one dot per page of pager and marks the current one as pages change. */
    public void setupWithViewPager(final ViewPager2 pager) {
        final RecyclerView.Adapter<?> adapter = pager.getAdapter();
        count = adapter == null ? 0 : adapter.getItemCount();
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RecyclerView.Adapter<?> a = pager.getAdapter();
                count = a == null ? 0 : a.getItemCount();
                current = position;
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private float dot() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * dot() * 2);
        int h = (int) dot();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = dot();
        float start = (getWidth() - count * d * 2 + d) / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * d * 2 + d / 2, getHeight() / 2f, d / 2, i == current ? checked : normal);
        }
    }
}
