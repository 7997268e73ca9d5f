package com.dravavio.comm.test;

import android.view.View;

/**
 * A test page that shows a view under test in its root area.
 */
public interface IView {
    void addView(View view);
}
