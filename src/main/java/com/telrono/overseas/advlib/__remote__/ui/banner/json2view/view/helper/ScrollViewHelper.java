/*
 * Sets a ScrollView's scrollbar visibility from the scrollbars attribute of its IScrollView
 * description, once, in the constructor.
 */
package com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IScrollView;
import com.telrono.overseas.advlib.__remote__.ui.banner.json2view.view.view.IView;

public class ScrollViewHelper extends ViewHelper {
    private IScrollView iView;
    private ScrollView scrollView;

    public ScrollViewHelper(IView v, View targetView) {
        super(v, targetView);
        this.scrollView = (ScrollView) targetView;
        iView = (IScrollView) v;
        setScrollbars();
    }

    private void setScrollbars() {
        String scrollbars = iView.getScrollbars();
        if (TextUtils.isEmpty(scrollbars)) return;
        // "none" turns off both bars. "vertical" or "horizontal" only enables that bar and leaves
        // the other as it was. Any other value is ignored.
        if (scrollbars.equals("none")) {
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
        } else if (scrollbars.equals("vertical")) {
            scrollView.setVerticalScrollBarEnabled(true);
        } else if (scrollbars.equals("horizontal")) {
            scrollView.setHorizontalScrollBarEnabled(true);
        }

    }
}
