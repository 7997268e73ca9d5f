/*
 * Sets the insets around each item in a grid RecyclerView so neighbouring items sit spacing apart
 * and every column gets the same total horizontal inset, which keeps the column widths equal.
 * isIncludeEdge also adds spacing along the outer edges.
 */
package com.tormeria.commonui.viewHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局 分割线设置
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean isIncludeEdge;

    /**
     * @param spanCount    行数目 列数目
     * @param spacing      行间距 列间距
     * @param isIncludeEdge 是否需要包含边缘
     */
    public GridLayoutItemDecoration(int spanCount, int spacing, boolean isIncludeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isIncludeEdge = isIncludeEdge;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect rect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(rect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (isIncludeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right insets of 30/10, 20/20
            // and 10/30. That leaves gaps of 30 between items and 40 of inset per column.
            rect.left = spacing - column * spacing / spanCount;
            rect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
        } else {
            // The same numbers give 0/20, 10/10 and 20/0, and only rows after the first get a top
            // inset.
            rect.left = column * spacing / spanCount;
            rect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                rect.top = spacing;
            }
        }
    }
}
