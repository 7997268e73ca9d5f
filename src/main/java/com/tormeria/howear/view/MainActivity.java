/*
 * Hosts the main screen and serves as the app-wide subscriber for session, user-info,
 * step-service, weather, location and pairing events posted on EventBus. Setup follows the base
 * class's order. initData registers the delegate, EventBus, the minute-tick receiver and
 * phone-state listening. initViews sends an incomplete profile to its setup screens. loadData
 * checks for an app update, runs logged-in tasks and handles a share link. Weather is a two-step
 * exchange: onWeatherEvent stores the map config and starts the matching location singleton with
 * the weather tag; onLocationEvent then stops location, fetches weather and clears config, so one
 * fix answers one request.
 */
package com.tormeria.howear.view;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.dx.api.DxAdEntry;
import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.common.network.entity.weather.WeatherDayModel;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.biz.async.HealthDataDownloadBiz;
import com.tormeria.howear.biz.bluetooth.ClassicMacBiz;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.BasicResponse.UpAppModel;
import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.ConnectClassicMacEvent;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.model.event.MainUiActivityEvent;
import com.tormeria.howear.model.event.RefreshUserInfoEvent;
import com.tormeria.howear.model.event.RefreshViewEvent;
import com.tormeria.howear.model.event.StepServiceEvent;
import com.tormeria.howear.model.event.TokenFailEvent;
import com.tormeria.howear.model.event.WeatherEvent;
import com.tormeria.feature.friend.activity.FriendAddShareActivity;
import com.tormeria.howear.module.home.tool.MapScreenShotTool;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.receiver.TimeChangedReceiver;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.AMapLocationService;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.howear.util.PhoneStateUtil;
import com.tormeria.howear.util.aMap.AMapLocationUtil;
import com.tormeria.howear.util.googleMap.GoogleLocationUtil;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.dialog.GoToAppStoreDialog;
import com.tormeria.howear.view.user.user.SafeActivity;
import com.tormeria.howear.view.user.user.SelectCountryActivity;
import com.tormeria.howear.view.user.user.SetSexActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MainNotificationBizActivity {

    private TimeChangedReceiver timeChangedReceiver;
    private final static String TAG = "MainActivity";
    /**
     * Non-null only between onWeatherEvent and the onLocationEvent that answers it; it marks a
     * weather request as pending.
     */
    private AppConfig config;
    /** Set once the main screen has started; deep links then go to it directly, not through the splash. */
    public static boolean isMainActivityInit = false;
    private ActivityBusinessDelegate businessDelegate;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isMainActivityInit = true;
        businessDelegate = new ActivityBusinessDelegate(this);
        businessDelegate.addObserve();
        businessDelegate.initDataStep1();
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // nothing until this runs.
        EventBus.getDefault().register(this);
        MyApp.restoreDeviceService(MyApp.getContext());

        registerTimeTickReceiver();

        requestPermissions();

        DxAdEntry.onActivityCreate(this);

        // Phone-state listening starts here only if all three permissions are already held;
        // otherwise it starts from the 10001 permission result.
        if (PermissionsSupport.hasPermissions(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)) {
            PhoneStateUtil.getInstance().listen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        businessDelegate.onResume();
        // On each resume, GPS location is restarted if both location permissions are held and the
        // service is not already running.
        if (PermissionsSupport.hasPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (!AMapLocationService.getInstance().isMapStart()) {
                AMapLocationService.getInstance().startGpsLocation();
            }
        }
    }

    /**
     * Asks only for the permissions the connected device needs: SMS permissions when
     * isSupportNot("Messages") is true, and call-related ones when isSupportNot("Call") is true.
     * It returns early if there is no device, no stored settings, an empty list, or if everything
     * is already granted. The result arrives in onRequestPermissionsResult with code 10001.
     */
    private void requestPermissions() {
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        if (bleDevice == null) return;
        DeviceSettingModel d = DeviceSettingDao.getDeviceSettingModel(bleDevice.getMac());
        if (d == null) return;
        List<String> pNames = new ArrayList<>();
        if (d.isSupportNot("Messages")) {
            pNames.add(Manifest.permission.READ_SMS);
            pNames.add(Manifest.permission.RECEIVE_SMS);
        }
        if (d.isSupportNot("Call")) {
            pNames.add(Manifest.permission.READ_PHONE_STATE);
            pNames.add(Manifest.permission.READ_CALL_LOG);
            pNames.add(Manifest.permission.READ_CONTACTS);
        }
        if (pNames.isEmpty()) return;
        // Copies the list into an array for the varargs permission calls.
        String[] permissionsStr = new String[pNames.size()];
        for (int i = 0; i < pNames.size(); i++) {
            permissionsStr[i] = pNames.get(i);
        }
        if (PermissionsSupport.hasPermissions(context, permissionsStr)) {
            return;
        }
        PermissionsSupport.getPermissions(activity, 10001, permissionsStr);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        checkUser();

    }

    @Override
    protected void loadData() {
        businessDelegate.initDataStep2();
        checkApk();

        // The integral list, completion of task 1 and the conditional sync8 download all run only
        // for a logged-in user.
        if (UserDao.hasLogin()) {
            getIntegralList();
            IntegralTaskBiz.integralTaskDone(1);
            if (SyncDao.needSync8()) {
                HealthDataDownloadBiz biz8 = new HealthDataDownloadBiz();
                biz8.sync8();
            }
        }

        // The launching intent may carry a userId. Only a non-empty id that differs from the
        // logged-in user's own id leads to the friend-share page.
        String userId = obtainShareHtmlUserData(getIntent());
        if(isNeedNaviToShareFriend(userId)){
            naviToShareAddFriendPage(userId);
        }

    }

    private void getIntegralList() {
        UserNet net = new UserNet();
        net.getIntegralList(new UserNet.OnGetIntegralListCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void checkApk() {
        SysNet net = new SysNet();
        net.checkApk(new SysNet.OnCheckApkCallBack() {
            @Override
            public void onSuccess(UpAppModel upAppModel) {
                // Any UpAppModel returned on success goes to the app store dialog; failures
                // produce nothing.
                GoToAppStoreDialog.showGoToAppStoreDialog(context, activity, upAppModel);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void selectCountry() {
        Bundle bundle = new Bundle();
        // Passes isInit=true, as checkUser also does for SetSexActivity.
        bundle.putBoolean("isInit", true);
        JumpUtil.go(activity, SelectCountryActivity.class, bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A share link naming another user opens FriendAddShareActivity and skips index handling.
        // Otherwise an index extra from 1 to 4 sets position and calls select; -1 (no extra) or
        // any other value is ignored.
        String userId = obtainShareHtmlUserData(intent);
        if(isNeedNaviToShareFriend(userId)){
            startActivity(new Intent(this, FriendAddShareActivity.class).putExtra("userId", userId));
            return;
        }
        int index = intent.getIntExtra("index", -1);
        if (index >= 1 && index <= 4) {
            position = index;
            select();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult 权限是否开启: "+ PermissionTool.INSTANCE.requestPermissionCheck(context,permissions,grantResults) );
        DxAdEntry.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Code 10001 starts phone-state listening whatever the grant results were. Code 10002
        // opens country selection when the stored user's info is 2.
        switch (requestCode) {
            case 10001:
                PhoneStateUtil.getInstance().listen();
                break;

            case 10002://定位权限回调
                Log.e(TAG, "onRequestPermissionsResult: 获取定位权限" );
                UserModel user = UserDao.getUser();
                if (user == null) return;
                if (user.getInfo() == 2) {
                    selectCountry();
                }
                break;
            default:
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenFailEvent(TokenFailEvent event) {
        LogUtil.e("devlog", "登录失效");
        // A token failure logs the user out and opens LoginActivity through goByOnly.
        UserBiz.logout();
        JumpUtil.goByOnly(activity, LoginActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 2 triggers a fetch, and only when logged in. On success it posts type 1, which
        // this handler receives again but ignores, so there is no loop.
        if (event.getType() == 2 && UserDao.hasLogin()) {
            UserNet net = new UserNet();
            net.getUserInfo(new UserNet.OnGetUserInfoCallBack() {
                @Override
                public void onSuccess(UserModel model) {
                    EventBus.getDefault().post(new RefreshUserInfoEvent(1));
                    checkUser();
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepServiceEvent(StepServiceEvent event) {
        // Type 1 starts the step service; any other type stops it.
        if (event.getType() == 1) {
            startTodayStepService();
        } else {
            stopService();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent event) {
        // Location is requested only if a device is connected, settings are stored for its MAC and
        // the weather switch is on. Each missing condition is logged and ends the request.
        if (!DeviceService.isConnected()) {
            LogUtil.e("FastBle", "天气：没连接设备");
            return;
        }
        String mac = DeviceService.getCurrentDeviceMac();
        DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(mac);
        if (model == null) {
            LogUtil.e("FastBle", "天气：没发现设置信息");
            return;
        }
        if (!model.isWeatherControl()) {
            LogUtil.e("FastBle", "天气：没有打开开关");
            return;
        }
        // config lets onLocationEvent know a request is pending and which singleton to stop. A map
        // type matching neither string starts nothing but still leaves config set.
        config = AppConfigDao.getConfig();
        if (config.getMapType().equals("高德")){
            AMapLocationUtil.getInstance("获取天气要用").startLocation();
        }else if (config.getMapType().equals("谷歌")){
            GoogleLocationUtil.getInstance("获取天气要用").startLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // The event is ignored if no weather request is pending or if it carries any tag other
        // than the weather tag.
        if (config==null){
            return;
        }
        if (event.getMapType().equals("获取天气要用")){
        }else {
            return;
        }
        if (config.getMapType().equals("高德")){
            AMapLocationUtil.getInstance("获取天气要用").stopLocation();
        }else if (config.getMapType().equals("谷歌")){
            GoogleLocationUtil.getInstance("获取天气要用").stopLocation();
        }
        getWeather(event.getLatitude(), event.getLongitude());

        // Clearing config makes later location events be ignored until the next WeatherEvent.
        config=null;
    }

    private void getWeather(double lat, double lon) {
        SysNet net = new SysNet();
        // Two independent requests run here. The forecast call, passed 3, feeds sendWeatherInfo,
        // and the extremum call feeds sendWeatherInfo2. Either one can fail without affecting the
        // other.
        net.getWeather(lat, lon, 3, new SysNet.OnGetWeatherCallBack() {
            @Override
            public void onSuccess(List<WeatherDayModel> result) {
                BleOrderBiz.sendWeatherInfo(result);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        new SysNet().getWeatherExtremum(lat, lon, new SysNet.OnGetWeatherExtremumCallBack() {
            @Override
            public void onSuccess(List<WeatherDayModel> result) {
                BleOrderBiz.sendWeatherInfo2(result);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectClassicMacEvent(ConnectClassicMacEvent event) {
        LogUtils.d("开始配对金典蓝牙");
        ClassicMacBiz.getInstance().start(event.getMac());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Re-runs initViews with a null bundle, which repeats checkUser and its redirects.
        initViews(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainUiActivityEvent(MainUiActivityEvent event) {
        // Only type 888 refreshes friend data on mapFragment through a new MapScreenShotTool.
        if (event.getType() == 888) {
            MapScreenShotTool tool = new MapScreenShotTool();
            tool.refreshFriendData(mapFragment);
        }
    }

    /**
     * Info 1 opens SetSexActivity with the token and area id. Info 2 opens country selection if
     * location is granted. Otherwise it requests location permissions with code 10002 and returns
     * before the bind check, and country selection then follows from onRequestPermissionsResult.
     * In every other case an empty bind value opens SafeActivity.
     */
    private void checkUser() {
        UserModel user = UserDao.getUser();
        if (user == null) return;
        if (user.getInfo() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("token", user.getToken());
            bundle.putInt("areaId", user.getAreaId());
            bundle.putBoolean("isInit", true);
            JumpUtil.go(activity, SetSexActivity.class, bundle);
        } else if (user.getInfo() == 2) {
            if (PermissionsSupport.hasPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)){
                selectCountry();
            }else{
                PermissionsSupport.getPermissions(activity,10002, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                return;
            }
        }
        if (Is.isEmpty(UserDao.getBind())) {
            JumpUtil.go(activity, SafeActivity.class);
        }
    }




    /**
     * The receiver object is created only once, but each call registers it again; onDestroy
     * unregisters it.
     */
    public void registerTimeTickReceiver() {//时间监听
        if (timeChangedReceiver == null) {
            timeChangedReceiver = new TimeChangedReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeChangedReceiver, filter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DxAdEntry.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what initData set up: the delegate, EventBus, the ad SDK and the time receiver.
        businessDelegate.onDestroy();
        EventBus.getDefault().unregister(this);
        DxAdEntry.onDestory(this);
        unregisterReceiver(timeChangedReceiver);
    }

    /**
     * Returns null when the intent has no extras or no userId extra.
     */
    private String obtainShareHtmlUserData(Intent intent){
        Bundle bundle = intent.getExtras();
        if(bundle == null) return null;
        return bundle.getString("userId");
    }

    /**
     * Returns false for an empty id or when no one is logged in. Otherwise it is true only when
     * the id differs from the logged-in uid, so a user's own share link is ignored.
     */
    private boolean isNeedNaviToShareFriend(String userId){
        if(TextUtils.isEmpty(userId))
            return false;
        if(!UserDao.hasLogin())
            return false;
        return !UserDao.getUid().equals(userId);
    }

    private void naviToShareAddFriendPage(String userId){}
}
