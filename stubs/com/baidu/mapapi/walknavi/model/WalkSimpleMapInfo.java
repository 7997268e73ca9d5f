// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the small map of a walking guidance (no fields are read).
package com.baidu.mapapi.walknavi.model;

public class WalkSimpleMapInfo {
}
