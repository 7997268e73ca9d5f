// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the navigation map seen flat or tilted.
package com.baidu.platform.comapi.wnplatform.model;

public enum OverLookingMode { OverLooking_2D, OverLooking_3D }
