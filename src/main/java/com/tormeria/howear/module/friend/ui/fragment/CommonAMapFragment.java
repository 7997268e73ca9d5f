/*
 * Shows one fixed point on a non-interactive AMap view with the avatar drawn as a marker, then
 * hands a screenshot of the map to a registered callback. newInstance puts the coordinates and
 * avatar URL in the fragment arguments, and initViews reads them back and disables the map
 * gestures. Once the map reports loaded, moveCamera centres on the point, starts a Glide avatar
 * load that adds the marker, and one second later requests a screenshot. The fragment forwards its
 * own lifecycle calls to the MapView, and the trace listener callbacks do nothing.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.trace.TraceListener;
import com.evnovio.kutil.BitmapTools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormeria.howear.R;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ScreenUtils;

import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.widget.CircleImageView;

public class CommonAMapFragment extends BaseFragment implements AMap.OnMapLoadedListener, TraceListener {


    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Obtained from mMapView in initViews, and every later map call depends on that having run.
     */
    private AMap map;


    /**
     * Set only by onMapLoaded, and moveCamera does nothing until it is true.
     */
    private boolean isMapLoaded = false;
    /**
     * Zero also means no coordinate. The argument defaults are 0.0, and moveCamera skips a point
     * whose latitude or longitude is exactly 0.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String avatar;
    /**
     * Holds the delayed screenshot runnable, and onDestroy clears it.
     */
    private final Handler handler = new Handler();

    /**
     * Reuses the fragment already registered under tag when both a manager and a non-empty tag are
     * given, and creates a new one otherwise. In both cases its arguments are replaced with a
     * fresh bundle holding the point and avatar.
     */
    public static CommonAMapFragment newInstance(FragmentManager fragmentManager, String tag, double longitude, double latitude, String avatar) {
        CommonAMapFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (CommonAMapFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new CommonAMapFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", longitude);
        bundle.putDouble("latitude", latitude);
        bundle.putString("avatar", avatar);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds mMapView from the inflated view so that initViews can use it.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is called below.
        mMapView.onCreate(savedInstanceState);

        // Missing arguments read as 0.0 and as an empty avatar string.
        longitude = getArguments().getDouble("longitude", 0.0);
        latitude = getArguments().getDouble("latitude", 0.0);
        avatar = getArguments().getString("avatar", "");

        map = mMapView.getMap();
        map.setOnMapLoadedListener(this);
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);

        //设置不可滑动
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView needs each fragment lifecycle step forwarded to it, and onPause,
        // onSaveInstanceState and onDestroy below do the same.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Pending screenshot runnables are removed first so that none runs against a destroyed
        // map.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        moveCamera();
    }

    /**
     * Runs once from onMapLoaded and does not repeat, so the arguments must already be read when
     * the map loads.
     */
    private void moveCamera() {
        if (!isMapLoaded) {
            return;
        }
        if (latitude == 0 || longitude == 0)
            return;

        float speed = 18f;


        Log.d("liu1108", "initLocationList");
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationType(6);

        // A bounds holding a single point frames that point with bottom padding. The zoomTo that
        // follows then sets the zoom level to 18, the value held in speed.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(latitude, longitude));
        int padding = A2BSupport.dp2px(1250);
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 0, 0, 0, padding));
        map.moveCamera(CameraUpdateFactory.zoomTo(speed));

        // Glide decodes the avatar to a 40 dp square and the marker is added only when it is
        // delivered, which can be after the screenshot below.
        Glide.with(this)
                .asBitmap()
                .load(avatar)
                .into(new SimpleTarget<Bitmap>(ScreenUtils.dip2px(activity, 40), ScreenUtils.dip2px(activity, 40)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap1, @Nullable Transition<? super Bitmap> transition) {

                        // The marker face is a view inflated off-screen and rendered to a bitmap.
                        // Its title is hidden, so only the round avatar shows.
                        View markView = View.inflate(MyApp.getContext(), R.layout.view_map_marker, null);
                        TextView title = markView.findViewById(R.id.title);
                        CircleImageView head = markView.findViewById(R.id.iv_map_user_head);
                        head.setImageBitmap(bitmap1);
                        title.setText("文字");
                        title.setVisibility(View.GONE);


                        MarkerOptions markOptions = new MarkerOptions()
                                .position(new LatLng(latitude, longitude))
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapTools.convertViewToBitmap(markView)))
                                .draggable(true);
                        Marker marker = map.addMarker(markOptions);
                        marker.showInfoWindow();
                    }
                });

        // After a fixed 1000 ms, whatever the map shows at that moment is captured and passed to
        // callBack, which setCallBack must have set by then.
        handler.postDelayed(new Runnable() {
            public void run() {

// 设置地图截屏监听回调
                map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        // Only this one-argument overload passes the bitmap on, and the overload
                        // with an extra int ignores its result.
                        callBack.onMapImageBitmap(bitmap);
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {

                    }
                });

            }

        }, 1000);

    }


    /**
     * These trace callbacks are required by TraceListener and do nothing here.
     */
    @Override
    public void onRequestFailed(int i, String s) {

    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    @Override
    public void onFinished(int i, List<LatLng> list, int i1, int i2) {

    }

    /**
     * Receives the map screenshot taken one second after the camera is placed.
     */
    public interface OnSetMapImageBitmapCallBack {
        void onMapImageBitmap(Bitmap bitmap);
    }

    private OnSetMapImageBitmapCallBack callBack;


    @Override
    protected int setLayout() {
        return R.layout.fragment_amappathrecord;
    }


    /**
     * Must be called before the delayed screenshot runnable fires, because the runnable reads
     * callBack at that moment.
     */
    public void setCallBack(OnSetMapImageBitmapCallBack callBack) {
        this.callBack = callBack;
    }
}
