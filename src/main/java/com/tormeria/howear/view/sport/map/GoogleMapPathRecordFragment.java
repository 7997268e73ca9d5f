/*
 * Draws a finished sport route on an embedded map and can return a screenshot of it. The map,
 * through onMapReady, and the point list, through setLocationList, can arrive in either order.
 * Both call showMap, which returns early until both exist, so the route is drawn when the second
 * one arrives. share uses mMap directly, so it works only after onMapReady and before onDestroy.
 */
package com.tormeria.howear.view.sport.Map;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tormeria.howear.R;
import com.tormeria.howear.model.Interface.OnMapShareCallBack;
import com.tormeria.howear.model.SportResultModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;

public class GoogleMapPathRecordFragment extends BaseFragment implements OnMapReadyCallback {



    private GoogleMap mMap =null;

    /**
     * Route points from SportResultModel; each ChartBean's x is used as latitude and its y as
     * longitude.
     */
    private List<SportResultModel.ChartBean> locationList=null;


    @Override
    protected int setLayout() {
        return R.layout.fragment_googlemappathrecord;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle bundle) {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        UiSettings setting = mMap.getUiSettings();
        setting.setMyLocationButtonEnabled(false);
        setting.setCompassEnabled(false);
        // No live location layer here, unlike GoogleMapActivity; only the recorded track is shown.
        mMap.setMyLocationEnabled(false);
        showMap();
    }


    private void showMap() {

        if (mMap==null)
            return;

        // A missing or empty list draws nothing: no segments, no markers, no camera move.
        if (locationList==null||locationList.isEmpty())return;
        List<LatLng> latLngs = new ArrayList<>();
        for (SportResultModel.ChartBean chartBean : locationList){
            LatLng latLng = new LatLng(chartBean.getX(),chartBean.getY());
            latLngs.add(latLng);
        }
        int startColor = Color.parseColor("#FFFF00");
        int endColor= Color.parseColor("#00FF00");
        ArgbEvaluator evaluator = new ArgbEvaluator();

        // Draw the track segment by segment with a gradient from start to end color
        int count =latLngs.size();
        // count points give count-1 segments, and the next != count test skips the last index
        // because it has no following point. Each segment's color uses the fraction i/count. With
        // 5 points the four segments use 0, 0.2, 0.4 and 0.6, so the end color is never fully
        // reached. A single point draws no segment.
        for(int i =0;i<count;i++){
            int next = i+1;
            if(next != count){
                int color = (Integer)evaluator.evaluate((float) i/(float)count, startColor, endColor);
                // Width 12 is in screen pixels.
                PolylineOptions mAddRoadOption = new PolylineOptions().width(12).color(color);
                mAddRoadOption.add(latLngs.get(i));
                mAddRoadOption.add(latLngs.get(next));
                mMap.addPolyline(mAddRoadOption);
            }

        }

        // Start and end markers go on the first and last points; with a single point both sit on
        // the same spot.
        mMap.addMarker(new MarkerOptions().position(latLngs.get(0)).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
        mMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size()-1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));

        // Centers on the start point and keeps the zoom 16 set in onMapReady.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLngs.get(0)));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMap = null;

    }

    @Override
    protected void loadData() {

    }

    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        // Each call adds new polylines and markers on top of what is already on the map; nothing
        // is cleared first.
        this.locationList = locationList;
        showMap();
    }

    public void share(final OnMapShareCallBack callBack){
        // snapshot is asynchronous, so the bitmap reaches callBack later through the map's
        // callback, not before share returns.
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                callBack.onMapScreenShot(bitmap);
            }
        });
    }
}
