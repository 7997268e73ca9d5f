// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): why planning failed.
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError { NO_ENGINE }
