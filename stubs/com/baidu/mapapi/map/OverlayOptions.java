// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): what describes an overlay before it is added.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay toOverlay(BaiduMap map);
}
