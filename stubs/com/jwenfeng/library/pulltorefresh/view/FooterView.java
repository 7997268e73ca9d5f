// Stand-in for com.jwenfeng.library (PullToRefreshLayout, not served by any registry): the view shown
// below the content while it is pulled up, and its states.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface FooterView {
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
