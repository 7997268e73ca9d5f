// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a shape on the map; remove() takes it off again.
package com.baidu.mapapi.map;

public class Overlay {
    private final BaiduMap map;
    Overlay(BaiduMap map) { this.map = map; }
    public void remove() { map.overlays.remove(this); }
}
