// Stand-in for com.contrarywind.view.WheelView (the contrarywind WheelView library, not served by Maven
// Central): a vertical wheel over a WheelAdapter that shows the rows around the current one, moves by whole
// rows when dragged and reports the settled row. Only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private float textSize = 40;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private int itemsVisibleCount = 11;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int n = count();
        currentItem = n == 0 ? 0 : Math.min(currentItem, n - 1);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        int n = count();
        this.currentItem = n == 0 ? 0 : Math.max(0, Math.min(currentItem, n - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) textSize = getResources().getDisplayMetrics().scaledDensity * size;
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /** Whether the rows fade the farther they are from the current one. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float rowHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * itemsVisibleCount);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private Object itemAt(int index) {
        int n = count();
        if (n == 0) return null;
        if (cyclic) return adapter.getItem(((index % n) + n) % n);
        return index >= 0 && index < n ? adapter.getItem(index) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        int half = itemsVisibleCount / 2;
        for (int i = -half; i <= half; i++) {
            Object item = itemAt(currentItem + i);
            if (item == null) continue;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            if (alphaGradient && i != 0) paint.setAlpha(255 * (half + 1 - Math.abs(i)) / (half + 1));
            canvas.drawText(String.valueOf(item), getWidth() / 2f, centerY + i * row - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = downItem + Math.round((downY - event.getY()) / rowHeight());
                currentItem = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(target, n - 1));
                invalidate();
                if (event.getActionMasked() != MotionEvent.ACTION_MOVE && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
