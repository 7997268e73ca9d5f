// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the navigation map view; without an
// engine none is made, only its map is read.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    public MapView(Context context) { super(context); }
    public BaiduMap getMap() { return map; }
}
