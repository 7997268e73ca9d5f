// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): one route: its title, duration (s), distance (m) and steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    private String title;
    private int duration;
    private int distance;
    private List<T> steps;
    public String getTitle() { return title; }
    public int getDuration() { return duration; }
    public int getDistance() { return distance; }
    public List<T> getAllStep() { return steps; }
}
