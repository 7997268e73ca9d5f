/*
 * Restyles the library TopBar after its constructor runs. The menu and back icons are resized to
 * 38 dp squares pinned to the right and left edges with inner padding, and the title text size is
 * set to 18.
 */
package com.tormeria.howear.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import leo.work.support.widget.TopBar;

public class MyTopBar extends TopBar {
    public MyTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams lpMenu = new RelativeLayout.LayoutParams(dp2px(38), dp2px(38));
        lpMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        getIvMenu().setPadding(dp2px(8),dp2px(8),dp2px(10),dp2px(8));
        getIvMenu().setLayoutParams(lpMenu);

        RelativeLayout.LayoutParams lpBack = new RelativeLayout.LayoutParams(dp2px(38), dp2px(38));
        lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        getIvBack().setLayoutParams(lpBack);
        getIvBack().setPadding(dp2px(9),dp2px(9),dp2px(9),dp2px(9));

        getTvTitle().setTextSize(18);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 38 dp at density 2.75 gives 104.5
     * + 0.5 = 105 px.
     */
    private int dp2px(float dipValue){
        float scale=getContext().getResources().getDisplayMetrics().density;
        return (int)(dipValue*scale+0.5f);
    }
}
