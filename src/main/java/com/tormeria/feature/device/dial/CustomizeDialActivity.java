/*
 * Lets the user compose a custom watch face for one paired device and push it over Bluetooth. go
 * checks the stored device records and screen resolution before starting the screen. loadData
 * fetches the style list until a fetch succeeds and then builds the pickers. Subscribed selection
 * events update the shared bgPath, dialStyle, location and background list, and each one calls
 * refreshDial to redraw the preview. install first needs high-speed transfer mode: it requests the
 * mode and waits for the result event, or defers itself until ten seconds after the mode started.
 * It then hands the images to ScreensaverPushBiz, whose status events drive the progress UI.
 */
package com.tormeria.feature.device.dial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tormeria.common.Constants;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.common.storage.CustomDialDao;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.CustomDialModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.common.temp.event.RefreshCustomizeDialEvent;
import com.tormeria.common.temp.event.ScreensaverPushEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.DeviceStateListener;
import com.tormeria.commponent.module.temp.BleNet;
import com.tormeria.commponent.module.temp.ScreensaverPushBiz;
import com.tormeria.feature.device.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeDialActivity extends CustomizeDialUIActivity {

    private static final String TAG = "CustomizeDialActivity";

    private DeviceModel deviceModel;

    /**
     * Static, so it is shared across instances and outlives this one. initData overwrites it from
     * the intent, and install reads its background count.
     */
    public static DeviceInfoModel deviceInfoModel;
    /**
     * Set when an install is refused because high-speed mode has not started. The next high-speed
     * result event then re-clicks the install button, and any result for that order clears the
     * flag.
     */
    private boolean hasClickInstall = false;

    private String bgPath = "";                     //背景图路径
    /**
     * Starts at 2, matching the position that initPosition marks as selected. getDialLocation also
     * falls back to 2.
     */
    private Integer location = 2;                   //时间位置
    private DialStyleModel dialStyle = null;        //表盘样式
    private List<DialStyleModel> dialStyleModelList = null;

    private Handler handler;
    private Runnable runnable;

    /**
     * mList is the last background list received by event. mListDial holds its selected entries
     * and is what multipleInstall counts and sends.
     */
    private List<CustomDialModel> mList,mListDial;
    /**
     * Checks run in order, and each failure shows a toast and returns without navigating. The MAC
     * must be non-empty, both stored records must exist, and the parsed resolution must hold
     * exactly two non-zero values.
     */
    public static void go(Context context, String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            ToastUtils.showToast("mac is null");
            return;
        }
        DeviceModel deviceModel = DeviceDao.getDevice(macAddress);
        if (deviceModel == null) {
            ToastUtils.showToast("deviceModel is null");
            return;
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(macAddress);
        if (deviceInfoModel == null) {
            ToastUtils.showToast("deviceInfoModel is null");
            return;
        }

        int[] resolution = deviceInfoModel.analyzeByte18().getResolution();
        if (resolution == null || resolution.length != 2) {
            ToastUtils.showToast("resolution Exception 1");
            return;
        }
        if (resolution[0] == 0 || resolution[1] == 0) {
            ToastUtils.showToast("resolution Exception 2");
            return;
        }
        Bundle bundle = new Bundle();
        //设备数据
        bundle.putSerializable("deviceModel", deviceModel);
        //请求接口需要的数据
        bundle.putSerializable("deviceInfoModel", deviceInfoModel);
        //分辨率
        bundle.putIntArray("resolution", resolution);

        Navigator.start(context, CustomizeDialActivity.class, bundle);
    }


    @Override
    protected void initData() {
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        //设置接口需要的数据
        deviceInfoModel = (DeviceInfoModel) getIntent().getSerializableExtra("deviceInfoModel");
        // go only starts this screen with a non-null record, so this dereference relies on the
        // screen being opened through go. shapeType later decides the preview cropping in
        // refreshDial.
        shapeType = deviceInfoModel.analyzeByte18().getScreenType();

        ServiceManager.getDeviceService().registerStateChangeListener(mStateListener);
        super.initData();

        EventBus.getDefault().register(this);


        //尝试进入高速模式
        if (Constants.mHighSpeedModeTimestamp == null) {
            // Requests high-speed mode only when no start time is recorded. The reply arrives as a
            // BleWriteResultEvent. hasClickInstall is not set here, so that reply does not trigger
            // an install.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(1));//1为进入高速模式，0为退出高速模式
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        // A list kept from an earlier successful fetch is reused. If a fetch fails, the list stays
        // null and the next loadData retries.
        if (dialStyleModelList != null) {
            initDialStyleModelList();
            return;
        }
        BleNet bleNet = new BleNet();
        // The request is keyed by the band version code, Bluetooth name and MAC. Only onSuccess
        // builds the UI; a failure just shows the server message.
        bleNet.getCustomizeDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new BaseObserver<List<DialStyleModel>>() {
            @Override
            public void onFail(int code, String message) {
                ToastUtils.showToast(message);
                LogUtils.w(TAG, "getCustomizeDialList    onFail");
            }

            @Override
            public void onSuccess(List<DialStyleModel> data) {
                dialStyleModelList = data;
                initDialStyleModelList();
            }
        });
    }


    /**
     * Builds the pickers and preview from the stored backgrounds for this MAC and the fetched
     * styles. It keeps any dialStyle already chosen, and defaults to the first style only when
     * none is set and the list is non-empty.
     */
    private void initDialStyleModelList() {
        if (dialStyleModelList == null) {
            return;
        }
        //初始化所有表盘背景数据
        List<CustomDialModel> dialBgList = CustomDialDao.getDialBgList(deviceModel.getMac());
        //拿到表盘背景选中的路径
        initPath(dialBgList);
        //选中的表盘样式
        if (dialStyle == null && !dialStyleModelList.isEmpty()) {
            dialStyle = dialStyleModelList.get(0);
        }
        //表盘时间位置
        List<DialPositionModel> dialPositionList = initPosition();

        //加载表盘数据
        initViewPager(deviceModel, dialBgList, dialStyleModelList, dialPositionList);
        //刷新表盘
        refreshDial();

        LogUtils.i(TAG, "getCustomizeDialList    onSuccess");
    }


    /**
     * Picks the first background marked selected, else the first in the list; a null or empty list
     * leaves bgPath unchanged. A selected entry with an empty path also falls through to the first
     * entry.
     */
    private void initPath(List<CustomDialModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (CustomDialModel customDialModel : list) {
            if (customDialModel.isSelect()) {
                bgPath = customDialModel.getPath();
                break;
            }
        }
        if (!TextUtils.isEmpty(bgPath)) {
            return;
        }
        //没有选中的数据就选第一个
        bgPath = list.get(0).getPath();
    }


    /**
     * Three fixed positions numbered 1 to 3 with 2 preselected, in step with the default location.
     */
    private List<DialPositionModel> initPosition() {
        List<DialPositionModel> list = new ArrayList<>();
        list.add(new DialPositionModel(1, false));
        list.add(new DialPositionModel(2, true));
        list.add(new DialPositionModel(3, false));
        return list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(CustomDialModel customDialModel) {
        bgPath = customDialModel.getPath();
        refreshDial();
    }


    /**
     * Rebuilds mListDial from the selected entries, scanning from index 1, so the entry at index 0
     * is never included. For example, entries 0 to 3 with 0 and 2 selected give mListDial = [entry
     * 2] and bgPath = entry 2's path. With nothing selected, bgPath is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgListEvent(List<CustomDialModel> customDialModelList) {
        this.mList = customDialModelList;
        mListDial=new ArrayList<>();
        for (int i = 1; i < mList.size(); i++) {
            if (mList.get(i).isSelect()){
                mListDial.add(mList.get(i));
            }
        }
        if (mListDial.size() > 0) {
            bgPath = mListDial.get(0).getPath();
        }
        refreshDial();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel dialStyleModel) {
        dialStyle = dialStyleModel;
        refreshDial();
    }

    /**
     * The position numbers come from initPosition's 1 to 3. The value is passed unchanged to the
     * preview and to the push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel dialPositionModel) {
        location = dialPositionModel.getPosition();
        refreshDial();
    }


    @Override
    protected void install() {
        // A device reporting at least one watch-face background slot takes the multi-image path.
        // Otherwise, or when deviceInfoModel is null, only bgPath is pushed.
        if(deviceInfoModel != null && deviceInfoModel.getWatchfaceBgNum()>=1) {
            multipleInstall();
        }else {
            oldInstall();
        }
    }
    /**
     * Guards run in order: a style is required, then a non-empty bgPath and at least one selected
     * background. mListDial is filled only by onDialSelectBgListEvent.
     */
    private void multipleInstall() {
        if (dialStyle == null) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip84));
            return;
        }
        if (TextUtils.isEmpty(bgPath)||mListDial.size()==0) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip83));
            return;
        }

        //尝试进入高速模式
        if (Constants.mHighSpeedModeTimestamp == null) {
            hasClickInstall = true;
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(1));
            return;
        } else {
            //10秒内尝试重新进入高速模式
            long currentTimeMillis = System.currentTimeMillis() - Constants.mHighSpeedModeTimestamp;
            // The delay is the time left of the 10 second window, so the retry runs once the
            // window has passed. Skipped when DeviceDao.isSupport(123) is true.
            if (currentTimeMillis < 10 * 1000 && !DeviceDao.isSupport(123)) {
                LogUtils.i(TAG, "当前时间小于进入高速模式的时间? := " + currentTimeMillis);
                LoadingDialog.showLoading(this, getString(R.string.custom_dial_start_high_speed));
                delayInstall(10 * 1000 - currentTimeMillis);
                return;
            }
        }

        // Reached either immediately or on a deferred retry. It closes any loading dialog that the
        // waiting branch showed.
        LoadingDialog.dismissLoading();

        LogUtils.i(TAG, "点击安装");


        //发送蓝牙推送在线表盘命令
        ScreensaverPushBiz.getInstance().sendMultipleWatchBitmapNum(mListDial.size());
        // The image count is sent before the push. The style colour must be a comma-separated
        // triple, so "255,128,0" gives R=255, G=128, B=0. A malformed or shorter value throws,
        // which is logged, and the push is skipped.
        try {
            String[] split = dialStyle.getColor().split(",");
            int R = Integer.valueOf(split[0]);
            int G = Integer.valueOf(split[1]);
            int B = Integer.valueOf(split[2]);
            ScreensaverPushBiz.getInstance().startMultiplePush(mListDial, resolution
                    , R, G, B
                    , dialStyle.getFont(), location,0);
        } catch (Exception e) {
            LogUtils.e(TAG, "instal error" + e.getMessage());
        }
    }
    /**
     * Same sequence as multipleInstall, but it checks bgPath before the style. It pushes only the
     * single bgPath image and sends no count first.
     */
    private void oldInstall() {
        if (TextUtils.isEmpty(bgPath)) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip83));
            return;
        }
        if (dialStyle == null) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip84));
            return;
        }
        //尝试进入高速模式
        if (Constants.mHighSpeedModeTimestamp == null) {
            hasClickInstall = true;
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(1));//1为进入高速模式，0为退出高速模式
            return;
        }
        //10秒内尝试重新进入高速模式
        long currentTimeMillis = System.currentTimeMillis() - Constants.mHighSpeedModeTimestamp;
        if (currentTimeMillis < 10 * 1000 && !DeviceDao.isSupport(123)) {
            LogUtils.i(TAG, "当前时间小于进入高速模式的时间? := " + currentTimeMillis);
            LoadingDialog.showLoading(this, getString(R.string.custom_dial_start_high_speed));
            delayInstall(10 * 1000 - currentTimeMillis);
            return;
        }
        LoadingDialog.dismissLoading();

        LogUtils.i(TAG, "点击安装");
        //发送蓝牙推送在线表盘命令
        try {
            String[] split = dialStyle.getColor().split(",");
            int R = Integer.valueOf(split[0]);
            int G = Integer.valueOf(split[1]);
            int B = Integer.valueOf(split[2]);
            ScreensaverPushBiz.getInstance().startPush(bgPath, resolution
                    , R, G, B
                    , dialStyle.getFont(), location);
        } catch (Exception e) {
            LogUtils.e(TAG, "instal error" + e.getMessage());
        }


    }
    /**
     * The handler and runnable are created once and then reused. Each call queues another delayed
     * install, and onDestroy removes any that are pending.
     */
    private void delayInstall(long timer) {
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    install();
                }
            };
        }
        handler.postDelayed(runnable, timer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // Only the order named by this literal is handled. Type 1 re-clicks the install button
        // when an install was waiting, type 2 only logs, and either result clears the waiting
        // flag.
        switch (event.getDeviceOrder()) {
            case "BLE高速传输":
                if (event.getType() == 1) {
                    LogUtils.i(TAG, "进入高速模式成功");
                    if (hasClickInstall) {
                        mBinding.btnInstall.callOnClick();
                    }
                } else if (event.getType() == 2) {
                    LogUtils.i(TAG, "进入高速模式失败");
                }

                hasClickInstall = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreensaverPushEvent(ScreensaverPushEvent event) {
        // Statuses 1 to 4 take the UI through start, progress, failure and success; other values
        // are ignored. A failure also disconnects the device.
        switch (event.getStatus()) {
            case 1://开始
                startPush();
                break;
            case 2://下载
                setProgress(StringUtils.getString(R.string.tip75), event.getProgress());
                break;
            case 3://失败
                LogUtils.i(TAG, "安装自定义屏保失败");
                installFail();
                //断开设备
                ServiceManager.getDeviceService().disconnectDevice();
                break;
            case 4://成功
                LogUtils.i(TAG, "安装自定义屏保成功");
                installSuccess();
                break;
        }
    }


    /**
     * Returns once the activity is finishing or destroyed, so no image load or view update targets
     * a dead screen.
     */
    public void refreshDial() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        //设置ivBg大小
        int width;
        int height;
        // The longer side of the resolution becomes 200dp and the other side is scaled by integer
        // division. For 240x280, height is 200dp in px and width is that times 240/280, about
        // 171dp.
        if (resolution[0] >= resolution[1]) {
            width = UIHelper.dp2px(200);
            height = width * resolution[1] / resolution[0];
        } else {
            height = UIHelper.dp2px(200);
            width = height * resolution[0] / resolution[1];
        }

        //设置表盘大小
        UIHelper.setViewSize(mBinding.ivBg, width, height);

        //设置表盘圆角
        if (shapeType == 0) {
            // Shape type 0 gets a circular crop of the background; every other type uses the plain
            // loader.
            Glide.with(this)
                    .load(bgPath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mBinding.ivBg);
        } else {
            ImageUtil.load(this, bgPath, mBinding.ivBg);//普通表盘，圆角大小
        }


        // An empty URL is passed when there is no style or no image, so showStyle never receives a
        // null URL.
        String styleImgUrl = "";
        if (dialStyle != null && !TextUtils.isEmpty(dialStyle.getImgUrl())) {
            styleImgUrl = dialStyle.getImgUrl();
        }
        //设置表盘数据
        showStyle(this, width, height, mBinding.ivStyleTop, mBinding.ivStyleCenter, mBinding.ivStyleBottom, styleImgUrl, location);

        //刷新自定义表盘背景
        EventBus.getDefault().post(new RefreshCustomizeDialEvent());
    }





    @Override
    public void onBackPressed() {
        // Back is refused while a push is in progress. Otherwise high-speed mode is switched off
        // before leaving.
        if (ScreensaverPushBiz.getInstance().isInstalling()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_1102_1));
            return;
        }
        //发送退出高速模式指令
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(0));

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery to this instance and resets the singleton's installing flag. It
        // also removes pending deferred installs so none runs after destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ScreensaverPushBiz.getInstance().setInstalling(false);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        ServiceManager.getDeviceService().unregisterStateChangeListener(mStateListener);
    }


    /**
     * The three static accessors read the current selections from an activity. They return "", 2
     * and null when it is null, of another class, or when the read throws.
     */
    public static String getPath(Activity activity) {
        if (activity == null) {
            return "";
        }
        if (!(activity instanceof CustomizeDialActivity)) {
            return "";
        }
        try {
            CustomizeDialActivity customizeDialActivity = (CustomizeDialActivity) activity;
            return customizeDialActivity.getDialBgPath();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getLocation(Activity activity) {
        if (activity == null) {
            return 2;
        }
        if (!(activity instanceof CustomizeDialActivity)) {
            return 2;
        }
        try {
            CustomizeDialActivity customizeDialActivity = (CustomizeDialActivity) activity;
            return customizeDialActivity.getDialLocation();
        } catch (Exception e) {
            return 2;
        }
    }

    public static DialStyleModel getStyle(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!(activity instanceof CustomizeDialActivity)) {
            return null;
        }
        try {
            CustomizeDialActivity customizeDialActivity = (CustomizeDialActivity) activity;
            return customizeDialActivity.getDialStyle();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * These getters write the default back into the field before returning it.
     */
    public String getDialBgPath() {
        if (bgPath == null) {
            bgPath = "";
        }
        return bgPath;
    }

    public int getDialLocation() {
        if (location == null) {
            location = 2;
        }
        return location;
    }

    public DialStyleModel getDialStyle() {
        return dialStyle;
    }

    /**
     * Any state other than connected closes the screen and tears down the push singleton.
     */
    private final DeviceStateListener mStateListener = deviceState -> {
        if (deviceState.getState() != DeviceState.STATE_CONNECTED) {
            //关闭当前界面
            finish();
            ScreensaverPushBiz.getInstance().destroy();
        }
    };


}
