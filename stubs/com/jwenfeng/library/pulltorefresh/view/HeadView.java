// Stand-in for com.jwenfeng.library (PullToRefreshLayout, not served by any registry): the view shown
// above the content while it is pulled down, and its states.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface HeadView {
    /** A pull starts. */
    void begin();

    /** The pull is progress pixels long; all is the length that triggers. */
    void progress(float progress, float all);

    /** The pull was let go at progress of maxProgress. */
    void finishing(float maxProgress, float progress);

    /** The triggered work is running. */
    void loading();

    /** Back at rest. */
    void normal();

    View getView();
}
