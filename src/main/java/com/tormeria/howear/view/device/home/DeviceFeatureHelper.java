/*
 * Builds and handles the feature grid on the device home screen. setFeaturesList fills mList with
 * DeviceFeatureModel type codes and hands it, with a connection flag, to DeviceFeaturesAdapter: a
 * fixed set when no device record exists, otherwise entries gated by DeviceDao.isSupport. The
 * click listener set up in the constructor reads the same list by position. It sends headset
 * products to headsetFeature; for a connected watch it opens a page, sends a find command or asks
 * for a permission, then posts a click report. getApplicationMarketList decides whether the app
 * market entry appears, and each of its outcomes rebuilds the list.
 */
package com.tormeria.howear.view.device.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.DeviceWatchFunctionExtendInfo;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.common.network.entity.wechat.WechatBean;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.BaseCommonDialog;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.baidu.BaiduMapToolManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.feature.device.DeviceNotifyActivity;
import com.tormeria.feature.device.WatchOneTransActivity;
import com.tormeria.feature.device.aiAlbum.AiGcAlbumActivity;
import com.tormeria.feature.device.aigc.AiDialPlateActivity;
import com.tormeria.feature.device.appmarket.activity.AppMarketActivity;
import com.tormeria.feature.device.appmarket.old.ApplicationMarketActivity;
import com.tormeria.feature.device.barrage.BarrageSelectActivity;
import com.tormeria.howear.model.entity.other.DeviceApplicationModel;
import com.tormeria.feature.device.eq.EQSettingActivity;
import com.tormeria.feature.device.gallery.DeviceGalleryActivity;
import com.tormeria.feature.device.memorandum.MemorandumListActivity;
import com.tormeria.feature.device.nfc.CardBagActivity;
import com.tormeria.feature.device.nfc.CardBagNoCardActivity;
import com.tormeria.feature.device.nucleicAcid.NucleicAcidCodeActivity;
import com.tormeria.feature.device.schedule.ScheduleManagementActivity;
import com.tormeria.feature.device.setting.CameraActivity;
import com.tormeria.feature.device.setting.ContactActivity;
import com.tormeria.howear.view.device.DeviceOtherSettingActivity;
import com.tormeria.feature.device.setting.HealthReminderActivity;
import com.tormeria.feature.device.setting.QrListActivity;
import com.tormeria.feature.device.setting.WeatherActivity;
import com.tormeria.feature.device.setting.clock.ClockActivity;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.view.device.home.adapter.DeviceFeaturesAdapter;
import com.tormeria.module.device.wechat.CallsUtils;
import com.tormeria.module.religion.activity.ReligionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragment for its context, navigation and current DeviceModel, and the adapter whose
 * item positions must match mList.
 */
public class DeviceFeatureHelper {
    private static final String TAG = "DeviceFeatureHelper";
    private final DeviceHomeFragment mFragment;
    private final DeviceFeaturesAdapter mAdapter;
    /**
     * Feature entries in display order. setFeaturesList rebuilds this list in place and the click
     * listener reads it by position, so it must match the adapter's order.
     */
    private final List<DeviceFeatureModel> mList = new ArrayList<>();
    /**
     * Application list from the older market's request. It is set only when that request returns a
     * non-empty list, is cleared when there is no device or only the older market is supported,
     * and appMarket needs it when code 159 is not supported.
     */
    private DeviceApplicationModel mApplicationModel;
    /**
     * The bottom dialog showWeCallDialog keeps; any earlier one is dismissed before a new one is
     * built.
     */
    private BaseCommonDialog mWeCallDialog;
    /**
     * When true, setSupport puts type 45 first in the list. It is written only through
     * setHashAppMarket, which rebuilds the list.
     */
    private boolean hashAppMarket = false;
    private String currentCode = "";//当前设备code
    private String currentBlueName = "";//当前设备蓝牙名

    /**
     * Registers the item click listener on the adapter, so taps are handled only after this
     * constructor has run.
     */
    public DeviceFeatureHelper(DeviceHomeFragment fragment, DeviceFeaturesAdapter adapter) {
        this.mFragment = fragment;
        this.mAdapter = adapter;
        mAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // position indexes mList, so it is valid only while the adapter shows the list last
            // passed by setFeaturesList.
            DeviceFeatureModel deviceFeatureModel = mList.get(position);
            // Types 10005 and 134 return before any device lookup, so they work with no stored
            // device and no connection; for example, the schedule page opens even when the watch
            // is disconnected.
            if (deviceFeatureModel.getType() == 10005) {
                //1.跳转日程
                Navigator.start(mFragment.mContext, ScheduleManagementActivity.class);
                return;
            }
            if (134 == deviceFeatureModel.getType()) {
                //2.跳转朝拜方向
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_ENTRY_QIBLA);
                Navigator.start(mFragment.mContext, ReligionActivity.class);
                return;
            }

            // The last used device's MAC drives both the stored model lookup and the connection
            // check below; deviceModel is null when no record matches.
            String lastDeviceMac = DeviceDao.getLastDeviceMac();
            DeviceModel deviceModel = DeviceDao.getDevice(lastDeviceMac);

            // Products 7 and 23 take the headset path. It does its own connection check through
            // the headset service and skips the debounce and the click report below.
            if (deviceModel != null && (deviceModel.getProductId() == 7 || deviceModel.getProductId() == 23)) {
                //3.耳机
                headsetFeature(deviceModel.getMac(), deviceFeatureModel.getType());
                return;
            }
            // The connection is checked through the device service for the same MAC, so a stored
            // but disconnected device falls through to the toast at the end.
            boolean hashConnect = ServiceManager.getDeviceService().isConnected(lastDeviceMac);
            if (deviceModel != null && hashConnect) {
                // A shared 500 ms window keyed by name drops a second tap on any item, with no
                // toast and no report. For example, tapping weather at 0 ms and contacts at 300 ms
                // opens only weather.
                if (!DebouncingUtils.isValid("DeviceFeatureHelperClickListener", 500))
                    return;
                // Type codes with no case do nothing in the switch but are still reported below.
                switch (deviceFeatureModel.getType()) {
                    default: {
                        break;
                    }
                    case 11://开启通知栏消息
                        openNotification();
                        break;
                    case 83://通知
                        openNotification();
                        break;
                    case 13://开启闹钟
                        openAlarmClock();
                        break;
                    case 133://GPT聊天
                        openGpt();
                        break;
                    case 134://朝拜方向
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_ENTRY_QIBLA);
                        Navigator.start(mFragment.mContext, ReligionActivity.class);
                        break;
                    case 10://打开联系人
                        openContact();
                        break;
                    case 62://钱包二维码
                        openWallet();
                        break;
                    case 63://名片二维码
                        openBusiness();
                        break;
                    case 6://天气
                        openWeather();
                        break;
                    case 14://查找设备
                        // A per-view 3000 ms window, on top of the 500 ms one, keeps repeated taps
                        // from sending the find command again. For example, taps at 0, 1000 and
                        // 3500 ms send it twice.
                        if (DebouncingUtils.isValid(view, 3000)) {
                            findBand(mFragment.getString(R.string.tip_0928_1));
                        }
                        break;
                    // Sends the same command as type 14 and differs only in the toast text.
                    case 178://查找设备
                        if (DebouncingUtils.isValid(view, 3000)) {
                            findBand(mFragment.getString(R.string.string_find_sound_ing));
                        }
                        break;
                    case 45://应用市场
                        appMarket();
                        break;
                    case 17://遥控拍照
                        takePicture();
                        break;
                    case 10001://健康提醒
                        healthReminder();
                        break;
                    case 10002://其它设置
                        otherSettings();
                        break;
                    case 160://ai表盘
                        Navigator.start(mFragment.mContext, AiDialPlateActivity.class);
                        break;
                    case 121://NFC卡
                        nfcCard();
                        break;
                    case 127://核酸码
                        openNucleicAcidCode();
                        break;
                    case 175://备忘录
                        Navigator.start(mFragment.mContext, MemorandumListActivity.class);
                        break;
                    case 177://EQ设置
                        Navigator.start(mFragment.mContext, EQSettingActivity.class);
                        break;
                    case 226://日程
                        Navigator.start(mFragment.mContext, ScheduleManagementActivity.class);
                        break;
                    case 176://相册
                        Navigator.start(mFragment.mContext, DeviceGalleryActivity.class);
                        break;
                    case 168://翻译
                        Navigator.start(mFragment.mContext, "/translate/home");
                        break;
                    case 198://微信entery
                        startWeCall(lastDeviceMac);
                        break;
                    case 180://弹幕设置
                        Navigator.start(mFragment.mContext, BarrageSelectActivity.class);
                        break;
                    case 152://导航
                        openBaiduNavi();
                        break;
                    case 156://本地音乐
                        Navigator.start(mFragment.mContext, "/devicePage/localMusic");
                        break;
                    case 251://会议
                        // bundle is declared in this case. Because the switch shares one scope,
                        // later cases reuse the variable, but each must assign a new Bundle before
                        // using it, as they do.
                        Bundle bundle = new Bundle();
                        bundle.putString("mac", lastDeviceMac);
                        Navigator.start(mFragment.mContext, "/jacket/meeting", bundle);
                        break;
                    case 174://AI相册
                        Navigator.start(mFragment.mContext, AiGcAlbumActivity.class);
                        break;
                    case 163://自定义表盘
                        bundle = new Bundle();
                        bundle.putString("initPage", "custom");
                        Navigator.start(mFragment.mContext, "/devicePage/dialMarket", bundle);
                        break;
                    case 9999://喜马拉雅
                        jumpXmly();
                        break;
                    case 280://闪记
                        Navigator.start(mFragment.mContext,"/devicePage/note/audio");
                        break;
                    case 254://噪音检测
                        Navigator.start(mFragment.mContext, "/health/writeNoise");
                        break;
                    case 210://一碰传
                        bundle = new Bundle();
                        bundle.putString("mac", lastDeviceMac);
                        Navigator.start(mFragment.mContext, WatchOneTransActivity.class,bundle);
                        break;
                    case 173://本地电子书
                        Navigator.start(mFragment.mContext, "/devicePage/localEBook");
                        break;
                    case 256://微信图片
                        bundle = new Bundle();
                        bundle.putString("mac", lastDeviceMac);
                        Navigator.start(mFragment.mContext, "/wechat/reply/img",bundle);
                        break;
                    case 220://微信快捷回复
                        bundle = new Bundle();
                        bundle.putString("mac", lastDeviceMac);
                        Navigator.start(mFragment.mContext, "/wechat/reply",bundle);
                        break;
                    case 221://微信扫码
                        bundle = new Bundle();
                        bundle.putString("mac", lastDeviceMac);
                        Navigator.start(mFragment.mContext, "/wechat/reply/scan",bundle);
                        break;

                }
                // Runs after every tap that passes the debounce, whether or not the case opened
                // anything, for example when nfcCard finds a null card list or appMarket has no
                // model.
                reportWatchData(deviceFeatureModel, deviceModel, position);

            } else {
                // Reached when there is no stored device record or the watch is not connected.
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01));
            }
        });
    }

    private void jumpXmly() {
        // Delegates to the xmly service with an empty string; the connection was already checked
        // in the listener.
        ServiceManager.getXmlyService().open("");
    }

    /**
     * Requires the headset service to report the MAC as connected, otherwise it shows the same
     * toast as the watch path. Types 199, 200, 202 and 233 each open a headset route with the MAC;
     * any other type does nothing.
     */
    private void headsetFeature(String mac, int type) {
        boolean isConnect = ServiceManager.getHeadsetService().isConnected(mac);
        if (!isConnect) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01));
            return;
        }
        if (199 == type) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            Navigator.start(mFragment.mContext, "/headset/eq", bundle);
        } else if (200 == type) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            Navigator.start(mFragment.mContext, "/headset/find", bundle);
        } else if (202 == type) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            Navigator.start(mFragment.mContext, "/headset/key", bundle);
        }else if (233 == type) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            Navigator.start(mFragment.mContext, "/headset/anc", bundle);
        }

    }

    /**
     * Rebuilds the grid from scratch: clears mList, picks the product id, fills the list, then
     * updates the adapter. With no device record, the product id comes from the cached
     * lastHomeType value (0 if absent) and setAllFeature supplies a fixed list; otherwise
     * setSupport filters by supported codes.
     */
    public void setFeaturesList() {
        mList.clear();
        String lastDeviceMac = DeviceDao.getLastDeviceMac();
        DeviceModel deviceModel = DeviceDao.getDevice(lastDeviceMac);
        int productId;
        if (deviceModel == null) {
            productId = CacheManager.INSTANCE.getInt("lastHomeType", 0);
        } else {
            productId = deviceModel.getProductId();
        }

        if (deviceModel == null) {
            setAllFeature(productId);
        } else {
            setSupport(productId, deviceModel);
        }

        // The adapter's connection flag is true when either the watch service or the headset
        // service reports the MAC as connected, so connected headset products also show as
        // connected.
        boolean isConnectDevice = ServiceManager.getDeviceService().isConnected(lastDeviceMac);
        boolean isConnect = isConnectDevice || ServiceManager.getHeadsetService().isConnected(lastDeviceMac);
        mAdapter.setHashConnectDevice(isConnect);
        mAdapter.setList(mList);

    }
    /**
     * Redraws only the type 11 entries; when setSupport left type 11 out (products 7 and 23),
     * nothing changes. For example, with hashAppMarket true, type 11 follows type 45, so index 1
     * is refreshed. The index comes from indexOf, which follows DeviceFeatureModel equality.
     */
    public void refreshNotify(){
        for(DeviceFeatureModel model:mList){
            if(model.getType()== 11){
                mAdapter.notifyItemChanged(mList.indexOf(model));
            }
        }
    }

    /**
     * Fixed list used when no device record exists: 11, 45, 10, 63 and 6, plus 14 for product 0 or
     * 6, or 178 for product 2. For example, a cached lastHomeType of 0 gives six entries and 3
     * gives five. A tap on any of them reaches the toast branch of the click listener, since
     * deviceModel is null there.
     */
    private void setAllFeature(int productId) {
        mList.add(new DeviceFeatureModel(11));
        mList.add(new DeviceFeatureModel(45));
        mList.add(new DeviceFeatureModel(10));
        mList.add(new DeviceFeatureModel(63));
        mList.add(new DeviceFeatureModel(6));


        if (productId == 0 || productId == 6) {
            mList.add(new DeviceFeatureModel(14));
        } else if (productId == 2) {
            mList.add(new DeviceFeatureModel(178));
        }
    }

    /**
     * Adds entries in the order shown, which is the grid order; most are gated by
     * DeviceDao.isSupport with a code equal to the entry type. For example, product 23 with only
     * 199 and 200 supported and no app market yields [199, 200], since 11 and 10002 are skipped
     * for products 7 and 23 and 10005 needs product 0 or 6.
     */
    private void setSupport(int productId, DeviceModel deviceModel) {
        if (hashAppMarket) {
            mList.add(new DeviceFeatureModel(45));
        }


        if (productId != 7 && productId != 23) {
            mList.add(new DeviceFeatureModel(11));
        }

        if (DeviceDao.isSupport(10)) {
            mList.add(new DeviceFeatureModel(10));
        }

        if (DeviceDao.isSupport(63)) {
            mList.add(new DeviceFeatureModel(63));
        }
        if (DeviceDao.isSupport(6)) {
            mList.add(new DeviceFeatureModel(6));
        }
        // A single health reminder entry covers several codes: it appears when any of 12 or 55
        // through 61 is supported.
        if (DeviceDao.isSupport(55) || DeviceDao.isSupport(56) || DeviceDao.isSupport(57) ||
                DeviceDao.isSupport(58) || DeviceDao.isSupport(59) ||
                DeviceDao.isSupport(60) || DeviceDao.isSupport(12)|| DeviceDao.isSupport(61)) {
        //如果是健康的话，进去后在判断
            mList.add(new DeviceFeatureModel(10001));
        }
        if (DeviceDao.isSupport(62)) {
            mList.add(new DeviceFeatureModel(62));
        }

        if (DeviceDao.isSupport(13)) {
            mList.add(new DeviceFeatureModel(13));
        }
        if(DeviceDao.isSupport(133)){
            mList.add(new DeviceFeatureModel(133));
        }
        if(DeviceDao.isSupport(163)){
            mList.add(new DeviceFeatureModel(163));
        }
        if (DeviceDao.isSupport(17)) {
            mList.add(new DeviceFeatureModel(17));
        }

        if(DeviceDao.isSupport(175)){
            mList.add(new DeviceFeatureModel(175));
        }


        if (DeviceDao.isSupport(177)) {
            mList.add(new DeviceFeatureModel(177));
        }

        if(DeviceDao.isSupport(134)){
            mList.add(new DeviceFeatureModel(134));
        }
        // The 10005 entry depends on the product id, not on a supported code, and a tap on it
        // skips the connection check in the listener.
        if (productId == 0 || productId == 6) {
            mList.add(new DeviceFeatureModel(10005));
        }
        if (DeviceDao.isSupport(152)) {
            mList.add(new DeviceFeatureModel(152));
        }



        if(DeviceDao.isSupport(156)){
            mList.add(new DeviceFeatureModel(156));
        }
        // Besides support, entry 160 needs the device service's no-argument isConnected to be true
        // when the list is built, so it appears only if the list is rebuilt while connected.
        if(DeviceDao.isSupport(160)&& ServiceManager.getDeviceService().isConnected()){
            mList.add(new DeviceFeatureModel(160));
        }

        if(DeviceDao.isSupport(174)){
            mList.add(new DeviceFeatureModel(174));
        }

        if(DeviceDao.isSupport(168)){
            mList.add(new DeviceFeatureModel(168));
        }
        if (DeviceDao.isSupport(173)) {
            mList.add(new DeviceFeatureModel(173));
        }

        if (DeviceDao.isSupport(176)) {
            mList.add(new DeviceFeatureModel(176));
        }
        if (DeviceDao.isSupport(178)) {
            mList.add(new DeviceFeatureModel(178));
        }
        if(DeviceDao.isSupport(14)){
            mList.add(new DeviceFeatureModel(14));
        }

        if (DeviceDao.isSupport(180)) {
            mList.add(new DeviceFeatureModel(180));
        }

        if (DeviceDao.isSupport(127)) {
            mList.add(new DeviceFeatureModel(127));
        }

        if (DeviceDao.isSupport(121)) {
            mList.add(new DeviceFeatureModel(121));
        }

        if(DeviceDao.isSupport(198)) {
            mList.add(new DeviceFeatureModel(198));
        }

        // Like 11 above, 10002 is left out for products 7 and 23, whose taps go to headsetFeature,
        // which has no case for it.
        if (productId != 7 && productId != 23) {
            mList.add(new DeviceFeatureModel(10002));
        }

        // The 199, 200, 202 and 233 entries are the four types headsetFeature handles.
        if(DeviceDao.isSupport(199)) {
            mList.add(new DeviceFeatureModel(199));
        }

        if(DeviceDao.isSupport(200)) {
            mList.add(new DeviceFeatureModel(200));
        }
        if(DeviceDao.isSupport(202)) {
            mList.add(new DeviceFeatureModel(202));
        }
        if(DeviceDao.isSupport(233)) {
            mList.add(new DeviceFeatureModel(233));
        }
        if(DeviceDao.isSupport(210)) {
            mList.add(new DeviceFeatureModel(210));
        }
        if(DeviceDao.isSupport(220)){
            mList.add(new DeviceFeatureModel(220));
        }

        if(DeviceDao.isSupport(221)){
            mList.add(new DeviceFeatureModel(221));
        }
        if(DeviceDao.isSupport(256)){
            mList.add(new DeviceFeatureModel(256));
        }
        if(DeviceDao.isSupport(251)){
            mList.add(new DeviceFeatureModel(251));
        }
        if(DeviceDao.isSupport(226)){
            mList.add(new DeviceFeatureModel(226));
        }
        if(DeviceDao.isSupport(254)){
            mList.add(new DeviceFeatureModel(254));
        }
        if(DeviceDao.isSupport(280)) {
            mList.add(new DeviceFeatureModel(280));
        }
    }



    /**
     * Every call rebuilds the whole list, so each outcome of getApplicationMarketList, including
     * the network callbacks, redraws the grid.
     */
    public void setHashAppMarket(boolean hashAppMarket) {
        this.hashAppMarket = hashAppMarket;
        setFeaturesList();
    }

    /**
     * Decides app market visibility in three ways. No device, or code 123 without 159, hides the
     * entry and clears the stored model. Code 159 shows it with no request. Otherwise a request by
     * device code and Bluetooth name decides. For example, when 123 and 159 are both supported,
     * the newer market shows, since the first check needs 159 to be absent.
     */
    public void getApplicationMarketList() {
        DeviceModel deviceModel = mFragment.getDeviceModel();


        boolean oldAppMarket = DeviceDao.isSupport(123);
        boolean hasAppMarket = DeviceDao.isSupport(159);

        //没有设备或只支持旧版应用市场
        if (deviceModel == null || (oldAppMarket && !hasAppMarket)) {
            mApplicationModel = null;
            setHashAppMarket(false);
            return;
        }

        if (hasAppMarket) {
            setHashAppMarket(true);
            return;
        }

        String currentCode = deviceModel.getCode();
        String currentBlueName = deviceModel.getBluetoothName();
        // A non-empty mother Bluetooth name replaces the device's own name in the request.
        if (!TextUtils.isEmpty(deviceModel.getMotherBluetoothName())) {
            currentBlueName = deviceModel.getMotherBluetoothName();
        }

        // The request runs through NetworkScheduler's transformer, and each callback sets the flag
        // and so rebuilds the list.
        RetrofitManager.getInstance().getApiDevice().getApplicationMarketList(currentCode, currentBlueName)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<List<ApplicationModel>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.w(TAG, "getAppMarket fail");

                        setHashAppMarket(false);
                    }

                    @Override
                    public void onSuccess(List<ApplicationModel> list) {
                        LogUtils.i(TAG, "getAppMarket success");
                        // Only a non-empty list keeps the entry and stores it for appMarket; an
                        // empty list, like a failure, hides the entry.
                        if (CollectionUtils.isNotEmpty(list)) {
                            mApplicationModel = new DeviceApplicationModel(list);
                            setHashAppMarket(true);
                        } else {
                            LogUtils.i(TAG, "getAppMarket success list is empty");
                            setHashAppMarket(false);
                        }

                    }
                });
    }

    /**
     * Opens the QR list with type 0, where openBusiness passes 1; both call showAd after starting
     * navigation.
     */
    public void openWallet() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        Navigator.start(mFragment.mContext, QrListActivity.class, bundle);
        showAd();
    }

    public void openBusiness() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        Navigator.start(mFragment.mContext, QrListActivity.class, bundle);
        showAd();
    }

    public void openNucleicAcidCode() {
        Navigator.start(mFragment.mContext, NucleicAcidCodeActivity.class);
    }

    /**
     * 打开天气
     */
    public void openWeather() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        // The device comes from the fragment, not from the DeviceDao lookup in the listener; a
        // null model stops here with the toast.
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // Background location is requested, but either result opens the weather page with the MAC
        // and shows the ad, so a denial never blocks it.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("mac", deviceModel.getMac());
                Navigator.start(mFragment.mContext, WeatherActivity.class, bundle);
                showAd();
            }

            @Override
            public void onDenied() {
                Bundle bundle = new Bundle();
                bundle.putString("mac", deviceModel.getMac());
                Navigator.start(mFragment.mContext, WeatherActivity.class, bundle);
                showAd();
            }
        }, PermissionGroup.BACK_LOCATION_PERMISSIONS);
    }


    //开启通知栏消息
    public void openNotification() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // Unlike weather, a denied phone state permission shows the permission tip dialog and does
        // not open the notification page.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("mac", deviceModel.getMac());
                Navigator.start(mFragment.mContext, DeviceNotifyActivity.class, bundle);
                showAd();
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mFragment.mContext, null);
            }
        }, Manifest.permission.READ_PHONE_STATE);

    }


    //打开闹钟
    public void openAlarmClock() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // No permission is requested; the alarm page, like the contact page, opens right after the
        // null check.
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.mContext, ClockActivity.class, bundle);
        showAd();
    }

    //打开联系人
    public void openContact() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        Navigator.start(mFragment.mContext, ContactActivity.class, bundle);
        showAd();
    }

    /**
     * 手表相机
     */
    public void takePicture() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // Camera permission gates the remote camera page; a denial shows the tip dialog instead.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("mac", deviceModel.getMac());
                Navigator.start(mFragment.mContext, CameraActivity.class, bundle);
                showAd();
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(mFragment.mContext, null);
            }
        }, PermissionGroup.CAMERA_PERMISSIONS);
    }

    /**
     * 寻找设备
     */
    public void findBand(String tip) {
        // Sends the find command through the device service without a connection check of its own;
        // the click listener calls this only after confirming the connection and passing the 3000
        // ms window. The page event and toast follow the send.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand());
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_FIND_DEVICE);
        ToastUtils.showToast(tip);
        showAd();
    }

    //其它设置
    public void otherSettings() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        // Besides the MAC, the whole DeviceModel is passed as a Serializable extra.
        bundle.putSerializable("DeviceModel", deviceModel);
        Navigator.start(mFragment.mContext, DeviceOtherSettingActivity.class, bundle);
        showAd();
    }

    /**
     * 其它健康提醒
     */
    public void healthReminder() {
        //选取当前连接的设备进行操作
        DeviceModel deviceModel = mFragment.getDeviceModel();
        if (deviceModel == null) {
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.tip_21_0204_01));
            return;
        }
        // Loads the stored settings for this MAC and passes that object, not the MAC, to the
        // reminder page.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceSettingModel", deviceSettingModel);
        Navigator.start(mFragment.mContext, HealthReminderActivity.class, bundle);
        showAd();
    }


    /**
     * A null card list only logs and opens nothing. One or more cards opens the card bag, and zero
     * cards opens the empty bag page; both start with an empty Bundle.
     */
    public void nfcCard() {
        List<?> cardInfoList = CardInfoDao.queryAllCard();
        if (null != cardInfoList) {
            LogUtils.d("cardInfoList 长度:" + cardInfoList.size());
            if (cardInfoList.size() > 0) {
                Bundle bundle = new Bundle();
                Navigator.start(mFragment.mContext, CardBagActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                Navigator.start(mFragment.mContext, CardBagNoCardActivity.class, bundle);
            }
        } else {
            LogUtils.d("cardInfoList TextUtils null");
        }
    }

    /**
     * 应用市場
     */
    public void appMarket() {
        // Code 159 opens the newer market without any fetched data. Otherwise the older market
        // needs mApplicationModel from a successful getApplicationMarketList, and a tap returns
        // silently until it exists.
        if (DeviceDao.isSupport(159)) {
            Navigator.start(mFragment.mContext, AppMarketActivity.class);
        } else {
            if (null == mApplicationModel) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceApplicationModel", mApplicationModel);
            Navigator.start(mFragment.mContext, ApplicationMarketActivity.class, bundle);
        }
    }

    public void openBaiduNavi() {
        // Map and navigation setup runs before the route starts; the navigation button event is
        // recorded afterwards.
        BaiduMapToolManager.INSTANCE.initBuiDuMapAndNav();
        Navigator.start(mFragment.mContext, "/devicePage/navi/home");
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_NAVI_BTN);
    }

    private void showAd() {
        // Passes the fragment's hosting activity, which Android returns as null when the fragment
        // is not attached.
        MyApp.showAd(mFragment.getActivity());
    }


    private void openGpt() {
        // Audio recording permission is requested, but the chat route opens on both results.
        PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                Navigator.start(mFragment.mContext, "/chatGpt/home");
            }

            @Override
            public void onDenied() {
                Navigator.start(mFragment.mContext, "/chatGpt/home");
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 启动微信小秘书
     */
    private void startWeCall(String lastDeviceMac) {
        // A separate 1000 ms window keyed weCall applies in addition to the listener's 500 ms one.
        if (!DebouncingUtils.isValid("weCall", 1000)) {
            return;
        }
        CallsUtils.goWechat(lastDeviceMac, new BaseCallback<WechatBean>() {
            @Override
            public void callback(int responseType, WechatBean message) {
                // Response 1 shows the invite dialog, -1 opens the deep link URL in a view intent,
                // -2 shows a toast, and any other value does nothing. Exceptions, such as no app
                // being able to handle the intent, are logged rather than thrown.
                try {
                    if (responseType == 1) {
                        showWeCallDialog(message);
                    } else if (responseType == -1) {//重定向
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(CallsUtils.getDeepLinkUrl()));
                        mFragment.mContext.startActivity(intent);
                    } else if (responseType == -2) {//激活失败
                        ToastUtils.showToast("设备激活失败");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "Exception    " + e.getMessage());
                }
            }
        });
    }

    private void showWeCallDialog(WechatBean responseBean) {
        // Dismissing and dropping any earlier dialog first keeps at most one dialog from this
        // helper on screen.
        if (mWeCallDialog != null) {
            mWeCallDialog.dismiss();
            mWeCallDialog = null;
        }
        // Builds a bottom dialog that closes on an outside touch, hides the bottom button row and
        // shows the avatar from the response; the invite view shares the response through
        // CallsUtils and then closes the dialog.
        mWeCallDialog = new BaseCommonDialog.Builder(mFragment.mContext)
                .addContentViewRoot(com.tormeria.howear.R.layout.dialog_wechat_calls)
                .setGravity(Gravity.BOTTOM)
                .setCancelTouchOut(true)
                .setBottomLayoutVisible(View.GONE)
                .setImageView(com.tormeria.howear.R.id.iv_head, responseBean.getWxAvatar())
                .addViewOnclick(com.tormeria.howear.R.id.wechat_invite_tv, view -> {
                    CallsUtils.shareUrl(mFragment.mContext, responseBean);
                    if (mWeCallDialog != null) {
                        mWeCallDialog.dismiss();
                        mWeCallDialog = null;
                    }
                }).builder();
        mWeCallDialog.show();
    }

    /**
     * Posts one click event whose extra data is serialized to JSON. The position is reported
     * 1-based, so the first grid item is 1, and the type code is sent as a string.
     */
    private void reportWatchData(DeviceFeatureModel items, DeviceModel deviceModel, int position) {
        BuryPointManager manager = BuryPointManager.INSTANCE;
        // The item name is read from the tv_name view at that position; when the view is not
        // available or its text is empty, an empty string is sent. deviceModel must be non-null,
        // which the listener ensures before calling.
        manager.postEvent(
                "click",
                "equipmentPage_watch_click",
                "deviceModule_watch",
                manager.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(new DeviceWatchFunctionExtendInfo(
                        "watchFunction",
                        (position + 1),
                        String.valueOf(items.getType()),
                        TextUtils.isEmpty(mAdapter.getViewByPosition(position, R.id.tv_name) != null ?
                                ((TextView) mAdapter.getViewByPosition(position, R.id.tv_name)).getText().toString() : "") ? "" : ((TextView) mAdapter.getViewByPosition(position, R.id.tv_name)).getText().toString(),
                        deviceModel.getName(),
                        deviceModel.getMac(),
                        manager.getLaunchId(),
                        manager.getSessionId()
                )));
    }
}
