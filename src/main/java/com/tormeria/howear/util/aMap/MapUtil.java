/*
 * Static helpers for tracks built from AMap locations: they sum straight-line distances between
 * points, estimate calories from a distance or a step count, and convert between AMapLocation,
 * TraceLocation and LatLng. parseLocations and parseLocation rebuild AMapLocation objects from a
 * text form in which points are separated by semicolons and fields by commas. The methods keep no
 * state, so they can be called in any order.
 */
package com.tormeria.howear.util.aMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.event.LocationEvent;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * Sums the lengths of the segments between consecutive points, so for points A, B and C it
     * returns d(A,B) + d(B,C). A null, empty or single-point list gives 0.
     */
    public static float getDistance(List<LocationEvent> list) {
        float distance = 0;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size() - 1; i++) {
                distance += (float) AMapUtils.calculateLineDistance(
                        new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude())
                        , new LatLng(list.get(i + 1).getLatitude(), list.get(i + 1).getLongitude())
                );
            }

        }
        return distance;
    }

    public static float getDistance(LocationEvent eventA, LocationEvent eventB) {

        float distance = (float) AMapUtils.calculateLineDistance(
                new LatLng(eventA.getLatitude(), eventA.getLongitude())
                , new LatLng(eventB.getLatitude(), eventB.getLongitude())
        );


        return distance;
    }


    /**
     * Turns a distance into a step count by dividing it by the step length for the current user's
     * gender and height and truncating to int, then applies the per-step formula. For example, 700
     * divided by a step length of 0.7 gives 1000 steps.
     */
    public static float getKcal(float weight, float distance) {
        return getKcal(weight, (int) (distance / BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()).floatValue()));

    }

    /**
     * Copies the bearing, position, speed and time of each location, keeping their order. A null
     * input gives an empty list.
     */
    public static List<TraceLocation> parseTraceLocationList(List<AMapLocation> mMapList) {
        List<TraceLocation> mList = new ArrayList<>();
        if (mMapList == null) return mList;
        for (int i = 0; i < mMapList.size(); i++) {
            TraceLocation traceLocation = new TraceLocation();
            AMapLocation mLocation = mMapList.get(i);
            traceLocation.setBearing(mLocation.getBearing());
            traceLocation.setLatitude(mLocation.getLatitude());
            traceLocation.setLongitude(mLocation.getLongitude());
            traceLocation.setSpeed(mLocation.getSpeed());
            traceLocation.setTime(mLocation.getTime());
            mList.add(traceLocation);
        }
        return mList;
    }

    public static TraceLocation parseTraceLocation(AMapLocation alocation) {
        TraceLocation traceLocation = new TraceLocation();
        traceLocation.setBearing(alocation.getBearing());
        traceLocation.setLatitude(alocation.getLatitude());
        traceLocation.setLongitude(alocation.getLongitude());
        traceLocation.setSpeed(alocation.getSpeed());
        traceLocation.setTime(alocation.getTime());
        return traceLocation;
    }

    public static List<LatLng> parseLatLngList(List<AMapLocation> mMapList) {
        List<LatLng> list = new ArrayList<>();
        if (mMapList == null) return list;
        for (int i = 0; i < mMapList.size(); i++) {
            AMapLocation aMapLocation = mMapList.get(i);
            double lat = aMapLocation.getLatitude();
            double lng = aMapLocation.getLongitude();
            list.add(new LatLng(lat, lng));
        }
        return list;
    }

    public static ArrayList<AMapLocation> parseLocations(String s) {
        ArrayList<AMapLocation> list = new ArrayList<>();
        // Segments that parseLocation cannot read return null and are skipped, so empty parts
        // between semicolons add nothing to the list.
        String[] ls = s.split(";");
        for (int i = 0; i < ls.length; i++) {
            AMapLocation aMapLocation = parseLocation(ls[i]);
            if (aMapLocation != null) {
                list.add(aMapLocation);
            }
        }

        return list;
    }

    public static AMapLocation parseLocation(String s) {
        AMapLocation aMapLocation = null;
        // Null, empty and "[]" strings return null.
        if (s != null && !s.equals("") && !s.equals("[]")) {
            String[] s_ = s.split(",");
            // Six fields are read as latitude, longitude, provider, time, speed and bearing. Two
            // fields are latitude and longitude with provider gps. Any other count returns null,
            // and a non-numeric field throws NumberFormatException to the caller.
            if (s_.length == 6) {
                aMapLocation = new AMapLocation(s_[2]);
                aMapLocation.setProvider(s_[2]);
                aMapLocation.setLatitude(Double.parseDouble(s_[0]));//纬度
                aMapLocation.setLongitude(Double.parseDouble(s_[1]));//经度
                aMapLocation.setTime(Long.parseLong(s_[3]));//定位时间
                aMapLocation.setSpeed(Float.parseFloat(s_[4]));
                aMapLocation.setBearing(Float.parseFloat(s_[5]));
            } else if (s_.length == 2) {
                aMapLocation = new AMapLocation("gps");
                aMapLocation.setLatitude(Double.parseDouble(s_[0]));//纬度
                aMapLocation.setLongitude(Double.parseDouble(s_[1]));//经度
            }
        }
        return aMapLocation;
    }


    /**
     * 获得一个常量，通过某段数据的次数计算获取
     *
     * @param rate 频率
     * @param time 时间 秒
     */
    public static int getTimePeriod(int rate, int time) {
        // Uses integer arithmetic throughout: rate 5 gives 20 / 5 * 2 = 8, so time 80 yields 10. A
        // rate above 20 makes the divisor 0 and throws ArithmeticException.
        return time / (20 / rate * 2);
    }

    public static float getAverageSpeed(float distance, float seconds) {
        if (seconds != 0) {
            return distance / seconds;
        }
        return 0.0f;
    }

    public static float getKcal(float weight, int step) {
        // Calories per step grow linearly with weight. A weight of 60 gives 60 × 0.000693 +
        // 0.005895 = 0.047475, so 1000 steps give about 47.5.
        float kcal = weight * 0.000693f + 0.005895f;
        return kcal * step;
    }
}
