/*
 * Drives the device tab: it shows today's steps, calories and distance for the connected band, a
 * grid of feature entries built from the device's feature flags, and up to three watch-face
 * previews, and it routes taps to the screens that manage the paired device. setViewStatus
 * recomputes the dimming, figures and menu from DeviceService and DeviceStepDao each time it is
 * called. getMarketList fills the deviceDialModel field from a local cache and then from the
 * network, and showMarketList draws whatever that field holds. Actions that need permissions or
 * Bluetooth send a numbered request, and the result callbacks replay the same click or method once
 * it is granted. Band commands go out through BleOrderBiz, and their outcomes return as EventBus
 * events that close loading dialogs or start the next step.
 */
package com.tormeria.howear.view.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Biz.BleOrderBiz;
import com.example.ble.Model.Event.BleEvent;
import com.google.gson.Gson;
import com.king.zxing.CaptureActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.DeviceDialModel;
import com.tormeria.howear.model.DeviceMenuModel;
import com.tormeria.howear.model.DeviceQrModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.Event.RefreshDeviceEvent;
import com.tormeria.howear.model.event.UpDeviceEvent;
import com.tormeria.howear.model.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.DeviceMenuAdapter;
import com.tormeria.feature.device.setting.CameraActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.device.clock.ClockActivity;
import com.tormeria.howear.view.user.device.ContactActivity;
import com.tormeria.howear.view.user.device.DeviceMessageActivity;
import com.tormeria.howear.view.user.device.deviceUpdata.DeviceUpdataActivity;
import com.tormeria.howear.view.user.device.market.DialDetailActivity;
import com.tormeria.howear.view.user.device.WeatherActivity;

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

public class DeviceFragment extends BaseDeviceFragment implements DeviceMenuAdapter.OnDeviceMenuAdapterCallBack {

    /**
     * Returns the fragment already registered under the tag when there is one, so a restored
     * FragmentManager keeps a single instance instead of gaining a duplicate. A null manager or an
     * empty tag always yields a fresh instance.
     */
    public static DeviceFragment newInstance(FragmentManager fragmentManager, String tag) {
        DeviceFragment oldFragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            oldFragment = (DeviceFragment) fragmentManager.findFragmentByTag(tag);
        }
        return oldFragment == null ? new DeviceFragment() : oldFragment;
    }

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.rl_data)
    View rlData;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.tv_dial1)
    TextView tvDial1;
    @BindView(R.id.tv_dial2)
    TextView tvDial2;
    @BindView(R.id.tv_dial3)
    TextView tvDial3;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    @BindView(R.id.rl_market)
    View rlMarket;
    @BindView(R.id.rl_updata)
    View rlUpdata;
    @BindView(R.id.rl_reset)
    View rlReset;
    @BindView(R.id.rl_delDevice)
    View rlDelDevice;
    @BindView(R.id.mGridView)
    NGridView mGridView;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Feature entries shown in mGridView. initMenuList rebuilds its contents on every status
     * refresh.
     */
    private List<DeviceMenuModel> menuList;
    /**
     * Created once in initViews over menuList. setViewStatus only calls notifyDataSetChanged after
     * the list has been refilled.
     */
    private DeviceMenuAdapter menuAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Sizes the spacer view to the system status bar height so the content starts below it.
        // The transparent colour set next lets the background show through.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));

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
        tv8.setText(StringDao.getString("tip_21_0125_03"));
        tv10.setText(StringDao.getString("device_huifuchuchangshezhi"));
        tv11.setText(StringDao.getString("tip_21_0114_3"));

        // The scan button appears only when DeviceDao reports feature 53. The check runs once
        // here, so it is not re-evaluated when the device changes.
        ivScan.setVisibility(DeviceDao.isSupport(53) ? View.VISIBLE : View.GONE);

        // The list must be filled before the adapter is built, because the adapter receives this
        // same list instance.
        initMenuList();
        menuAdapter = new DeviceMenuAdapter(context, menuList, this);
        mGridView.setAdapter(menuAdapter);

        // tv8 is shown only when MyApp reports pending update data for this device's MAC. The same
        // check is repeated in onResume and onHiddenChanged, and onUpDeviceEvent sets it as well.
        DeviceModel model = getDeviceModel();
        tv8.setVisibility(model != null && MyApp.hasUpData(model.getMac()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each branch returns early when its precondition fails. The permission and Bluetooth branches
     * depend on the request codes handled in onRequestPermissionsResult and onActivityResult to
     * resume afterwards.
     */
    @OnClick({R.id.iv_add, R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.iv_scan, R.id.rl_market, R.id.rl_updata, R.id.rl_reset, R.id.rl_delDevice})
    public void onViewClicked(View view) {
        Bundle data;
        switch (view.getId()) {
            case R.id.iv_add:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    addDevice();
                }
                break;

            case R.id.iv_image1:
                // Each preview slot opens the dial at the same index, 0, 1 or 2. A slot is ignored
                // when the list has no entry at that index, so with two dials a tap on the third
                // image does nothing.
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 1) {
                    return;
                }
                data = new Bundle();
                data.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(0).getId()));
                data.putString("mac", deviceDialModel.getMac());
                data.putString("fromClass", this.getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, data);
                break;
            case R.id.iv_image2:
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 2) {
                    return;
                }
                data = new Bundle();
                data.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(1).getId()));
                data.putString("mac", deviceDialModel.getMac());
                data.putString("fromClass", this.getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, data);
                break;
            case R.id.iv_image3:
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null ||  deviceDialModel.getDialModelList().size() < 3) {
                    return;
                }
                data = new Bundle();
                data.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(2).getId()));
                data.putString("mac", deviceDialModel.getMac());
                data.putString("fromClass", this.getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, data);
                break;

            case R.id.iv_scan:
                // Storage, camera and both location permissions are all required. Request code
                // 10004 makes onRequestPermissionsResult call ivScan.callOnClick again once every
                // permission is granted.
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionsSupport.getPermissions(this, 10004, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    return;
                }

                // After the permissions, the checks run in order: BLE hardware first, then whether
                // Bluetooth is on. The enable prompt uses code 10011, and onActivityResult
                // re-clicks scan when the user accepts.
                if (!BleManager.getInstance().isSupportBle()) {
                    Talk.showToast(StringDao.getString("tip14"));
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10011);
                    return;
                }

                // Opens the QR scanner with request code 10005. The scanned text is parsed in
                // onActivityResult.
                JumpFromFragmentUtil.go(this, CaptureActivity.class, 10005);
                break;

            case R.id.rl_market:
                DeviceModel deviceModel3 = getDeviceModel();
                if (deviceModel3 == null) {
                    return;
                }
                // The dial market needs both the device record and its stored info record. A
                // missing info record for the MAC silently cancels the tap.
                DeviceInfoModel deviceInfoModel2 = DeviceInfoDao.getDeviceInfoModel(deviceModel3.getMac());
                if (deviceInfoModel2 == null) {
                    return;
                }
                data = new Bundle();
                data.putSerializable("deviceModel", deviceModel3);
                data.putSerializable("deviceInfoModel", deviceInfoModel2);
                JumpUtil.go(activity, DialHotActivity.class, data);
                break;

            case R.id.rl_updata:
                DeviceModel deviceModel41 = getDeviceModel();
                if (deviceModel41 == null) {
                    return;
                }
                // This request goes through the activity with code 10000. The retry branch for
                // that code re-clicks rlUpdata.
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsSupport.getPermissions(activity, 10000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                DeviceUpdataActivity.open(activity, deviceModel41.getMac());
                break;

            case R.id.rl_reset:
                if (getDeviceModel() == null) {
                    return;
                }
                // Only shows the confirmation dialog. The last argument is 1 here and 2 for the
                // delete-device prompt below, which tells the two prompts apart in the same call.
                showCommonBottomTipDialog(StringDao.getString("dialog_huifuchuchangshezhi"), StringDao.getString("dialog_tip4"),
                        new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 1);
                break;

            case R.id.rl_delDevice:
                DeviceModel deviceModel2 = getDeviceModel();
                if (deviceModel2 == null) {
                    return;
                }
                showCommonBottomTipDialog(StringDao.getString("dialog_jiechupeidui"), StringDao.getString("dialog_tip5"),
                        new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 2);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denied entry counts as a refusal. An empty grantResults array leaves hasAll
        // true.
        boolean hasAll = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                hasAll = false;
                break;
            }
        }
        // When a permission is refused, the user only sees the permission tip and the original
        // action is not retried.
        if (!hasAll) {
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            // retry the action that asked for the permissions
            switch (requestCode) {
                case 10000:
                    rlUpdata.callOnClick();
                    break;
                case 10004:
                    ivScan.callOnClick();
                    break;
                case 10001:
                    takePicture();
                    break;
                case 10016:
                    openNotification();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Bluetooth-enable code is handled before the RESULT_OK filter so that a refusal can
        // also show the tip. -1 and 0 are Android's RESULT_OK and RESULT_CANCELED.
        if (requestCode == 10011) {
            if (resultCode == -1) {
                ivScan.callOnClick();
            } else if (resultCode == 0) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10005) {
            if (data == null) {
                return;
            }
            try {
                // The scanner returns the QR text under SCAN_RESULT, and it is read as JSON into
                // DeviceQrModel. A code missing either a MAC or a name produces the invalid-code
                // toast. Text that is not JSON throws and ends in the empty catch, so nothing is
                // shown.
                DeviceQrModel model = new Gson().fromJson(data.getStringExtra("SCAN_RESULT"), DeviceQrModel.class);
                if (model == null || Is.isEmpty(model.getMac()) || Is.isEmpty(model.getName())) {
                    Talk.showToast(StringDao.getString("tip73"));
                    return;
                }
                // Login is checked only after the code has been validated, so an invalid code
                // shows its toast even to a user who is not logged in.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                AddDeviceBizDialog.openQr(context, activity, model);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Rows stay at full opacity only while DeviceService has a connected device; otherwise they
     * are dimmed to half. Today's figures need a connection, a record for today and a non-zero
     * value; if any of these is missing, dash placeholders are shown.
     */
    @Override
    public void setViewStatus() {
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        rlData.setAlpha(bleDevice != null ? 1.0f : 0.5f);
        DeviceStepModel todayModel = DeviceStepDao.getCurrentDate();
        // Steps and calories are each shown only when non-zero. Zero steps therefore reads "----",
        // not "0".
        tvStep.setText(bleDevice != null && todayModel != null && todayModel.getStepAll() != 0 ? String.valueOf(todayModel.getStepAll()) : "----");
        tvKcal.setText(bleDevice != null && todayModel != null && todayModel.getKacl() != 0 ? String.valueOf(todayModel.getKacl()) : "---");
        // distance estimated at 0.7 m per step
        tvDistance.setText(bleDevice != null && todayModel != null && todayModel.getStepAll() != 0 ?
                String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(todayModel.getStepAll() * 0.7f / 1000)) : "--.--");

        // Distance example: 10000 steps times 0.7 divided by 1000 is 7.0 km, which goes through
        // Km2Mile and is printed with two decimals.
        rlMarket.setAlpha(bleDevice != null ? 1.0f : 0.5f);

        //更新菜单
        initMenuList();
        menuAdapter.notifyDataSetChanged();

        // The update and reset rows also need feature flags 21 and 15 respectively, so a connected
        // device without a flag keeps that row dimmed.
        rlUpdata.setAlpha(bleDevice != null && DeviceDao.isSupport(21) ? 1.0f : 0.5f);
        rlReset.setAlpha(bleDevice != null && DeviceDao.isSupport(15) ? 1.0f : 0.5f);
        rlDelDevice.setAlpha(bleDevice != null ? 1.0f : 0.5f);
    }

    /**
     * Builds the feature grid. The list is cleared and refilled in place rather than replaced, so
     * the instance handed to DeviceMenuAdapter stays the one being filled.
     */
    private void initMenuList() {
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        menuList.clear();
        DeviceModel model = getDeviceModel();
        // Without a device, a fixed set of nine entries is shown. All are flagged false except
        // 10003.
        if (model == null) {
            menuList.add(new DeviceMenuModel(6, false));
            menuList.add(new DeviceMenuModel(11, false));
            menuList.add(new DeviceMenuModel(13, false));
            menuList.add(new DeviceMenuModel(10001, false));
            menuList.add(new DeviceMenuModel(17, false));
            menuList.add(new DeviceMenuModel(14, false));
            menuList.add(new DeviceMenuModel(10002, false));
            menuList.add(new DeviceMenuModel(10, false));
            menuList.add(new DeviceMenuModel(10003, true));
            return;
        }
        // Entries 62 and 63 are checked with the overload that takes the model, while the others
        // use the overload with only the feature number.
        if (DeviceDao.isSupport(model, 62)) {
            menuList.add(new DeviceMenuModel(62, true));
        }
        if (DeviceDao.isSupport(model, 63)) {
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

        // Entries 10001, 10002 and 10003 are added for every device, whatever its flags. For
        // example, a device supporting only 6 and 10 yields 6, 10001, 10002, 10, 10003.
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
        menuList.add(new DeviceMenuModel(10003, true));
    }

    /**
     * An already loaded deviceDialModel is reused with no lookup. It stays cached until something
     * else clears the field.
     */
    @Override
    public void getMarketList() {
        // With no device or no stored info record, showMarketList draws the placeholder images.
        if (deviceDialModel != null) {
            showMarketList();
            return;
        }
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) {
            showMarketList();
            return;
        }
        String mac = deviceModel.getMac();

        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            showMarketList();
            return;
        }

        // Local dial list, keyed by band version code and Bluetooth name. When it has entries they
        // are shown at once, and the network call below still runs to replace them.
        List<DialModel> dialList = HttpDao.getDialShow(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName());
        if (dialList != null && !dialList.isEmpty()) {
            deviceDialModel = new DeviceDialModel(mac, dialList);
            showMarketList();
        }

        // The loading dialog appears only when nothing local could be shown. Both callbacks
        // dismiss it under the same condition, so it is never dismissed without having been shown
        // here.
        if (dialList == null || dialList.isEmpty()) {
            LoadingDialog.showLoading(context);
        }
        // A failure keeps whatever deviceDialModel already holds, either the local list or null,
        // which shows placeholders. A success replaces it with the server list.
        new BleNet().getDialShow(deviceModel.getMac(), String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), new BleNet.OnGetDialShowCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                showMarketList();
                if (dialList == null || dialList.isEmpty()) {
                    LoadingDialog.dismissLoading();
                }
            }

            @Override
            public void onSuccess(List<DialModel> dialModelList) {
                if (dialList == null || dialList.isEmpty()) {
                    LoadingDialog.dismissLoading();
                }
                deviceDialModel = new DeviceDialModel(mac, dialModelList);
                showMarketList();
            }
        });
    }

    /**
     * Uses real previews only when there is at least one dial and feature 44 is supported.
     * Otherwise it shows three bundled placeholder images, hides the names and greys the "more"
     * label and arrow.
     */
    @Override
    public void showMarketList() {
        try {
            if (deviceDialModel != null && deviceDialModel.getDialModelList() != null && !deviceDialModel.getDialModelList().isEmpty() && DeviceDao.isSupport(44)) {
                tv6.setTextColor(getResources().getColor(R.color.color_1890ff));
                ivJiantou.setImageResource(R.mipmap.ic_jiantou_right_1890ff);

                // Fills the slots in order from the list. With two dials, slots one and two show
                // an image and name, and slot three is hidden.
                if (deviceDialModel.getDialModelList().size() >= 1) {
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
                // Each name label copies the visibility of its image so a hidden slot leaves no
                // stray text.
                tvDial1.setVisibility(ivImage1.getVisibility());
                tvDial2.setVisibility(ivImage2.getVisibility());
                tvDial3.setVisibility(ivImage3.getVisibility());

            } else {
                ImageUtil.load(activity, R.drawable.image_device_bp1, ivImage1);
                ImageUtil.load(activity, R.drawable.image_device_bp2, ivImage2);
                ImageUtil.load(activity, R.drawable.image_device_bp3, ivImage3);
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
                tvDial1.setVisibility(View.GONE);
                tvDial2.setVisibility(View.GONE);
                tvDial3.setVisibility(View.GONE);
                tv6.setTextColor(getResources().getColor(R.color.color_999999));
                ivJiantou.setImageResource(R.mipmap.ic_jiantou_right_999999);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Both this and openBusiness open QrListActivity; only the "type" extra differs, 0 here and 1
     * there.
     */
    @Override
    public void openWallet() {
        Bundle b = new Bundle();
        b.putInt("type", 0);
        JumpUtil.go(activity, QrListActivity.class, b);
    }

    @Override
    public void openBusiness() {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        JumpUtil.go(activity, QrListActivity.class, b);
    }

    /**
     * This and the similar openers below pass only the MAC and do nothing when no device is
     * stored.
     */
    @Override
    public void openWeather() {
        DeviceModel model = getDeviceModel();
        if (model == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("mac", model.getMac());
        JumpUtil.go(activity, WeatherActivity.class, b);
    }

    @Override
    public void openNotification() {
        DeviceModel model = getDeviceModel();
        if (model == null) {
            return;
        }
        // Needs the phone-state permission. Request code 10016 makes onRequestPermissionsResult
        // call this method again once it is granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            PermissionsSupport.getPermissions(activity, 10016,
                    Manifest.permission.READ_PHONE_STATE);
            return;
        }
        Bundle b = new Bundle();
        b.putString("mac", model.getMac());
        JumpUtil.go(activity, DeviceMessageActivity.class, b);
    }

    @Override
    public void openAlarmClock() {
        DeviceModel model = getDeviceModel();
        if (model == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("mac", model.getMac());
        JumpUtil.go(activity, ClockActivity.class, b);
    }

    @Override
    public void openContact() {
        DeviceModel model = getDeviceModel();
        if (model == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("mac", model.getMac());
        JumpUtil.go(activity, ContactActivity.class, b);
    }

    /**
     * Needs camera and storage permissions. Code 10001 retries this method after they are granted.
     */
    @Override
    public void takePicture() {
        DeviceModel model = getDeviceModel();
        if (model == null) {
            return;
        }
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }

        Bundle b = new Bundle();
        b.putString("mac", model.getMac());
        JumpUtil.go(activity, CameraActivity.class, b);
    }

    /**
     * Shows a loading dialog and sends the command. Closing the dialog is left to
     * onBleWriteResultEvent.
     */
    @Override
    public void findBand() {
        LoadingDialog.showLoading(context, StringDao.getString("tip_0928_1"));
        BleOrderBiz.findBand();
    }

    /**
     * Opens a web page whose path ends with the app's current language code. useguidance below
     * follows the same pattern.
     */
    @Override
    public void protection() {
        WebActivity.openByUrl(activity, StringDao.getString("tip_21_0114_1"), "http://h5.wearapp.example/backstage/" + Get.getLanguage().getLanguage());
    }

    /**
     * A device whose MAC is empty is rejected as well as a missing device.
     */
    @Override
    public void othersettings() {
        DeviceModel model = getDeviceModel();
        if (model == null || Is.isEmpty(model.getMac())) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("mac", model.getMac());
        JumpUtil.go(activity, DeviceOtherSettingActivity.class, b);
    }

    @Override
    public void healthreminder() {
        DeviceModel model = getDeviceModel();
        if (model == null || Is.isEmpty(model.getMac())) {
            return;
        }
        // Opens the reminder screen only when settings are stored for this MAC, and passes the
        // whole settings object.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(model.getMac());
        if (deviceSettingModel == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putSerializable("deviceSettingModel", deviceSettingModel);
        JumpUtil.go(activity, HealthReminderActivity.class, b);
    }

    @Override
    public void useguidance() {
        WebActivity.openByUrl(activity, StringDao.getString("tip_21_0114_2"), "http://h5.wearapp.example/guide/" + Get.getLanguage().getLanguage());
    }


    /**
     * The command is sent only while connected. Its outcome arrives as a BleWriteResultEvent.
     */
    @Override
    public void resetDevice() {
        if (!DeviceService.isConnected()) {
            Talk.showToast(StringDao.getString("tip49"));
            return;
        }
        BleOrderBiz.setClearData();
    }

    /**
     * Delegates to untieDevice without extra checks.
     */
    @Override
    public void removeDevice(DeviceModel model) {
        untieDevice(model);
    }


    /**
     * After the server step, both paths end the same way: a disconnect event for the MAC, removal
     * from DeviceDao, then RefreshDeviceEvent. The disconnect is posted before the record is
     * deleted.
     */
    @Override
    public void untieDevice(final DeviceModel deviceModel) {
        // A temporary device is removed locally at once, without any network call.
        if (deviceModel.isTemp()) {
            EventBus.getDefault().post(new BleEvent("\u65ad\u5f00\u8fde\u63a5\u8bbe\u5907", deviceModel.getMac()));
            DeviceDao.removeDevice(deviceModel.getMac());
            EventBus.getDefault().post(new RefreshDeviceEvent(1));
            Talk.showToast(StringDao.getString("tip19"));
            return;
        }
        // Other devices are unbound on the server first. On failure the record is kept and the
        // server message is shown; only onSuccess removes it.
        LoadingDialog.showLoading(context, StringDao.getString("device_zhengzaijiebangshebei"));
        new BleNet().untieDevice(deviceModel.getBluetoothName(), deviceModel.getMac(), deviceModel.getCode(), deviceModel.getVersion(), new BleNet.OnUntieDeviceCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                EventBus.getDefault().post(new BleEvent("\u65ad\u5f00\u8fde\u63a5\u8bbe\u5907", deviceModel.getMac()));
                DeviceDao.removeDevice(deviceModel.getMac());
                EventBus.getDefault().post(new RefreshDeviceEvent(1));
                Talk.showToast(StringDao.getString("tip19"));
            }
        });
    }


    /**
     * Runs on the main thread, so it may touch dialogs and views directly. Each case matches the
     * order name carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "\u67e5\u627e\u624b\u73af": {
                // In the first case, type 2 closes the loading dialog at once; any other type
                // closes it after 5000 ms.
                if (event.getType() == 2) {
                    LoadingDialog.dismissLoading();
                    return;
                }
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                    }
                }, 5000);
            }
            break;
            // In the second case, type 2 only shows a toast. Any other type shows a loading dialog
            // and, 6000 ms later, sends setResetBand if the band is still connected; otherwise it
            // just closes the dialog.
            case "\u6e05\u9664\u6570\u636e": {
                if (event.getType() == 2) {
                    Talk.showToast(StringDao.getString("tip47"));
                    return;
                }
                LoadingDialog.showLoading(context, StringDao.getString("tip48"));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        if (!DeviceService.isConnected()) {
                            LoadingDialog.dismissLoading();
                            return;
                        }
                        BleOrderBiz.setResetBand();
                    }
                }, 6000);
                break;
            }
            // The third case closes the loading dialog, including the one opened by the second
            // case.
            case "\u624b\u73af\u590d\u4f4d":
                LoadingDialog.dismissLoading();
                break;

        }
    }


    /**
     * Shows tv8 when the event's MAC equals the current device's MAC and hides it for any other
     * MAC.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDeviceEvent(UpDeviceEvent event) {
        DeviceModel model = getDeviceModel();
        tv8.setVisibility(model != null && model.getMac().equals(event.getMac()) ? View.VISIBLE : View.GONE);
    }


    /**
     * Refreshes tv8 on return to the screen, because update data may have changed while the
     * fragment was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        DeviceModel model = getDeviceModel();
        tv8.setVisibility(model != null && MyApp.hasUpData(model.getMac()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fragments switched by hide and show get no onResume, so this repeats the tv8 refresh when
     * the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        DeviceModel model = getDeviceModel();
        tv8.setVisibility(model != null && MyApp.hasUpData(model.getMac()) ? View.VISIBLE : View.GONE);
    }
}
