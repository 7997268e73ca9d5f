// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): a location fix handed to the navigation engine.
package com.baidu.platform.comapi.wnplatform.model.datastruct;

public class WLocData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float speed;
    public int coordType;
}
