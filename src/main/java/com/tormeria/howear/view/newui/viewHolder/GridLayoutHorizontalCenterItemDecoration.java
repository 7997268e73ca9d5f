/*
 * Sets item offsets for a grid RecyclerView. Every item after the first row gets spacingTop above
 * it. Horizontal spacing is split so that each pair of adjacent columns is exactly spacing apart.
 * Each column's left and right insets add up to the same (spanCount - 1) * spacing / spanCount, so
 * all items stay the same width.
 */
package com.tormeria.howear.view.newui.viewHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutHorizontalCenterItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private final int spacingTop;

    public GridLayoutHorizontalCenterItemDecoration(int spanCount, int spacing, int spacingTop) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacingTop = spacingTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position >= spanCount) {
            outRect.top = spacingTop;
        }
        // Example: spanCount 3, spacing 30. Column 0 gets 0/20, column 1 gets 10/10, column 2 gets
        // 20/0. Each gap is 30 px, and each item gives up 20 px.
        int column = position % spanCount;
        if (column == 0) {
            outRect.left = 0;
        } else {
            outRect.left = (int) (column * 1f * spacing / spanCount);
        }
        outRect.right = (int) ((spanCount - column - 1) * 1f * spacing / spanCount);
    }
}
