// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the kind of a guidance prompt.
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind { NONE }
