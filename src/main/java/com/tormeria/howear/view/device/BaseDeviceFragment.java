/*
 * Shows the user's watches in a RecyclerView and runs the flows to connect to a watch and to add a
 * new one over BLE. For a logged-in user, loading first uploads device data through UpDeviceBiz,
 * then fetches the user's device list from the server, caches it in DeviceDao and MessageAppDao,
 * and rebuilds the rows. A logged-out user sees only the add-device placeholder. The connect and
 * add flows each check location permission, GPS, BLE support and the Bluetooth switch in turn; a
 * failed check starts a permission request or a system screen, and its callback, matched by
 * request code, re-enters the same flow. BLE state arrives as EventBus events handled on the main
 * thread; these redraw the adapter and call the abstract hooks that subclasses implement for
 * status text and for the dial and app market lists.
 */
package com.tormeria.howear.view.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.UpDeviceBiz;
import com.tormeria.howear.biz.bluetooth.AutoConnectBleBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.MessageAppDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.DeviceApplicationModel;
import com.tormeria.howear.model.entity.other.DeviceDialModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.BleDeviceBatteryEvent;
import com.tormeria.howear.model.event.BleStatusEvent;
import com.tormeria.common.temp.event.GetBleDataOver;
import com.tormeria.howear.model.event.RefreshDeviceEvent;
import com.tormeria.howear.model.event.RefreshViewEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.view.adapter.MineDeviceAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.dialog.AddDeviceBizDialog;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备父类
 * */
public abstract class BaseDeviceFragment extends BaseFragment implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    /**
     * Assigned by the ButterKnife binding in initData, so the field cannot be private.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews over mList itself, so setDevice has to change that same list in place;
     * a new list object would leave the adapter drawing stale rows.
     */
    private MineDeviceAdapter adapter;
    /**
     * Holds the rows the adapter draws, either device rows (adapter type 1) or the add-device
     * placeholder (adapter type 2); it is cleared and refilled by setDevice and read by index in
     * onBleDeviceBatteryEvent.
     */
    private List<DeviceModel> mList;
    private int blindBoxSwitch;

    private CommonBottomTipDialog commonBottomTipDialog;
    /**
     * Kept only while it belongs to the connected watch; onBleConnectResultEvent sets it to null
     * when the connected or disconnected Mac shows otherwise.
     */
    public DeviceDialModel deviceDialModel;
    public DeviceApplicationModel deviceApplicationModel;
    /**
     * 设置布局
     */
    @Override
    protected int setLayout() {
        return 0;
    }


    /**
     * 初始化数据之前调用
     *
     * @param savedInstanceState Activity onSaveInstanceState时回传过来的
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Binds mRecyclerView before initViews uses it and registers the @Subscribe handlers
        // below; the matching unregister is in onDestroy.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据，加载布局
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The list returned by DeviceDao becomes the adapter's backing list, and setDevice later
        // clears and refills this same object.
        mList = DeviceDao.getDeviceList();
        adapter = new MineDeviceAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        //初始化界面（各个文本显示）
        setViewStatus();

        // Logged-out users skip the network chain: setDevice(null) leaves just the placeholder
        // row, and both market lists are still requested.
        if (!UserDao.hasLogin()) {
            setDevice(null);
            // Mac去请求皮肤列表
            getMarketList();
            // Mac去请求应用市场
            getApplicationMarketList();
            return;
        }

        // Logged in: upload first, and the list fetch and market requests follow from inside the
        // callbacks, so they see the refreshed devices.
        upDevice();
    }

    /**
     * 检查是否有未绑定的手表，如果有的话，直接绑定（网络请求）
     * */
    private void upDevice() {
        // 上报手表数据
        new UpDeviceBiz().upDevice(new UpDeviceBiz.OnUpDeviceBizCallBack() {
            @Override
            public void onSuccess() {
                // The device list is fetched only after a successful upload, so the server's list
                // reflects any binding the upload made.
                getUserDeviceList();
            }
        });
    }

    /**
     * 获取用户的设备列表
     * */
    private void getUserDeviceList() {
        // Success and failure both finish by calling setDevice and then both market requests; on
        // failure the rows come from the locally cached DeviceDao list.
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onSuccess(List<DeviceModel> mList) {
                //缓存用户所有手表的数据。包括macID、apk版本等。
                DeviceDao.syncBindDevices(mList);

                // Each watch's quick-display app list is replaced whole (remove, then save), so
                // apps dropped on the server do not stay in the local store.
                for (DeviceModel deviceModel : mList) {
                    //清空所有快显APP
                    MessageAppDao.removeAll(deviceModel.getMac());
                    //添加数据
                    MessageAppDao.saveData(deviceModel.getMac(), deviceModel.getMessageAppList());
                }

                //更新界面显示
                setDevice(DeviceDao.getDeviceList());
                // Mac拿到数据，去请求皮肤
                getMarketList();
                // Mac去请求应用市场
                getApplicationMarketList();

                //更新——我的界面的设备信息
                //发送设备刷新列表事件。因为上面清除过数据了
                EventBus.getDefault().post(new RefreshViewEvent());
            }


            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                // Falls back to whatever DeviceDao already holds, after showing the server's
                // message.
                setDevice(DeviceDao.getDeviceList());

                // Mac去请求皮肤列表
                getMarketList();
                // Mac去请求应用市场
                getApplicationMarketList();
            }
        });
    }

    /**
     * RecyclerView点击添加设备
     * 跳转到添加设备 弹框
     */
    @Override
    public void onClickDevice(DeviceModel mDeviceModel) {
        // A logged-out user is sent to login on any row tap, including device rows.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }


        // Only the placeholder row (adapter type 2) acts on a tap; connecting to a listed watch
        // goes through onClickConnect.
        if (mDeviceModel.getAdapterType() == 2) {
            // 添加设备
            addDevice();
        }
    }

    /**
     * The device from the latest connect tap. The permission callback (10002) and the
     * Bluetooth-enable callback (10010) use it to retry onClickConnect, and
     * onBleConnectResultEvent uses it to decide when to close the loading dialog.
     */
    private DeviceModel tempDeviceModel;

    /**
     * 点击连接。几个检测判断：定位权限、蓝牙等。否则去连接设备
     *
     * */
    @Override
    public void onClickConnect(DeviceModel mDeviceModel) {
        // 判断设备是否已连接
        if (DeviceService.isConnected(mDeviceModel.getMac())) {
            // Tapping a watch that is already connected does nothing and leaves tempDeviceModel as
            // it was.
            return;
        }

        // Stored before any check, so each early return below can resume through its callback.
        tempDeviceModel = mDeviceModel;

        //检测定位权限（动态获取）
        if (!PermissionsSupport.hasPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Request code 10002 brings the result back to onRequestPermissionsResult, which calls
            // this method again once fine and coarse location are both held; background location
            // is asked for as well but is not needed to continue.
            PermissionsSupport.getPermissions(this, 10002,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            return;
        }

        //检测手机是否支持蓝牙
        if (!BleManager.getInstance().isSupportBle()) {
            // An unsupported phone just gets a toast, and there is no retry path.
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }

        //检测手机蓝牙是否打开
        if (!BleManager.getInstance().isBlueEnable()) {
            //跳转去打开蓝牙（带打开结果）
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The result of 10010 arrives in onActivityResult: RESULT_OK re-enters this method and
            // RESULT_CANCELED shows a tip dialog.
            startActivityForResult(enableBtIntent, 10010);
            return;
        }

        // Shown before the in-progress check; onBleConnectResultEvent closes it when a matching
        // connect result arrives.
        LoadingDialog.showLoading(context, StringDao.getString("tip24"), true);

        //如果正在连接
        if (BleManager.getInstance().isConnecting(mDeviceModel.getMac())) {
            // A connection already in progress will post its own result event.
            return;
        }

        // If the auto-connect scanner has already seen this Mac, a direct-connect event is posted;
        // otherwise a search-then-connect event. The BLE layer matches these exact strings.
        if (AutoConnectBleBiz.getInstance().hasSearchedDevice(mDeviceModel.getMac())) {
            EventBus.getDefault().post(new BleEvent("Mac连接", mDeviceModel.getMac()));
        } else {
            EventBus.getDefault().post(new BleEvent("Mac搜连", mDeviceModel.getMac()));
        }
    }


    /**
     * 设置RecyclerView列表
     * */
    private void setDevice(List<DeviceModel> mList) {
        // Refills the adapter's own list in place. A null or empty argument yields exactly one
        // placeholder row; for example, a user with no bound watches sees one type-2 row, and
        // tapping it runs addDevice.
        this.mList.clear();

        if (mList != null) {
            this.mList.addAll(mList);
        }

        if (this.mList.isEmpty()) {
            //列表为空时添加“添加设备”条目
            this.mList.add(new DeviceModel(2));
        }

        // A full redraw is used because both the row count and the contents may change.
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加设备
     */
    public void addDevice() {
        //检测定位权限（动态）
        if (!PermissionsSupport.hasPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Request code 10003 returns to onRequestPermissionsResult, which calls addDevice
            // again only if none of the first three grant results is a denial.
            PermissionsSupport.getPermissions(this, 10003,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            return;
        }

        // If GPS is off, a type-3 bottom dialog is shown; confirming it opens location settings
        // with code 10006, and that result re-runs addDevice after one second.
        if (!CommonUtil.isOpenGPS(context)) {
            showCommonBottomTipDialog(StringDao.getString("tip32"), StringDao.getString("tip_0925_1"), new String[]{StringDao.getString("tip40"), StringDao.getString("tip33")}, 3);
            return;
        }

        //检测设备支持蓝牙
        if (!BleManager.getInstance().isSupportBle()) {
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }

        //检测蓝牙开关是否打开
        if (!BleManager.getInstance().isBlueEnable()) {
            //提示打开蓝牙。
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The result of 10012 arrives in onActivityResult: RESULT_OK calls addDevice again and
            // RESULT_CANCELED shows a tip dialog.
            startActivityForResult(enableBtIntent, 10012);
            return;
        }

        //通知断开设备
        EventBus.getDefault().post(new BleEvent("断开连接设备"));

        // Follows the disconnect event; 2000 ms later the runnable closes this loading dialog and
        // opens the add-device dialog.
        LoadingDialog.showLoading(context, StringDao.getString("tip46"));

        //提示用户去搜索设备了
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                AddDeviceBizDialog.openCommon(context, activity);
            }
        }, 2000);
    }

    /**
     * 常用对话框提示（确认后按type区分处理）
     * @param type 1.恢复出厂设置  2.解绑  3.打开地理位置
     */
    public void showCommonBottomTipDialog(String tip, String content, String[] btnStr, int type) {
        // Same dialog with a null callBack argument.
        showCommonBottomTipDialog(tip, content, btnStr, type, null);
    }

    public void showCommonBottomTipDialog(String tip, String content, String[] btnStr, int type, Object callBack) {
        // Only one bottom dialog is kept at a time; any open one is closed before the new one
        // takes its place.
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context, tip, content, btnStr);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // type selects the confirm action; for example, addDevice passes 3, so confirming
                // opens location settings.
                switch (type) {
                    case 1:
                        resetDevice();
                        break;
                    case 2:
                        DeviceModel deviceModel = getDeviceModel();
                        if (deviceModel == null) {
                            // With no connected watch, confirming an unbind does nothing.
                            return;
                        }
                        untieDevice(deviceModel);
                        break;
                    case 3:
                        //跳转系统打开GPS权限
                        Intent callGPSSettingIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The result returns to onActivityResult under 10006.
                        startActivityForResult(callGPSSettingIntent, 10006);
                        break;
                }
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }


    /**
     * 判断有无被连接的手表
     * @return 手表实例
     * */
    public DeviceModel getDeviceModel() {
        // Returns null when no watch is connected; otherwise returns the DeviceDao record for the
        // connected watch's Mac.
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        if (bleDevice == null) {
            return null;
        }

        return DeviceDao.getDevice(bleDevice.getMac());
    }

    /**
     * 恢复出厂
     */
    public abstract void resetDevice();
    /**
     * 取消绑定
     */
    public abstract void untieDevice(DeviceModel deviceModel);
    /**
     * 设置界面状态
     */
    public abstract void setViewStatus();
    /**
     * 获取表盘市场列表
     */
    public abstract void getMarketList();
    /**
     * 获取应用市场列表
     */
    public abstract void getApplicationMarketList();
    /**
     * 表盘市场显示
     */
    public abstract void showMarketList();
    /**
     * 应用市场显示
     */
    public abstract void showApplicationMarketList();

    /**
     * 获取蓝牙数据超时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(GetBleDataOver event) {
        // Only the status text is refreshed; the rows are left as they are.
        setViewStatus();
    }

    /**
     * 设备列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        // Type 1 reloads the rows from DeviceDao; other types only refresh the status text and
        // both market lists.
        if (event.getType() == 1) {
            List<DeviceModel> mList = DeviceDao.getDeviceList();
            setDevice(mList);
        }
        setViewStatus();

        // 设备发生变化的时候，去获取对应的表盘市场
        // Mac切换设备，去请求皮肤
        getMarketList();
        // Mac切换设备，去请求应用市场
        getApplicationMarketList();
    }

    /**
     * 设备连接 或者断开连接 成功更新Recycler 通知其他地方变更状态 对比一下Mac地址，相同设备不刷新 不同的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // The whole list is redrawn first, for any event type, so every row's connection state is
        // current.
        adapter.notifyDataSetChanged();
        setViewStatus();

        switch (event.getType()) {
            case "连接成功":
                if (deviceDialModel != null) {
                    // After a successful connect, the cached dial model is dropped when its Mac
                    // differs from the newly connected one; if either Mac is empty, it is kept.
                    if (!Is.isEmpty(deviceDialModel.getMac()) &&
                            !Is.isEmpty(event.getMac()) &&
                            !deviceDialModel.getMac().equals(event.getMac())) {
                        deviceDialModel = null;
                    }
                }
                //获取皮肤
                // Mac设备连接上，然后去请求皮肤
                getMarketList();
                //获取APP应用市场
                getApplicationMarketList();
                break;
            case "连接断开":
                if (deviceDialModel != null) {
                    if (!Is.isEmpty(deviceDialModel.getMac()) &&
                            !Is.isEmpty(event.getMac()) &&
                            deviceDialModel.getMac().equals(event.getMac())) {
                        // After a disconnect, the cached dial model is dropped if it belongs to
                        // the disconnected watch, or if its own watch is no longer connected.
                        deviceDialModel = null;
                    } else if (!Is.isEmpty(deviceDialModel.getMac()) &&
                            !DeviceService.isConnected(deviceDialModel.getMac())) {
                        deviceDialModel = null;
                    }
                }

                // After a disconnect, the market lists are redrawn from current state instead of
                // being requested again.
                showMarketList();
                showApplicationMarketList();
                break;
        }

        // The loading dialog from onClickConnect is closed only for an event that is not a
        // disconnect and whose Mac matches tempDeviceModel or is empty. For example, after tapping
        // watch A, a connect success for B leaves the dialog open.
        if (tempDeviceModel != null) {
            if (!Is.isEmpty(tempDeviceModel.getMac())) {
                if (event.getType().equals("连接断开")) {
                    return;
                }

                if (!Is.isEmpty(event.getMac())) {
                    if (!tempDeviceModel.getMac().equals(event.getMac())) {
                        return;
                    }
                }

                LoadingDialog.dismissLoading();
            }
        }
    }

    /**
     * 设备电量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceBatteryEvent(BleDeviceBatteryEvent event) {

        // Placeholder rows are skipped before getMac is read; only the first device row with a
        // matching Mac is rebound.
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (mList.get(i).getAdapterType() != 1) {
                continue;
            }
            if (mList.get(i).getMac().equals(event.getMac())) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 蓝牙开关状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent event) {
        // The Bluetooth switch affects every row's state, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     *  权限申请后的回调
     *  定位权限
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to PermissionTool before the request-specific handling below.
        PermissionTool.INSTANCE.requestPermissionCheck(context, permissions, grantResults);
        switch (requestCode) {
            case 10002:
                // 连接设备
                if (tempDeviceModel == null) {
                    // 10002 retries the connect only if a device was remembered and both location
                    // permissions are now held.
                    return;
                }
                if (!PermissionsSupport.hasPermissions(context,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    return;
                }

                onClickConnect(tempDeviceModel);
                break;
            // 10003 stops if any of the first three results is -1
            // (PackageManager.PERMISSION_DENIED). The results come in request order (fine, coarse,
            // background), so {0, 0, -1} aborts.
            case 10003:
                // 添加设备
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == -1) {

                    return;
                }
                if (grantResults != null && grantResults.length > 1 && grantResults[1] == -1) {

                    return;
                }
                if (grantResults != null && grantResults.length > 2 && grantResults[2] == -1) {

                    return;
                }
                addDevice();
                break;
        }
    }


    /**
     * 打开蓝牙、定位的回调
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10006 re-runs addDevice, after a 1000 ms loading pause, only if GPS is now on; otherwise
        // nothing is shown.
        if (requestCode == 10006) {
            // 跳转系统打开GPS权限回调（添加设备才会请求）
            if (CommonUtil.isOpenGPS(context)) {
                //定位被打开了
                //加载框
                LoadingDialog.showLoading(context);
                //1秒后重新添加设备
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        addDevice();
                    }
                }, 1000);
            }
            return;
        }

        //跳转系统打开蓝牙（连接设备才会请求）
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-enters the connect flow with the device remembered from the tap.
                onClickConnect(tempDeviceModel);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
            return;
        }

        //跳转系统打开蓝牙（添加设备才会请求）
        if (requestCode == 10012) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-enters the add flow now that Bluetooth is on.
                addDevice();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }

        // The rows are redrawn each time the fragment becomes visible again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

}
