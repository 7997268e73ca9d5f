// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the place search service; no search is asked of it here.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    public static PoiSearch newInstance() { return new PoiSearch(); }
    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }
    public void destroy() { listener = null; }
}
