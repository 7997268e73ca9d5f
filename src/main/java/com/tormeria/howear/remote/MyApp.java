/*
 * Application subclass that starts the app's libraries on launch, including the BLE manager, the
 * ObjectBox store, config, crash reporting, the downloader and ads. It registers itself on
 * EventBus and reacts on the main thread to BLE, search, Bluetooth-switch, OTA, download and
 * device-info events. Activity lifecycle callbacks keep a started-activity count and a background
 * flag, which restart the device service and can send the user back to the splash screen. A small
 * state field drives a Bluetooth off-then-on cycle, and a static MAC list records devices already
 * offered a firmware update.
 */
package com.tormeria.howear.remote;

import com.tormeria.common.utils.NumberUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.amap.api.services.core.ServiceSettings;
import com.apkfuns.logutils.LogUtils;
import com.evnovio.kutil.TimeUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.example.ble.Model.Event.BleEvent;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.biz.bluetooth.AutoConnectBleBiz;
import com.tormeria.howear.biz.healthdata.BloodGlucoseBiz;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.common.storage.IntegralTaskDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.MyObjectBox;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.BleSearchResultEvent;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.event.BluetoothSwitchEvent;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.model.event.UpDeviceEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.AdSDKInitUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.config.AppBuildConfigManager;
import com.tormeria.commponent.RouterBootstrap;
import com.tormeria.commponent.module.mini.MiniSDKCompat;
import com.tormeria.howear.LauncherActivity;
import com.tormeria.howear.view.app.SplashActivity;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.dialog.UpBleDeviceDialog;
import com.tormeria.howear.view.discover.dp.DPHolder;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.application.ApplicationInfo;
import leo.work.support.base.application.BaseApplication;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends BaseApplication {

    public static final String TAG = "MyApp";

    //包类型：dev / test
    public static final String PACKAGETYPE_DEV = "dev";
    public final static String packageType_TEST = "test";
    public final static String packageType = "dev";

    /**
     * Incremented in each onActivityStarted and decremented in each onActivityStopped; reaching
     * zero means no activity is started, which triggers leaveApp.
     */
    private static int appCount;//统计app中Activity数量

    private static Context context;
    /**
     * True from leaveApp until the next onActivityStarted, which sees it and calls back2App.
     */
    private static boolean isRunInBackground;
    /**
     * Millisecond time of the last leaveApp; stays null until the app first goes to the
     * background, so back2App skips its 60 s check before then.
     */
    private Long timestamp = null;

    /**
     * Latest activity passed to onActivityStarted and used as the host for dialogs; it is only
     * replaced, never cleared, so it still holds the last started activity after the app leaves
     * the foreground.
     */
    private static Activity mFrontDeskActivity;


    public static boolean isOverseas = false;

    public static boolean isShowCustomizeDialActivity;

    /** Set once the interstitial ad SDK has been initialised (AdInterstitialUtil). */
    public static boolean isInitAd = false;

    /**
     * Filled on the first getYear call and never refreshed afterwards.
     */
    public static Integer year;

    public static Context getInstanceContext() {
        return context;
    }

    /**
     * MACs that have been shown an update dialog; created on demand by addMac, hasUpData or
     * removeUpData; addMac does not check for an existing entry.
     */
    private static List<String> upDeviceList;

    /**
     * Moved to 1 by closeBluetooth, to 2 by the off event, and back to 0 by the on event or by a
     * timeout; showCommonTipDialog does nothing while it is not 0.
     */
    private int waitBluetoothSwitch = 0;   //等待蓝牙开启关闭 0:无，1：关闭，2：开启
    //各个服务状态
    public static boolean isDeviceServiceAlive = false;
    public static boolean isJChatEventServiceAlive = false;

    /**
     * Built in init and exposed through getBoxStore; null until init has run.
     */
    public static BoxStore boxStore;
    /**
     * Only one tip dialog is held; any earlier one is dismissed before a new one replaces it.
     */
    private CommonTipDialog commonTipDialog;

    public static int getYear() {
        if (year == null) {
            year = DateSupport.getYear();
        }
        return year;
    }

    public static Activity getFrontDeskActivity() {
        return mFrontDeskActivity;
    }

    @Override
    protected ApplicationInfo setInfo() {
        return new ApplicationInfo(Get.getAppName(), Get.getPackageName(), "bhbvhj");
    }

    /**
     * Order matters here: the BLE manager is initialised before its scan rule and before
     * auto-connect starts, and AppConfigDao.init runs before AppConfigDao.getConfig is read.
     */
    @Override
    protected void init() {
        LogUtils.getLogConfig().configLevel(1);
        LogUtils.d("this is master_zh-2");

        // Assigned first, so getInstanceContext returns the application for everything that
        // follows.
        context = this;
        AppBuildConfigManager.INSTANCE.init(new AppBuildConfigProviderImpl());
        RouterBootstrap.init(this);
        MiniSDKCompat.init(this);
        // Registration is what makes the @Subscribe handlers below receive events.
        EventBus.getDefault().register(this);
        BleManager.getInstance().init(this);
        BleManager.getInstance().enableLog(false);
        // Three reconnect attempts 5000 ms apart; back2App and leaveApp reapply the same values.
        BleManager.getInstance().setReConnectCount(3, 5000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        // 配置Objectbox
        boxStore = MyObjectBox.builder().androidContext(this).build();

        // 初始化数据
        BloodGlucoseBiz.INSTANCE.firstStartOnDaySave(this);
        TopBar.setDefaultInfo(new TopBar.TopBarDefaultInfo(R.drawable.ic_back_black, getResources().getColor(R.color.black), getResources().getColor(R.color.transp), 44));
        //配置文件
        AppConfigDao.init(true);
        IntegralTaskDao.initEventDayTask();
        CrashReport.initCrashReport(getApplicationContext(), Constants.getBuglyAppId(), Is.isDebuggable());

        //高德地图更新隐私协议
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        //获取手环地图
        AppConfig appConfig = AppConfigDao.getConfig();
        // The map type is overwritten with a fixed value on every launch and then saved through
        // edit.
        appConfig.setMapType("高德");
        AppConfigDao.edit(appConfig);

        initBackgroundCallBack();
        // Runs only after BleManager has been initialised and given its auto-connect scan rule
        // above.
        AutoConnectBleBiz.getInstance().startAudoConnect();    //开启自动连接

        FileDownloader.setupOnApplicationOnCreate(this);

        // Resets this preference to false on every launch.
        PreferencesUtils.putBoolean(getContext(), "Is_Phone_State", false);

        //初始化广告sdk
        new SysNet().adsControl(new SysNet.OnAdsControlCallBack() {
            @Override
            public void onSuccess(int data) {
                Log.e("ADLOG", "data = " + data);
                PreferencesUtils.putBoolean(getContext(), "isShowAd", data == 1);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e("ADLOG", "code = " + code + "    msg = " + msg);
            }
        });
        AdSDKInitUtil.initSDK(this);

        DPHolder.getInstance().init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new LanguageBiz().checkLanguageByLocal(new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartDownload() {
                LogUtil.e("liu1029", "开始下载");
            }

            @Override
            public void onStartInit() {
                LogUtil.e("liu1029", "开始初始化");
            }

            @Override
            public void onFail() {
                LogUtil.e("liu1029", "切换失败");
            }

            @Override
            public void onSuccess() {
                LogUtil.e("liu1029", "切换成功");
                System.exit(0);
            }
        });

    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent bleEvent) {
        //再次启动服务
        if (restoreDeviceService(getContext())) return;
        switch (bleEvent.getOrder()) {
            case "搜索蓝牙设备":
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
                break;
            case "BleDevice连接":
                // A BleDevice connect takes its MAC from the device object, while the two MAC
                // orders carry it on the event.
                EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), bleEvent.getBleDevice().getMac()));
                break;
            case "Mac连接":
            case "Mac搜连":
                EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), bleEvent.getMac()));
                break;
            case "写数据":    //写设备数据
                EventBus.getDefault().post(new BleWriteResultEvent(bleEvent.getDeviceOrder(), 2));
                break;
            case "停止搜索蓝牙设备":
            case "断开连接设备":
            case "退出登录":
            case "一键测量":
            case "测量心率单次":
            case "测量血氧单次":
            case "测量血压单次":
            case "测量体温单次":
            case "测量免疫力单次":
            case "测量心率实时":
            case "测量血氧实时":
            case "测量血压实时":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent bleSearchResultEvent) {
        String type = bleSearchResultEvent.getType();
        switch (type) {
            case "没有设备":
                showCommonTipDialog();
                break;
            case "搜索成功":
                break;
            case "搜索失败":

                break;
        }
    }

    /**
     * Skipped while a Bluetooth switch is in progress; confirming the dialog starts closeBluetooth
     * and cancelling does nothing.
     */
    public void showCommonTipDialog() {
        if (waitBluetoothSwitch != 0) return;
        if (commonTipDialog != null) commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(getFrontDeskActivity(), StringDao.getString("tip89"), StringDao.getString("tip_0911_3"), new String[]{StringDao.getString("tip91"), StringDao.getString("tip92")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                closeBluetooth();
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }

    /**
     * Enters state 1 and shows loading before disabling Bluetooth; if no off event has moved the
     * state to 2 within 2000 ms, the fallback resets it to 0 and hides the loading.
     */
    private void closeBluetooth() {
        waitBluetoothSwitch = 1;
        LoadingDialog.showLoading(getFrontDeskActivity());
        BleManager.getInstance().disableBluetooth();
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch == 1) {
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
        }, 2000);
    }

    /**
     * Fallback for the on event: if the state is still 2 after 4000 ms, it resets to 0 and hides
     * the loading.
     */
    private void openBluetooth() {
        BleManager.getInstance().enableBluetooth();
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch == 2) {
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
        }, 4000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bleSearchResultEvent) {
        String type = bleSearchResultEvent.getType();
        switch (type) {
            case "蓝牙开启":
                if (waitBluetoothSwitch == 2) {
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
                break;
            case "蓝牙关闭":
                if (waitBluetoothSwitch == 1) {
                    // Set to 2 before the 500 ms delay, so the 2000 ms close timeout finds a state
                    // other than 1 and leaves the loading dialog alone.
                    waitBluetoothSwitch = 2;
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            openBluetooth();
                        }
                    }, 500);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent otaEvent) {
        String type = otaEvent.getType();
        switch (type) {
            case "开始OTA":
                Object object = otaEvent.getObject();
                if (object != null && object instanceof DialModel) {
                    DialModel dialModel = (DialModel) object;
                    installDial(dialModel.getMac(), 2, dialModel.getId(), dialModel.getEquipmentId(), dialModel.getPrice(), dialModel.getSourceType());
                }
                break;
            case "OTA结束":
                break;
            case "设备升级":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent downLoadEvent) {
        String type = downLoadEvent.getType();
        switch (type) {
            case "下载成功":
                DialModel dialModel = downLoadEvent.getDialModel();
                if (dialModel == null) return;
                installDial(dialModel.getMac(), 1, dialModel.getId(), dialModel.getEquipmentId(), dialModel.getPrice(), dialModel.getSourceType());
                break;
            case "下载失败":
                break;
        }
    }

    /**
     * 上报表盘安装，type 1：下载，2：ota
     */
    private void installDial(String sn, int type, int id, int equipmentId, float price, int sourceType) {
        new BleNet().installDial(type, id, equipmentId, sn, price, sourceType, new BleNet.OnInstallDialCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onRestoreBiz() {
        super.onRestoreBiz();
        LogUtil.e("MyApp", "onRestoreBiz");
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                restoreDeviceService(BaseApplication.getContext());
            }
        }, 1000);

    }

    /**
     * Returns true and does nothing when the service is flagged alive; otherwise it starts the
     * service and returns false. On API 26 and above it uses startForegroundService, which Android
     * requires to be followed soon by startForeground in the service.
     */
    public static boolean restoreDeviceService(Context context) {
        if (isDeviceServiceAlive) return true;
        LogUtil.e(TAG, "重启蓝牙设备服务" + TimeUtils.INSTANCE.toString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, DeviceService.class));
        } else {
            context.startService(new Intent(context, DeviceService.class));
        }
        return false;
    }


    /**
     * 监听程序前台后台状态
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(final Activity activity) {
                Log.e(TAG, "onActivityStarted: isRunInBackground = " + isRunInBackground);
                mFrontDeskActivity = activity;
                appCount++;
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(final Activity activity) {
                // Switching from A to B starts B (count 2) before stopping A (count 1), so moving
                // between activities never reaches zero; only leaving the app does.
                appCount--;
                if (appCount == 0) {
                    leaveApp(activity);
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 从后台返回程序
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;
        LogUtils.d("返回前台");
        //启动设备服务
        restoreDeviceService(getContext());
        BleManager.getInstance().setReConnectCount(3, 5000);
        try {
            if (timestamp != null) {
                if ((System.currentTimeMillis() - timestamp) >= 60000L) {
                    final String name = activity.getClass().getName();
                    if (!name.equals(SplashActivity.class.getName()) && !name.equals(LauncherActivity.class.getName())) {
                        JumpUtil.go(activity, SplashActivity.class);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 离开程序进入后台
     */
    private void leaveApp(Activity activity) {
        // Records the time used by back2App's 60 s check and marks the app as backgrounded.
        isRunInBackground = true;
        timestamp = System.currentTimeMillis();
        BleManager.getInstance().setReConnectCount(3, 5000);
        LogUtils.d("进入后台");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel) {
        if (deviceInfoModel == null || Is.isEmpty(deviceInfoModel.getMac())) {
            LogUtils.i("检查固件版本更新:数据为空");
            return;
        }
        LogUtils.i("检查固件版本更新:开始");
        new BleNet().getDeviceUpdata(deviceInfoModel.getBandVersionCode(), NumberUtils.parseFloat(deviceInfoModel.getOtaVersionCode()), new BleNet.OnGetDeviceUpdataCallBack() {
            @Override
            public void onSuccess(DeviceUpdataModel deviceUpdataModel) {
                LogUtils.i("检查固件版本更新:去升级");
                UpBleDeviceDialog.showUpBleDeviceDialog(getFrontDeskActivity(), deviceInfoModel.getMac(), deviceUpdataModel);
                EventBus.getDefault().post(new UpDeviceEvent(deviceInfoModel.getMac()));
                addMac(deviceInfoModel.getMac());
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.i("检查固件版本更新:" + "    code = " + code + "    msg = " + msg);
            }
        });
    }

    private void addMac(String mac) {
        if (Is.isEmpty(mac)) return;
        if (upDeviceList == null)
            upDeviceList = new ArrayList<>();
        upDeviceList.add(mac);
    }

    /**
     * Linear scan of the recorded MACs; an empty MAC returns false.
     */
    public static boolean hasUpData(String mac) {
        if (Is.isEmpty(mac)) return false;
        if (upDeviceList == null)
            upDeviceList = new ArrayList<>();
        for (String m : upDeviceList) {
            if (m.equals(mac))
                return true;
        }
        return false;
    }

    /**
     * Removes only the first matching entry; an empty MAC or one not in the list changes nothing.
     */
    public static void removeUpData(String mac) {
        if (Is.isEmpty(mac)) return;
        if (upDeviceList == null)
            upDeviceList = new ArrayList<>();
        for (int i = 0; i < upDeviceList.size(); i++) {
            if (upDeviceList.get(i).equals(mac)) {
                upDeviceList.remove(i);
                break;
            }
        }
    }

    /**
     * 程序处于后台
     */
    public static boolean isRunInBackground() {
        // True when no activity is started or the background flag is set; either is enough.
        if (appCount == 0 || isRunInBackground) {
            return true;
        }
        return false;
    }

    public static void showAd() {
    }


    private static Typeface numberTypefaceCu;

    /**
     * Loads the font from resources on the first call and returns the cached Typeface after that.
     */
    public static Typeface getNumberTypefaceCu() {
        if (numberTypefaceCu == null) {
            numberTypefaceCu = ResourcesCompat.getFont(BaseApplication.getContext(), R.font.weikefont_cu);
        }
        return numberTypefaceCu;
    }

    private static Typeface numberTypefaceXi;

    /**
     * Same lazy caching as getNumberTypefaceCu, for the other font weight.
     */
    public static Typeface getNumberTypefaceXi() {
        if (numberTypefaceXi == null) {
            numberTypefaceXi = ResourcesCompat.getFont(BaseApplication.getContext(), R.font.weikefont_xi);
        }
        return numberTypefaceXi;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        LogUtils.d("attachBaseContext");
    }

}
