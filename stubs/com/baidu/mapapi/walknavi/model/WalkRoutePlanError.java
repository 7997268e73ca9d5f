// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): why planning failed.
package com.baidu.mapapi.walknavi.model;

public enum WalkRoutePlanError { NO_ENGINE }
