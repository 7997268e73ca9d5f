/*
 * Draws one past workout route on a map. The route points come through setLocationList, but they
 * can only be drawn once the map has loaded, so both setLocationList and onMapLoaded check the
 * other's state and whichever happens second starts the draw. The points are encoded into a text
 * record and parsed back by MapUtil. The parsed route is shown with start and end markers and a
 * polyline that shades from yellow to green, and the camera is fitted around all the points. share
 * hands the caller a screenshot of the map.
 */
package com.tormeria.howear.view.sport.map;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceListener;
import com.tormeria.howear.R;
import com.tormeria.howear.model.Interface.OnMapShareCallBack;
import com.tormeria.howear.model.entity.sport.SportResultModel;
import com.tormeria.howear.util.aMap.MapUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.A2BSupport;

/**
 * 历史运动记录地图
 */
public class AMapPathRecordFragment extends BaseFragment
        implements AMap.OnMapLoadedListener, TraceListener {

    @BindView(R.id.mMapView)
    MapView mMapView;

    private AMap map;
    /**
     * Null until setLocationList is called; both entry points to drawing check it against
     * isMapLoaded.
     */
    private List<SportResultModel.ChartBean> locationList;
    private List<LatLng> mOriginLatLngList;
    private boolean isMapLoaded = false;

    @Override
    protected int setLayout() {
        return R.layout.fragment_amappathrecord;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    /**
     * MapView must get onCreate before getMap is used. The loaded listener set here is what later
     * lets a route that arrived early be drawn.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        //初始化地图控制器对象
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        map.setOnMapLoadedListener(this);
        //地图样式
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        //隐藏缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();//必须要写
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();//必须要写
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//必须要写
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//必须要写
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        if (locationList == null) {
            return;
        }
        initLocationList();
    }

    @Override
    public void onFinished(int totalDistance, List<LatLng> traceLocations,
                           int perDistance, int perTime) {

    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {

    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> traceLocations) {

    }

    /**
     * locationList must be non-null. Each point becomes "x,y,lbs,timestamp,0.0,0.0", and points
     * are joined with ";" and no trailing separator. For two points, that gives
     * "x1,y1,lbs,t,0.0,0.0;x2,y2,lbs,t,0.0,0.0". One timestamp, taken once, is shared by every
     * point.
     */
    public void initLocationList() {
        long timestamp = System.currentTimeMillis();
        StringBuilder contents = new StringBuilder();
        int size = locationList.size();
        for (int i = 0; i < size; i++) {
            SportResultModel.ChartBean bean = locationList.get(i);
            contents.append(bean.getX());
            contents.append(",");
            contents.append(bean.getY());
            contents.append(",lbs,");
            contents.append(timestamp);
            contents.append(",0.0,0.0");
            if (i + 1 != size) {
                contents.append(";");
            }
        }
        List traceList = MapUtil.parseLocations(contents.toString());
        // A route needs at least two parsed points; with fewer, a toast is shown and nothing is
        // drawn.
        if (traceList == null || traceList.size() < 2) {
            Talk.showToast("数据太少");
            return;
        }
        mOriginLatLngList = MapUtil.parseLatLngList(traceList);
        showSportPath();
    }

    private void showSportPath() {
        map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
        map.addMarker(new MarkerOptions().position(mOriginLatLngList.get(mOriginLatLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));
        ArgbEvaluator argbe = new ArgbEvaluator();
        int startColor = Color.parseColor("#FFFF00");
        int endColor = Color.parseColor("#00FF00");

        // Each point gets its own colour at fraction i/size, so with 4 points the fractions are 0,
        // 0.25, 0.5 and 0.75. The last point therefore stops short of pure green.
        List<Integer> colorValues = new ArrayList<Integer>();
        int size = mOriginLatLngList.size();
        for (int i = 0; i < size; i++) {
            float fraction = i / (float) size;
            colorValues.add((Integer) argbe.evaluate(fraction, startColor, endColor));
        }
        map.addPolyline(new PolylineOptions().width(20).colorValues(colorValues)
                .geodesic(true).useGradient(true).addAll(mOriginLatLngList));
        // The camera is fitted to every route point, with paddings of 200 and 200 pixels and 100dp
        // and 300dp.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(),
                200, 200, A2BSupport.dp2px(100), A2BSupport.dp2px(300)));
    }

    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // With no parsed list yet, no points are added to the bounds.
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    /**
     * Stores the points and draws them at once only if the map has already loaded; otherwise
     * onMapLoaded draws them.
     */
    public void setLocationList(List<SportResultModel.ChartBean> list) {
        locationList = list;
        if (!isMapLoaded) {
            return;
        }
        initLocationList();
    }

    /**
     * The screenshot is taken on the map, and the single-argument callback passes the bitmap on to
     * the caller.
     */
    public void share(OnMapShareCallBack callBack) {
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                callBack.onMapScreenShot(bitmap);
            }
        });
    }
}
