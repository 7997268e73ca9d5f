/*
 * Draws one person's position on the map supplied by AMapFragment as an avatar marker with a
 * time-ago label and a faint circle whose size pulses around it. freshMapPoint picks the point,
 * either the device's own location or a given WGS-84 point converted to GCJ-02, moves the camera
 * there and calls showMark. showMark fetches or reuses the avatar bitmap and builds the marker,
 * and a Timer then redraws the circle on the main thread. The location listener set in initMap
 * refreshes the point while the fragment is resumed, and onStop and onDestroyView stop the pulse
 * and drop cached views and bitmaps.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.evnovio.kutil.BitmapTools;
import com.tormeria.howear.R;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.module.friend.adapter.FriendHomeRecycleAdapter;
import com.tormeria.howear.module.friend.tool.OtherTool;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.tool.AMapFragment;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.aMap.MapUtil;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.widget.CircleImageView;

public class FriendMapFragment extends AMapFragment  {
    private static final String TAG = "FriendMapFragment";
    private UserModel userModel;


    /**
     * The last marker bitmap rendered from markView, which onDestroyView recycles.
     */
    private Bitmap bitmap;

    /**
     * Marker face views that createMarkView inflates once and reuses until onDestroyView nulls
     * them.
     */
    private View markView;
    private TextView title;
    private CircleImageView circleImageView;
    /**
     * The URL whose image avatarBitmap holds. It is set only when a load's result is accepted, and
     * it lets a repeat call skip reloading the same avatar.
     */
    private String avatarUrl;


    /**
     * Direction of the pulse: true grows the circle and false shrinks it.
     */
    private boolean isAdd;
    private int radius = 100;//小圆点大小
    private Circle circle;
    private Timer timer;

    /**
     * Token of the newest avatar request, and a result carrying any other token is ignored. A
     * value of 0 means no request is pending.
     */
    private long imageTAG;

    private Bitmap avatarBitmap;
    private FriendHomeRecycleAdapter adapter;

    /**
     * The latest fix from the map's own location layer, which stays null until the first update.
     */
    private Location myLocation;





    @Override
    public void initMap() {
        Log.e(TAG, "initMap: " );
        imageTAG = 0;
        userModel = UserDao.getUser();
        // Every update is stored, but the user's own marker is redrawn only while the adapter has
        // the user selected and the fragment is resumed. The redraw passes the current time in
        // seconds.
        getMap().setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LogUtil.e(TAG,"onMyLocationChange    "+ location.getLatitude() + "    " + location.getLongitude()  + Is.isMainThread());
                myLocation = location;
                if(adapter != null && adapter.isSekectMe()&& frontDesk){
                    freshMapPoint(true,null,userModel.getAvatar(),System.currentTimeMillis() / 1000);
                }
            }
        });
        getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        getMap().setTrafficEnabled(false);
        getMap().setMapType(AMap.MAP_TYPE_NORMAL);


        MyLocationStyle myLocationStyle;
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(10000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_map));
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        //设置定位蓝点的Style
        getMap().setMyLocationStyle(myLocationStyle);

        getMap().getUiSettings().setZoomControlsEnabled(false);
        getMap().setMyLocationEnabled(true);
        getMap().getUiSettings().setLogoBottomMargin(20);
    }

    /**
     * True between onResume and onStop, and location updates refresh the marker only while it is
     * true.
     */
    private boolean frontDesk;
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
        frontDesk =false;
        // Cancelling the timer ends the pulse until showMark starts a new one.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView: " );
        // Resetting the token means an avatar load still in flight is dropped when it returns,
        // because its non-zero token no longer matches.
        imageTAG = 0;
        super.onDestroyView();
        recycleBitmap();
        markView = null;
        title = null;
        circleImageView = null;
    }


    //刷新地图
    public void freshMapPoint(boolean showMark , LocationConverterUtils.LatLng latLng  ,String avatarUrl ,long gtiTime) {
        Log.e(TAG, "freshMapPoint" );
        LatLng targetLatLng;
        // The device fix is used only when the adapter has the user selected, a fix exists and no
        // explicit point is given. It comes from the map itself, so no conversion is applied.
        if(adapter != null && adapter.isSekectMe() && myLocation != null && latLng == null){
            targetLatLng = new LatLng(myLocation.getLatitude(),myLocation.getLongitude());

        }else{
            // Any other point is treated as WGS-84 and converted to GCJ-02 before it is shown.
            LocationConverterUtils.LatLng latLng1 = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(latLng.latitude, latLng.longitude));
            targetLatLng = new LatLng(latLng1.latitude, latLng1.longitude);
        }
        // The camera jumps to the point at zoom 18 straight away, and the marker can arrive later
        // if the avatar has to load.
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18f));
        showMark(showMark,avatarUrl,targetLatLng,gtiTime);

    }

    private void showMark(boolean showMark , String avatarUrl ,LatLng latLng ,long gtiTime) {
        // The map is cleared first, so with showMark false the result is an empty map centred on
        // the point.
        removeMarker();
        if(!showMark){
            return;
        }
        // The cached avatar is reused only while it is not recycled and it came from the same
        // non-empty URL.
        if(avatarBitmap != null && !avatarBitmap.isRecycled() && !TextUtils.isEmpty(this.avatarUrl) && this.avatarUrl.equals(avatarUrl)){
            showMark(latLng ,gtiTime);
        }else{
            // A timestamp serves as this request's token. If one load starts at 1000 and another
            // at 1500, imageTAG becomes 1500, and the first result, which returns with 1000, is
            // dropped.
            imageTAG = System.currentTimeMillis();
            Log.e(TAG, "showMark    x = " + imageTAG );
            ImageUtil.getBitMap(activity, avatarUrl,imageTAG, new ImageUtil.OnImageUtilCallBack() {
                @Override
                public void onResourceReady(Bitmap resource, String tag , long x) {
                    if(imageTAG != x){
                        Log.e(TAG, "onResourceReady    拦截    x = " + x );
                        return;
                    }
                    Log.e(TAG, "onResourceReady    通过    x = " + x );
                    avatarBitmap = resource;
                    FriendMapFragment.this.avatarUrl = avatarUrl;
                    showMark( latLng ,gtiTime);
                }
            });
        }
    }

    private void removeMarker() {
        try {
            AMap aMap = getMap();
            if (aMap == null) {
                return;
            }
            // clear removes every overlay, including any earlier marker and pulse circle.
            aMap.clear();
        }catch (Exception e){
            Log.e(TAG, e.getMessage() );
        }
    }

    private void createMarkView() {
        if (markView == null) {
            markView = View.inflate(MyApp.getContext(), R.layout.view_map_marker, null);
        }
        if (title == null && markView != null) {
            title = markView.findViewById(R.id.title);
        }

        if (circleImageView == null && markView != null) {
            circleImageView = markView.findViewById(R.id.iv_map_user_head);
        }
    }


    /**
     * Runs either directly or from the avatar callback, so the map is cleared again just before
     * the marker is added.
     */
    private void showMark(LatLng latLng ,long gtiTime) {
        //创建 Mark
        createMarkView();
        // gtiTime is in seconds and is converted to milliseconds for the label, and a value of 0
        // hides the label.
        title.setText(OtherTool.INSTANCE.getAgoTime(gtiTime * 1000));
        title.setVisibility(gtiTime == 0?View.GONE:View.VISIBLE);
        circleImageView.setImageBitmap(avatarBitmap);
        //创建bitmap
        bitmap = BitmapTools.convertViewToBitmap(markView);

        // If the view cannot be rendered, no marker is added and the existing pulse timer is left
        // running.
        if(bitmap == null){
            return;
        }


        removeMarker();

        getMap().addMarker(new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
                .showInfoWindow();

        getMap().addMarker(new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
                .showInfoWindow();

        // Any previous timer is cancelled so that only one pulse runs at a time.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        // The task runs on the Timer's thread, so the circle is drawn on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> {
                    if (getMap() != null) addCircle(latLng);
                });
            }
        },0, MapUtil.getTimePeriod(1,2000));



    }

    /**
     * Each tick changes radius by 1 m and replaces the previous circle. Starting at 100 with isAdd
     * false, it shrinks through 99, 98 and on to 80, where isAdd flips. It then grows back to 100
     * and flips again, so the radius stays between 80 and 100.
     */
    private void addCircle(LatLng latLng) {
        // Fill and stroke share one colour at alpha 30 out of 255, which keeps the circle faint.
        int fillColor = Color.argb(30, 18, 144, 255);
        int strokeColor = Color.argb(30, 18, 144, 255);

        if(isAdd) {
            radius++;
        }else {
            radius--;
        }
        if(circle != null) {
            circle.remove();
        }
        circle = getMap().addCircle(new CircleOptions()
                .center(latLng)
                .radius(radius)
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                );

        if(radius == 100){
            isAdd = false;
        }
        if(radius == 80){
            isAdd = true;
        }
    }

    private void recycleBitmap() {
        // Only a bitmap that is not already recycled is recycled, and the reference is dropped
        // either way.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }


    @Override
    public void againCreateMap() {
        super.againCreateMap();
        initMap();

    }

    /**
     * The adapter's isSekectMe decides when the device's own location is shown. With no adapter
     * set, freshMapPoint never takes the device-location branch.
     */
    public void setAdapter(FriendHomeRecycleAdapter adapter) {
        this.adapter = adapter;
    }
}
