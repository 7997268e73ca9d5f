/*
 * Simplifies a track of location points by the Douglas-Peucker method. douglasPeucker scores every
 * inner point by its distance to the chord between the first and last point. getDistance computes
 * that distance from three LocationUtil distances and the triangle area from helen. If the
 * farthest point is beyond eps, the track is split there and each half is simplified recursively;
 * otherwise only the two endpoints are kept.
 */
package com.tormeria.commponent.module.sport.util;

import com.tormeria.commponent.module.sport.LocationEntity;

import java.util.ArrayList;
import java.util.List;

public class DouglasPeuckerUtil {
    /**
     * 道格拉斯-普克算法 递归
     *
     * @param list 经纬度点集
     * @param eps  精确度阈值
     */
    public static List<LocationEntity> douglasPeucker(List<LocationEntity> list, double eps) {
        // With eps of zero or more, a one-point list comes back as that point listed twice, and an
        // empty list fails at list.get(0).
        int size = list.size();
        //记录最大评距值所在的索引
        int index = 0;
        //最大评距值
        double dmax = 0;
        // The endpoints are never scored. Because the test is strictly greater, a tie keeps the
        // earliest index.
        for (int i = 1; i < size - 1; i++) {
            double distance = getDistance(list.get(i), list.get(0), list.get(size - 1));
            if (distance > dmax) {
                index = i;
                dmax = distance;
            }
        }
        List<LocationEntity> rec_results1 = new ArrayList<>();
        List<LocationEntity> rec_results2;
        List<LocationEntity> first_line = new ArrayList<>();
        List<LocationEntity> last_line = new ArrayList<>();
        if (dmax > eps) {
            for (int i = 0; i < size; i++) {
                // The split point goes into both halves, as the last of first_line and the first
                // of last_line, so each recursive call keeps it as an endpoint.
                if (i <= index) {
                    first_line.add(list.get(i));
                    if (i == index) {
                        last_line.add(list.get(i));
                    }
                } else {
                    last_line.add(list.get(i));
                }
            }
            rec_results1 = douglasPeucker(first_line, eps);
            rec_results2 = douglasPeucker(last_line, eps);
            //删除重复点
            rec_results2.remove(0);
            rec_results1.addAll(rec_results2);
        } else {
            rec_results1.add(list.get(0));
            rec_results1.add(list.get(size - 1));
        }
        return rec_results1;
    }

    private static double getDistance(LocationEntity r, LocationEntity s, LocationEntity e) {
        double a = LocationUtil.getDistance(s, e);
        double b = LocationUtil.getDistance(r, s);
        double c = LocationUtil.getDistance(r, e);
        // When start and end coincide, the chord has no length, so the straight distance to the
        // start is used instead.
        if (a == 0) {
            return b;
        }
        // Example: chord a = 5 with b = 3 and c = 4 gives p = 6, area sqrt(6*3*2*1) = 6, and
        // height 2*6/5 = 2.4.
        double helen = helen(b, c, a);
        //点到直线的距离
        return 2 * helen / a;
    }

    //海伦公式
    private static double helen(double a, double b, double c) {
        double p = (a + b + c) / 2;
        return Math.sqrt(p * (p - a) * (p - b) * (p - c));
    }
}
