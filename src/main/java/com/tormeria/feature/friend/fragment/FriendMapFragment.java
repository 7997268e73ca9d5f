/*
 * Shows a map centred on either the device's own location or a given position, marking it with a
 * pin whose info window shows an avatar and how long ago the position was reported, plus a pulsing
 * translucent circle. initMap configures the location layer and a listener that refreshes the
 * point while the user has selected themselves and the fragment is in the foreground.
 * freshMapPoint picks and converts the coordinate and centres the camera, then showMark redraws
 * the marker and restarts a Timer that animates the circle. The info window reads avatarUrl and
 * imageTAG, which showMark sets before adding the marker.
 */
package com.tormeria.feature.friend.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.commonui.R;
import com.tormeria.commponent.module.friends.OtherTool;
import com.tormeria.feature.friend.adapter.FriendHomeRecycleAdapter;

public class FriendMapFragment extends AMapFragment implements AMap.InfoWindowAdapter {

    private static final java.lang.String TAG = "FriendMapFragment";
    private UserModel userModel;
    private android.graphics.Bitmap bitmap;
    /**
     * Latest fix from the map's location layer; stays null until the first callback, which makes
     * freshMapPoint use the passed coordinate instead.
     */
    private android.location.Location myLocation;
    /**
     * True between onResume and onStop; location updates redraw the point only while it is true.
     */
    private boolean frontDesk;
    private java.util.Timer timer;
    /**
     * Animated by addCircle between 80 and 100, one step per tick.
     */
    private int radius = 100;
    /**
     * Direction of the radius animation: true grows, false shrinks; it starts false, so the first
     * tick gives 99.
     */
    private boolean isAdd;
    private Circle circle;
    private FriendHomeRecycleAdapter adapter;
    private String avatarUrl;
    /**
     * Report time in seconds for the current marker; 0 hides the ago text in the info window.
     */
    private long imageTAG;
    private Bitmap avatarBitmap;
    private View markView;
    private TextView title;
    private ShapeableImageView circleImageView;
    @Override
    public void initMap() {
        Log.e(TAG, "initMap: " );
        imageTAG = 0;
        userModel = UserDao.getUser();
        // The own position is stamped with the current time in seconds, which getInfoWindow
        // multiplies back by 1000.
        getMap().setOnMyLocationChangeListener(location -> {
            myLocation = location;
            if (adapter != null && adapter.isSekectMe() && frontDesk) {
                freshMapPoint(null, userModel.getAvatar(), System.currentTimeMillis() / 1000);
            }
        });
        getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        // 关闭路况
        getMap().setTrafficEnabled(false);
        getMap().setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // The location layer reports every 10000 ms, which paces the listener above.
        myLocationStyle.interval(10000L);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_map));
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
        getMap().setMyLocationStyle(myLocationStyle);
        getMap().getUiSettings().setZoomControlsEnabled(false);
        getMap().setMyLocationEnabled(true);
        getMap().setInfoWindowAdapter(this);
        getMap().getUiSettings().setLogoBottomMargin(20);// logo位置调整
        showMapLicenseText();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        frontDesk = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " );
        frontDesk = false;
        // Cancelling here stops the circle animation when the fragment leaves the screen; showMark
        // starts a new Timer on the next refresh.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView: " );
        imageTAG = 0;
        super.onDestroyView();
        recycleBitmap();
        markView = null;
        title = null;
        circleImageView = null;
    }

    /**
     * Uses the device fix unconverted only when the user selected themselves, a fix exists and
     * mapLatLng is null; every other case converts mapLatLng from WGS84 to GCJ02, so callers must
     * pass a non-null mapLatLng unless all three hold. lastOsTime is in seconds.
     */
    public void freshMapPoint(LatLng mapLatLng, String avatarUrl, long lastOsTime) {
        LatLng latLng = null;
        if (adapter != null && adapter.isSekectMe() && myLocation != null && mapLatLng == null) {
            LocationConverterUtils.LatLng convertLatLng = new LocationConverterUtils.LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            latLng = new LatLng(convertLatLng.latitude, convertLatLng.longitude);
        } else {
            // WGS84 -> GCJ02
            LocationConverterUtils.LatLng convertLatLng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(mapLatLng.latitude, mapLatLng.longitude));
            latLng = new LatLng(convertLatLng.latitude, convertLatLng.longitude);
        }
        if (getMap() != null) getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));//移动到中心
        //添加头像
        showMark(avatarUrl, latLng, lastOsTime);

    }


    private void showMapLicenseText() {
        // Adds the approval text only when the map reports a number and the fragment's root view
        // is a FrameLayout; otherwise nothing is shown.
        if (getView() == null || getMap() == null || getMap().getMapContentApprovalNumber() == null) return;
        View mapView = getView();
        android.widget.TextView licenseText = new android.widget.TextView(getContext());
        licenseText.setText(getMap().getMapContentApprovalNumber());
        licenseText.setTextColor(android.graphics.Color.parseColor("#66000000"));
        licenseText.setTextSize(10);
        licenseText.setPadding(8, 4, 8, 4);

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM;
        params.setMargins(0, 0, 20, 20);

        if (mapView instanceof android.widget.FrameLayout) {
            ((android.widget.FrameLayout) mapView).addView(licenseText, params);
        }
    }


    /**
     * 显示标记
     *
     * @param latlng
     */
    private void showMark(String avatarUrl, LatLng latlng, long lastOsTime) {
        // map.clear removes every overlay, including the previous marker and circle, before the
        // new ones are drawn.
        this.removeMarker();
        this.avatarUrl = avatarUrl;
        // avatarUrl and imageTAG must be set before showInfoWindow, since that call builds the
        // window through getInfoWindow from these fields.
        imageTAG = lastOsTime;
        if (getMap() != null) {
            getMap().addMarker(new MarkerOptions().position(latlng).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_map))).showInfoWindow();
        }
        // Only one Timer runs at a time: the previous animation is cancelled before a new one
        // starts.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        timer = new java.util.Timer();
        final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        // Repeats with no initial delay every getTimePeriod(1, 2000) = 50 ms. The task runs on the
        // Timer's background thread and posts the circle update to the main thread.
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> {
                    if (getMap() != null) addCircle(latlng);
                });
            }
        }, 0, FriendMapFragment.getTimePeriod(1, 2000));
    }

    private void removeMarker() {
        try {
            AMap map = this.getMap();
            if (map != null) {
                map.clear();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Each tick steps the radius by one and replaces the previous circle; the direction flips at
     * the ends, so 100 falls to 80 (isAdd becomes true), then rises back to 100 (isAdd becomes
     * false). With the 50 ms period that full cycle of 40 ticks takes about 2 seconds.
     */
    private void addCircle(LatLng latlng) {
        if (isAdd) {
            radius++;
        } else {
            radius--;
        }
        if (circle != null) {
            circle.remove();
        }
        circle = getMap().addCircle(new CircleOptions()
                .center(latlng)
                .radius(radius)
                .fillColor(Color.argb(30, 18, 144, 255))
                .strokeColor(Color.argb(30, 18, 144, 255)));//#1290ff
        if (radius == 100) isAdd = false;
        if (radius == 80) isAdd = true;
    }

    /**
     * 回收bitmap
     */
    private void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }


    @Override
    public void againCreateMap() {
        super.againCreateMap();
        // initMap runs again after the base call so its listener, location style and info window
        // adapter are set on whatever getMap now returns.
        initMap();
    }

    public void setAdapter(FriendHomeRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Builds a fresh view on every call; imageTAG * 1000 converts seconds to milliseconds for
        // getAgoTime, and the avatar is loaded from avatarUrl with a circle crop.
        View addView = View.inflate(BaseApplication.getContext(), com.tormeria.feature.friend.R.layout.view_map_marker, null);
        TextView tvAgo = (TextView) addView.findViewById(com.tormeria.feature.friend.R.id.tvAgo);
        ImageView ivImueMapHead = (ImageView) addView.findViewById(com.tormeria.feature.friend.R.id.ivHead);

        tvAgo.setText(OtherTool.INSTANCE.getAgoTime(imageTAG * 1000));
        tvAgo.setVisibility(imageTAG == 0 ? View.GONE : View.VISIBLE);
        com.tormeria.commonui.utils.ImageUtil.loadImageWithCircleCrop(ivImueMapHead, avatarUrl);

        return addView;
    }
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Integer arithmetic throughout: fps 1 and time 2000 give 2000 / ((20 / 1) * 2) = 2000 / 40 =
     * 50; fps 3 gives 20 / 3 = 6, so 2000 / 12 = 166; any fps above 20 makes the divisor 0 and
     * throws ArithmeticException.
     */
    public static int getTimePeriod(int fps, int time) {
        return time / ((20 / fps) * 2);
    }

}
