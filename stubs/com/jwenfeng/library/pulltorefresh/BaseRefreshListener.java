// Stand-in for com.jwenfeng.library (PullToRefreshLayout, not served by any registry): what a pull asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    /** Pulled down far enough: reload from the start. */
    void refresh();

    /** Pulled up at the end: load the next page. */
    void loadMore();
}
