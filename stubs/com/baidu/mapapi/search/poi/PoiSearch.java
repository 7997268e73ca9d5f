// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the place search service: no place index stands behind it, so each
// search is answered, on the main thread, with no place (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    public static PoiSearch newInstance() { return new PoiSearch(); }
    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }
    public boolean searchInCity(PoiCitySearchOption option) { return answerNothing(); }
    public boolean searchNearby(PoiNearbySearchOption option) { return answerNothing(); }
    private boolean answerNothing() {
        OnGetPoiSearchResultListener l = listener;
        if (l == null) { return false; }
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(result));
        return true;
    }
    public void destroy() { listener = null; }
}
