// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told of suggestion answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
