// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a view that holds a map: an empty frame (no tiles are drawn).
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    public TextureMapView(Context context) { super(context); }
    public TextureMapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BaiduMap getMap() { return map; }
    public void onCreate(Context context, Bundle savedInstanceState) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
}
