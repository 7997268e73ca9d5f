// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the routes found for a request.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private List<RouteLine<?>> routeLines;
    public List<RouteLine<?>> getRouteLines() { return routeLines; }
}
