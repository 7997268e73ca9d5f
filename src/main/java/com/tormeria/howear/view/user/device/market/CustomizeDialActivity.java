/*
 * Runs the screen where the user composes a custom watch face for one connected device and sends
 * it to the device. `go` checks the device records and resolution before opening the screen.
 * `initData` and `loadData` restore the last choices or fetch the style list, then build the
 * pager. The background path, text style and text position are kept in fields. Bus events from the
 * pager fragments update those fields, and each update calls `refreshDial` to redraw the preview.
 * `instal` waits until high-speed transfer has been on for at least 10 seconds, then hands the
 * three choices to `ScreensaverPushBiz`, whose progress events drive the install UI.
 */
package com.tormeria.howear.view.user.device.market;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.biz.ScreensaverPushBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DialBgDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.entity.sql.DialBgModel;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.event.RefreshCustomizeDialEvent;
import com.tormeria.common.temp.event.ScreensaverPushEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeDialActivity extends CustomizeDialUIActivity {

    /**
     * Public and static, so other classes can read the info of the device being edited. It is set
     * from the intent each time `initData` runs.
     */
    public static DeviceInfoModel deviceInfoModel;

    /**
     * Set when install was tapped while high-speed mode was off. It makes the high-speed result
     * handler press the install button again once the mode is on.
     */
    private boolean hasClickInstall = false;
    private Handler handler;
    private Runnable runnable;

    /**
     * Each failed check shows a toast and opens nothing. The resolution must have exactly two
     * non-zero entries, because `refreshDial` divides by both of them.
     */
    public static void go(Activity activity, String mac) {
        if (Is.isEmpty(mac)) {
            Talk.showToast("mac is null");
            return;
        }
        DeviceModel deviceModel = DeviceDao.getDevice(mac);
        if (deviceModel == null) {
            Talk.showToast("deviceModel is null");
            return;
        }
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            Talk.showToast("deviceInfoModel is null");
            return;
        }
        int[] resolution = deviceInfoModel.getResolution();
        if (resolution == null || resolution.length != 2) {
            Talk.showToast("resolution Exception 1");
            return;
        }
        if (resolution[0] == 0 || resolution[1] == 0) {
            Talk.showToast("resolution Exception 2");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel", deviceModel);
        bundle.putSerializable("deviceInfoModel", deviceInfoModel);
        bundle.putIntArray("resolution", resolution);
        JumpUtil.go(activity, CustomizeDialActivity.class, bundle);
    }

    private DeviceModel deviceModel;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fields below come back from `savedInstanceState` after a recreation. On a first
        // start they fall back to an empty path, location 2, and no style or list.
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        deviceInfoModel = (DeviceInfoModel) getIntent().getSerializableExtra("deviceInfoModel");
        shapeType = deviceInfoModel.getScreenType();
        bgPath = savedInstanceState != null ? savedInstanceState.getString("bgPath") : "";
        location = savedInstanceState != null ? savedInstanceState.getInt("location",2) : 2;
        dialStyle = savedInstanceState != null ? (DialStyleModel) savedInstanceState.getSerializable("dialStyle") : null;
        dialStyleModelList = savedInstanceState != null ? (List<DialStyleModel>) savedInstanceState.getSerializable("dialStyleModelList") : null;
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        MyApp.isShowCustomizeDialActivity = true;

        // Starts high-speed mode on entry when no mode timestamp exists yet, so the 10-second wait
        // in `instal` can start counting early.
        if (BleOrderBiz.mHighSpeedModeTimestamp == null) {
            BleOrderBiz.switchSpeed(1);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A list restored from the saved state skips the network fetch. Both fetch paths end in
        // `initDialStyleModelList`, which dismisses the loading dialog. The fail callback
        // dismisses it itself.
        if (dialStyleModelList != null) {
            initDialStyleModelList();
        }else {
            LoadingDialog.showLoading(context);
            BleNet bleNet = new BleNet();
            bleNet.getCustomizeDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new BleNet.OnGetCustomizeDialListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    Talk.showToast(msg);
                    LogUtil.e("ScreensaverPushBiz","getCustomizeDialList    onFail");
                    LoadingDialog.dismissLoading();
                }
                @Override
                public void onSuccess(List<DialStyleModel> list) {
                    dialStyleModelList = list;
                    initDialStyleModelList();
                }
            });
        }
    }

    private List<DialStyleModel> dialStyleModelList;
    private void initDialStyleModelList() {
        if (dialStyleModelList == null) {
            return;
        }
        // The stored backgrounds feed both the preview path and the background page of the pager.
        List<DialBgModel> dialBgList = DialBgDao.getDialBgList(deviceModel.getMac()); //从数据库获取自定义表盘背景
        initPath(dialBgList);
        // A style restored from the saved state is kept. Otherwise the first fetched style becomes
        // the default, and an empty list leaves it null.
        if (dialStyle == null && !dialStyleModelList.isEmpty()) {
            dialStyle = dialStyleModelList.get(0);
        }
        List<DialPositionModel> dialPositionModelList = initPosition();
        initViewPager(deviceModel, dialBgList, dialStyleModelList, dialPositionModelList);
        refreshDial();

        LogUtil.e("ScreensaverPushBiz","getCustomizeDialList    onSuccess");
        LoadingDialog.dismissLoading();
    }

    /**
     * A background marked as selected wins, even over a restored path. When none is selected, a
     * non-empty restored path is kept. Failing both, the first stored background is used.
     */
    private void initPath(List<DialBgModel> dialBgList) {
        if (dialBgList == null || dialBgList.isEmpty()) {
            return;
        }
        for (DialBgModel dialBgModel : dialBgList) { //遍历后取出用户选择的自定义表盘
            if (dialBgModel.isSelect()) {
                bgPath = dialBgModel.getPath();
                break;
            }
        }
        if (!Is.isEmpty(bgPath)) {
            return;
        }
        bgPath = dialBgList.get(0).getPath();
    }

    /**
     * Offers positions 1 to 3, with 2 flagged, which matches the default `location` of 2.
     */
    private List<DialPositionModel> initPosition() {
        List<DialPositionModel> dialPositionModelList = new ArrayList<>();
        dialPositionModelList.add(new DialPositionModel(1, false));
        dialPositionModelList.add(new DialPositionModel(2, true));
        dialPositionModelList.add(new DialPositionModel(3, false));
        return dialPositionModelList;
    }

    /**
     * EventBus routes by parameter type, so every posted `DialBgModel` lands here, including the
     * selections and deletions posted by `CustomizeDialBgFragment`.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(DialBgModel dialBgModel) {
        bgPath = dialBgModel.getPath();
        refreshDial();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel dialStyleModel) {
        dialStyle = dialStyleModel;
        refreshDial();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel dialPositionModel) {
        location = dialPositionModel.getPosition();
        refreshDial();
    }

    @Override
    protected void instal() {
        if (Is.isEmpty(bgPath)) {
            Talk.showToast(StringDao.getString("tip83"));
            return;
        }
        if (dialStyle == null) {
            Talk.showToast(StringDao.getString("tip84"));
            return;
        }
        // With no timestamp, high-speed mode is requested and the tap is remembered. The mode's
        // result event then clicks install again.
        if (BleOrderBiz.mHighSpeedModeTimestamp == null) {
            hasClickInstall = true;
            LoadingDialog.dismissLoading();
            BleOrderBiz.switchSpeed(1);
            return;
        }else {
            // Example: if the mode started 3000 ms ago, the loading dialog shows and `instal` runs
            // again after 7000 ms.
            long milliseconds = System.currentTimeMillis() - BleOrderBiz.mHighSpeedModeTimestamp;
            if (milliseconds < 10000) { //开启高速模式不足10秒时延后安装
                LoadingDialog.showLoading(context);
                // The retry is delayed by the time left of the 10 seconds, so it runs once they
                // have passed.
                delayInstal(10000 - milliseconds);
                return;
            }
        }
        try {
            // The color is read as comma-separated red, green and blue, so "255,128,0" gives 255,
            // 128 and 0. Fewer than three parts, or a part that is not a number, throws. The
            // exception is only logged, and no push starts.
            String[] colors = dialStyle.getColor().split(",");
            int textR = Integer.valueOf(colors[0]);
            int textG = Integer.valueOf(colors[1]);
            int textB = Integer.valueOf(colors[2]);
            ScreensaverPushBiz.getInstance().startPush(bgPath, resolution, textR,textG,textB, dialStyle.getFont(), location);
        } catch (Exception e) {
            LogUtil.e("liu0709", e.getMessage());
        }
    }

    /**
     * Creates one handler and runnable on first use and reuses them after that. The runnable
     * dismisses the loading dialog and then calls `instal` again, which checks the elapsed time
     * once more.
     */
    private void delayInstal(long milliseconds) {
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismissLoading();
                    instal();
                }
            };
        }
        handler.postDelayed(runnable, milliseconds);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event){
        // Only the high-speed mode order is handled. The remembered install tap is cleared whether
        // the mode succeeded or failed. Only type 1, success, repeats the install click.
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                if (hasClickInstall) {
                    LoadingDialog.dismissLoading();
                }
                if (event.getType() == 1) {
                    LogUtil.e("FastBle", "进入高速模式成功");
                    if (hasClickInstall) {
                        btnInstall.callOnClick();
                    }
                } else if (event.getType() == 2) {
                    LogUtil.e("FastBle", "进入高速模式失败");
                }
                hasClickInstall = false;
                break;
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent){
        // When the connection drops, the screen returns to `MainActivity`.
        switch (bleConnectResultEvent.getType()){
            case "连接断开":
                JumpUtil.go(activity, MainActivity.class);
                break;
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onScreensaverPushEvent(ScreensaverPushEvent screensaverPushEvent){
        // Push statuses are 1 for started, 2 for progress, 3 for failed and 4 for succeeded. A
        // failure also posts a `BleEvent` asking the BLE layer to disconnect the device.
        switch (screensaverPushEvent.getStatus()) {
            case 1:
                startPush();
                break;
            case 2:
                setProgress(StringDao.getString("tip75"), screensaverPushEvent.getProgress());
                break;
            case 3:
                LogUtil.e("ScreensaverPushBiz","安装自定义屏保失败");
                installFail();

                EventBus.getDefault().post(new BleEvent("断开连接设备"));
                break;
            case 4:
                LogUtil.e("ScreensaverPushBiz","安装自定义屏保成功");
                installSuccess();
                break;
        }
    }

    public void refreshDial() {
        // The preview's longer side is fixed at 200 dp and the other side follows the device's
        // aspect ratio. Example: a 240×280 screen where 200 dp is 400 px gives height 400 and
        // width 400×240/280, which is 342 with integer division.
        int width = 0;
        int height = 0;
        if (resolution[0] >= resolution[1]) {
            width = A2BSupport.dp2px(200);
            height = width * resolution[1] / resolution[0];
        } else {
            height = A2BSupport.dp2px(200);
            width = height * resolution[0] / resolution[1];
        }
        LeoSupport.setParams(ivBg, width, height);
        // A `shapeType` of 0 is drawn with a circle crop. Other shapes are loaded by `ImageUtil`.
        if (shapeType == 0) {
            Glide.with(context).load(bgPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivBg);
        } else {
            ImageUtil.load(activity, bgPath, ivBg);
        }

        String imgStyle = "";
        if (dialStyle != null && !Is.isEmpty(dialStyle.getImgUrl())) {
            imgStyle = dialStyle.getImgUrl();
        }
        showStyle(activity,width,height, ivStyleTop, ivStyleCenter, ivStyleBottom, imgStyle, location);
        // Tells listeners such as `CustomizeDialBgFragment` to redraw after the preview changes.
        EventBus.getDefault().post(new RefreshCustomizeDialEvent());
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while a push is running. Otherwise the activity flag is cleared and
        // the transfer speed is switched back to 0 before the screen closes.
        if (ScreensaverPushBiz.getInstance().isInstalling()) {
            Talk.showToast(StringDao.getString("tip_1102_1"));
            return;
        }
        MyApp.isShowCustomizeDialActivity = false;
        BleOrderBiz.switchSpeed(0);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes any pending delayed `instal` so it cannot run after the activity is destroyed.
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The getters turn a null path into "" and a null location into 2 before saving. The style
        // list is saved too, so `loadData` can skip the fetch after a recreation.
        outState.putString("bgPath", getDialBgPath());
        outState.putInt("location", getDialLocation());
        outState.putSerializable("dialStyle", dialStyle);
        outState.putSerializable("dialStyleModelList", (Serializable) dialStyleModelList);
        super.onSaveInstanceState(outState);
    }

    //自定义表盘样式获取
    private String bgPath;
    /**
     * An `Integer`, so it can be null until `initData` sets it. `getDialLocation` then supplies 2.
     */
    private Integer location;
    private DialStyleModel dialStyle;
    public String getDialBgPath(){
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
     * These static accessors let code that holds only an `Activity` read the current choices. When
     * the activity is null or of another type, they return the same defaults the instance getters
     * use: "", 2 and null.
     */
    public static String getPath(Activity activity){
        if (activity == null) {
            return "";
        }
        if (!(activity instanceof CustomizeDialActivity)) {
            return "";
        }
        try {
            return ((CustomizeDialActivity) activity).getDialBgPath();
        } catch (Exception e) {
        }
        return "";
    }
    public static int getLocation(Activity activity){
        if (activity == null) {
            return 2;
        }
        if (!(activity instanceof CustomizeDialActivity)) {
            return 2;
        }
        try {
            return ((CustomizeDialActivity) activity).getDialLocation();
        } catch (Exception e) {
        }
        return 2;
    }
    public static DialStyleModel getStyle(Activity activity){
        if (activity == null) {
            return null;
        }
        if (!(activity instanceof CustomizeDialActivity)) {
            return null;
        }
        try {
            return ((CustomizeDialActivity) activity).getDialStyle();
        } catch (Exception e) {
        }
        return null;
    }

}
