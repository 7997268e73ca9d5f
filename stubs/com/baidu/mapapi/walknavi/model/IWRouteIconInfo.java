// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the turn icon of the next manoeuvre.
package com.baidu.mapapi.walknavi.model;

import android.graphics.drawable.Drawable;

public class IWRouteIconInfo {
    private Drawable iconDrawable;
    private String iconName;
    public Drawable getIconDrawable() { return iconDrawable; }
    public String getIconName() { return iconName; }
}
