/*
 * Carries the startup and event-handling work for an Activity, mainly MainActivity, so the
 * activity only forwards its lifecycle calls here. The code expects the host to call addObserve,
 * initDataStep1 and initDataStep2, then onResume on each resume and onDestroy at the end.
 * onDestroy undoes the subscriptions, the network receiver and pending delayed tasks. Step 2
 * requests permissions, starts the notification listener and looks for unfinished workouts,
 * keeping the resulting dialog in a field. The device event listener reads that field when the
 * device asks to start a workout, and answers the device before opening a sport screen.
 */
package com.tormeria.howear.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.EventMgr;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.ScheduleManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.BuryPointReportUtils;
import com.tormeria.common.utils.FlowBus;
import com.tormeria.common.utils.KeepaliveWindowsMgr;
import com.tormeria.common.utils.NotificationsUtils;
import com.tormeria.common.utils.XimalayaUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.CommonBottomTipDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.NetWorkChangeBroadcast;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.DeviceSportStatus;
import com.tormeria.commponent.module.data.HiDataManager;
import com.tormeria.commponent.module.data.SportData;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.feature.friend.ta.util.FriendHomeManager;
import com.tormeria.feature.course.activity.TrainActivity;
import com.tormeria.feature.device.DeviceStateMgr;
import com.tormeria.feature.sport.activity.SportActivity;
import com.tormeria.howear.push.badge.BadgeNumberManager;
import com.tormeria.howear.service.MyNotificationListenerService;
import com.tormeria.module.device.work.DeviceBindMgr;

import java.util.List;

import kotlin.Pair;

public class ActivityBusinessDelegate {
    private static final String TAG = "ActivityBusinessDelegate";

    /**
     * Holds the delayed tasks this delegate posts; onDestroy clears everything queued on it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Activity mContext;
    /**
     * Created only when the host is a MainActivity and null otherwise; addObserve calls register
     * on it, so addObserve needs a MainActivity host.
     */
    private MainNavigationManager mNavigationManager;
    /**
     * Set by requestUncompletedSport when unfinished workouts exist; the sport-start handler
     * treats a showing dialog as busy and answers the device with 0.
     */
    private CommonBottomTipDialog unCompletedSportDialog;
    private final BuryPointReportUtils mBuryPointReportUtils = new BuryPointReportUtils();
    /**
     * Static, so every delegate shares it, and it stays true for the process once any
     * initDataStep2 has run; nothing here sets it back to false.
     */
    private static boolean isMainActivityInit = false;

    public ActivityBusinessDelegate(Activity activity) {
        mContext = activity;
        if (isWp()) {
            mNavigationManager = new MainNavigationManager((MainActivity) activity);
        }
    }

    public static boolean isMainActivityInit() {
        return isMainActivityInit;
    }

    public void addObserve() {
        // Both registrations are keyed by this delegate or its callback, and onDestroy reuses
        // those keys to unsubscribe; only sport and schedule device events reach the callback.
        EventMgr.getXmlyActivityJump().subscribe(this, (FlowBus.Callback<String>) s -> ServiceManager.getXmlyService().jumpParamsUrl(s));
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_SPORT, EventType.TYPE_DEVICE_SCHEDULE);
        mNavigationManager.register();
    }

    public void initDataStep1() {
        // With no saved user, the uid on HiDataManager is left as it was rather than cleared.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            HiDataManager.INSTANCE.setUid(userModel.getUid());
        }
        DeviceStateMgr.init();
        DeviceBindMgr.INSTANCE.init();
        // Runs the report 5 s later on the main thread and swallows any exception it throws; if
        // onDestroy runs first, the pending task is removed.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    XimalayaUtils.report(mContext);
                } catch (Exception e) {
                }
            }
        }, 5000);
    }

    public void initDataStep2() {
        // Set before anything else, so isMainActivityInit() already reports true while the steps
        // below run.
        isMainActivityInit = true;
        startNotificationListenerService();
        registerBroadcast();
        requestPermissions();
        requestEnd();

        ScheduleManager.INSTANCE.startNotification(mContext);

        CacheManager.saveBoolean("isPublishing", false);
        CacheManager.INSTANCE.saveLong("app_launch_current_time", System.currentTimeMillis());
        CacheManager.INSTANCE.saveLong("app_launch", System.currentTimeMillis());

        BuryPointManager.INSTANCE.postImmediately("app_launch", "app_launch",
                "homePage", BuryPointManager.INSTANCE.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                        BuryPointManager.INSTANCE.getBaseExtendInfo()));
        // Time from the stored app start to the end of this step: if appStartTime holds 1,000 and
        // the clock reads 1,800, 800 is saved as mainCost.
        long mainCost = System.currentTimeMillis() - (long) CacheManager.INSTANCE.getLong("appStartTime");
        CacheManager.INSTANCE.saveLong("mainCost", mainCost);
    }

    public void onResume() {
        // Resets the app badge count to zero on every resume.
        BadgeNumberManager.setBadgeNumber(0, mContext);
        // Posting to the decor view defers the stability report until the UI thread reaches it
        // after already queued work, and the timestamp is taken then, not at onResume.
        mContext.getWindow().getDecorView().post(() -> mBuryPointReportUtils.appStartStabilityReport(System.currentTimeMillis()));
    }

    public void onDestroy() {
        // The close report is sent before the listeners and receiver below are torn down.
        mBuryPointReportUtils.exitBuryPointPost("app_close");

        mMainHandler.removeCallbacksAndMessages(null);
        EventMgr.getXmlyActivityJump().unsubscribe(this);
        // Null means registerBroadcast never ran because initDataStep2 was not called, so there is
        // no receiver to unregister.
        if (mNetWorkChangeBroadcast != null) {
            mContext.unregisterReceiver(mNetWorkChangeBroadcast);
        }
        ServiceManager.getDeviceService().unregisterListener(callback);
    }

    private boolean isWp() {
        return mContext instanceof MainActivity;
    }

    /**
     * datas must be a Bundle. A type of 2 updates the schedule count, 3 runs a full update with
     * the context, and any other value is ignored, including the 0 that getInt returns for a
     * missing key.
     */
    public void syncDeviceSchedule(Context context, Object datas) {
        Bundle bundle = (Bundle) datas;
        int type = bundle.getInt("type");

        if (type == 2) {
            ScheduleManager.INSTANCE.deviceScheduleUpdateNum(bundle);
        } else if (type == 3) {
            ScheduleManager.INSTANCE.deviceScheduleUpdate(context, bundle);
        }
    }

    private void startNotificationListenerService() {
        // Returns once the listener service reports it was created, which also ends the 30 s retry
        // loop below.
        if (MyNotificationListenerService.isCreate) {
            LogUtils.w(TAG, "已经唤醒成功，不用重新唤醒");
            return;
        }
        // Checked on every retry, so once access is granted, the next run (at most 30 s later)
        // goes on to toggle the component.
        if (!NotificationsUtils.isNotificationListenersEnabled(mContext)) {
            // Retry later until notification listener access is granted
            ThreadUtils.getMainHandler().postDelayed(this::startNotificationListenerService, 30000L);
            return;
        }
        LogUtils.i(TAG, "开启消息监听服务");
        // Disabling and then re-enabling the listener component, both with DONT_KILL_APP, cycles
        // its enabled state without stopping the app process; the second call must come last so
        // the component ends up enabled.
        PackageManager pm = mContext.getPackageManager();
        pm.setComponentEnabledSetting(
                new ComponentName(mContext, MyNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(
                new ComponentName(mContext, MyNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private NetWorkChangeBroadcast mNetWorkChangeBroadcast;

    private void registerBroadcast() {
        // One receiver object is reused across calls; it listens for CONNECTIVITY_CHANGE, and
        // RECEIVER_EXPORTED lets broadcasts from outside the app reach it.
        if (mNetWorkChangeBroadcast == null) {
            mNetWorkChangeBroadcast = new NetWorkChangeBroadcast();
        }
        IntentFilter mNetworkFilter = new IntentFilter();
        mNetworkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mNetWorkChangeBroadcast, mNetworkFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Receives the device events registered in addObserve: schedule events go to
     * syncDeviceSchedule, and sport events carry a Pair of status and sport type.
     */
    private OnEventListener callback = new OnEventListener() {
        @Override
        public void onEvent(EventType eventType, int Code, Object datas) {
            if (eventType == EventType.TYPE_DEVICE_SCHEDULE) {
                syncDeviceSchedule(mContext, datas);
            } else if (eventType == EventType.TYPE_DEVICE_SPORT) {
                Pair<Integer, Integer> pair = (Pair<Integer, Integer>) datas;
                int status = pair.getFirst();
                // Only a start request is handled; any other status gets no reply to the device.
                if (status == DeviceSportStatus.START_SPORT.getStatus()) {
                    int type = pair.getSecond();
                    // getLocalClassName gives the top activity's name relative to the app package,
                    // and the comparisons below use that string.
                    String topActivityClassName = ActivityUtils.getTopActivity().getLocalClassName();
                    LogUtils.i(TAG, "startSport = " + type + " ; topActivityClassName = " + topActivityClassName);
                    // Only these device sport types can be taken over by the app
                    if (type == 257
                            || type == 259
                            || type == 258
                            || type == 256) {
                        // The device gets response 0 and no screen opens when a workout or
                        // training screen is on top, the unfinished-workout dialog is showing, or
                        // the app is in the background; otherwise it gets 2 and a sport screen
                        // opens. For example, type 257 with the main screen on top in the
                        // foreground sends 2 and opens /appPage/sportHome.
                        if (SportActivity.class.getName().equals(topActivityClassName)
                                || TrainActivity.class.getName().equals(topActivityClassName)
                                || (unCompletedSportDialog != null && unCompletedSportDialog.isShowing())
                                || !AppUtils.isAppForeground()) {
                            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSwitchResponse(0));
                        } else {
                            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSwitchResponse(2));
                            // contains lets the package-relative local name match MainActivity's
                            // full class name.
                            if (MainActivity.class.getName().contains(topActivityClassName)) {
                                Navigator.start(mContext, "/appPage/sportHome");
                            } else {
                                // Any other top screen launches SportActivity directly, passing
                                // the device's sport type and the param_1 and param_2 flags.
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", type);
                                bundle.putBoolean("param_1", false);
                                bundle.putBoolean("param_2", true);
                                mContext.startActivity(new Intent(mContext, SportActivity.class).putExtras(bundle));
                            }
                        }
                    } else {
                        // Sport types outside the four listed above are answered with 0.
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSwitchResponse(0));
                    }
                }
            }
        }
    };

    private void requestPermissions() {
        // Nothing is requested when no current device is stored.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel != null) {
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());

            requestFilePermission();
            deviceSettingModel.isSupportNot("Messages");
            // Call permissions are asked only when the device setting supports Call; the file,
            // notification and overlay window steps run for any stored device.
            if (deviceSettingModel.isSupportNot("Call")) {
                requestPermissionsWithCall();
            }
            requestNotifyPermission();
            // The keep-alive windows appear only when checkWindowPermission returns true.
            if (KeepaliveWindowsMgr.checkWindowPermission()){
                KeepaliveWindowsMgr.showWindows();
            }
        }
    }

    private void requestNotifyPermission() {
        // Below API 33, posting notifications needs no runtime permission, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        PermissionsManager.queryNotifyPermission(mContext, null);
    }

    private void requestFilePermission() {
        // A thrown exception is logged and not rethrown, so requestPermissions carries on to its
        // next steps; the empty callbacks mean the outcome is not acted on here.
        try {
            PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                }
            });

        } catch (Exception e) {
            LogUtils.e(TAG, "requestFilePermission Exception: " + e.getMessage());
        }
    }

    private void requestPermissionsWithSms() {
        // Asks for RECEIVE_SMS alone; as with the other requests here, neither grant nor denial
        // triggers anything.
        String[] permissions = new String[]{"android.permission.RECEIVE_SMS"};
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        }, permissions);
    }

    private void requestPermissionsWithCall() {
        // Asks for the whole CALL_PERMISSIONS group in one request.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        }, PermissionGroup.CALL_PERMISSIONS);
    }

    /**
     * 请求收尾工作
     */
    private void requestEnd() {
        // The unfinished-workout check comes before location starts; its dialog appears only when
        // the callback reports entries.
        requestUncompletedSport();
        FriendHomeManager.Companion.getInstance().startLocation();
    }

    /**
     * 查询是否有未完成的运动
     */
    private void requestUncompletedSport() {
        // Pending device sport data is uploaded first, then unfinished records are requested.
        HiDataManager.INSTANCE.execUploadDeviceSportData();
        HiDataManager.INSTANCE.requestUncompletedData(new BaseCallback<List<SportData>>() {
            @Override
            public void callback(int Code, List<SportData> list) {
                // An empty list shows no dialog and leaves the field unchanged.
                if (!list.isEmpty()) {
                    // Kept in a field so the device sport handler can see when it is showing.
                    unCompletedSportDialog = new CommonBottomTipDialog(mContext,
                            mContext.getString(R.string.tip144),
                            mContext.getString(R.string.sport_uncomplete_tip),
                            new String[]{mContext.getString(R.string.dialog_fangqi),
                                    mContext.getString(R.string.string_continue)});
                    unCompletedSportDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                        @Override
                        public void onSuccess() {
                            // Resumes only the first record, passing its type and start time to
                            // SportActivity.
                            Intent intent = new Intent(mContext, SportActivity.class);
                            intent.putExtra("type", list.get(0).getType());
                            intent.putExtra("timeStamp", list.get(0).getStartTime());
                            mContext.startActivity(intent);
                        }

                        // Declining deletes every returned record, not just the first.
                        @Override
                        public void onFail() {
                            //不需要继续
                            HiDataManager.INSTANCE.deleteSportData(list);
                        }
                    });
                    unCompletedSportDialog.show();
                }
            }
        });
    }
}
