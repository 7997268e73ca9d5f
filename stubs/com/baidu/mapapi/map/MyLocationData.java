// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the user's position as the map marks it.
package com.baidu.mapapi.map;

public class MyLocationData {
    public double latitude, longitude;
    public float accuracy, speed;
    public static class Builder {
        private final MyLocationData data = new MyLocationData();
        public Builder latitude(double v) { data.latitude = v; return this; }
        public Builder longitude(double v) { data.longitude = v; return this; }
        public Builder accuracy(float v) { data.accuracy = v; return this; }
        public Builder speed(float v) { data.speed = v; return this; }
        public MyLocationData build() { return data; }
    }
}
