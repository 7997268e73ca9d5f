/*
 * Shows one fixed map centred on coordinates passed in the arguments, puts the avatar marker on it
 * and hands a screenshot of the result to a callback. newInstance stores longitude, latitude and
 * avatar URL in the arguments, initViews copies them into fields and turns off zoom, scroll,
 * rotate and tilt gestures, and onMapLoaded triggers moveCamera once the map is ready. moveCamera
 * places the camera and the marker, then a Handler waits one second before capturing the map. The
 * MapView receives the fragment's lifecycle calls, and onDestroy drops the pending capture first.
 */
package com.tormeria.feature.friend.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.trace.TraceListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.evnovio.kutil.BitmapTools;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.FragmentAmappathrecordBinding;

import java.util.List;

public class CommonAMapFragment extends BaseFragment<BaseViewModel, FragmentAmappathrecordBinding> implements AMap.OnMapLoadedListener, TraceListener {

    // 地图对象
    private AMap map;
    /**
     * Set only by onMapLoaded; moveCamera does nothing until it is true.
     */
    private boolean isMapLoaded = false;
    /**
     * Zero means unset: moveCamera skips all of its work if either coordinate is exactly 0, so a
     * point on the equator or prime meridian also gets no camera move, marker or screenshot.
     */
    private double latitude = 0, longitude = 0;
    private String avatar;
    /**
     * Receives the screenshot; it must be set through setCallBack before the delayed capture runs,
     * since the listener calls it without a null check.
     */
    private OnSetMapImageBitmapCallBack callBack;
    /**
     * Holds the delayed screenshot task so onDestroy can remove it.
     */
    private final Handler handler = new Handler();

    /**
     * Reuses a fragment already registered under tag when both manager and tag are given,
     * otherwise creates a new one; either way the arguments bundle is replaced with the new
     * coordinates and avatar.
     */
    public static CommonAMapFragment newInstance(FragmentManager manager, String tag, double longitude, double latitude, String avatarUrl) {
        CommonAMapFragment commonFragment = null;
        if (manager != null && !TextUtils.isEmpty(tag)) {
            commonFragment = (CommonAMapFragment) manager.findFragmentByTag(tag);
        }
        if (commonFragment == null) {
            commonFragment = new CommonAMapFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", longitude);
        bundle.putDouble("latitude", latitude);
        bundle.putString("avatar", avatarUrl);
        commonFragment.setArguments(bundle);
        return commonFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView needs its own onCreate with the saved state, forwarded here.
        mBinding.mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Missing arguments default to 0, which moveCamera treats as no location.
        longitude = getArguments().getDouble("longitude", 0);
        latitude = getArguments().getDouble("latitude", 0);
        avatar = getArguments().getString("avatar", "");
        map = mBinding.mMapView.getMap();
        // Registering here means the camera move and screenshot only happen after the map has
        // finished loading.
        map.setOnMapLoadedListener(this);
        // 关闭路况
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        // 关闭缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        //设置是否允许手势缩放地图
        map.getUiSettings().setZoomGesturesEnabled(false);
        //禁止滑动
        map.getUiSettings().setScrollGesturesEnabled(false);
        //禁止旋转
        map.getUiSettings().setRotateGesturesEnabled(false);
        //禁止倾斜
        map.getUiSettings().setTiltGesturesEnabled(false);
    }

    @Override
    public void initData() {


    }

    @Override
    public void loadData() {

    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittime) {

    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Removing the pending screenshot before teardown keeps the capture from running against a
        // destroyed map view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mBinding.mMapView.onDestroy();
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        moveCamera();
    }

    private void moveCamera() {
        if (isMapLoaded && latitude != 0 && longitude != 0) {
            Log.d("liu1108", "initLocationList");
            MyLocationStyle locationStyle = new MyLocationStyle();
            locationStyle.myLocationType(6);//连续定位蓝点显示，跟随模式
            LatLngBounds.Builder builder = LatLngBounds.builder();
            //地图移动到中心点，并放在中心点放一icon
            builder.include(new LatLng(latitude, longitude));
            int margin = UIHelper.dp2px(1250);
            map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 0, 0, 0, margin));
            map.moveCamera(CameraUpdateFactory.zoomTo(18f));
            //添加头像
            Glide.with(this).asBitmap().load(avatar).into(new SimpleTarget<Bitmap>(UIHelper.dp2px(40f), UIHelper.dp2px(40f)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    View addView = View.inflate(BaseApplication.getContext(), R.layout.view_map_marker, null);
                    TextView tvAgo = (TextView) addView.findViewById(R.id.tvAgo);
                    ShapeableImageView ivImueMapHead = (ShapeableImageView) addView.findViewById(R.id.ivHead);
                    ivImueMapHead.setImageBitmap(resource);
                    tvAgo.setText("文字");
                    // The placeholder text is hidden, so the icon shows only the avatar.
                    tvAgo.setVisibility(View.GONE);
                    Bitmap bitmap = BitmapTools.convertViewToBitmap(addView);
                    MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).draggable(true);
                    map.addMarker(options).showInfoWindow();
                }
            });
            // The one-second delay gives the avatar marker time to load and draw before
            // getMapScreenShot captures the map; the result goes straight to callBack.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            callBack.onMapImageBitmap(bitmap);
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                }
            }, 1000);
        }
    }


    public interface OnSetMapImageBitmapCallBack {
        void onMapImageBitmap(Bitmap bitmap);
    }

    public void setCallBack(OnSetMapImageBitmapCallBack callBack) {
        this.callBack = callBack;
    }
}
