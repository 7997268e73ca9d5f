// Stand-in for com.jwenfeng.library (PullToRefreshLayout, not served by any registry): a layout around
// one scrolling child that refreshes on a pull down and loads more on a pull up at the end. Written
// from its callers.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

public class PullToRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = 0.5f;

    private HeadView headView;
    private FooterView footerView;
    private BaseRefreshListener listener;
    private View content;
    private final int triggerLength;
    private final int touchSlop;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float offset;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerLength = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = new TextHead(context, "\u2193", "\u2026");
        footerView = new TextFoot(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        attach(headView.getView(), Gravity.TOP);
        attach(footerView.getView(), Gravity.BOTTOM);
    }

    private void attach(View view, int gravity) {
        if (view.getParent() != null) {
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, triggerLength, gravity);
        view.setVisibility(GONE);
        addView(view, lp);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) { this.canRefresh = canRefresh; }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Replaces the view shown above the content. */
    public void setHeaderView(HeadView headView) {
        if (this.headView != null && this.headView.getView().getParent() == this) {
            removeView(this.headView.getView());
        }
        this.headView = headView;
        if (content != null) {
            attach(headView.getView(), Gravity.TOP);
        }
    }

    /** Replaces the view shown below the content. */
    public void setFooterView(FooterView footerView) {
        if (this.footerView != null && this.footerView.getView().getParent() == this) {
            removeView(this.footerView.getView());
        }
        this.footerView = footerView;
        if (content != null) {
            attach(footerView.getView(), Gravity.BOTTOM);
        }
    }

    /** Shows the refreshing state and asks the listener to refresh, as if pulled. */
    public void autoRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        headView.getView().setVisibility(VISIBLE);
        headView.begin();
        startRefresh();
    }

    public void finishRefresh() {
        refreshing = false;
        headView.finishing(triggerLength, offset);
        headView.normal();
        headView.getView().setVisibility(GONE);
        moveContent(0);
    }

    public void finishLoadMore() {
        loadingMore = false;
        footerView.finishing(triggerLength, -offset);
        footerView.normal();
        footerView.getView().setVisibility(GONE);
        moveContent(0);
    }

    private void startRefresh() {
        refreshing = true;
        moveContent(triggerLength);
        headView.loading();
        if (listener != null) {
            listener.refresh();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        moveContent(-triggerLength);
        footerView.loading();
        if (listener != null) {
            listener.loadMore();
        }
    }

    private void moveContent(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canRefresh && !content.canScrollVertically(-1)) {
                    pulling = 1;
                    headView.getView().setVisibility(VISIBLE);
                    headView.begin();
                    return true;
                }
                if (dy < -touchSlop && canLoadMore && !content.canScrollVertically(1)) {
                    pulling = -1;
                    footerView.getView().setVisibility(VISIBLE);
                    footerView.begin();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) {
            return super.onTouchEvent(event);
        }
        float dy = (event.getY() - downY) * DRAG_RATE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling > 0) {
                    moveContent(Math.max(0, dy));
                    headView.progress(offset, triggerLength);
                } else {
                    moveContent(Math.min(0, dy));
                    footerView.progress(-offset, triggerLength);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pulling;
                pulling = 0;
                boolean far = Math.abs(offset) >= triggerLength && event.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction > 0) {
                    if (far) {
                        startRefresh();
                    } else {
                        finishRefresh();
                    }
                } else {
                    if (far) {
                        startLoadMore();
                    } else {
                        finishLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The plain text header used until setHeaderView. */
    private static class TextHead implements HeadView {
        final TextView view;
        final String pull;
        final String load;

        TextHead(Context context, String pull, String load) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            this.pull = pull;
            this.load = load;
        }

        @Override
        public void begin() {
            view.setText(pull);
        }

        @Override
        public void progress(float progress, float all) {
            view.setRotation(progress >= all ? 180 : 0);
        }

        @Override
        public void finishing(float maxProgress, float progress) {
        }

        @Override
        public void loading() {
            view.setRotation(0);
            view.setText(load);
        }

        @Override
        public void normal() {
            view.setRotation(0);
            view.setText(pull);
        }

        @Override
        public View getView() {
            return view;
        }
    }

    /** The plain text footer. */
    private static class TextFoot extends TextHead implements FooterView {
        TextFoot(Context context) {
            super(context, "\u2191", "\u2026");
        }
    }
}
