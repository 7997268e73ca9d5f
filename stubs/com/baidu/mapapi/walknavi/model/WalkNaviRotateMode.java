// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): whether the map turns with the user or stays north up.
package com.baidu.mapapi.walknavi.model;

public enum WalkNaviRotateMode { EN_Rotate_Mode_Car, EN_Rotate_Mode_Map }
