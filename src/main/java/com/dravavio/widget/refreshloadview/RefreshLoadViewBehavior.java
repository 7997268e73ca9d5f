package com.dravavio.widget.refreshloadview;

/**
 * What the story lists ask of a pull-to-refresh / load-more view.
 */
public interface RefreshLoadViewBehavior {

    boolean isFirstRefresh();

    void setPureScrollModeOn(boolean enabled);

    void setRefreshHeaderView(Object refreshHeaderView);

    void setLoadmoreFooterView(Object loadmoreFooterView);

    void beginRefresh();

    void beginLoadmore();

    void completeRefresh();

    void completeLoadmore();

    void setRefreshEnabled(boolean enabled);

    void setLoadmoreEnabled(boolean enabled);

    void setOnRefreshLoadListener(OnRefreshLoadListener onRefreshLoadListener);

    boolean isRefreshing();

    boolean isLoading();

    interface OnRefreshLoadListener {
        void onRefresh();

        void onLoadmore();
    }
}
