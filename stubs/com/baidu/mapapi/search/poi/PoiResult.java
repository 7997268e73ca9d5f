// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the places a search found, by page.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class PoiResult extends SearchResult {
    public int totalPageNum;
    public int currentPageNum;
    public List<PoiInfo> allPoi;
}
