/*
 * Runs the device home screen. It shows the bound devices, today's step, calorie and distance
 * totals for the connected device, dial and feature grids, activity-zone banners, and actions for
 * update, reset, unbinding and network sharing. initData registers a listener on the device
 * service, and initViews builds the adapters and the dial and feature helpers. After that,
 * onResume, device-service events and EventMgr notices all funnel into refreshViewStatus and
 * setDevice. Those two rebuild visibility and the device list from the last device's connection
 * state and product id. deviceList, audioDialog, lastConnectMac, isNeglect and deviceAZAdapter are
 * fragment state shared across these paths.
 */
package com.tormeria.howear.view.device.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.gson.factory.GsonFactory;
import com.prinora.mini.MiniSDK;
import com.prinora.mini.core.app.AppStartIntent;
import com.prinora.mini.utils.OSExtKt;
import com.tormeria.common.EventMgr;
import com.tormeria.common.ab.NorthStarABManager;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.DeviceWatchActivityExtendInfo;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.opts.BannerAdModel;
import com.tormeria.common.network.entity.opts.BiMgr4;
import com.tormeria.common.network.entity.opts.DialogAdModel;
import com.tormeria.common.network.entity.opts.OptsJumpModel;
import com.tormeria.common.network.host.H5Host;
import com.tormeria.common.network.host.H5HostV2;
import com.tormeria.common.opt.AdvDialogHelper;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.common.storage.FreeDeviceDao;
import com.tormeria.common.storage.NotifyViewManager;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.BleUtils;
import com.tormeria.common.utils.BuryPointReportUtils;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.NotificationsUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.ad.AdFullDialog;
import com.tormeria.commonui.dialog.CommonBottomTipDialog;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.HeadsetConnectTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.PermissionsTipHelper;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.utils.UnitConvertUtils;
import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration;
import com.tormeria.commonui.viewHolder.LinearItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.data.HealthConfig;
import com.tormeria.commponent.module.data.HealthData;
import com.tormeria.commponent.module.data.HiDataManager;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.commponent.module.h5.TitleCallback;
import com.tormeria.commponent.module.health.StepHelp;
import com.tormeria.feature.device.PhoneSystemSettingActivity;
import com.tormeria.feature.device.dialog.DeviceUpdateDialog;
import com.tormeria.feature.device.dialog.KeepAliveDialog;
import com.tormeria.howear.FlavorAdapter;
import com.tormeria.howear.databinding.FragmentDeviceHomeBinding;
import com.tormeria.howear.view.MainUIActivity;
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter;
import com.tormeria.howear.view.device.home.adapter.DeviceFeaturesAdapter;
import com.tormeria.howear.view.device.home.adapter.DeviceHomeDialAdapter;
import com.tormeria.howear.view.device.home.adapter.MineDeviceAdapter;
import com.tormeria.howear.view.newui.ops.NewMIDJump;
import com.tormeria.module.device.work.DeviceBindMgr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

/**
 * Also serves as the MineDeviceAdapter callback, so card taps on the device list come back here as
 * onClickDevice, onClickConnect and removeDevice.
 */
public class DeviceHomeFragment extends BaseFragment<DeviceHomeViewModel, FragmentDeviceHomeBinding> implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    private static final String TAG = "DeviceHomeFragment";
    /**
     * Assigned in initData; refreshViewStatus, setDevice and the event callback all dereference
     * it, so initData must have run before any of them.
     */
    private DeviceManagerService mService;
    /**
     * Receives this fragment so its click handling can call back into updateDevice, resetDevice,
     * deleteDevice and the network-share flow.
     */
    private final DeviceHomeClickListener mClickListener =new DeviceHomeClickListener(this);
    /**
     * Bound to the main looper so delayed UI work, such as hiding the reset loading dialog, runs
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MineDeviceAdapter deviceAdapter;
    /**
     * Backs the device RecyclerView; setDevice clears and refills this same instance and then
     * notifies the adapter it was handed to in initViews.
     */
    private final List<HomeDeviceItem> deviceList = new ArrayList<>();
    /**
     * Holds the last audio-pairing dialog built; openAudioDialog refuses to build another while it
     * is showing, and handlerAudiPair dismisses it once audio connects.
     */
    private CommonBottomTipDialog audioDialog;
    /**
     * Mac of the last device seen without audio connected; showBtDialog compares against it to
     * reset isNeglect when the device changes.
     */
    private String lastConnectMac;
    /**
     * When true, showBtDialog skips the audio prompt for the current device.
     */
    private boolean isNeglect =false;
    private DeviceDialHelper mDialHelperHelper;
    private DeviceFeatureHelper mFeatureHelper;
    /**
     * Times the page: the request start is set in lazyLoadData, the cost when banner data arrives,
     * and the report is sent in onResume.
     */
    private BuryPointReportUtils mViewDrawUtils = new BuryPointReportUtils();

    /**
     * Dispatches device-service events. State changes trigger a full refresh, while battery
     * changes only redraw the device list so the cards re-read battery values.
     */
    private final OnEventListener mCallback = new OnEventListener() {
        @Override
        public void onEvent(EventType type, int eventId, Object data) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Receives the new state id so the connected case can also adjust the function
                // zone.
                handlerConnectStatus(eventId);
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                deviceAdapter.notifyDataSetChanged();
            } else if (type == EventType.TYPE_PAIR_AUDIO) {
                handlerAudiPair();
            } else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) {
                // Re-reads the share support flag and the cached switch value, so the switch
                // mirrors whatever the device or cache now holds.
                refreshNetworkShareState();
            } else if (type == EventType.TYPE_DEVICE_SCHEDULE) {
                refreshNetworkShareState();
            }
        }
    };

    /**
     * Refreshes section visibility and rebuilds the device list for every state change. On a
     * connect it additionally sets the function zone by the last device's local type.
     * refreshViewStatus never touches deviceFunctionZone, so the visibility chosen here persists
     * until the next connect event.
     */
    private void handlerConnectStatus(int state){
        refreshViewStatus();
        List<DeviceModel> deviceList = DeviceDao.getDeviceList();
        setDevice(deviceList);
        if(state == DeviceState.STATE_CONNECTED){
            String lastDeviceMac = DeviceDao.getLastDeviceMac();
            int type = DeviceLocalSupports.getType(lastDeviceMac);
            // DeviceLocalSupports.getType is keyed by the last mac, not by the device that raised
            // the event.
            if(type==6){//戒指设备
                LogUtils.i(TAG,"rings");
                mBinding.deviceFunctionZone.setVisibility(View.GONE);
            }else {
                mBinding.deviceFunctionZone.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Updates the audio prompt for the last device when a pairing event arrives; if no device info
     * is stored for that mac nothing happens. The dialog is dismissed only when the audio-support
     * cache flag is set and the info reports audio connected.
     */
    private void handlerAudiPair(){
        DeviceInfoModel mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getLastDeviceMac());
        if(mDeviceInfoModel!=null){
            showBtDialog(mDeviceInfoModel);
            if(CacheManager.INSTANCE.getBoolean("isSupportAudi")){
                if(mDeviceInfoModel.isAudioDeviceConnected){
                    if(audioDialog!=null &&audioDialog.isShowing()){
                        audioDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * The same listener is removed in onDestroy; without that the service would keep calling into
     * a destroyed fragment's binding.
     */
    @Override
    public void initData() {
        mService = ServiceManager.getDeviceService();
        mService.registerListener(mCallback, EventType.TYPE_DEVICE_WRITE,
                EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY,
                EventType.TYPE_PAIR_AUDIO,EventType.TYPE_NETWORK_SHARE_SWITCH);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the root view to the timing helper so it can measure when the page is drawn.
        mViewDrawUtils.onViewCreated(view);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Sizes the fake status-bar view to the real status-bar height so content starts below it.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight());
        mBinding.ivMenu.setOnClickListener(v -> showPopMenu());
        mBinding.notifyView.setTitle(getString(R.string.device_notify_tip_title));
        mBinding.notifyView.setContentHint(getString(R.string.device_notify_tip_content));
        // Confirm sends the user to grant notification-listener access. Close records the
        // dismissal through NotifyViewManager, which showNotifyTip later consults via
        // canShowDeiceTip.
        mBinding.notifyView.setBtnClickListener(new CommonNotifyView.BtnClickListener() {
            @Override
            public void onIgnoreClick() {
            }

            @Override
            public void onConfirmClick() {
                NotificationsUtils.requestNotifyListeners(mContext);
            }

            @Override
            public void onCloseClick() {
                NotifyViewManager.closeDeviceTip();
            }
        });

        mBinding.audioNotifyView.setTitle(getResources().getString(R.string.audio_not_paired));
        mBinding.audioNotifyView.setContentHint(getResources().getString(R.string.audio_on_pairing));
        mBinding.audioNotifyView.setContent(getResources().getString(R.string.audio_unpair));
        // Confirm opens the audio dialog with type 0, which skips the keep-alive dialog that type
        // 1 adds after Bluetooth settings.
        mBinding.audioNotifyView.setBtnClickListener(new CommonNotifyView.BtnClickListener() {
            @Override
            public void onIgnoreClick() {
                super.onIgnoreClick();

            }

            @Override
            public void onCloseClick() {
                super.onCloseClick();
            }

            @Override
            public void onConfirmClick() {
                openAudioDialog(0);
            }
        });
        //------------------功能板块---------------
        DeviceFeaturesAdapter featureAdapter = new DeviceFeaturesAdapter();
        // Two-column feature grid with 12dp gaps; the item animator is removed so helper-driven
        // refreshes do not animate items.
        mBinding.rvFeatures.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.rvFeatures.setItemAnimator(null);
        mBinding.rvFeatures.setAdapter(featureAdapter);
        mBinding.rvFeatures.addItemDecoration(new GridSpacingItemDecoration(2, UIHelper.dp2px(12), UIHelper.dp2px(12)));
        // The helper owns the feature list content; refreshViewStatus asks it to rebuild the list
        // and query the application market on every call.
        mFeatureHelper = new DeviceFeatureHelper(this, featureAdapter);

        //-----------------设备列表------------------
        deviceAdapter = new MineDeviceAdapter(mContext, deviceList, this);
        mBinding.rvDevice.addItemDecoration(new LinearItemDecoration(UIHelper.dp2px(12)));
        mBinding.rvDevice.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvDevice.setAdapter(deviceAdapter);
        //-------------------表盘--------------------
        DeviceHomeDialAdapter mDialAdapter = new DeviceHomeDialAdapter();
        // Three-column dial grid with 20dp horizontal spacing and no vertical spacing.
        mBinding.rvDial.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.rvDial.addItemDecoration(new GridSpacingItemDecoration(3, UIHelper.dp2px(20), 0));
        mBinding.rvDial.setAdapter(mDialAdapter);
        mDialHelperHelper = new DeviceDialHelper(this, mDialAdapter);

        mBinding.totalDialLayout.setOnClickListener(mClickListener);
        mBinding.deviceKeepAliveLayout.setOnClickListener(mClickListener);
        // Sets the AI watch-face entry's visibility from the A/B flag at startup; addObserve
        // repeats this when a common event with status 9 arrives.
        refreshAiWatchfaceEntry();

        mBinding.networkShareLayout.setOnClickListener(mClickListener);

        mBinding.deviceUpdateLayout.setOnClickListener(mClickListener);
        mBinding.deviceResetLayout.setOnClickListener(mClickListener);
        mBinding.deviceInfoLayout.setOnClickListener(mClickListener);
        mBinding.tvDelDevice.setOnClickListener(mClickListener);
        mBinding.keyOperationLayout.setOnClickListener(mClickListener);

        // Tapping a card makes that mac the last device. Any pending connection is cancelled first
        // so the service does not finish connecting to the previous one. The switch is broadcast,
        // then the page is refreshed for the new device.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            String mac = deviceList.get(position).getMac();
            LogUtils.i(TAG, "click switch device: " + mac);

            ServiceManager.getDeviceService().cancelConnect();
            ServiceManager.getDeviceService().switchLastDevice(mac);
            EventMgr.getSwitchDeviceEvent().post(mac);

            refreshViewStatus();
            deviceAdapter.notifyDataSetChanged();
            DeviceModel device = DeviceDao.getCurrentDevice();
            // Exposure is reported only when the newly current device has product id 0 or 6.
            if (null!=device&&(device.getProductId()==0||device.getProductId()==6)){
                BuryPointManager.INSTANCE.postEvent("exposure", "deviceModule_watch_exposure",
                        "deviceModule_watch", BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
            }
        });

        // The help page's title button is wired through MyTitleCallback, whose menu click
        // navigates to the app help route.
        mBinding.clImgGuide.setOnClickListener(v -> ServiceManager.getH5Service().open(mContext,
                new H5Config.Builder()
                        .setTitle(mContext.getString(R.string.device_quick_image))
                        .setUrl(H5HostV2.INSTANCE.getHelpUrl())
                        .setTitleImg(R.drawable.icon_help_cs)
                        .setTitleCallback(new MyTitleCallback())
                        .build()));

        // The tutorial URL is built from the last device's supports string, or from an empty
        // string when no device record exists.
        mBinding.clVideoGuide.setOnClickListener(v -> {
            DeviceModel device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
            String supports = "";
            if (device != null) {
                supports = device.getSupports();
            }

            ServiceManager.getH5Service().open(mContext, new H5Config.Builder()
                    .setTitle(mContext.getString(R.string.device_quick_video))
                    .setUrl(H5Host.getTutorialUrl(supports))
                    .build());
        });

        // isPressed filters out programmatic changes, including the setChecked in
        // refreshNetworkShareState. A user toggle is reverted immediately and handed to
        // openNetworkShare, so the switch changes only when that flow updates the cached state and
        // a refresh reads it back.
        mBinding.networkShareSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            mBinding.networkShareSwitch.setChecked(!isChecked);
            mClickListener.openNetworkShare();
        });

        mBinding.miniMusicFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mini app is launched only if the context resolves to an Activity; otherwise
                // the click does nothing.
                Activity activity = OSExtKt.toActivity(mContext);
                if (activity != null) {
                    MiniSDK.startApp(activity, new AppStartIntent.Builder()
                            .appId("music")
                            .build());
                }
            }
        });

        mBinding.miniAudioBookFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMIDJump.advJump(mContext, new OptsJumpModel(1, "65", "0"));
            }
        });

        //占位view
        UIHelper.setViewSize(mBinding.placeholderView, -1, UIHelper.dp2px(50));

        FlavorAdapter.showHomeBanner(getActivity(), mBinding.adBannerContainer);
    }

    /**
     * Does nothing unless the host activity is MainUIActivity, which owns the menu dialog.
     */
    public void showPopMenu() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainUIActivity) {
            ((MainUIActivity) activity).showMenuDialog(true, "deviceModule");
        }
    }

    /**
     * 设备升级
     */
    public void updateDevice() {
        // Without a last device there is nothing to update, so no permission prompt is shown.
        if (getDeviceModel() == null) {
            return;
        }

        PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                // The mac is read when permission is granted, not when the click happened, so it
                // reflects the last device at that moment.
                String mac = DeviceDao.getLastDeviceMac();
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                Navigator.start(mContext, "/devicePage/update", bundle);
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null);
            }
        });
    }

    /**
     * 重置设备
     */
    public void resetDevice() {
        if (getDeviceModel() == null) {
            return;
        }
        String[] tips = new String[]{getString(R.string.dialog_quxiao), getString(R.string.dialog_queding)};
        CommonBottomTipDialog commonTipDialog;
        int type = DeviceLocalSupports.getType(DeviceDao.getLastDeviceMac());
        // Type 6 gets a different title and content plus a red confirm colour, passed via the
        // five-argument constructor.
        if (type == 6) {//戒指设备特殊处理
            String title = getString(R.string.dialog_huifuchuchangshezhi);
            String content = getString(R.string.rs_restore_factory);
            commonTipDialog = new CommonBottomTipDialog(mContext, title, content,
                    tips, ContextCompat.getColor(getActivity(), R.color.color_FA2A2D));
        } else {
            String title = getString(R.string.dialog_tip4);
            String content = getString(R.string.dialog_huifuchuchangshezhi);
            commonTipDialog = new CommonBottomTipDialog(mContext, title, content, tips);
        }
        commonTipDialog.setCallBack(() -> {
            if (!mService.isConnected(DeviceDao.getLastDeviceMac())) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip49));
                return;
            }

            // The loading dialog is dismissed after a fixed 2000 ms regardless of whether the
            // reset command succeeded.
            LoadingDialog.showLoading(mContext, StringUtils.getString(R.string.tip48));
            mService.sendData(BleOrderManager.getWatchService().setResetBand());
            mHandler.postDelayed(() -> LoadingDialog.dismissLoading(), 2000);
        });
        commonTipDialog.show();
    }

    /**
     * 删除设备
     */
    public void deleteDevice() {
        DeviceModel device = getDeviceModel();
        if (device == null) {
            return;
        }
        CommonBottomTipDialog commonTipDialog = new CommonBottomTipDialog(mContext, getString(R.string.dialog_jiechupeidui),
                getString(R.string.dialog_tip5),
                new String[]{getString(R.string.dialog_quxiao), getString(R.string.dialog_queding)});
        commonTipDialog.setCallBack(() -> DeviceBindMgr.startUnbind(device));
        commonTipDialog.show();
    }

    /**
     * Resets the settings sections to a base layout from the device service's connection state. It
     * then applies overrides by the last device's product id in sequence, so later blocks win.
     * Example: product 7 while the device service reports disconnected starts with
     * deviceInfoLayout and tvDelDevice GONE. The headset block then sets deviceInfoLayout VISIBLE
     * and bases tvDelDevice on isConnected(), which asks the headset service instead.
     */
    public void refreshViewStatus() {
        String lastMac = DeviceDao.getLastDeviceMac();
        boolean connected = mService.isConnected(lastMac);

        mBinding.llUserData.setVisibility(connected ? View.VISIBLE : View.GONE);
        mBinding.tvDelDevice.setVisibility(connected ? View.VISIBLE : View.GONE);
        mBinding.deviceInfoLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        mBinding.deviceInfoDivider2.setVisibility(connected ? View.VISIBLE : View.GONE);

        mBinding.deviceInfoDivider1.setVisibility(View.VISIBLE);
        mBinding.deviceUpdateLayout.setVisibility(View.VISIBLE);
        mBinding.deviceResetLayout.setVisibility(View.VISIBLE);
        //表盘
        mBinding.dialTitleLayout.setVisibility(View.VISIBLE);
        mBinding.rvDial.setVisibility(View.VISIBLE);

        //功能
        mBinding.tvFeatures.setVisibility(View.VISIBLE);
        mBinding.rvFeatures.setVisibility(View.VISIBLE);

        mBinding.keyOperationLayout.setVisibility(View.GONE);

        // The red dot is turned on by the update LiveData observer; it is cleared here whenever
        // the device is not connected.
        if (!connected) {
            mBinding.deviceUpdateRedDot.setVisibility(View.GONE);
        }

        // Each helper is asked to reload on every call, which happens on each resume and device
        // event.
        refreshStepData();
        mFeatureHelper.setFeaturesList();
        mDialHelperHelper.refreshDialList();
        mFeatureHelper.getApplicationMarketList();

        // Disconnected devices dim update and reset to 40% opacity, but their click listeners stay
        // attached.
        mBinding.deviceUpdateLayout.setAlpha(connected ? 1f : 0.4f);
        mBinding.deviceResetLayout.setAlpha(connected ? 1f : 0.4f);

        DeviceModel deviceModel = DeviceDao.getDevice(lastMac);
        // With no device record the product id falls back to 0, which counts as supported below.
        int productId = deviceModel == null ? 0 : deviceModel.getProductId();
        boolean support = productId == 0 || productId == 6;
        mBinding.llUserData.setVisibility(support ? View.VISIBLE : View.GONE);
        mBinding.tvHelpGuide.setVisibility(support ? View.VISIBLE : View.GONE);
        mBinding.llHelpGuide.setVisibility(support ? View.VISIBLE : View.GONE);
        if (!support) {//不支持的设备不显示活动专区
            mBinding.rvActivityZone.setVisibility(View.GONE);
            mBinding.tvActivityZone.setVisibility(View.GONE);
        } else if (deviceAZAdapter != null) {
            mBinding.rvActivityZone.setVisibility(View.VISIBLE);
            mBinding.tvActivityZone.setVisibility(View.VISIBLE);
        }
        // Products 4, 12 and 14 lose the notify tip, dials, features and reset, and show the
        // key-operation entry instead.
        if (productId == 4 || productId == 12 || productId == 14) {
            mBinding.notifyView.setVisibility(View.GONE);
            mBinding.dialTitleLayout.setVisibility(View.GONE);
            mBinding.rvDial.setVisibility(View.GONE);
            mBinding.tvFeatures.setVisibility(View.GONE);
            mBinding.rvFeatures.setVisibility(View.GONE);
            mBinding.deviceResetLayout.setVisibility(View.GONE);
            mBinding.keyOperationLayout.setVisibility(View.VISIBLE);
        }
        if (productId == 7 || productId == 23) {
            //耳机
            mBinding.notifyView.setVisibility(View.GONE);
            mBinding.dialTitleLayout.setVisibility(View.GONE);
            mBinding.rvDial.setVisibility(View.GONE);
            //隐藏升级、重置
            mBinding.deviceUpdateLayout.setVisibility(View.GONE);
            mBinding.deviceInfoDivider1.setVisibility(View.GONE);
            mBinding.deviceResetLayout.setVisibility(View.GONE);
            mBinding.deviceInfoDivider2.setVisibility(View.GONE);
            //显示解除配对
            mBinding.deviceInfoLayout.setVisibility(View.VISIBLE);
            mBinding.tvDelDevice.setVisibility(isConnected() ? View.VISIBLE : View.GONE);//只有在当前主页设备处于连接状态时才显示
        }
        if (productId == 11) {
            //眼镜
            mBinding.notifyView.setVisibility(View.GONE);
            mBinding.dialTitleLayout.setVisibility(View.GONE);
            mBinding.rvDial.setVisibility(View.GONE);
            //功能板块
            mBinding.tvFeatures.setVisibility(View.GONE);
            mBinding.rvFeatures.setVisibility(View.GONE);
            //隐藏升级、重置
            mBinding.deviceUpdateLayout.setVisibility(View.GONE);
            mBinding.deviceInfoDivider1.setVisibility(View.GONE);
            mBinding.deviceResetLayout.setVisibility(View.GONE);
            mBinding.deviceInfoDivider2.setVisibility(View.GONE);
            //显示解除配对
            mBinding.deviceInfoLayout.setVisibility(View.VISIBLE);
            mBinding.tvDelDevice.setVisibility(isConnected() ? View.VISIBLE : View.GONE);
        }
        // Product 15 keeps everything except the dial section.
        if (productId == 15) {
            mBinding.dialTitleLayout.setVisibility(View.GONE);
            mBinding.rvDial.setVisibility(View.GONE);
        }

        // Run last so the share row is decided after all product-specific visibility changes.
        refreshNetworkShareState();
    }

    /**
     * The row is shown only when the device service has a connected device and the stored device
     * supports capability 197. The switch state comes from a per-mac cache key; only the value 1
     * shows as on. For mac "AA" the key is "network_share_switch_AA".
     */
    private void refreshNetworkShareState() {
        BleDevice connected = mService.getConnectedDevice();
        boolean supportShare = connected != null && DeviceDao.isSupport(197);
        mBinding.networkShareLayout.setVisibility(supportShare ? View.VISIBLE : View.GONE);
        if (!supportShare) {
            return;
        }
        String mac = mService.getCurrentDeviceMac();
        int state = CacheManager.INSTANCE.getInt("network_share_switch_" + mac);
        mBinding.networkShareSwitch.setChecked(state == 1);
    }

    /**
     * 从数据库中查询步数
     */
    public void refreshStepData() {
        BleDevice bleDevice = mService.getConnectedDevice();
        if (bleDevice == null) {
            return;
        }

        HealthConfig config = new HealthConfig.Builder(10000)
                .setStartTime(DateUtil.getDayStartTime())
                .setEndTime(DateUtil.getDayEndTime())
                .setMac(bleDevice.getMac())
                .setIsDesc(true)
                .build();

        HiDataManager.INSTANCE.queryData(config, new BaseCallback<List<HealthData>>() {
            @Override
            public void callback(int index, List<HealthData> healthDataList) {
                // An empty or null result writes zeros so values from a previous device do not
                // linger.
                if (CollectionUtils.isEmpty(healthDataList)) {
                    mBinding.tvStep.setText("0");
                    mBinding.tvKcal.setText("0");
                    mBinding.tvDistance.setText("0.00");
                    return;
                }

                // The triple holds steps, calories and a distance, in that order, as displayed
                // below.
                Triple<Integer, Integer, Float> allData = StepHelp.INSTANCE.getStepAllData(healthDataList);

                mBinding.tvStep.setText(String.valueOf(allData.getFirst()));
                mBinding.tvKcal.setText(String.valueOf(allData.getSecond()));
                // The distance goes through UnitConvertUtils.Km2Mile and is truncated, not
                // rounded, to two decimals: 3.4567 becomes "3.45" and 0.009 becomes "0.00".
                BigDecimal bigDecimal = BigDecimal.valueOf(UnitConvertUtils.Km2Mile(allData.getThird()))
                        .setScale(2, BigDecimal.ROUND_DOWN);
                mBinding.tvDistance.setText(bigDecimal.toString());
            }
        });
    }

    /**
     * Unbinds the stored model for the card's mac; a mac with no stored record is ignored.
     */
    @Override
    public void removeDevice(HomeDeviceItem item) {
        DeviceModel device = DeviceDao.getDevice(item.getMac());
        if (device != null) {
            DeviceBindMgr.startUnbind(device);
        }
    }

    /**
     * Marks the keep-alive tip as shown before opening it; the dialog's button opens the phone
     * system settings screen.
     */
    private void showKeepAliveDialog() {
        NotifyViewManager.setKeepAliveTip(true);
        KeepAliveDialog dialog = new KeepAliveDialog(mContext, v -> Navigator.start(mContext, PhoneSystemSettingActivity.class));
        dialog.show();
    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // The start time is set before the request so the ad observer in addObserve can compute
        // the request cost when data arrives.
        mViewDrawUtils.setStartRequestTime(System.currentTimeMillis());
        // The reply arrives through getAdLiveData, which fills the activity zone.
        mViewModel.getBannerAd(47, false);
    }

    /**
     * showNotifyTip runs before refreshViewStatus on purpose in effect: refreshViewStatus then
     * hides notifyView again for products 4, 12, 14, 7, 23 and 11. The advert dialog with key "19"
     * is checked last, on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewDrawUtils.buryPointReport("deviceModule");
        mFeatureHelper.refreshNotify();
        showNotifyTip();
        refreshViewStatus();
        setDevice(DeviceDao.getDeviceList());
        showAdvDialog("19");
    }

    /**
     * Decides the notification-permission prompt through a chain of early exits. Only the throttle
     * exit leaves the current visibility unchanged. Showing it hides the audio prompt, and
     * checkAudioDialog shows the audio prompt only while this one is gone, so at most one of the
     * two shows after either call.
     */
    private void showNotifyTip() {
        String lastMac = DeviceDao.getLastDeviceMac();
        // 没有设备，不显示提示框
        if (TextUtils.isEmpty(lastMac)) {
            mBinding.notifyView.setVisibility(View.GONE);
            return;
        }

        if (NotificationsUtils.isNotificationListenersEnabled(mContext)) {
            mBinding.notifyView.setVisibility(View.GONE);
            return;
        }

        DeviceModel device = DeviceDao.getDevice(lastMac);
        // When the last mac has no stored record the product id comes from the cached
        // "lastHomeType", defaulting to 0.
        int productId = CacheManager.INSTANCE.getInt("lastHomeType", 0);
        if (device != null) {
            productId = device.getProductId();
        }

        if (productId == 4 || productId == 12) {
            mBinding.notifyView.setVisibility(View.GONE);
            return;
        }

        if (!NotifyViewManager.canShowDeiceTip()) {
            return;
        }

        // Recording the show time lets canShowDeiceTip throttle the next appearance.
        NotifyViewManager.refreshDeviceTipLastTime();
        //判断音频通知提示是否显示/否则显示通知权限提示框
        if (mBinding.audioNotifyView.getVisibility() == View.VISIBLE) {
            mBinding.audioNotifyView.setVisibility(View.GONE);
        }
        mBinding.notifyView.setVisibility(View.VISIBLE);
    }

    /**
     * Any card that reports a device click goes to the add-device flow; setDevice inserts an add
     * card when the list is empty.
     */
    @Override
    public void onClickDevice(HomeDeviceItem item) {
        addDevice();
    }

    /**
     * Connects the tapped card's device. Item type 0 is checked against the device service and
     * type 2 against the headset service, and already-connected devices are ignored. Bluetooth
     * permissions are requested first. If Bluetooth is off the code only tries to enable it, and
     * this tap never connects; a later tap does.
     */
    @Override
    public void onClickConnect(HomeDeviceItem item) {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14));
            return;
        }

        final String mac = item.getMac();
        LogUtils.i(TAG, "onClickConnect device: " + mac);

        int type = item.getItemType();
        if (type == 0) {
            if (mService.isConnected(mac)) {
                return;
            }
        } else if (type == 2) {
            if (ServiceManager.getHeadsetService().isConnected(mac)) {// 耳机已连接则不再处理
                return;
            }
        }
        // The granted and denied branches each post their own click event for reporting.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                BuryPointManager.INSTANCE.postEvent("click", "Bottom_Reconnect_Position_Authorization_click",
                        "deviceModule", BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(mContext)) {
                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip));
                        return;
                    }
                } else {
                    // The tapped mac becomes the last device before connecting, so the page
                    // refresh triggered by the resulting state event describes it.
                    ServiceManager.getDeviceService().switchLastDevice(mac);
                    EventMgr.getSwitchDeviceEvent().post(mac);

                    if (type == 0) {
                        try {
                            mService.connectDevice(mac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 2) {
                        // Defaults to product 7 when the mac has no stored record.
                        int productId = 7;
                        DeviceModel device = DeviceDao.getDevice(mac);
                        if (device != null) {
                            productId = device.getProductId();
                        }

                        ServiceManager.getHeadsetService().connectDevice(mac, productId);
                        // Page flag 1111 matches the type that addObserve's headset-fail
                        // subscriber checks before showing HeadsetConnectTipDialog.
                        ServiceManager.getHeadsetService().setPageFlag(1111);
                    }
                }
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mContext, null);
                BuryPointManager.INSTANCE.postEvent("click", "Bottom_Reconnect_Position_Refuse_click",
                        "deviceModule", BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
            }

            @Override
            public Snackbar onShowDesc() {
                // Uses getActivity() directly, so this must only run while the fragment is
                // attached.
                return PermissionsTipHelper.showDesc(getActivity().getWindow().getDecorView(), "LOCATION");
            }
        }, PermissionGroup.BLE_PERMISSIONS);
    }

    /**
     * Rebuilds deviceList from the stored models. The device being connected, or else the last
     * device, is moved to the front. Products 7 and 23 become headset cards, 11 glasses cards, and
     * any other id a plain device card. A null or empty input leaves a single add card. The
     * headset extras show only when the A/B flag is on and at least one headset card exists.
     */
    protected void setDevice(List<DeviceModel> deviceModels) {
        deviceList.clear();
        boolean isExistHeadset = false;
        if (deviceModels != null) {
            String mac = mService.getConnectingMac();
            if (TextUtils.isEmpty(mac)) {
                mac = DeviceDao.getLastDeviceMac();
            }
            // sortList reorders the caller's list itself, not a copy.
            sortList(mac, deviceModels);

            for (DeviceModel model : deviceModels) {
                if (model.getProductId() == 7 || model.getProductId() == 23) {
                    deviceList.add(HomeDeviceItem.createHeadset(model.getMac(),model.getName(), model.getUrl()));
                    isExistHeadset = true;
                } else if (model.getProductId() == 11) {
                    deviceList.add(HomeDeviceItem.createGlasses(model.getMac(),model.getName(), model.getUrl()));
                } else {
                    deviceList.add(HomeDeviceItem.createDevice(model.getMac(),model.getName(), model.getUrl()));
                }
            }
        }

        if (deviceList.isEmpty()) {
            deviceList.add(HomeDeviceItem.createAdd());
        }
        deviceAdapter.notifyDataSetChanged();

        //刷新耳机额外功能
        if (NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableMiniMusic", false) && isExistHeadset) {
            mBinding.headsetExtraFeatures.setVisibility(View.VISIBLE);
        } else {
            mBinding.headsetExtraFeatures.setVisibility(View.GONE);
        }
        // Posts the watch exposure event on every rebuild for products 0 and 6, so each resume and
        // device event reports again.
        DeviceModel device = DeviceDao.getCurrentDevice();
        if (null != device && (device.getProductId() == 0 || device.getProductId() == 6)) {
            BuryPointManager.INSTANCE.postEvent("exposure", "deviceModule_watch_exposure",
                    "deviceModule_watch", BuryPointManager.INSTANCE.getSourcePageId(), System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.INSTANCE.getBaseExtendInfo()));
        }
    }

    /**
     * Moves the model with the given mac to index 0 by swapping, so the others do not keep their
     * order. For [A, B, C] with mac C the result is [C, B, A]. An empty mac or no match leaves the
     * list unchanged.
     */
    private void sortList(String mac, List<DeviceModel> list) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        DeviceModel oldModel = null;
        for (DeviceModel item : list) {
            if (mac.equals(item.getMac())) {
                oldModel = item;
                break;
            }
        }

        if (oldModel == null) {
            return;
        }
        Collections.swap(list, list.indexOf(oldModel), 0);
    }

    /**
     * Only MainUIActivity can start the add flow; under any other host this does nothing.
     */
    public void addDevice() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainUIActivity) {
            ((MainUIActivity) activity).addDevice("deviceModule");
        }
    }

    /**
     * Returns null when no device is bound; updateDevice, resetDevice and deleteDevice use that as
     * their guard.
     */
    public DeviceModel getDeviceModel() {
        return DeviceDao.getLastDevice();
    }

    /**
     * 判断当前主页设备是否为处于连接状态
     *
     * @return true 为已连接 false 为未连接
     */
    public boolean isConnected() {
        String mac = DeviceDao.getLastDeviceMac();
        boolean connected = ServiceManager.getHeadsetService().isConnected(mac);
        boolean connectedHead = ServiceManager.getHeadsetService().isConnected(mac);
        return connected || connectedHead;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the service listener and the four EventMgr subscriptions made in addObserve; the
        // LiveData observers are bound to this fragment's lifecycle and stop on their own.
        mService.unregisterListener(mCallback);
        EventMgr.getDeviceListChange().unsubscribe(this);
        EventMgr.getHeadsetConnectFailEvent().unsubscribe(this);
        EventMgr.getDeviceAdFreeEvent().unsubscribe(this);
        EventMgr.getCommonEvent().unsubscribe(this);
    }

    /**
     * Every EventMgr subscription here uses this fragment as its key, which is what onDestroy
     * unsubscribes with.
     */
    @Override
    public void addObserve() {
        // 设备列表监听
        EventMgr.getDeviceListChange().subscribe(this, entity -> {
            refreshViewStatus();
            List<DeviceModel> deviceList = DeviceDao.getDeviceList();
            setDevice(deviceList);
        });
        //设备升级提示
        mViewModel.getUpdateLiveData().observe(this,model -> {
            if(model==null){
                mBinding.deviceUpdateRedDot.setVisibility(View.GONE);
            }else{
                DeviceModel deviceModel = getDeviceModel();
                mBinding.deviceUpdateRedDot.setVisibility(deviceModel == null ? View.GONE : View.VISIBLE);
                if (deviceModel != null) {
                    new DeviceUpdateDialog(mContext, deviceModel.getMac(), model).show();
                }
            }
        });

        //设备活动专区
        mViewModel.getAdLiveData().observe(this, bannerAdModels -> {
            showActivityZone(bannerAdModels);
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.getStartRequestTime());
        });

        // Only failures tagged 1111, the flag set by onClickConnect, open the headset tip dialog.
        EventMgr.getHeadsetConnectFailEvent().subscribe(this, type -> {
            if (type == 1111) {
                new HeadsetConnectTipDialog(mContext).show();
            }
        });

        // Only hides the banner for ad-free devices; see refreshBannerAd.
        EventMgr.getDeviceAdFreeEvent().subscribe(this, flag -> {
            LogUtils.i(TAG, "deviceAdFreeEvent");
            refreshBannerAd();
        });
        // Status 9 re-evaluates the AI entry flag and re-requests the position-47 banners.
        EventMgr.getCommonEvent().subscribe(this, status -> {
            if (status == 9) {
                refreshAiWatchfaceEntry();
                //刷新设备活动专区
                mViewModel.getBannerAd(47, false);
            }
        });
    }

    /**
     * Merges the response and rebuilds the horizontal activity zone. An empty result hides it and
     * nulls the adapter, which refreshViewStatus reads as no content. A new layout manager and
     * adapter are created on each call. The zone stays hidden for a last device whose product id
     * is not 0 or 6.
     */
    private void showActivityZone(List<BannerAdModel> responseData) {
        List<BannerAdModel> bannerAdList = ActivityZoneBannerMerge.merge(responseData);
        if (CollectionUtils.isEmpty(bannerAdList)) {
            mBinding.rvActivityZone.setVisibility(View.GONE);
            mBinding.tvActivityZone.setVisibility(View.GONE);
            deviceAZAdapter = null;
            return;
        } else {
            mBinding.rvActivityZone.setVisibility(View.VISIBLE);
            mBinding.tvActivityZone.setVisibility(View.VISIBLE);
        }
        mBinding.rvActivityZone.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        deviceAZAdapter = new DeviceAZAdapter();
        // Id -999 marks the blind-box slot; the click handler below opens the blind-box page for
        // it instead of a jump.
        deviceAZAdapter.setBlindBoxAdId(-999);
        mBinding.rvActivityZone.setAdapter(deviceAZAdapter);

        BannerAdModel bestFocusModel = null;
        // Only the first banner with jump info "70" gets a separate exposure report.
        for (BannerAdModel model : bannerAdList) {
            if (model.getJumpVo().getJumpInfo().equals("70")) {
                bestFocusModel = model;
                break;
            }
        }
        if (bestFocusModel != null) {
            LogUtils.i(TAG, "showAdvDialog PK_EXPOSURE_BANNER");
            String extraInfo = GsonUtils.toJson(bestFocusModel);
            mViewModel.optionDataReport(
                    "ExposureBanner_shebei", "show",
                    BiMgr4.INSTANCE.getEXTRAINFO_SHEBEI_BANNER(), extraInfo);
        }

        deviceAZAdapter.setOnItemClickListener((adapter1, view, position) -> {
            BannerAdModel model = deviceAZAdapter.getData().get(position);
            if (model.getId() == -999) {//点击了盲盒广告位
                ActivityZoneBannerMerge.openBlindBoxH5(mContext);
                return;
            }
            BleDevice bleDevice = ServiceManager.getDeviceService().getConnectedDevice();
            // Every jump except type 12 needs a connected device; without one the user gets a
            // toast and no navigation.
            if (model.getJumpVo().getJumpType() != 12 && bleDevice == null) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01));
                return;
            }
            Bundle bundle = new Bundle();
            // The jump model is tagged type 2 with the banner id before being passed to the
            // transfer page.
            model.getJumpVo().setType(2);
            model.getJumpVo().setAdId(model.getId());
            bundle.putSerializable("model", model.getJumpVo());
            Navigator.start(mContext, "/appPage/transfer", bundle);
            mViewModel.report(model);
            // Positions are reported 1-based, so the first banner yields a suffix of 1.
            PageEventManager.get().onEventMessage(PageEventConstants.AD_SHEBEI_YUNYING + (position + 1));
            if (model.getJumpVo().getJumpInfo().equals("70")) {
                mViewModel.optionDataReport(
                        "EnterBanner_shebei", "click",
                        BiMgr4.INSTANCE.getEXTRAINFO_SHEBEI_BANNER(), GsonUtils.toJson(model));
            }

            // 埋点
            reportBuryWatch(model, position);
        });

        // Data is set after the click listener so every item is live from the first bind.
        deviceAZAdapter.setNewInstance(bannerAdList);

        // With no last device the zone stays as shown above.
        DeviceModel deviceModel = DeviceDao.getLastDevice();
        if(deviceModel!=null){
            int productId = deviceModel.getProductId();
            if (productId != 0 && productId != 6) {
                mBinding.rvActivityZone.setVisibility(View.GONE);
                mBinding.tvActivityZone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports a banner click with its 1-based position; name and mac are empty strings when no
     * device is stored.
     */
    private void reportBuryWatch(BannerAdModel model, int position) {
        String name = "";
        String mac = "";
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel != null) {
            name = deviceModel.getBluetoothName();
            mac = deviceModel.getMac();
        }
        BuryPointManager.INSTANCE.postEvent(
                "click",
                "equipmentPage_watch_click",
                "deviceModule_watch",
                BuryPointManager.INSTANCE.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(new DeviceWatchActivityExtendInfo(
                        "promotion", position + 1,
                        model.getJumpVo().getExtendInfo(), model.getJumpVo().getJumpInfo(),
                        //手表信息
                        name, mac, BuryPointManager.INSTANCE.getLaunchId(), BuryPointManager.INSTANCE.getSessionId())
                ));
    }

    /**
     * Static so it holds no reference to the fragment; it uses only the Context passed into each
     * call.
     */
    private static class MyTitleCallback implements TitleCallback {
        @Override
        public void onClickMenu(Context context, View view) {
            Navigator.start(context, "/appPage/help");
        }

        @Override
        public void onClickExpand(Context context, View view) {
        }
    }

    /**
     * Does nothing unless the cached "isSupportAudi" flag is true. Connected audio hides the
     * prompt. Otherwise the mac is tracked and the prompt is offered unless ignored. Example:
     * lastConnectMac "A" and incoming "B" reset isNeglect to false before the check, so a new
     * device is always prompted.
     */
    private void showBtDialog(DeviceInfoModel mDeviceInfoModel){
        if(!CacheManager.INSTANCE.getBoolean("isSupportAudi")){
            LogUtils.i(TAG,"当前设备不支持A6弹框音频");
            return;
        }
        //音频连接
        if (mDeviceInfoModel.isAudioDeviceConnected) {
            mBinding.audioNotifyView.setVisibility(View.GONE);
        } else {
            String mac = mDeviceInfoModel.getMac();
            if(!TextUtils.isEmpty(lastConnectMac)&&!lastConnectMac.equals(mac)){
                isNeglect=false;
            }
            lastConnectMac = mac;
            if(isNeglect){
                LogUtils.i(TAG,"蓝牙音频蓝牙忽略");
                return;
            }
            checkAudioDialog();
        }
    }

    /**
     * The notification-permission prompt has priority; the audio prompt appears only while
     * notifyView is gone.
     */
    private void checkAudioDialog(){
        //弹音频配对框
        if(mBinding.notifyView.getVisibility()==View.GONE){
            mBinding.audioNotifyView.setVisibility(View.VISIBLE);
            mBinding.audioNotifyView.setContentVisible(View.VISIBLE);
            mBinding.audioNotifyView.setContentHintSize();
        }
    }

    //type==1是保活
    private void openAudioDialog(int type) {
        if (null != audioDialog && audioDialog.isShowing()) {
            return;
        }
        String audio_phone_title = getString(R.string.audio_phone_title);
        String audio_phone_content = getString(R.string.audio_phone_content);
        String audio_phone_tip = getString(R.string.audio_phone_tip);
        String[] audio_phone_btn = {getString(R.string.dialog_quxiao), getString(R.string.tip123)};
        audioDialog = new CommonBottomTipDialog(getContext(), audio_phone_title, audio_phone_content, audio_phone_btn);
        audioDialog.setImageVisible(View.VISIBLE);
        audioDialog.setTvTipVisible(View.VISIBLE);
        audioDialog.setTvTip(audio_phone_tip);
        audioDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendAudioBle(true));
                startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                if(type==1){
                    showKeepAliveDialog();
                }
            }

            @Override
            public void onFail() {
                audioDialog.dismiss();
            }
        });
        audioDialog.setCancelable(false);
        audioDialog.show();
    }

    /**
     * AdvDialogHelper decides whether an advert exists for the key. A product id of null or -1
     * targets any device; otherwise it must equal the last device's product id, and no device
     * means no dialog. Example: advert product 6 with device product 0 returns without showing.
     * Exposure is reported before the dialog is shown.
     */
    private void showAdvDialog(String jumpInfo) {
        DialogAdModel dialogAdModel = AdvDialogHelper.canAdvDialogShow(jumpInfo);
        if (dialogAdModel == null){
            return;
        }
        DeviceModel device = DeviceDao.getLastDevice();
        if (dialogAdModel.getProductId() != null && dialogAdModel.getProductId() != -1) {
            if (device == null) {
                return;
            }
            int typeMac = dialogAdModel.getProductId();
            int deviceId = device.getProductId();
            if (typeMac != deviceId) {
                return;
            }
        }
        mViewModel.reportPop(dialogAdModel, "exposure", "popPage_exposure");
        AdFullDialog adFullDialog = new AdFullDialog(mContext, dialogAdModel, jumpInfo);
        adFullDialog.setCallBack(() -> {
            mViewModel.reportPop(dialogAdModel, "click", "popPage_click");
            Bundle bundle = new Bundle();
            dialogAdModel.getJumpVo().setType(1);
            // Jump type 14 carries the same "19" key as its ad id.
            if (dialogAdModel.getJumpVo().getJumpType() == 14) {
                dialogAdModel.getJumpVo().setAdId(Integer.parseInt("19"));
            }
            bundle.putSerializable("model", dialogAdModel.getJumpVo());
            Navigator.start(mContext, "/appPage/transfer", bundle);
        });
        adFullDialog.showDialog();
    }

    /**
     * Only hides the banner and shrinks the placeholder from 50dp to 24dp; nothing here shows the
     * banner again when the device is no longer ad-free.
     */
    private void refreshBannerAd() {
        //查询设备是否屏蔽该广告位
        if (FreeDeviceDao.isFreeAd(DeviceDao.getCurrentDeviceMac())) {
            mBinding.adBannerContainer.setVisibility(View.GONE);
            UIHelper.setViewSize(mBinding.placeholderView, -1, UIHelper.dp2px(24));
        }
    }

    /**
     * Shows or hides the AI watch-face entry from the A/B flag. When shown, its click opens the
     * "/rn/search" route with initialRoute "AiWatchface".
     */
    private void refreshAiWatchfaceEntry() {
        boolean isPlayEnabled1 = NorthStarABManager.getABTestBoolean("superAppAIPageConfig/aibiaopan", false);
        LogUtils.i("STRONGSTRONG", "isPlayEnabled1 == " + isPlayEnabled1);
        if (isPlayEnabled1) {
            ((FragmentDeviceHomeBinding) mBinding).aiWatchfaceEntry.setVisibility(View.VISIBLE);
            ((FragmentDeviceHomeBinding) mBinding).aiWatchfaceEntry.setOnClickListener(v ->
            {
                Bundle bundle = new Bundle();
                bundle.putString("initialRoute", "AiWatchface");
                Navigator.start(mContext, "/rn/search", bundle);
            });
        } else {
            ((FragmentDeviceHomeBinding) mBinding).aiWatchfaceEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Null until showActivityZone gets non-empty data, and reset to null when a later response is
     * empty.
     */
    private DeviceAZAdapter deviceAZAdapter;
}
