/*
 * A RecyclerView item decoration that reserves space after each item and draws a divider line
 * there. The line comes from the theme's list divider, a given drawable, or a solid colour.
 * getItemOffsets and the draw methods share the same orientation and mDividerWidth, so the
 * reserved gap and the drawn line line up. With VERTICAL, the line is vertical and sits to the
 * right of each item; with HORIZONTAL, it is horizontal and sits below each item.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read in the base constructor to obtain the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private Paint mPaint;
    private int mOrientation;

    //默认为2个像素间距
    private int mDividerWidth = 2;

    public RecycleViewDivider(Context context, int orientation) {
        // Any orientation other than the two LinearLayoutManager constants is rejected with an
        // exception.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // May be null if the theme defines no list divider. Drawing then skips the drawable.
        mDivider = a.getDrawable(0);

        a.recycle();
    }

    /**
     * 自定义样式
     *
     * @param context
     * @param orientation LinearLayoutManager.VERTICAL;LinearLayoutManager.HORIZONTAL
     * @param drawableId  drawable
     */
    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this(context, orientation);
        // Replaces the theme divider set by the delegated constructor.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Thickness comes from the drawable's intrinsic height; drawables with no intrinsic size
        // (-1) keep the default width.
        if (mDivider.getIntrinsicHeight() >= 0) {
            mDividerWidth = mDivider.getIntrinsicHeight();
        }
    }

    /**
     * 自定义分割线，颜色，尺寸
     *
     * @param context
     * @param orientation LinearLayoutManager.VERTICAL;LinearLayoutManager.HORIZONTAL
     * @param dividerW    分割线尺寸
     * @param dividerC    分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerW, int dividerC) {
        this(context, orientation);

        // The theme divider from the delegated constructor is kept. Both it and the coloured
        // rectangle are drawn, with the rectangle on top.
        mDividerWidth = dividerW;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerC);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The space is reserved where the line is drawn: right of each item for VERTICAL, below otherwise.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, mDividerWidth, 0);
        } else {
            outRect.set(0, 0, 0, mDividerWidth);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the items, so the lines sit in the gaps reserved by getItemOffsets.
        super.onDraw(c, parent, state);

        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the RecyclerView's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        // Only attached children are visited, so lines follow the items currently laid out.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 300, bottomMargin 8 and width 2 give a line from y 308 to y
            // 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerWidth;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is inset from top and bottom by half of bottomMargin. Example: a child from
            // y 0 to 200 with bottomMargin 10, right 100, rightMargin 4 and width 2 gives the
            // rectangle from (104, 5) to (106, 195).
            final int bottom = child.getBottom() - params.bottomMargin / 2;
            final int top = child.getTop() + params.bottomMargin / 2;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerWidth;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
