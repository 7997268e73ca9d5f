/*
 * Extends ExpandableListView with a loading footer, a load-more callback fired when scrolling
 * stops, and one-time exposure reporting of comment IDs. onScroll stores the first visible
 * position and the visible count whenever either changes, then scans the visible children. For
 * each comment ID not yet in reportId, it posts a "commentPageShow" action. setEntity must be
 * called first, because a null entity skips every post. The two position fields are static, so all
 * instances share them.
 */
package com.tormeria.feature.wkvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.tormeria.common.burypoint.BiMgr;
import com.tormeria.common.network.entity.video.VideoEntity;
import com.tormeria.commonui.R;
import com.tormeria.feature.wkvideo.CommentViewModel;
import com.tormeria.feature.wkvideo.adapter.CommentExpandAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomExpandableListView extends ExpandableListView {

    public interface LoadMoreListener{
        boolean loadMoreData();
    }

    private LoadMoreListener loadMoreListener;
    /**
     * Public so callers can switch it between the image, text and hidden states.
     */
    public CommentLoadingView footView;
    private VideoEntity entity;

    private static int thisFirstVisibleItem;
    private static int thisVisibleItemCount;

    /**
     * IDs already posted, kept for the life of this view, so each comment ID is reported at most
     * once per list.
     */
    private final List<Integer> reportId =new ArrayList<>();

    public CustomExpandableListView(Context context) {
        this(context, null);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setEntity(VideoEntity entity) {
        this.entity = entity;
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void reportExposureData(AbsListView view) {
        // Walks the visible range by advancing thisFirstVisibleItem itself
        int start = thisFirstVisibleItem;
        // After the loop, thisFirstVisibleItem equals end: a first item of 3 and a count of 5
        // leave it at 8.
        int end = thisFirstVisibleItem + thisVisibleItemCount;
        for (; thisFirstVisibleItem < end; thisFirstVisibleItem++) {
            // Child indexes count from the first visible row, so subtracting start maps each
            // position to child 0 through count minus 1.
            View v = view.getChildAt(thisFirstVisibleItem - start);
            int commentId = 0;
            if (v != null) {
                Object id = v.getTag(CommentExpandAdapter.COMMENT_ID);
                // A missing tag counts as 0, and both 0 and -1 are skipped below.
                commentId = id != null ? (int) id : 0;
            }
            if (commentId != -1 && commentId != 0 && entity != null && !reportId.contains(commentId)) {
                BiMgr.INSTANCE.postAction(entity, "commentPageShow", String.valueOf(commentId), "rec_detail", CommentViewModel.Companion.getBiOriginPosition());
                reportId.add(commentId);
            }
        }
    }

    public void initView() {
        setNestedScrollingEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        footView = new CommentLoadingView(getContext());
        footView.setBackgroundResource(R.color.color_ffffff);
        // Added before any adapter is set, so the footer is part of the list from construction.
        addFooterView(footView);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Uses the stored values as they stand after reportExposureData. With 5 rows
                    // visible from position 3, the stored first item is 8, so 8 + 8 > 5 holds and
                    // loadMoreData is called.
                    if (loadMoreListener != null && thisFirstVisibleItem + 8 > thisVisibleItemCount) {
                        loadMoreListener.loadMoreData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips empty layouts so that an empty list neither overwrites the stored range
                // nor triggers a scan.
                if (visibleItemCount == 0) {
                    return;
                }
                // The scan leaves the stored first item at first plus count, so the next callback
                // with the same range still differs and scans again. reportId keeps those repeat
                // scans from posting again.
                if (thisFirstVisibleItem != firstVisibleItem || thisVisibleItemCount != visibleItemCount) {
                    thisFirstVisibleItem = firstVisibleItem;
                    thisVisibleItemCount = visibleItemCount;
                    reportExposureData(CustomExpandableListView.this);
                }
            }
        });
    }

}
