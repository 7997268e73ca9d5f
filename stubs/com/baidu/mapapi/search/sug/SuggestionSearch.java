// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the suggestion service: no place index stands behind it, so each request
// is answered, on the main thread, with no suggestion (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }
    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }
    public boolean requestSuggestion(SuggestionSearchOption option) {
        OnGetSuggestionResultListener l = listener;
        if (l == null) { return false; }
        SuggestionResult result = new SuggestionResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetSuggestionResult(result));
        return true;
    }
    public void destroy() { listener = null; }
}
