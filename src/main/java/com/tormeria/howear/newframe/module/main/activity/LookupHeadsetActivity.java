/*
 * Shows on an AMap view where a headset was last located, and lets the user call the device or
 * hand the point to an external navigation app. onCreate reads the HeadSetDeviceInfo passed in the
 * intent, and init then picks a source for the location. When DeviceService reports the MAC as
 * connected, the location comes from values cached in PreferencesUtils under "latitude",
 * "longitude", "time" and "address". Otherwise HeadSetBleNet fetches the last reported location by
 * serial number, and any field missing from the reply falls back to the same cache. The connected
 * path and a successful fetch both fill the latitude, longitude, gatherTime and address fields and
 * then call initAMap; navigation and the homing button read those same fields. The MapView is
 * driven by forwarding each activity lifecycle call to it.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityLookupHeadsetBinding;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.module.friend.tool.OtherTool;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.dialog.CallDeviceDialog;
import com.tormeria.howear.newframe.module.main.dialog.LookupDeviceDialog;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.util.ToastUtils;
import com.tormeria.howear.view.base.BaseActivity;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;

import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class LookupHeadsetActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLookupHeadsetBinding mBinding;
    private static final String TAG = "LookupHeadsetActivity";
    private HeadSetDeviceInfo headSetDeviceInfo;
    /**
     * Latitude and longitude are treated as WGS-84 and converted to GCJ-02 each time they are
     * drawn or sent to navigation. They stay 0.0 when no source supplies a value.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept as the raw string from preferences or the server, and only parsed inside initAMap.
     */
    private String gatherTime;
    private String address;
    private AMap aMap;
    /**
     * Set in init and checked again on every call-device click. It stays null when the intent
     * carried no device info.
     */
    private String mac;

    private CallDeviceDialog callDeviceDialog;
    /**
     * Recreated on each disconnected click; the previous instance is dismissed first so only one
     * is on screen.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    @Override
    protected View setLayoutView() {
        mBinding = ActivityLookupHeadsetBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.headphone_find_a_device));
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        LeoSupport.fullScreen(this, true);
        // A missing extra leaves this null, so init only logs and the map keeps its default view.
        headSetDeviceInfo = (HeadSetDeviceInfo) getIntent().getSerializableExtra("headset_device_info");
        // The MapView must get the saved state before getMap is called. init runs after aMap is
        // assigned because the connected path draws the marker at once.
        mBinding.map.onCreate(savedInstanceState);
        aMap = mBinding.map.getMap();
        init();
        initLister();
    }

    public void init() {
        if (headSetDeviceInfo != null) {
            String sn = headSetDeviceInfo.getSn();
            mac = headSetDeviceInfo.getMac();
            boolean isConnected = DeviceService.isConnected(mac);
            if (isConnected) {
                // An empty cached value leaves the field at its current value, which is 0.0 on
                // first entry. Non-numeric text makes Double.valueOf throw.
                if (!TextUtils.isEmpty(PreferencesUtils.getString("latitude"))) {
                    latitude = Double.valueOf(PreferencesUtils.getString("latitude"));
                }
                if (!TextUtils.isEmpty(PreferencesUtils.getString("longitude"))) {
                    longitude = Double.valueOf(PreferencesUtils.getString("longitude"));
                }
                gatherTime = PreferencesUtils.getString("time");
                address = PreferencesUtils.getString("address");
                LogUtils.i(TAG, "latitude:" + latitude);
                LogUtils.i("longitude:" + longitude);
                LogUtils.i("time:" + gatherTime);
                LogUtils.i("address:" + address);
                initAMap();
            } else {
                LogUtils.d("设备未连接");
                // With no live connection, the server's last known position is used instead of the
                // locally cached one.
                getHeadsetAddressInfo(sn);
            }
        } else {
            LogUtils.e("headSetDeviceInfo is null");
        }
    }

    /**
     * Fills the labels, moves the camera to the stored point and adds a marker there, using
     * whatever the fields hold at the moment of the call.
     */
    private void initAMap() {
        mBinding.tvDeviceXh.setText(headSetDeviceInfo.getBluetoothName());
        mBinding.tvAddress.setText(address);
        // gatherTime is in seconds and getAgoTime takes milliseconds, so 1700000000 becomes
        // 1700000000000. A null or empty gatherTime leaves the time unset; a non-numeric one
        // throws here.
        if (!TextUtils.isEmpty(gatherTime)) {
            mBinding.tvTime.setText(OtherTool.INSTANCE.getAgoTime(Long.valueOf(Long.valueOf(gatherTime).longValue() * 1000)));
        }

        //经纬度转为火星坐标
        LocationConverterUtils.LatLng latLng = new LocationConverterUtils.LatLng(latitude, longitude);
        LocationConverterUtils.LatLng gcj02 = LocationConverterUtils.wgs84ToGcj02(latLng);
        // The converted pair is rebuilt as the map library's own LatLng type, which is what the
        // camera and the marker accept.
        LatLng point = new LatLng(gcj02.latitude, gcj02.longitude);
        // Arguments are target, zoom 15, tilt 0 and bearing 30.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 15, 0, 30));
        aMap.moveCamera(mCameraUpdate);
        MarkerOptions markerOption = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_map))
                .draggable(true);
        //显示选中的点
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    public void getHeadsetAddressInfo(String sn) {
        LogUtils.d("headset_sn = " + sn);
        new HeadSetBleNet().getHeadsetAddressInfo(sn, new HeadSetBleNet.OnHeadsetAddressInfoCallBack() {
            @Override
            public void onSuccess(HeadSetDeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    // Expected form is "lat,lng". For example "31.2,121.5" yields latitude 31.2
                    // and longitude 121.5.
                    String location = deviceInfo.getLongitudeLatitude();
                    LogUtils.i("longitudeLatitude: " + location);
                    if (!TextUtils.isEmpty(location)) {
                        LogUtils.i("latitude: " + location.substring(0, location.indexOf(",")));
                        LogUtils.i("longitude: " + location.substring(location.indexOf(",")));
                    }
                    // Each field falls back to the cache on its own, so one reply can mix server
                    // coordinates with a cached address or time.
                    if (TextUtils.isEmpty(deviceInfo.getDetailAddress())) {
                        address = PreferencesUtils.getString("address");
                    } else {
                        address = deviceInfo.getDetailAddress();
                    }
                    LogUtils.i("address: " + address);
                    if (TextUtils.isEmpty(deviceInfo.getLongitudeLatitude())) {
                        if (!TextUtils.isEmpty(PreferencesUtils.getString("latitude"))) {
                            latitude = Double.valueOf(PreferencesUtils.getString("latitude"));
                        }
                    } else {
                        // Takes the text before the first comma. A non-empty string with no comma
                        // makes indexOf return -1, and substring then throws.
                        latitude = Double.valueOf(location.substring(0, location.indexOf(",")));
                    }
                    if (TextUtils.isEmpty(deviceInfo.getLongitudeLatitude())) {
                        if (!TextUtils.isEmpty(PreferencesUtils.getString("longitude"))) {
                            longitude = Double.valueOf(PreferencesUtils.getString("longitude"));
                        }
                    } else {
                        // Skips the comma itself by starting one character past it.
                        longitude = Double.valueOf(location.substring(location.indexOf(",") + 1));
                    }
                    if (TextUtils.isEmpty(deviceInfo.getGatherTime())) {
                        gatherTime = PreferencesUtils.getString("time");
                    } else {
                        gatherTime = deviceInfo.getGatherTime();
                    }
                    LogUtils.i("gatherTime: " + gatherTime);
                    initAMap();
                } else {
                    LogUtils.i("deviceInfo is null ");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Restores the cached values but does not call initAMap. They reach the map only
                // when homingMap redraws it.
                LogUtils.d("onFail code = " + code + ",msg = " + msg);
                if (!TextUtils.isEmpty(PreferencesUtils.getString("latitude"))) {
                    latitude = Double.valueOf(PreferencesUtils.getString("latitude"));
                }
                if (!TextUtils.isEmpty(PreferencesUtils.getString("longitude"))) {
                    longitude = Double.valueOf(PreferencesUtils.getString("longitude"));
                }
                gatherTime = PreferencesUtils.getString("time");
                address = PreferencesUtils.getString("address");
            }
        });
    }

    public void initLister() {
        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // All three views route to onClick, which tells them apart by view id.
        mBinding.clCallDevice.setOnClickListener(this);
        mBinding.ivHoming.setOnClickListener(this);
        mBinding.ivNavigation.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs resume, pause, destroy and save-state forwarded to it so it renders and
        // releases its resources with the activity.
        mBinding.map.onResume();
        // Paired with onPageEnd in onPause, so each visible period of the screen is reported as
        // one page view.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_DETAIL_FIND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.map.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.map.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_DETAIL_FIND);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.map.onSaveInstanceState(outState);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_call_device) {
            // Connection state is checked again at click time rather than reusing the result from
            // init.
            boolean isConnected = DeviceService.isConnected(mac);
            if (!isConnected) {
                if (commonBottomTipDialog != null && !isFinishing()) {
                    commonBottomTipDialog.dismiss();
                }
                String[] split = {"取消", "确定"};
                commonBottomTipDialog = new CommonBottomTipDialog(this, "", "您当前设备已断连,请连接后再进行操作！", split);
                // Both callbacks are empty, so neither dialog button triggers any action here.
                commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                if (!isFinishing()) {
                    commonBottomTipDialog.show();
                }
            } else {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_FIND_CALL_DEVICE);
                if (callDeviceDialog != null && !isFinishing()) {
                    callDeviceDialog.dismiss();
                }
                // The fixed command is sent through the SendCommand singleton before the
                // LookupDeviceDialog opens.
                SendCommand.getInstance().sendCommand("55aa4142470101");
                new LookupDeviceDialog(context,activity).show();
            }

        } else if (id == R.id.ivNavigation) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_FIND_NAVIGATION);
            navigation();
        } else if (id == R.id.iv_Homing) {
            homingMap();
        }
    }

    /**
     * Converts the stored point to GCJ-02 and returns early if the conversion gives null. If the
     * navigation app's package is installed, it opens that app with a view intent naming the
     * address and the converted coordinates; otherwise it shows a toast. Any exception thrown
     * while the intent is started, such as no activity handling it, is caught and logged.
     */
    public void navigation() {
        try {
            LocationConverterUtils.LatLng latLng = new LocationConverterUtils.LatLng(latitude, longitude);
            LocationConverterUtils.LatLng gcj02 = LocationConverterUtils.wgs84ToGcj02(latLng);
            if (gcj02 == null) {
                return;
            }
            boolean gaode_install = CommonUtil.hasInstall(MyApp.getContext(), "com.autonavi.minimap");
            if (gaode_install) {
                // The address is URI-encoded so spaces and non-ASCII text survive inside the query
                // string.
                Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + "wearfitpro" +
                        "&poiname=" + Uri.encode(address) +
                        "&lat=" + gcj02.latitude + "&lon=" + gcj02.longitude +
                        "&dev=1" + "&style=2");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory("android.intent.category.DEFAULT");
                startActivity(intent);
            } else {
                ToastUtils.showToast(StringUtils.getString(R.string.ke_21_0908_3));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("startForNavigation 异常");
        }
    }


    /**
     * Re-running initAMap recentres the camera on the stored point using the current field values.
     */
    public void homingMap() {
        initAMap();
    }
}
