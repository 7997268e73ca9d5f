/*
 * Drives the device tab for a watch. It shows today's step, calorie and distance figures, a
 * dial-market preview, an application-market preview, a feature grid built from the device's
 * supported-feature codes, and reset, update and unbind actions. Clicks and grid callbacks check
 * login, a stored device record and runtime permissions, then open the matching screen. When a
 * permission or Bluetooth prompt is needed, its request code is used later to replay the same
 * click or action. Dial data is held in the inherited deviceDialModel and loaded from local cache
 * first, then from the network, while application data is kept in deviceApplicationModel. EventBus
 * events for BLE write results, device updates and MTU changes drive the loading dialog, the
 * update dot and the market previews.
 */
package com.tormeria.howear.view.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Model.Event.BleEvent;
import com.google.gson.Gson;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.howear.model.entity.other.DeviceApplicationModel;
import com.tormeria.howear.model.entity.other.DeviceDialModel;
import com.tormeria.howear.model.entity.other.DeviceMenuModel;
import com.tormeria.howear.model.entity.other.DeviceQrModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.event.MtuEvent;
import com.tormeria.howear.model.event.RefreshDeviceEvent;
import com.tormeria.howear.model.event.UpDeviceEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.DeviceMenuZhAdapter;
import com.tormeria.feature.device.appmarket.old.ApplicationMarketActivity;
import com.tormeria.feature.device.setting.CameraActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.device.nfc.CardInfoDao;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.familyHealth.MyCaptureActivity;
import com.tormeria.howear.view.user.device.ContactActivity;
import com.tormeria.howear.view.user.device.DeviceMessageActivity;
import com.tormeria.feature.device.setting.WeatherActivity;
import com.tormeria.howear.view.user.device.clock.ClockActivity;
import com.tormeria.howear.view.user.device.deviceUpdata.DeviceUpdataActivity;
import com.tormeria.howear.view.user.device.market.DialDetailActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpFromFragmentUtil;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.NGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceZhFragment extends BaseDeviceFragment implements DeviceMenuZhAdapter.OnDeviceMenuAdapterCallBack {

    /**
     * Returns the fragment already registered under tag in manager when there is one, so a
     * restored fragment is reused instead of duplicated. A null manager, an empty tag or no match
     * each yield a fresh instance. The cast assumes anything stored under that tag is this class.
     */
    public static DeviceZhFragment newInstance(FragmentManager manager, String tag) {
        DeviceZhFragment fragment = null;
        if (manager != null && !Is.isEmpty(tag)) {
            fragment = (DeviceZhFragment) manager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new DeviceZhFragment();
        }
        return fragment;
    }

    /**
     * Spacer whose height initViews sets to the status bar height, so the content below starts
     * under the system bar.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * 当前连接的手表信息界面
     **/
    @BindView(R.id.fl_data)
    View flData;
    /**
     * Add-device button; users who are not logged in are sent to the login screen instead of the
     * add flow.
     */
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Update dot, shown only when MyApp.hasUpData reports a pending update for the current
     * device's mac, or when an UpDeviceEvent carries that same mac.
     */
    @BindView(R.id.vSpot)
    View vSpot;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * tvStep, tvKcal and tvDistance show dashes as placeholders whenever there is no connected
     * device or no usable step record; setViewStatus decides each one separately.
     */
    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvKcal)
    TextView tvKcal;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    /**
     * 应用市场
     **/
    @BindView(R.id.rl_applicationMarket)
    RelativeLayout rlApplicationMarket;
    /**
     * These three images and their labels reflect only how many applications came back. The icons
     * and texts are fixed resources and are not read from the list items.
     */
    @BindView(R.id.iv_image4)
    ImageView ivImage4;
    @BindView(R.id.iv_image5)
    ImageView ivImage5;
    @BindView(R.id.iv_image6)
    ImageView ivImage6;
    @BindView(R.id.tv_application1)
    TextView tvApplication1;
    @BindView(R.id.tv_application2)
    TextView tvApplication2;
    @BindView(R.id.tv_application3)
    TextView tvApplication3;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.iv_jiantou2)
    ImageView ivJiantou2;
    /**
     * Scan button, shown only when DeviceDao.isSupport(53) holds at view setup; it starts the QR
     * flow that finishes in onActivityResult.
     */
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * 表盘市场
     **/
    @BindView(R.id.llMarket)
    View rlMarket;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    @BindView(R.id.llDia)
    LinearLayout llDia;
    /**
     * Tapping one of the three previews opens the dial at the same index of deviceDialModel,
     * provided the list is long enough.
     */
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.tv_dial1)
    TextView tvDial1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.tv_dial2)
    TextView tvDial2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.tv_dial3)
    TextView tvDial3;

    /**
     * 设备功能菜单
     **/
    @BindView(R.id.mGridView)
    NGridView mGridView;

    /**
     * The same list instance is kept for the adapter's lifetime. initMenuList clears and refills
     * it in place, because assigning a new list would leave the adapter holding the old one.
     */
    private List<DeviceMenuModel> menuList;
    /**
     * The adapter calls back into this fragment through OnDeviceMenuAdapterCallBack, which is how
     * grid taps reach openWeather, takePicture, nfcCard and the other action methods.
     */
    private DeviceMenuZhAdapter menuAdapter;

    /**
     * 手表操作
     **/
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.rl_reset)
    View rlReset;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.rl_updata)
    View rlUpdata;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.rl_delDevice)
    View rlDelDevice;

    /**
     * 应用市场
     **/
    DeviceApplicationModel deviceApplicationModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_device_zh;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Full width and status-bar height, with a transparent background set on the next line.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));

        // All three numeric figures share MyApp's number typeface.
        tvStep.setTypeface(MyApp.getNumberTypefaceXi());
        tvKcal.setTypeface(MyApp.getNumberTypefaceXi());
        tvDistance.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("tip_21_0113_1"));
        tv2.setText(StringDao.getString("tip_21_0113_2"));

        tv3.setText(StringDao.getString("home_reliang"));
        tv4.setText(StringDao.getString("home_juli"));

        tv5.setText(StringDao.getString("device_biaopanshichang"));
        tv6.setText(StringDao.getString("device_gengduo"));

        tv7.setText(StringDao.getString("tip_21_0113_3"));

        tv10.setText(StringDao.getString("device_huifuchuchangshezhi"));
        tv11.setText(StringDao.getString("tip_21_0114_3"));
        tv12.setText(StringDao.getString("tip_21_0114_1"));

        tv14.setText(StringDao.getString("tip_21_0817_01"));
        tv13.setText(StringDao.getString("tip_21_0817_02"));

        // 扫码按钮仅在设备支持该功能时显示
        ivScan.setVisibility(DeviceDao.isSupport(53) ? View.VISIBLE : View.GONE);

        // The menu list must be filled before the adapter is built on it; setViewStatus later
        // rebuilds the list and notifies the adapter.
        initMenuList();
        menuAdapter = new DeviceMenuZhAdapter(context, menuList, this);
        mGridView.setAdapter(menuAdapter);

        DeviceModel deviceModel = getDeviceModel();
        // The update dot is set here and again in onResume and onHiddenChanged, since the update
        // state can change while the fragment is off screen.
        vSpot.setVisibility(deviceModel != null && MyApp.hasUpData(deviceModel.getMac()) ? View.VISIBLE : View.GONE);

        // The application market stays hidden until showApplicationMarketList finds a non-empty
        // list and a connected device.
        rlApplicationMarket.setVisibility(View.GONE);
    }

    /**
     * A single handler serves every clickable view. Several cases return early after starting a
     * permission or Bluetooth request; the matching callback later calls callOnClick on the same
     * view to retry.
     */
    @OnClick({R.id.iv_add, R.id.rl_reset, R.id.rl_delDevice, R.id.llMarket, R.id.rl_applicationMarket, R.id.rl_updata, R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.iv_scan, R.id.llBackgroundProtection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add: {
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                addDevice();
            }
            break;
            case R.id.iv_image1: {
                // Each dial preview checks the list length against the index it reads, so with two
                // dials the third image does nothing. The bundle carries the dial id as text, the
                // mac and this class's simple name.
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 1) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(0).getId()));
                bundle.putString("mac", deviceDialModel.getMac());
                bundle.putString("fromClass", getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, bundle);
            }
            break;
            case R.id.iv_image2: {
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 2) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(1).getId()));
                bundle.putString("mac", deviceDialModel.getMac());
                bundle.putString("fromClass", getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, bundle);
            }
            break;
            case R.id.iv_image3: {
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 3) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(2).getId()));
                bundle.putString("mac", deviceDialModel.getMac());
                bundle.putString("fromClass", getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, bundle);
            }
            break;
            case R.id.rl_reset: {
                DeviceModel deviceModel = getDeviceModel();
                if (deviceModel == null) return;
                // The final argument is 1 here and 2 in the unbind case below, which distinguishes
                // the two confirmation dialogs.
                showCommonBottomTipDialog(
                        StringDao.getString("dialog_huifuchuchangshezhi"),
                        StringDao.getString("dialog_tip4"),
                        new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 1);
            }
            break;
            case R.id.rl_delDevice: {
                DeviceModel deviceModel = getDeviceModel();
                if (deviceModel == null) return;
                showCommonBottomTipDialog(
                        StringDao.getString("dialog_jiechupeidui"),
                        StringDao.getString("dialog_tip5"),
                        new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 2);
            }
            break;
            case R.id.llMarket: {
                // Without a connected device only a toast is shown. The code still goes on and
                // opens the hot-dial screen whenever a device record and its stored device info
                // exist.
                BleDevice bleDevice = DeviceService.getConnectedDevice();
                if (bleDevice == null) {
                    Talk.showToast(StringDao.getString("tip_21_0204_01"));
                }
                DeviceModel deviceModel = getDeviceModel();
                if (deviceModel == null) return;

                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
                if (deviceInfoModel == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceModel", deviceModel);
                bundle.putSerializable("deviceInfoModel", deviceInfoModel);
                JumpUtil.go(activity, DialHotActivity.class, bundle);
            }
            break;
            case R.id.rl_applicationMarket: {
                // Nothing happens until getApplicationMarketList has succeeded at least once.
                if (deviceApplicationModel == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceApplicationModel", deviceApplicationModel);
                JumpUtil.go(activity, ApplicationMarketActivity.class, bundle);
            }
            break;
            case R.id.rl_updata: {
                DeviceModel deviceModel = getDeviceModel();
                if (deviceModel == null) return;
                // Read storage is always requested; write storage is requested only before Android
                // 10 (Q). On a grant, request code 10000 makes onRequestPermissionsResult click
                // this view again.
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
                    PermissionsSupport.getPermissions(activity, 10000, CommonUtil.list2Strings(permissions));
                    return;
                }
                DeviceUpdataActivity.open(activity, deviceModel.getMac());
            }
            break;
            // Scanning needs storage, camera and both location permissions. The request passes the
            // fragment itself with code 10004, and on a grant the click is replayed.
            case R.id.iv_scan: {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
                    PermissionsSupport.getPermissions(this, 10004, CommonUtil.list2Strings(permissions));
                    return;
                }
                // Phones without BLE get a toast. A disabled adapter gets the system enable prompt
                // with code 10011, which onActivityResult handles.
                if (!BleManager.getInstance().isSupportBle()) {
                    Talk.showToast(StringDao.getString("tip14"));
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    Intent openBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(openBluetooth, 10011);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", StringDao.getString("tip_21_0426_06"));
                // The scanner is started from the fragment with code 10005, so its result arrives
                // in this fragment's onActivityResult.
                JumpFromFragmentUtil.go(this, MyCaptureActivity.class, bundle, 10005);
            }
            break;
            case R.id.llBackgroundProtection: {
                protection();
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag stays true only when every entry is granted. An empty grantResults array also
        // leaves it true, so the switch below still runs.
        boolean flag = true;
        //判断权限是否获取成功
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }

        if (!flag) {
            //有权限没有通过
            if (PermissionsSupport.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Each code reruns the action that asked for it: 10000 for update, 10001 for camera, 10016
        // for notification settings and 10004 for scan. Any other code does nothing.
        switch (requestCode) {
            case 10000:
                rlUpdata.callOnClick();
                break;
            case 10001:
                takePicture();
                break;
            case 10016:
                openNotification();
                break;
            case 10004:
                ivScan.callOnClick();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth prompt is handled before the RESULT_OK check because both outcomes matter:
        // OK retries the scan and cancel shows the permission tip.
        if (requestCode == 10011) {
            if (resultCode == Activity.RESULT_OK) {
                //开启蓝牙
                ivScan.callOnClick();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //蓝牙授权取消
                CommonTipDialog.showPermissionsTip(context, null);
            }
            return;
        }
        // Every other request proceeds only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10005: {
                if (data == null) return;
                try {
                    // The scan text is parsed as JSON into DeviceQrModel. A null or empty text
                    // makes Gson return null, and any model missing its mac or name gets the tip73
                    // toast. Login is checked only after the code is valid. Malformed JSON throws
                    // into the empty catch, so nothing is shown in that case.
                    String result = data.getStringExtra("SCAN_RESULT");
                    DeviceQrModel deviceQrModel = new Gson().fromJson(result, DeviceQrModel.class);
                    if (deviceQrModel == null || Is.isEmpty(deviceQrModel.getMac()) || Is.isEmpty(deviceQrModel.getName())) {
                        Talk.showToast(StringDao.getString("tip73"));
                        return;
                    }
                    // 检查是否登录
                    if (!UserDao.hasLogin()) {
                        JumpUtil.go(activity, LoginActivity.class);
                        return;
                    }
                    AddDeviceBizDialog.openQr(context, activity, deviceQrModel);
                } catch (Exception e) {
                }
            }
            break;
        }
    }


    @Override
    public void setViewStatus() {
        // The connection is read once and used for all three figures, so with no connected device
        // every field shows its placeholder even when a step record exists.
        BleDevice connectedBleDevice = DeviceService.getConnectedDevice();

        // Restores full opacity on the data, market and operation sections.
        flData.setAlpha(1);
        /**
         * 设备当前信息
         */
        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        // Steps and distance fall back when the step total is 0; calories fall back when the
        // calorie value is 0, independently of the steps.
        tvStep.setText(connectedBleDevice == null || deviceStepModel == null || deviceStepModel.getStepAll() == 0 ? "----" : String.valueOf(deviceStepModel.getStepAll()));
        tvKcal.setText(connectedBleDevice == null || deviceStepModel == null || deviceStepModel.getKacl() == 0 ? "---" : String.valueOf(deviceStepModel.getKacl()));
        // Distance is steps × BleOrderBiz.getStepDistance(gender, height) / 1000, passed through
        // Km2Mile and printed with two decimals. For example, 5000 steps with a step distance of
        // 0.7 gives 3.5 before conversion. String.format uses the default locale, so the decimal
        // mark follows it.
        tvDistance.setText(connectedBleDevice == null || deviceStepModel == null || deviceStepModel.getStepAll() == 0 ? "--.--" : String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(deviceStepModel.getStepAll() * BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()) / 1000.0f)));


        /**
         * 表盘市场
         */
        rlMarket.setAlpha(1);

        /**
         * 设备功能菜单
         */
        initMenuList();
        // Rebuilding the list in place and then notifying keeps the grid in step with the device's
        // current support list.
        menuAdapter.notifyDataSetChanged();

        /**
         * 手表操作
         */
        rlUpdata.setAlpha(1);
        rlReset.setAlpha(1);
        rlDelDevice.setAlpha(1);
    }

    /**
     * Builds the grid entries; the order of the add calls is the order in the grid.
     */
    private void initMenuList() {
        // Created on first use, because initViews calls this before the adapter exists.
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        menuList.clear();
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel != null) {
            LogUtils.d("设备支持的功能：" + deviceModel.getSupportList());
        }

        // 无设备时显示不可用的默认菜单
        if (deviceModel == null) {
            // With no device record, the eight default entries are added disabled (false), so the
            // grid keeps its shape but offers no working actions.
            menuList.add(new DeviceMenuModel(6, false));
            menuList.add(new DeviceMenuModel(11, false));
            menuList.add(new DeviceMenuModel(13, false));
            menuList.add(new DeviceMenuModel(10001, false));
            menuList.add(new DeviceMenuModel(17, false));
            menuList.add(new DeviceMenuModel(14, false));
            menuList.add(new DeviceMenuModel(10002, false));
            menuList.add(new DeviceMenuModel(10, false));
            return;
        }

        // 按设备支持的功能生成菜单
        if (DeviceDao.isSupport(deviceModel, 62)) {
            // Codes 62 and 63 are checked against this deviceModel. The others below use the
            // one-argument DeviceDao.isSupport, which is not given this record.
            menuList.add(new DeviceMenuModel(62, true));
        }
        if (DeviceDao.isSupport(deviceModel, 63)) {
            menuList.add(new DeviceMenuModel(63, true));
        }

        if (DeviceDao.isSupport(6)) {
            menuList.add(new DeviceMenuModel(6, true));
        }

        if (DeviceDao.isSupport(11)) {
            menuList.add(new DeviceMenuModel(11, true));
        }

        if (DeviceDao.isSupport(13)) {
            menuList.add(new DeviceMenuModel(13, true));
        }

        // 10001 and 10002 are added for every device, so a device with no supported codes still
        // shows these two. With every checked code supported, the list holds eleven entries.
        menuList.add(new DeviceMenuModel(10001, true));

        if (DeviceDao.isSupport(17)) {
            menuList.add(new DeviceMenuModel(17, true));
        }

        if (DeviceDao.isSupport(14)) {
            menuList.add(new DeviceMenuModel(14, true));
        }

        menuList.add(new DeviceMenuModel(10002, true));

        if (DeviceDao.isSupport(10)) {
            menuList.add(new DeviceMenuModel(10, true));
        }

        if (DeviceDao.isSupport(121)) {
            menuList.add(new DeviceMenuModel(121, true));
        }
    }

    @Override
    public void getMarketList() {
        // A cached deviceDialModel is redrawn without any lookup; onMtuEvent clears it to force a
        // reload.
        if (deviceDialModel != null) {
            showMarketList();
            return;
        }

        DeviceModel deviceModel = getDeviceModel();
        // Without a device or its stored info, showMarketList draws the bundled placeholder
        // images.
        if (deviceModel == null) {
            showMarketList();
            return;
        }

        String deviceSnId = deviceModel.getMac();
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceSnId);
        if (deviceInfoModel == null) {
            showMarketList();
            return;
        }

        /**
         * 先读本地缓存
         */
        List<DialModel> cacheList = HttpDao.getDialShow(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName());
        // A local cache keyed by band version code and Bluetooth name is drawn at once when it is
        // non-empty; the network request below runs in either case.
        if (cacheList != null && !cacheList.isEmpty()) {
            deviceDialModel = new DeviceDialModel(deviceSnId, cacheList);
            showMarketList();
        }
        /**
         * 再读取网络数据
         **/
        if (cacheList == null || cacheList.isEmpty()) {
            // The loading dialog appears only when there is no cache, and both callbacks dismiss
            // it under the same condition, so a cached view is refreshed quietly.
            LoadingDialog.showLoading(context);
        }
        new BleNet().getDialShow(deviceModel.getMac(), String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), new BleNet.OnGetDialShowCallBack() {
            @Override
            public void onSuccess(List<DialModel> list) {
                if (cacheList == null || cacheList.isEmpty()) {
                    LoadingDialog.dismissLoading();
                }
                // A successful response replaces whatever the cache showed, even with an empty
                // list, in which case showMarketList falls back to placeholders.
                deviceDialModel = new DeviceDialModel(deviceSnId, list);
                showMarketList();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure, any dial model built from the cache stays and is redrawn.
                showMarketList();
                if (cacheList == null || cacheList.isEmpty()) {
                    LoadingDialog.dismissLoading();
                }
            }
        });
    }

    @Override
    public void getApplicationMarketList() {
        DeviceModel deviceModel = getDeviceModel();
        // The no-device branch calls showMarketList, not showApplicationMarketList, so the
        // application section keeps its current visibility.
        if (deviceModel == null) {
            showMarketList();
            return;
        }

        // The query is keyed by the device code and Bluetooth name.
        new BleNet().getApplicationMarketList(deviceModel.getCode(), deviceModel.getBluetoothName(), new BleNet.OnGetApplicationMarketListCallBack() {
            @Override
            public void onSuccess(List<ApplicationModel> list) {
                deviceApplicationModel = new DeviceApplicationModel(list);
                showApplicationMarketList();
            }

            // Failure does nothing, so deviceApplicationModel keeps its previous value and the
            // section is unchanged.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 显示应用市场
     */
    @Override
    public void showApplicationMarketList() {
        BleDevice connectedBleDevice = DeviceService.getConnectedDevice();
        // The section shows only with a non-empty list and a live connection. Otherwise it is
        // hidden, even if data was loaded earlier.
        if (deviceApplicationModel != null && deviceApplicationModel.getApplicationModelList() != null && !deviceApplicationModel.getApplicationModelList().isEmpty() && connectedBleDevice != null) {

            rlApplicationMarket.setVisibility(View.VISIBLE);
            // The link text and arrow turn blue when the section has data.
            tv13.setTextColor(getResources().getColor(R.color.color_1890ff));
            ivJiantou2.setImageResource(R.mipmap.ic_jiantou_right_1890ff);

            // 显示列表

            // 第1个
            if (deviceApplicationModel.getApplicationModelList().size() >= 1) {
                // Inside this branch the list is non-empty, so the first slot is always visible.
                ivImage4.setVisibility(View.VISIBLE);
                ivImage4.setImageResource(R.mipmap.icon_application_yam2);
                tvApplication1.setText(StringDao.getString("tip_21_0819_01"));
            } else {
                ivImage4.setVisibility(View.GONE);
            }

            // 第2个
            if (deviceApplicationModel.getApplicationModelList().size() >= 2) {
                ivImage5.setVisibility(View.VISIBLE);
                ivImage5.setImageResource(R.mipmap.icon_application_bs);
                tvApplication2.setText(StringDao.getString("tip_21_0819_02"));
            } else {
                ivImage5.setVisibility(View.GONE);
            }

            // 第3个
            if (deviceApplicationModel.getApplicationModelList().size() >= 3) {
                ivImage6.setVisibility(View.VISIBLE);
                ivImage6.setImageResource(R.mipmap.icon_application_breath);
                tvApplication3.setText(StringDao.getString("tip_21_0819_03"));
            } else {
                ivImage6.setVisibility(View.GONE);
            }

            // Each label copies its image's visibility, so a hidden slot hides both.
            tvApplication1.setVisibility(ivImage4.getVisibility());
            tvApplication2.setVisibility(ivImage5.getVisibility());
            tvApplication3.setVisibility(ivImage6.getVisibility());
        } else {
            rlApplicationMarket.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMarketList() {

        // The whole method sits inside a try with an empty catch, so a failure part-way leaves the
        // previews partly updated.
        try {
            // Placeholder mode applies when there is no dial list or feature 44 is unsupported. It
            // shows three bundled images, hides the captions and their row, and greys the "more"
            // link and arrow.
            if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().isEmpty() || !DeviceDao.isSupport(44)) {
                /**
                 * 图片
                 */
                ImageUtil.load(activity, R.drawable.image_device_bp1, ivImage1);
                ImageUtil.load(activity, R.drawable.image_device_bp2, ivImage2);
                ImageUtil.load(activity, R.drawable.image_device_bp3, ivImage3);

                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);

                /**
                 * 文字
                 */
                llDia.setVisibility(View.GONE);
                tvDial1.setVisibility(View.GONE);
                tvDial2.setVisibility(View.GONE);
                tvDial3.setVisibility(View.GONE);

                tv6.setTextColor(getResources().getColor(R.color.color_999999));
                ivJiantou.setImageResource(R.mipmap.ic_jiantou_right_999999);

                return;
            }

            // Data mode colours the "more" link blue, matching the application section.
            tv6.setTextColor(getResources().getColor(R.color.color_1890ff));
            ivJiantou.setImageResource(R.mipmap.ic_jiantou_right_1890ff);

            /**
             * 图片
             */
            if (deviceDialModel.getDialModelList().size() >= 1) {
                // Up to three dials fill the slots in list order; extra dials are ignored and
                // missing ones hide their slot.
                ivImage1.setVisibility(View.VISIBLE);
                ImageUtil.load(activity, deviceDialModel.getDialModelList().get(0).getImgUrl(), ivImage1);

                tvDial1.setText(deviceDialModel.getDialModelList().get(0).getName());
            } else {
                ivImage1.setVisibility(View.GONE);
            }
            if (deviceDialModel.getDialModelList().size() >= 2) {
                ivImage2.setVisibility(View.VISIBLE);
                ImageUtil.load(activity, deviceDialModel.getDialModelList().get(1).getImgUrl(), ivImage2);

                tvDial2.setText(deviceDialModel.getDialModelList().get(1).getName());
            } else {
                ivImage2.setVisibility(View.GONE);
            }
            if (deviceDialModel.getDialModelList().size() >= 3) {
                ivImage3.setVisibility(View.VISIBLE);
                ImageUtil.load(activity, deviceDialModel.getDialModelList().get(2).getImgUrl(), ivImage3);

                tvDial3.setText(deviceDialModel.getDialModelList().get(2).getName());
            } else {
                ivImage3.setVisibility(View.GONE);
            }

            /**
             * 文字
             */
            llDia.setVisibility(View.VISIBLE);
            // Captions follow their image's visibility once the caption row is shown.
            tvDial1.setVisibility(ivImage1.getVisibility());
            tvDial2.setVisibility(ivImage2.getVisibility());
            tvDial3.setVisibility(ivImage3.getVisibility());
        } catch (Exception e) {
        }
    }

    @Override
    public void openWallet() {
        // Wallet and business both open QrListActivity and differ only in the type extra, 0 or 1.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        JumpUtil.go(activity, QrListActivity.class, bundle);
        // Each screen-opening menu action calls MyApp.showAd after starting its screen.
        MyApp.showAd();
    }

    @Override
    public void openBusiness() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        JumpUtil.go(activity, QrListActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void openWeather() {
        // A stored device record is required; its mac tells the weather screen which device to
        // configure.
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, WeatherActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void openNotification() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        // READ_PHONE_STATE is requested with code 10016; on a grant, onRequestPermissionsResult
        // calls this method again.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            PermissionsSupport.getPermissions(activity, 10016, Manifest.permission.READ_PHONE_STATE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, DeviceMessageActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void openAlarmClock() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, ClockActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void openContact() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, ContactActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void takePicture() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;

        /**
         * 判断权限
         */
        List<String> permissions = new ArrayList<>();
        // The same storage rule as the update flow applies, plus camera. The request uses code
        // 10001, which reruns takePicture on a grant.
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions.add(Manifest.permission.CAMERA);
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(permissions));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, CameraActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void findBand() {
        // The loading dialog stays until the "查找手环" write result arrives. It closes at once when
        // the result type is 2, otherwise five seconds later.
        LoadingDialog.showLoading(context, StringDao.getString("tip_0928_1"));
        BleOrderBiz.findBand();
        MyApp.showAd();
    }

    @Override
    public void protection() {
        // The help page is chosen by language: "zh" when CommonUtil.isZh() holds and "en" for
        // every other language.
        String lang = CommonUtil.isZh() ? "zh" : "en";
        WebActivity.openByUrl(activity, StringDao.getString("tip_21_0114_1"), "http://h5.watchapp.example/backstage/" + lang);
        MyApp.showAd();
    }

    @Override
    public void othersettings() {
        DeviceModel deviceModel = getDeviceModel();
        // An empty mac blocks the screen as well as a missing record.
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac())) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, DeviceOtherSettingActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void healthreminder() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac())) {
            return;
        }
        // Health reminders need a stored settings record for this mac, and nothing opens without
        // one. The whole model is passed serialized.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        if (deviceSettingModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceSettingModel", deviceSettingModel);
        JumpUtil.go(activity, HealthReminderActivity.class, bundle);
        MyApp.showAd();
    }

    @Override
    public void useguidance() {
        String lang = CommonUtil.isZh() ? "zh" : "en";
        WebActivity.openByUrl(activity, StringDao.getString("tip_21_0114_2"), "http://h5.watchapp.example/guide/" + lang);
        MyApp.showAd();
    }

    @Override
    public void nfcCard() {
        // Any stored cards open the card bag, and an empty list opens the no-card page. A null
        // result is only logged and nothing opens.
        List<?> cardInfoList = CardInfoDao.queryAllCard();

        if (cardInfoList != null) {
            LogUtils.d("cardInfoList 长度:" + cardInfoList.size());
            if (cardInfoList.size() > 0) {
                //如果存在卡片，则进入卡包
                Bundle bundle = new Bundle();
                JumpUtil.go(activity, CardBagActivity.class, bundle);
            } else {
                //如果不存在卡片，则进入NFC页面
                Bundle bundle = new Bundle();
                JumpUtil.go(activity, CardBagNoCardActivity.class, bundle);
            }
        } else {
            LogUtils.d("cardInfoList is null");
        }
    }

    // 重置手环
    @Override
    public void resetDevice() {
        // Clearing data requires a live connection. This method only sends the clear order; the
        // rest of the reset continues in onBleWriteResultEvent.
        if (!DeviceService.isConnected()) {
            Talk.showToast(StringDao.getString("tip49"));
            return;
        }
        BleOrderBiz.setClearData();
    }

    @Override
    public void removeDevice(DeviceModel deviceModel) {
        // Removing and unbinding share one path.
        untieDevice(deviceModel);
    }

    @Override
    public void untieDevice(DeviceModel deviceModel) {
        // Temporary devices are handled locally only: they are disconnected and removed at once
        // with no server call. deviceModel is used without a null check.
        if (deviceModel.isTemp()) {
            // 临时连接手环
            EventBus.getDefault().post(new BleEvent("断开连接设备", deviceModel.getMac()));
            DeviceDao.removeDevice(deviceModel.getMac());
            EventBus.getDefault().post(new RefreshDeviceEvent(1));

            // 显示解绑设备保存成功
            Talk.showToast(StringDao.getString("tip19"));
        } else {
            // 解除当前绑定设备
            LoadingDialog.showLoading(context, StringDao.getString("device_zhengzaijiebangshebei"));
            // Bound devices are unbound on the server first; the local record is removed only in
            // onSuccess.
            new BleNet().untieDevice(
                    deviceModel.getBluetoothName(),
                    deviceModel.getMac(),
                    deviceModel.getCode(),
                    deviceModel.getVersion(),
                    new BleNet.OnUntieDeviceCallBack() {
                        @Override
                        public void onSuccess() {
                            LoadingDialog.dismissLoading();
                            // 断开连接
                            EventBus.getDefault().post(new BleEvent("断开连接设备", deviceModel.getMac()));
                            DeviceDao.removeDevice(deviceModel.getMac());
                            EventBus.getDefault().post(new RefreshDeviceEvent(1));
                            Talk.showToast(StringDao.getString("tip19"));
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // On failure the server's message is shown, and the device stays
                            // stored locally.
                            LoadingDialog.dismissLoading();
                            Talk.showToast(errMsg);
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread, where the dialog and toast calls here run. The switch matches
     * the order name, and unknown names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "手环复位": {
                // The "手环复位" result closes the loading dialog that the "清除数据" branch opened.
                LoadingDialog.dismissLoading();
            }
            break;
            case "清除数据": {
                // A type 2 result for "清除数据" gets the tip47 toast and stops. Otherwise a loading
                // dialog opens and, after 6000 ms, setResetBand is sent.
                if (event.getType() == 2) {
                    // 若设备没有成功清除，则进行提示
                    Talk.showToast(StringDao.getString("tip47"));
                    return;
                }
                LoadingDialog.showLoading(context, StringDao.getString("tip48"));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        // Connection is checked again after the delay because the device may
                        // disconnect during the wait; in that case the dialog is closed and no
                        // reset is sent.
                        if (!DeviceService.isConnected()) {
                            LoadingDialog.dismissLoading();
                            return;
                        }
                        BleOrderBiz.setResetBand();
                    }
                }, 6000);
            }
            break;
            case "查找手环": {
                if (event.getType() == 2) {
                    LoadingDialog.dismissLoading();
                    return;
                }
                // The find-band dialog closes 5000 ms after any result whose type is not 2.
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                    }
                }, 5000);
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDeviceEvent(UpDeviceEvent upDeviceEvent) {
        DeviceModel deviceModel = getDeviceModel();
        // The dot shows only when the event's mac equals the current device's mac, so an event for
        // another device hides it. getMac() is called on the record without a null check.
        vSpot.setVisibility(deviceModel != null && deviceModel.getMac().equals(upDeviceEvent.getMac()) ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMtuEvent(MtuEvent event) {
        // Clearing the cached dial model makes getMarketList skip its early return and reload from
        // cache and network. The application market is reloaded right after.
        deviceDialModel = null;

        getMarketList();
        getApplicationMarketList();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceModel deviceModel = getDeviceModel();
        // Refreshes the update dot on every resume, since an update may have been found or
        // installed meanwhile.
        vSpot.setVisibility(deviceModel != null && MyApp.hasUpData(deviceModel.getMac()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes hidden nothing is refreshed; the dot is recomputed only on
        // becoming visible.
        if (hidden) return;
        DeviceModel deviceModel = getDeviceModel();
        vSpot.setVisibility(deviceModel != null && MyApp.hasUpData(deviceModel.getMac()) ? View.VISIBLE : View.GONE);
    }
}
