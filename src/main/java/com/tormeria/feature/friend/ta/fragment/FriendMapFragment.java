package com.tormeria.feature.friend.ta.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.module.friends.OtherTool;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.ta.adapter.FriendHomeRecycleAdapter;
import com.tormeria.feature.friend.ta.util.aMap.MapUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Map fragment that shows one avatar marker with a pulsing circle. It also builds that marker's
 * info window.
 */
public class FriendMapFragment extends AMapFragment implements AMap.InfoWindowAdapter {
    private static final String TAG = "FriendMapFragment";
    private boolean frontDesk;
    private int radius = 100;
    private Circle circle;
    private FriendHomeRecycleAdapter adapter;
    private long imageTAG;
    private Bitmap avatarBitmap;
    private String avatarUrl;
    private Bitmap bitmap;
    private Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Location myLocation;
    private UserModel userModel;

    @Override
    public void againCreateMap() {
        super.againCreateMap();
        initMap();
    }

    @Override
    public void initMap() {
        Log.e(TAG, "initMap: ");
        // imageTAG 0 hides the "ago" text in getInfoWindow until a point has been shown.
        imageTAG=0;
        userModel = UserDao.getUser();
        getMap().setOnMyLocationChangeListener(location -> {
            myLocation = location;
            // Follows the own location only while the "me" entry is selected and the fragment is
            // between onResume and onStop. A null latLng makes freshMapPoint use myLocation.
            if (adapter != null && adapter.isSekectMe() && frontDesk) {
                freshMapPoint(null, userModel.getAvatar(), System.currentTimeMillis() / 1000);
            }
        });
        getMap().moveCamera(CameraUpdateFactory.zoomTo(18));//修改缩放级别
        getMap().setTrafficEnabled(false);// 关闭实时交通状况
        //地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        getMap().setMapType(AMap.MAP_TYPE_NORMAL);// 普通地图模式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Location updates every 10 * 1000 = 10000 ms.
        myLocationStyle.interval(10 * 1000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_map));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        getMap().setMyLocationStyle(myLocationStyle);
        getMap().getUiSettings().setZoomControlsEnabled(false);// 不显示缩放控件
        getMap().setMyLocationEnabled(true);// 显示定位层并且可以触发定位

        getMap().setInfoWindowAdapter(this);
        getMap().getUiSettings().setLogoBottomMargin(20);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        frontDesk = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
        // Clearing frontDesk stops location changes from redrawing. Cancelling the timer stops the
        // circle pulse while hidden.
        frontDesk = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView: ");
        // Reset so a recreated view does not show a stale age in the info window.
        imageTAG=0;
        super.onDestroyView();
        recycleBitmap();
        markView = null;
        title = null;
        circleImageView = null;
    }

    /**
     * A null latLng is allowed only when the "me" entry is selected and myLocation is set; that
     * fix is used without conversion. Any other latLng is treated as WGS-84 and converted to
     * GCJ-02. A null latLng outside that case throws on latLng.latitude.
     */
    public void freshMapPoint(LatLng latLng, String avatarUrl, long imageTAG) {
        LatLng latLng_ = null;
        if (adapter != null && adapter.isSekectMe() && myLocation != null && latLng==null) {
            latLng_ = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        } else {
            LocationConverterUtils.LatLng gcj02 = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(latLng.latitude, latLng.longitude));
            latLng_ = new LatLng(gcj02.latitude, gcj02.longitude);
        }
        if (getMap() != null) {
            // Zoom 18 matches the level set in initMap.
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng_, 18));
        }
        showMark(avatarUrl, latLng_, imageTAG);
    }


    private View markView;
    private TextView title;
    private ShapeableImageView circleImageView;
    private boolean isAdd;
    private void showMark(String url, LatLng latLng_, long imageTAG) {
        // clear() drops every overlay, the previous marker and circle included, so only one point
        // is ever shown.
        removeMarker();
        // These must be set before addMarker, because showInfoWindow calls getInfoWindow, which
        // reads avatarUrl and imageTAG.
        avatarUrl = url;
        this.imageTAG = imageTAG;
        if (getMap() != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng_);
            markerOptions.draggable(false);//设置Marker不可拖动
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_map));
            getMap().addMarker(markerOptions).showInfoWindow();
        }

        // Cancel any earlier pulse so only one timer redraws the circle.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        final Timer pulseTimer = timer;
        // TimerTask runs on the Timer's background thread, so the drawing is posted to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> {
                    if (timer == pulseTimer) {
                        addCircle(latLng_);
                    }
                });
            }
        }, 0, MapUtil.getTimePeriod(1, 2000));

    }

    private void removeMarker() {
        try {
            AMap aMap = getMap();
            if (aMap == null) {
                return;
            }
            aMap.clear();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * radius moves by 1 per tick between 80 and 100. It goes 100→99→…→80, flips, then 81→…→100,
     * and flips again. The equality checks work only because the step is 1 and both bounds are
     * always hit. radius is not reset on a new marker, so the pulse continues from its current
     * value.
     */
    private void addCircle(LatLng latLng_) {
        if (isAdd) {
            radius++;
        } else {
            radius--;
        }
        // Remove the previous ring so only one circle is drawn per tick.
        if (circle != null) {
            circle.remove();
        }

        circle = getMap().addCircle(new CircleOptions()
                .center(latLng_)
                .radius(radius)
                .fillColor(Color.argb(30, 18, 144, 255))
                .strokeColor(Color.argb(30, 18, 144, 255)));

        if (radius == 100) {
            isAdd = false;
        }
        if (radius == 80) {
            isAdd = true;
        }
    }

    private void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

    }


    public void setAdapter(FriendHomeRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A fresh view is inflated on every call, so nothing is reused between markers.
        View inflate = View.inflate(getContext(), R.layout.friend_view_map_marker, null);
        TextView timeTextView = (TextView) inflate.findViewById(R.id.tvAgo);
        ImageView bubbleAvatarImage = (ImageView) inflate.findViewById(R.id.ivHead);
        // imageTAG is treated as seconds and scaled to ms, e.g. 60 → 60000.
        timeTextView.setText(OtherTool.INSTANCE.getAgoTime(Long.valueOf(imageTAG * 1000)));
        timeTextView.setVisibility(imageTAG == 0 ? View.GONE : View.VISIBLE);
        ImageUtil.loadImageWithCircleCrop(bubbleAvatarImage, avatarUrl);
        return inflate;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


}
