/*
 * Spaces the items of a grid evenly by giving each item a share of the gap based on its column,
 * with or without spacing on the outer edges.
 */
package com.tormeria.howear.view.discover.ad;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    // 列数
    private int spanCount;
    private int spacing;
    private boolean isIncludeEdge;

    //is_include_edge 是否加入边。
    public GridLayoutItemDecoration(int spanCount, int spacing, boolean isIncludeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isIncludeEdge = isIncludeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (isIncludeEdge) {
            // 间距同时加在item之间和外边缘
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // 间距只加在item之间，外边缘没有
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
