/*
 * Full-screen live map for an ongoing sport session. initData binds the views and registers with
 * EventBus, initViews requests the map, and the GoogleMap comes back later in onMapReady. After
 * that, the map's own location updates move the camera, while SportEvent posts update the
 * distance, unit, time and three signal bars on the main thread. onDestroy removes the EventBus
 * registration made in initData, so events reach the activity only between those two calls.
 */
package com.tormeria.howear.view.sport.Map;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.event.SportEvent;
import com.tormeria.howear.util.UnitConvertUtils;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleMapActivity extends BaseFragmentActivity implements OnMapReadyCallback, GoogleMap.OnMyLocationChangeListener {


    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gps1)
    View gps1;
    @BindView(R.id.gps2)
    View gps2;
    @BindView(R.id.gps3)
    View gps3;

    /**
     * Null until onMapReady hands over the map, and set back to null in onDestroy.
     */
    private GoogleMap mMap = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_googlemap;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);
        // getMapAsync returns at once and the map arrives later through onMapReady, so no map
        // calls can follow here.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void loadData() {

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
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
         // The location listener is attached only here, after mMap is set, so onMyLocationChange
         // cannot run before the map exists.
         mMap.setOnMyLocationChangeListener(this);
         // Zoom 16 is set once; later moves in onMyLocationChange change only the target and keep
         // this zoom.
         mMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
         UiSettings setting = mMap.getUiSettings();
         setting.setMyLocationButtonEnabled(false);
         setting.setCompassEnabled(false);
         // Turns on the location layer that feeds onMyLocationChange; the Maps SDK throws a
         // SecurityException here if location permission has not been granted.
         mMap.setMyLocationEnabled(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(SportEvent event) {

        // The distance goes through UnitConvertUtils.Km2Mile and is shown with two decimals, so a
        // result of 3.14159 displays as "3.14".
        tvKm.setText(String.format("%.2f",UnitConvertUtils
                .getInstance().Km2Mile(event.getDistance())));
        // String key for the unit label: getUnit() equal to 1 selects "unit_gongli", and any other
        // value selects "mile".
        tvUnit.setText(StringDao.getString(UnitConvertUtils
                .getInstance().getUnit()==1?"unit_gongli":"mile"));
        tvTime.setText(event.getTime());
        // Signal bars: one per accuracy threshold reached (0, 100, 200)
        if (event.getAccuracy()>=200)
        {
            gps1.setBackgroundColor(getResources().getColor(R.color.black));
            gps2.setBackgroundColor(getResources().getColor(R.color.black));
            gps3.setBackgroundColor(getResources().getColor(R.color.black));
        }else {
            if (event.getAccuracy()>=100)
            {
                gps1.setBackgroundColor(getResources().getColor(R.color.black));
                gps2.setBackgroundColor(getResources().getColor(R.color.black));
                gps3.setBackgroundColor(getResources().getColor(R.color.color_7f7f7f));
            }else {
                if (event.getAccuracy()>0)
                {
                    gps1.setBackgroundColor(getResources().getColor(R.color.black));
                    gps2.setBackgroundColor(getResources().getColor(R.color.color_7f7f7f));
                    gps3.setBackgroundColor(getResources().getColor(R.color.color_7f7f7f));
                }else {
                    gps1.setBackgroundColor(getResources().getColor(R.color.color_7f7f7f));
                    gps2.setBackgroundColor(getResources().getColor(R.color.color_7f7f7f));
                    gps3.setBackgroundColor(getResources().getColor(R.color.color_7f7f7f));
                }
            }

        }




    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the camera target moves to the new fix; zoom stays as it is.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(
                new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap=null;
        // This pairs with the register call in initData; without it EventBus would keep a
        // reference to the destroyed activity and go on calling onLocationEvent.
        EventBus.getDefault().unregister(this);
    }
}
