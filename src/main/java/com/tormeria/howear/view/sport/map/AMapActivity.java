/*
 * Shows a live workout on a map. The route so far comes in as a serialized list of LocationEvent
 * in the intent extra "list" and is drawn as a green polyline with a start marker at its first
 * point. While the activity is open, it listens on the default EventBus on the main thread. A
 * SportEvent updates the distance, time and three GPS signal bars. A LocationEvent adds one point
 * to the route. The MapView is driven through the activity's lifecycle calls, and the EventBus
 * registration made in initData is undone in onDestroy.
 */
package com.tormeria.howear.view.sport.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.model.event.SportEvent;
import com.tormeria.howear.util.UnitConvertUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高德地图
 */
public class AMapActivity extends BaseActivity {

    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gps1)
    View gps1;
    @BindView(R.id.gps2)
    View gps2;
    @BindView(R.id.gps3)
    View gps3;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private AMap map;

    /**
     * One PolylineOptions is reused for the whole session; every new point is added to it, so it
     * always holds the full path.
     */
    private PolylineOptions polylineOptions;
    private BitmapDescriptor bitmapDescriptor;
    private List<LatLng> originList;
    /**
     * Keeps the start marker to the first draw only.
     */
    private boolean hasDrawFirst = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_amap;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy; both subscriber methods run on
        // the main thread.
        EventBus.getDefault().register(this);
        bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location_fx);
        originList = new ArrayList<>();
        // A null or empty extra leaves the route empty, so loadData draws no start marker.
        List<LocationEvent> eventList = (List<LocationEvent>) getIntent().getSerializableExtra("list");
        if(eventList!=null&&!eventList.isEmpty()) {
            for (LocationEvent event : eventList) {
                originList.add(new LatLng(event.getLatitude(), event.getLongitude()));
            }
        }
        polylineOptions = new PolylineOptions().width(20).color(Color.rgb(0, 255, 0))
                .geodesic(true).useGradient(true).addAll(originList);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);
        //初始化地图控制器对象
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        //设置缩放级别
        map.moveCamera( CameraUpdateFactory.zoomTo(21) );
        //地图样式
        map.setTrafficEnabled(false);
        map.setMapType(4);
        //设置myLocationStyle
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationType(3);
        map.setMyLocationStyle(myLocationStyle);
        //隐藏缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);
    }

    @Override
    protected void loadData() {
        // The map is cleared before the start marker and the polyline are added, so this draw is
        // not stacked on an earlier one.
        map.clear();
        if(!hasDrawFirst&&!originList.isEmpty()) {
            hasDrawFirst = true;
            LatLng marker1 = new LatLng(originList.get(0).latitude, originList.get(0).longitude);
            map.addMarker(new MarkerOptions().position(marker1).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
        }
        map.addPolyline(polylineOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();//必须要写
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();//必须要写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//必须要写
    }

    /**
     * Distance is converted to the user's unit and shown with two decimals; unit setting 1 takes
     * the kilometre label, any other the mile label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportEvent(SportEvent sportEvent){
        float km_miles = UnitConvertUtils.getInstance().Km2Mile(sportEvent.getDistance());
        tvKm.setText(String.format("%.2f",km_miles));
        tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit()==1?"unit_gongli":"mile"));
        tvTime.setText(sportEvent.getTime());
        // The bars light up in steps: any accuracy above 0 lights the first, 100 or more the
        // second, 200 or more the third. For example, 150 lights two bars and 0 lights none.
        gps1.setBackgroundColor(getResources().getColor(sportEvent.getAccuracy()>0?R.color.black:R.color.color_7f7f7f));
        gps2.setBackgroundColor(getResources().getColor(sportEvent.getAccuracy()>=100?R.color.black:R.color.color_7f7f7f));
        gps3.setBackgroundColor(getResources().getColor(sportEvent.getAccuracy()>=200?R.color.black:R.color.color_7f7f7f));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event){
        // The point is appended to the shared options, and then the whole path so far is drawn
        // again as a polyline.
        polylineOptions.add(new LatLng(event.getLatitude(), event.getLongitude()));
        map.addPolyline(polylineOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//必须要写
        // The location icon is recycled only here, once the map that uses it has been destroyed.
        bitmapDescriptor.recycle();
        EventBus.getDefault().unregister(this);
    }
}
