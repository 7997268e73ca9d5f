// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a place detail answer (no fields are read).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
