// Stand-in for com.aigestudio.wheelpicker.WheelPicker (AigeStudio's WheelPicker library, not served by
// Maven Central): a vertical wheel of items that shows the rows around the current one and moves by
// whole rows when dragged, reporting each settled row to its listener. Only the members the app calls,
// and one layout attribute, wheel_data: the string array that the wheel starts with.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeria.howear.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private int visibleItemCount = 7;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private int itemTextSize = 36;
    private int itemSpace = 12;
    private boolean cyclic;
    private boolean curved;
    private boolean atmospheric;
    private boolean curtain;
    private boolean indicator;
    private int indicatorColor = 0xFFEEEEEE;
    private int indicatorSize = 2;
    private String maximumWidthText;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int items = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        a.recycle();
        if (items != 0) data = Arrays.asList(context.getResources().getStringArray(items));
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (currentPosition >= this.data.size()) {
            currentPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            currentPosition = 0;
        } else {
            currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        }
        invalidate();
    }

    /** The stand-in draws no scroll: with or without animation the item is selected at once. */
    public void setSelectedItemPosition(int position, boolean animated) {
        setSelectedItemPosition(position);
    }

    public int getSelectedItemPosition() {
        return currentPosition;
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public boolean isCurved() {
        return curved;
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
    }

    public boolean isAtmospheric() {
        return atmospheric;
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
    }

    public boolean hasCurtain() {
        return curtain;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public boolean hasIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
    }

    public void setMaximumWidthText(String text) {
        maximumWidthText = text;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private int rowHeight() {
        return itemTextSize + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rowHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private Object itemAt(int position) {
        int size = data.size();
        if (size == 0) return null;
        if (cyclic) return data.get(((position % size) + size) % size);
        return position >= 0 && position < size ? data.get(position) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(itemTextSize);
        int half = visibleItemCount / 2;
        for (int i = -half; i <= half; i++) {
            Object item = itemAt(currentPosition + i);
            if (item == null) continue;
            paint.setColor(i == 0 ? selectedItemTextColor : itemTextColor);
            float y = centerY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - row / 2f - indicatorSize, getWidth(), centerY - row / 2f, paint);
            canvas.drawRect(0, centerY + row / 2f, getWidth(), centerY + row / 2f + indicatorSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(downPosition + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(downPosition + Math.round((downY - event.getY()) / rowHeight()));
                if (onWheelChangeListener != null) onWheelChangeListener.onWheelSelected(currentPosition);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(currentPosition), currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int position) {
        int size = data.size();
        currentPosition = cyclic ? ((position % size) + size) % size : Math.max(0, Math.min(position, size - 1));
        invalidate();
    }
}
