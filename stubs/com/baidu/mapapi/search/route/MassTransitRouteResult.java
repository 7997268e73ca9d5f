// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a route answer of a kind the app never asks for.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
