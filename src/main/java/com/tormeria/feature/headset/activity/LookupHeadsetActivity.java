/*
 * Shows where a headset was last located on an AMap view and lets the user ring it or navigate to
 * it. The device info comes from the intent. For a connected headset, the position, time and
 * address come from stored preferences. Otherwise they are fetched from the server, and each field
 * falls back on its own to those preferences. latitude, longitude, gatherTime and address are
 * shared state: init or the server callbacks fill them, and initAMap, homingMap and navigation
 * read them.
 */
package com.tormeria.feature.headset.activity;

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
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.dialog.CommonBottomTipDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.commponent.module.friends.OtherTool;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityLookupHeadsetBinding;
import com.tormeria.feature.headset.dialog.LookupDeviceDialog;

/**
 * 查找耳机界面
 */
public class LookupHeadsetActivity extends BaseActivity<BaseViewModel, ActivityLookupHeadsetBinding> implements View.OnClickListener {

    private static final String TAG = "LookupHeadsetActivity";
    /**
     * Read from the "headset_device_info" extra. When it is null, init only logs and no
     * coordinates are loaded.
     */
    private HeadSetDeviceInfo headSetDeviceInfo;//设备对象
    private String mac;//设备的mac地址
    /**
     * Together with longitude, this holds the raw coordinates, which are converted with
     * wgs84ToGcj02 each time they are drawn or used for navigation. Both stay 0 when no source
     * supplies a value.
     */
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * A time in seconds held as a string, taken from preferences or the server.
     */
    private String gatherTime;//获取时间
    private String address;
    private AMap aMap;//高德地图对象
    /**
     * Kept so that a new disconnect prompt can dismiss the previous one before it shows.
     */
    private CommonBottomTipDialog commonBottomTipDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.headphone_find_a_device));
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        //拿到设备对象
        headSetDeviceInfo = (HeadSetDeviceInfo) getIntent().getSerializableExtra("headset_device_info");
        // The MapView must get onCreate with the saved state before getMap is used.
        mBinding.map.onCreate(savedInstanceState);
        aMap = mBinding.map.getMap();
        init();
        initLister();
    }

    public void init() {
        if (headSetDeviceInfo != null) {
            String sn = headSetDeviceInfo.getSn();
            mac = headSetDeviceInfo.getMac();
            // Connection state decides the data source. A connected headset uses the position
            // stored in preferences, and a disconnected one is looked up on the server by serial
            // number.
            boolean isConnect = ServiceManager.getDeviceService().isConnected(mac);
            if (isConnect) {//设备连接的情况
                //初始化高德地图
                //判断储存的地址是否存在
                if (!TextUtils.isEmpty(PreferencesUtils.getString("latitude"))) {
                    // The emptiness check means Double.valueOf is never handed a missing
                    // preference. When a preference is missing, the field keeps its current value,
                    // which is 0 on first load.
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
            } else {//设备未连接的情况
                LogUtils.d("设备未连接");
                //请求接口拿服务器上的地址,这样将不需要连接蓝牙
                getHeadsetAddressInfo(sn);
            }
        } else {
            LogUtils.e("headSetDeviceInfo is null");
        }
    }

    /**
     * 初始化高德地图
     */
    private void initAMap() {
        // Uses whatever latitude, longitude, address and gatherTime currently hold. gatherTime
        // must be empty or a digit string of seconds.
        mBinding.tvDeviceXh.setText(headSetDeviceInfo.getBluetoothName());
        mBinding.tvAddress.setText(address);
        if (!TextUtils.isEmpty(gatherTime)) {
            // Example: a gatherTime of "90" becomes 90000 ms before OtherTool turns it into
            // relative text.
            mBinding.tvTime.setText(OtherTool.INSTANCE.getAgoTime(Long.valueOf(Long.valueOf(gatherTime) * 1000)));
        }
        LatLng latLng;
        LatLng oldLatLng = new LatLng(latitude, longitude);
        // The fields are treated as WGS-84 and converted to GCJ-02, so the camera and marker use
        // the converted point.
        LocationConverterUtils.LatLng newLatlng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(oldLatLng.latitude, oldLatLng.longitude));
        latLng = new LatLng(newLatlng.latitude, newLatlng.longitude);
        // Zoom 15, tilt 0 and bearing 30 around the converted point.
        CameraPosition mCameraPosition = new CameraPosition(latLng, 15, 0, 30);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition);
        aMap.moveCamera(mCameraUpdate);
        //画出一个地点
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_map)).draggable(true);
        //往地图上添加标记
        Marker marker = aMap.addMarker(markerOptions);
        // Every initAMap call, homing included, adds one more marker at this point and opens its
        // info window.
        marker.showInfoWindow();// 设置默认显示一个infowinfow
    }


    /**
     * 请求接口拿服务器上的地址
     */
    public void getHeadsetAddressInfo(String headset_sn) {
        LogUtils.d("headset_sn = " + headset_sn);
        // The result arrives through the BaseObserver callbacks, and initAMap is called only from
        // onSuccess.
        new HeadSetBleNet().getHeadsetAddressInfo(headset_sn, new BaseObserver<HeadSetDeviceInfo>() {
            @Override
            public void onSuccess(HeadSetDeviceInfo deviceInfo) {
                super.onSuccess(deviceInfo);
                if (deviceInfo != null) {
                    // Expected as "latitude,longitude". For example, "22.54,113.95" gives latitude
                    // 22.54 from the text before the comma and longitude 113.95 from the text
                    // after it.
                    String longitudeLatitude = deviceInfo.getLongitudeLatitude();
                    LogUtils.i("longitudeLatitude: " + longitudeLatitude);
                    if (!TextUtils.isEmpty(longitudeLatitude)) {
                        LogUtils.i("latitude: " + longitudeLatitude.substring(0, longitudeLatitude.indexOf(",")));
                        LogUtils.i("longitude: " + longitudeLatitude.substring(longitudeLatitude.indexOf(",")));
                    }
                    // address, latitude, longitude and gatherTime each fall back separately to
                    // their own preference value when the server leaves them empty.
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
                        latitude = Double.valueOf(longitudeLatitude.substring(0, longitudeLatitude.indexOf(",")));
                    }
                    if (TextUtils.isEmpty(deviceInfo.getLongitudeLatitude())) {
                        if (!TextUtils.isEmpty(PreferencesUtils.getString("longitude"))) {
                            longitude = Double.valueOf(PreferencesUtils.getString("longitude"));
                        }
                    } else {
                        longitude = Double.valueOf(longitudeLatitude.substring(longitudeLatitude.indexOf(",") + 1));
                    }
                    if (TextUtils.isEmpty(deviceInfo.getGatherTime())) {
                        gatherTime = PreferencesUtils.getString("time");
                    } else {
                        gatherTime = deviceInfo.getGatherTime();
                    }
                    LogUtils.i("gatherTime: " + gatherTime);
                    //初始化高德地图
                    initAMap();

                } else {
                    // A null body leaves every field unchanged and draws nothing.
                    LogUtils.i("deviceInfo is null ");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the fields are filled from preferences. The map is not drawn
                // until homingMap calls initAMap.
                super.onError(e);
                //获取不到地址的情况显示上次设备的地址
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
        //顶部栏点击事件
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mBinding.clCallDevice.setOnClickListener(this);
        mBinding.ivHoming.setOnClickListener(this);
        mBinding.ivNavigation.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.map.onResume();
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
        // The MapView keeps its own state, so it gets this call along with onResume, onPause and
        // onDestroy.
        mBinding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id to calling the device, re-centering the map or navigating.
        int i = v.getId();
        if (i == R.id.cl_call_device) { //呼叫设备
            // Calling needs a live connection. When the headset is disconnected, a prompt is shown
            // and no command is sent, and both of its callbacks are empty.
            if (!ServiceManager.getDeviceService().isConnected(mac)) {
                // Dismisses an earlier prompt so repeated taps do not stack dialogs. isFinishing
                // avoids showing a dialog on a closing window.
                if (commonBottomTipDialog != null && !isFinishing()) {
                    commonBottomTipDialog.dismiss();
                }
                String[] btnTexts = {"取消", "确定"};
                commonBottomTipDialog = new CommonBottomTipDialog(this, "", "您当前设备已断连,请连接后再进行操作！", btnTexts);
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
                return;
            }
            // The analytics event is logged only when the command is actually sent.
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_FIND_CALL_DEVICE);
            //发送寻找耳机指令
            SendCommand.getInstance().sendCommand("55aa4142470101");
            LookupDeviceDialog lookupDeviceDialog = new LookupDeviceDialog(context);
            lookupDeviceDialog.show();
        } else if (i == R.id.iv_Homing) { //复位定位
            homingMap();
        } else if (i == R.id.ivNavigation) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_FIND_NAVIGATION);
            navigation();
        }
    }

    /**
     * 定位导航
     */
    public void navigation() {
        try {
            // Uses the same conversion as initAMap, so the destination matches the marker.
            LocationConverterUtils.LatLng newLatlng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(latitude, longitude));
            if (newLatlng == null) return;
            // Navigation starts only when an app with this package is installed. Otherwise a toast
            // is shown and nothing else happens.
            if (CommonUtil.hasInstall(BaseApplication.getContext(), "com.autonavi.minimap")) {//跳转至高德地图
                // The address is URI-encoded so spaces and commas cannot break the query. The
                // coordinates are the converted values.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + "wearfitpro" + "&poiname=" + Uri.encode(address) + "&lat=" + newLatlng.latitude + "&lon=" + newLatlng.longitude + "&dev=" + 1 + "&style=" + 2));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else {
                ToastUtils.showToast(StringUtils.getString(R.string.ke_21_0908_3));
            }
        } catch (Exception e) {
            // Any exception, such as no activity handling the URI, is logged and swallowed, so the
            // page stays open.
            e.printStackTrace();
            LogUtils.e("startForNavigation 异常");
        }
    }

    /**
     * 回到中心点
     */
    public void homingMap() {

        // Re-centering reruns initAMap, which resets the camera, labels and marker from the
        // current fields.
        initAMap();
    }
}
