/*
 * Home screen for headset devices. It fetches the user's headset records from the server, marks
 * the one whose MAC matches the connected Bluetooth device, mirrors them into the local device
 * table and shows them in a one-column list; if the fetch fails, it falls back to that table.
 * Every refresh goes through getRecordDeviceList, which reassigns mRecordList, then calls
 * loadDevice to bind a new adapter and showHeadphoneList to pick the empty or filled layout. Row
 * actions open settings, unbind, reconnect or rename a device, and the add buttons pass
 * scanDevice's chain of checks before opening the scan screen. EventBus registration between
 * initData and onDestroy lets unbind and rename events trigger refreshes, and the callback set in
 * onResume drives the connection dialogs.
 */
package com.tormeria.howear.newframe.module.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Model.Event.BleEvent;
import com.google.android.gms.common.util.CollectionUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.activity.HeadSetSettingActivity;
import com.tormeria.howear.newframe.module.main.activity.ScanHeadSetDeviceActivity;
import com.tormeria.howear.newframe.module.main.adapter.BleHeadSetDeviceAdapter;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.dialog.EditHeadPhoneBleNameDialog;
import com.tormeria.howear.newframe.module.main.dialog.ReconnectionBottomTipDialog;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.utils.ByteUtils;
import com.tormeria.howear.newframe.module.main.view.HomeTopDialog;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.howear.util.HeadPhoneSateDialogUtils;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.util.ToastUtils;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;
import com.tormeria.howear.view.discover.ad.GridLayoutItemDecoration;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadSetHomeFragment extends BaseFragment {
    private final String TAG = "HeadSetHomeFragment";


    @BindView(R.id.cl_add_device)
    ConstraintLayout cl_add_device;
    @BindView(R.id.rc_headset)
    RecyclerView rc_headset;

    @BindView(R.id.tv_add_headphone_device)
    TextView tv_add_headphone_device;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.ivHomeMore)
    ImageButton ivHomeMore;
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Device records shown in the list. The field is reassigned on each fetch, and the row
     * callbacks look records up in it at click time, so loadDevice is called after each
     * reassignment to bind a new adapter to the current list.
     */
    public List<HeadSetDeviceInfo> mRecordList;

    @BindView(R.id.ll_have_data)
    LinearLayout ll_have_data;
    private BleHeadSetDeviceAdapter bleHeadSetDeviceAdapter;

    private ReconnectionBottomTipDialog delHeadPhoneDialog;
    /**
     * Kept in a field so that a later reconnect request can dismiss the open one and the
     * connection-success callback can close it.
     */
    private ReconnectionBottomTipDialog reConnectionTipDialog;

    /**
     * Values written to each record's connect status in getRecordDeviceList: the matching device
     * gets CONNECT and every other one gets DISCONNECT.
     */
    public static final String CONNECT = "0"; //连接
    public static final String DISCONNECT = "1";//未连接
    /**
     * 实例化
     */
    public static HeadSetHomeFragment newInstance(FragmentManager fragmentManager, String targetName) {
        HeadSetHomeFragment fragment = null;
        // Reuses the instance the FragmentManager already holds under this tag. A null manager or
        // an empty tag always yields a new fragment.
        if (fragmentManager != null && !Is.isEmpty(targetName)) {
            fragment = (HeadSetHomeFragment) fragmentManager.findFragmentByTag(targetName);
        }
        if (fragment == null) {
            fragment = new HeadSetHomeFragment();
        }
        return fragment;
    }
    public static HeadSetHomeFragment newInstance() {
        // Attaches an empty argument bundle; nothing in this class reads arguments.
        Bundle args = new Bundle();
        HeadSetHomeFragment fragment = new HeadSetHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_headset_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding comes first because the fetch callbacks touch bound views. The list is created
        // before registering so that a sticky refresh event delivered during register finds a
        // non-null list.
        ButterKnife.bind(this, view);
        mRecordList = new ArrayList<>();
        // Stays registered until onDestroy. Because the BleResultEvent handler is sticky, a
        // matching event previously posted with postSticky is delivered inside this call.
        // Registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
        getRecordDeviceList();

    }

    private void showHeadphoneList() {
        // Chooses the placeholder or the list container from mRecordList, so it must run after a
        // fetch has replaced the list.
        if (mRecordList.size() > 0) {
            ll_not_data.setVisibility(View.GONE);
            ll_have_data.setVisibility(View.VISIBLE);
        } else {
            ll_not_data.setVisibility(View.VISIBLE);
            ll_have_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A one-column grid, so rows lay out like a vertical list with the shared item spacing.
        rc_headset.setLayoutManager(new GridLayoutManager(activity, 1));
        rc_headset.addItemDecoration(new GridLayoutItemDecoration(1, 0, true));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is set on the shared manager singleton again on every resume, so connection
        // events drive this fragment's dialogs once it is back in the foreground.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getLifecycleActivity(), 1);//显示连接中弹窗
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {
                Log.d(TAG, "onHeadPhoneConnectSuccess:首页耳机连接成功>>>>>>>>>>>");
                if (mRecordList.size() > 0) mRecordList.clear();
                // A successful connection triggers a refetch, so each record's connect status is
                // recomputed against the newly connected MAC.
                getRecordDeviceList();//去更新耳机连接列表
                HeadPhoneModuleUtils.getInstance().dismissReConnectDialog(reConnectionTipDialog);//关闭重新连接
                // The connecting dialog is closed and the success face and device info are set on
                // the shared helper before it is asked to show state 2.
                HeadPhoneSateDialogUtils.getInstance().closeDialog();//关闭连接中弹窗
                HeadPhoneSateDialogUtils.getInstance().setSuccessDialog(0);//显示成功表情
                HeadPhoneSateDialogUtils.getInstance().setHeadSetDeviceInfo(headSetDeviceInfo);//设置耳机信息
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getLifecycleActivity(), 2);//显示连接成功弹窗
            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // The failed BleDevice is handed to the helper before state 3 is shown.
                HeadPhoneSateDialogUtils.getInstance().setBleDevice(bleDevice);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getLifecycleActivity(), 3);//显示连接失败弹窗
            }

            @Override
            public void onHeadPhoneDisConnect() {
                Log.d(TAG, "onDisConnect:首页耳机断链>>>>>>>>>>>");
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // Only rebuilds the adapter over the current list without fetching, so connect
                // statuses keep the values computed at the last fetch.
                loadDevice();//去更新耳机连接列表
            }
        });
        // The adapter is null until the first fetch completes and loadDevice runs; after that,
        // this redraws the existing rows.
        if (bleHeadSetDeviceAdapter != null) {
            bleHeadSetDeviceAdapter.notifyDataSetChanged();
        }

        // Paired with onPageEnd in onHiddenChanged, so showing or hiding the tab starts or ends
        // the same page.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_HOME);
        }else {
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME);
        }
    }

    public void loadDevice() {
        try {
            // Builds a new adapter over the current mRecordList on every call. The four callbacks
            // receive a row position and read mRecordList when tapped, so the field must still
            // hold the list this adapter was built with.
            bleHeadSetDeviceAdapter = new BleHeadSetDeviceAdapter(context, activity, mRecordList, new BleHeadSetDeviceAdapter.OnHeadSetDeviceAdapterCallBack() {
                @Override
                public void onClickItem(int pos) {
                    LogUtils.d("-------position:" + mRecordList.get(pos).toString());
                    Bundle bundle = new Bundle();
                    // The whole record is passed, serialised under this key, to the settings
                    // screen.
                    bundle.putSerializable("headset_device_info", mRecordList.get(pos));
                    JumpUtil.go(activity, HeadSetSettingActivity.class, bundle);
                }
            }, new BleHeadSetDeviceAdapter.OnHeadDelSetDeviceCallBack() {
                @Override
                public void onDelItem(int pos) {
                    delHeadPhone(mRecordList.get(pos));
                }
            }, new BleHeadSetDeviceAdapter.OnHeadReConnectSetDeviceCallBack() {
                @Override
                public void onReConnectItem(int pos) {
                    showReConnectDialog(mRecordList.get(pos).getMac());
                }
            }, new BleHeadSetDeviceAdapter.OnHeadEdNameCallBack() {
                @Override
                public void onEdNameItem(int pos) {
                    showEditBleNameDialog(getLifecycleActivity(), mRecordList.get(pos).getMac());
                }
            });
            rc_headset.setAdapter(bleHeadSetDeviceAdapter);


        } catch (Exception e) {
            // Any exception while building or attaching the adapter ends in a toast asking the
            // user to add the device again, rather than propagating.
            e.printStackTrace();
            Toast.makeText(getLifecycleActivity(), "异常，请重新添加设备", Toast.LENGTH_SHORT).show();
        }
    }

    public void showEditBleNameDialog(Activity activity, String mac) {
        // The name is checked on the phone before anything is sent: an empty name, or one longer
        // than 32 bytes in UTF-8, is rejected with a toast.
        EditHeadPhoneBleNameDialog dialog = new EditHeadPhoneBleNameDialog(activity, StringUtils.getString(R.string.headphone_the_ble_name_title), StringUtils.getString(R.string.ke_21_8_25_9), null);
        dialog.setCallBack(new EditHeadPhoneBleNameDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String name) {
                if (name.isEmpty()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                    return;
                }
                byte[] bleNameByte = name.getBytes(StandardCharsets.UTF_8);
                // The limit counts encoded bytes, not characters. Eleven ASCII letters are 11
                // bytes and pass, while eleven common Chinese characters take 3 bytes each, 33 in
                // total, and are rejected.
                if (bleNameByte.length > 32) {
                    ToastUtils.showToast(StringUtils.getString(R.string.headphone_erro_the_ble_name));
                    return;
                }
                // Only a connected headset gets the command. Otherwise confirm does nothing more
                // and the name is not saved.
                if (DeviceService.isConnected(mac)) {
                    //发送更改蓝牙名称
                    String bleNameHexLen = ByteUtils.byteToHex(bleNameByte.length);
                    // The command is the fixed prefix, then the byte count as hex, then the name
                    // bytes as hex, so the length must come from the same array that is encoded.
                    String bleNameHex = ByteUtils.bytesToHexString(bleNameByte);
                    // The local name is saved and the rename event posted straight after sending,
                    // without waiting for a reply. That event reaches onBleEvent(BleOrderEvent)
                    // below, which redraws the rows.
                    SendCommand.getInstance().sendCommand("55aa414249" + bleNameHexLen + bleNameHex);
                    //更改本地蓝牙
                    HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(name);
                    //更新列表
                    EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功更新页面"));//刷新列表
                }
            }
        });
        dialog.show();
    }


    private void delHeadPhone(HeadSetDeviceInfo headSetDeviceInfo) {
        // Confirmation dialog: the unbind only starts from its success callback, which reads the
        // SN and MAC from the row's record at that moment.
        delHeadPhoneDialog = new ReconnectionBottomTipDialog(context, "", StringUtils.getString(R.string.headphone_find_unbind_dev), HeadSetSettingActivity.UN_BIND_ARR, 1);
        delHeadPhoneDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                String headset_sn = headSetDeviceInfo.getSn();
                String mac = headSetDeviceInfo.getMac();
                LogUtils.i(TAG, "headset_sn:" + headset_sn);
                LogUtils.i(TAG, "mac:" + mac);
                // The SN goes to the server request and the MAC selects the local record to
                // delete.
                unBind(headset_sn, mac);

            }

            @Override
            public void onFail() {

            }
        });
        delHeadPhoneDialog.show();
    }

    public void unBind(String headset_sn, String mac) {
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        // Server unbind by SN. On failure nothing local changes and a toast is shown.
        headSetBleNet.unBoundHeadSetDevice(headset_sn, new HeadSetBleNet.OnUnBoundCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtils.d(TAG, "onFail");
                Toast.makeText(context, "解除绑定失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                // On success, the remembered last-connected MAC is cleared and a BleResultEvent is
                // posted, which this fragment's own handler turns into a full refetch. The local
                // record for the MAC is then removed.
                PreferencesUtils.putString("last_connection_headset_mac", "");
                EventBus.getDefault().post(new BleResultEvent("通知更新连接记录列表"));//刷新列表
                HeadPhoneModuleUtils.getInstance().delHeadPhoneDevByMac(mac);
            }
        });
    }


    /**
     * 重新连接弹窗
     */
    private void showReConnectDialog(String deviceMac) {
        // Reconnect is offered only for a device that is not connected; tapping a connected row
        // does nothing.
        if (!DeviceService.isConnected(deviceMac)) {
            // Any previous reconnect dialog is dismissed before the field is replaced, so at most
            // one is open and the success callback closes the current one.
            if (reConnectionTipDialog != null) reConnectionTipDialog.dismiss();
            reConnectionTipDialog = new ReconnectionBottomTipDialog(getContext(), "", StringUtils.getString(R.string.headphone_reconnect_content), HeadSetSettingActivity.RE_CONNECT_ARR, 1);
            reConnectionTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // An empty MAC can't be connected, so the request stops with a log line.
                    if (TextUtils.isEmpty(deviceMac)) {
                        LogUtils.i(TAG, "headSetDeviceInfo==null");
                        return;
                    }
                    //查看手机蓝牙是否打开
                    if (BleManager.getInstance().isBlueEnable()) {
                        // No connection is made here. The preference is set and a BleEvent
                        // carrying the MAC is posted for a subscriber to act on.
                        PreferencesUtils.putString("connect_type", "6");
                        EventBus.getDefault().post(new BleEvent("蓝牙耳机MAC普通连接", deviceMac));
                    } else {//提醒打开蓝牙
                        // With Bluetooth off, the system enable-Bluetooth prompt is shown instead,
                        // and the reconnect is not retried from here.
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enabler, 10012);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            reConnectionTipDialog.show();
        }
    }


    @OnClick({R.id.cl_add_device, R.id.tv_add_headphone_device, R.id.ivHomeMore})
    public void onViewClicked(View view) {
        // Both add entries take one path: scanDevice plus an analytics event.
        switch (view.getId()) {
            case R.id.ivHomeMore:
                rightTitleMean();
                break;
            case R.id.tv_add_headphone_device:
            case R.id.cl_add_device:
                scanDevice();
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_HOME_ADD_DEVICE);
                break;
        }
    }

    public void rightTitleMean() {
        // Menu labels and icons are matched by index, so both arrays must keep the same length and
        // order. Position 0 scans and position 1 switches to the watch side.
        String[] str = {StringUtils.getString(R.string.device_tianjiashebei), StringUtils.getString(R.string.headphone_switch_to_watch)};
        int[] arrID = {R.drawable.icon_dialog_add, R.drawable.icon_dialog_switch};
        HomeTopDialog homeTopDialog = new HomeTopDialog(context, str,arrID, new HomeTopDialog.OnHomeTopDialogCallBack() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        scanDevice();
                        break;
                    case 1:
                        String[] str = {StringUtils.getString(R.string.help_quxiao), StringUtils.getString(R.string.qinyou_queding)};
                        // This local dialog shadows the field of the same name, so the field does
                        // not track it.
                        CommonBottomTipDialog commonBottomTipDialog = new CommonBottomTipDialog(context, "", StringUtils.getString(R.string.headphone_switch_to_watch_hint), str);
                        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                            @Override
                            public void onFail() {
                                commonBottomTipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess() {
                                // Switching clears the headset flag. It disconnects every BLE
                                // device only when one is connected and contrastMac accepts the
                                // current MAC, then opens MainActivity.
                                MyApp.isHeadSet = false;
                                if (DeviceService.isConnected() && StringUtils.contrastMac(DeviceService.getCurrentDeviceMac())) {
                                    BleManager.getInstance().disconnectAllDevice();
                                }
                                JumpUtil.go(activity, MainActivity.class);
                            }
                        });
                        commonBottomTipDialog.show();
                        break;
                }
            }
        });
        homeTopDialog.showMenuDialog();
    }

    public void scanDevice() {
        // Checks run in a fixed order, and each failure ends the chain: login, location
        // permissions, GPS, BLE support, then Bluetooth on. Only when all pass is the scan screen
        // opened.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Background location is requested along with the two foreground permissions, but only
            // the foreground two are checked above, so a missing background grant does not block
            // scanning.
            PermissionsSupport.getPermissions(this, 10002,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            return;
        }
        if (!CommonUtil.isOpenGPS(context)) {
            String[] str = {StringUtils.getString(R.string.tip40), StringUtils.getString(R.string.tip33)};
            //提醒打开GPS
            showCommonBottomTipDialog(StringUtils.getString(R.string.tip32), StringUtils.getString(R.string.tip_0925_1), str, 3, null);
            return;
        }
        if (!BleManager.getInstance().isSupportBle()) {
            // 判断 BLE
            Talk.showToast(StringUtils.getString(R.string.tip14));
            return;
        }
        //查看手机蓝牙是否打开
        if (BleManager.getInstance().isBlueEnable()) {
            //蓝牙打开
            BleManager.getInstance().clearHeadSetDeviceList();
            // Results from a previous scan are cleared just before the scan screen opens.
            JumpUtil.go(getLifecycleActivity(), ScanHeadSetDeviceActivity.class);
        } else {//提醒打开蓝牙
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enabler, 10012);
        }

    }

    public void showCommonBottomTipDialog(String title, String content, String[] str, int type, Object object) {
        // Only one such dialog is kept in the field; an open one is dismissed before the field is
        // replaced.
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context, title, content, str);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess() {
                // Only type 3 has a confirm action here; for any other type, confirm does nothing
                // in this callback.
                if (type == 3) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10006);
                }
            }
        });
        commonBottomTipDialog.show();
    }

    public void getRecordDeviceList() {
        // Emptying the list and notifying the adapter first removes the old rows while the request
        // is in flight.
        if (mRecordList.size() > 0) {
            mRecordList.clear();
        }
        if (bleHeadSetDeviceAdapter != null) {
            bleHeadSetDeviceAdapter.notifyDataSetChanged();
        }
        HeadSetBleNet bleNet = new HeadSetBleNet();
        bleNet.getRecordDeviceList(new HeadSetBleNet.OnRecordDeviceListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtils.e("onFail code = " + code + ",msg=" + msg);
                Toast.makeText(getLifecycleActivity(), msg, Toast.LENGTH_SHORT).show();
                // On a failed request, the list falls back to the records last mirrored into the
                // local table, then the adapter and layout are rebuilt as on success.
                mRecordList = HeadPhoneModuleUtils.getInstance().toHeadSetDevsBackFormDb();
                loadDevice();
                showHeadphoneList();
            }

            @Override
            public void onSuccess(List<HeadSetDeviceInfo> recordList) {
                LogUtils.d("onSuccess");
                if (CollectionUtils.isEmpty(recordList)) {
                    Log.e(TAG, "云测没有连接列表");
                    // An empty server list is taken as it is, and the local table is left
                    // unchanged.
                    mRecordList = recordList;
                } else {
                    mRecordList = recordList;
                    // mRecordList and recordList are the same list here, so statuses set through
                    // either change the rows. Statuses are set only while a device is connected;
                    // otherwise they stay as the server sent them.
                    if (DeviceService.isConnected()) {
                        String mac = DeviceService.getCurrentDeviceMac();
                        LogUtils.d("当前连接的设备 mac = " + mac);
                        // Exact MAC string match. With records A and B and B connected, A gets
                        // DISCONNECT "1" and B gets CONNECT "0".
                        for (int i = 0; i < recordList.size(); i++) {
                            if (recordList.get(i).getMac().equals(mac)) {
                                mRecordList.get(i).setConnectStatus(CONNECT);
                            } else {
                                mRecordList.get(i).setConnectStatus(DISCONNECT);
                            }
                        }
                    }
                    //数据库更新
                    HeadSetDeviceDao.getInstance().removeAllDevice();
                    // The local table is emptied and rewritten from the server list, so it mirrors
                    // the latest fetch; connect status is not stored in it.
                    for (int i = 0; i < mRecordList.size(); i++) {
                        HeadSetDeviceModel headSetDeviceModel = new HeadSetDeviceModel();
                        headSetDeviceModel.setDeviceName(mRecordList.get(i).getBluetoothName());
                        headSetDeviceModel.setDeviceMac(mRecordList.get(i).getMac());
                        headSetDeviceModel.setHeadset_sn(mRecordList.get(i).getSn());
                        headSetDeviceModel.setMainImg(mRecordList.get(i).getMainImg());
                        headSetDeviceModel.setBoxImg(mRecordList.get(i).getBoxImg());
                        headSetDeviceModel.setEntiretyImg(mRecordList.get(i).getEntiretyImg());
                        HeadSetDeviceDao.getInstance().addHeadSetDevice(headSetDeviceModel);
                    }
                }
                // Runs for both empty and non-empty results, so the adapter is bound to the newly
                // assigned list either way.
                loadDevice();
                showHeadphoneList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
        // Pairs with register in initData; without it, EventBus would keep delivering events to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent event) {
        LogUtils.d("消息处理指令：" + event.getType());
        // Only the refresh type acts, starting a full refetch; any other type is just logged
        // above.
        switch (event.getType()) {
            case "通知更新连接记录列表":
                getRecordDeviceList();
                break;
        }
    }
    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        switch (event.getType()) {
            case "修改蓝牙名称成功更新页面":
                // Posted by the rename dialog after the new name is saved locally. The rows are
                // redrawn from the same list, not refetched.
                bleHeadSetDeviceAdapter.notifyDataSetChanged();
                break;
            case "修改蓝牙名称失败":
                // The plain failure and success types only log.
                LogUtils.d(TAG, "蓝牙名称失败");
                break;
            case "修改蓝牙名称成功":
                LogUtils.d(TAG, "蓝牙名称成功");
                break;
        }
    }

}
