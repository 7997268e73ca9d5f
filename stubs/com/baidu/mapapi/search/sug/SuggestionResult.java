// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the places suggested for typed words.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    public List<SuggestionInfo> allSuggestions = new ArrayList<>();
    public static class SuggestionInfo {
        public String key;
        public String address;
        public String uid;
        public LatLng pt;
    }
}
