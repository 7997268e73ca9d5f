/*
 * Shows the user's bound Bluetooth headphones and drives adding, reconnecting, renaming, unbinding
 * and switching to watch mode. initData fetches the bound-device list from the server. Each result
 * replaces mRecordList; when the request fails, the copy in the local database is used instead.
 * loadDevice then builds a new adapter for that list, and showHeadphoneList switches between the
 * empty and populated layouts. Connection state arrives through a callback set on
 * HeadPhoneBleManager, while EventBus events ask this fragment to reload the list or redraw rows;
 * it is registered on EventBus from initData until onDestroy.
 */
package com.tormeria.feature.headset.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.BaseResult;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.AppConfigManager;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.common.utils.BleUtils;
import com.tormeria.common.utils.ByteUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.dialog.CommonBottomTipDialog;
import com.tormeria.commonui.dialog.HomeTopDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.activity.HeadSetSettingActivity;
import com.tormeria.feature.headset.activity.ScanHeadSetDeviceActivity;
import com.tormeria.feature.headset.adapter.BleHeadSetDeviceAdapter;
import com.tormeria.feature.headset.databinding.FragmentHeadsetHomeBinding;
import com.tormeria.feature.headset.dialog.ConnectHeadSetSuccessDialog;
import com.tormeria.feature.headset.dialog.EditHeadPhoneBleNameDialog;
import com.tormeria.feature.headset.dialog.ReconnectionBottomTipDialog;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;
import com.tormeria.feature.headset.utils.HeadPhoneSateDialogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadSetHomeFragment extends BaseFragment<BaseViewModel, FragmentHeadsetHomeBinding> {

    private final String TAG = "HeadSetHomeFragment";
    /**
     * The reconnect prompt last shown, kept so a new prompt replaces the old one and so a
     * successful connection can dismiss it.
     */
    private ReconnectionBottomTipDialog reConnectionTipDialog;
    private BleHeadSetDeviceAdapter bleHeadSetDeviceAdapter;
    /**
     * Replaced by a new list object on every load, which is why loadDevice constructs a fresh
     * adapter with the current reference after each replacement.
     */
    public List<HeadSetDeviceInfo> mRecordList;
    private ReconnectionBottomTipDialog delHeadPhoneDialog;
    /**
     * Location prompt from showCommonBottomTipDialog, held so that showing it again first
     * dismisses the earlier one.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    @Override
    public void initData() {
        mRecordList = new ArrayList<>();
        // Paired with unregister in onDestroy; because the BleResultEvent handler is sticky, a
        // sticky event of that type already posted is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        getRecordDeviceList();
    }

    private void showHeadphoneList() {
        // An empty list shows the no-data layout with its add button; one or more rows show the
        // list layout.
        if (mRecordList.size() > 0) {
            mBinding.llNotData.setVisibility(View.GONE);
            mBinding.llHaveData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNotData.setVisibility(View.VISIBLE);
            mBinding.llHaveData.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight());
        // A grid with one column, so devices appear as a single vertical list.
        mBinding.rcHeadset.setLayoutManager(new GridLayoutManager(mContext, 1));
        mBinding.rcHeadset.addItemDecoration(new GridLayoutItemDecoration(1, 0, true));

        mBinding.ivHomeMore.setOnClickListener(v -> {
            rightTitleMean();
        });

        // Both add buttons run the same scan flow and log the same analytics event.
        mBinding.clAddDevice.setOnClickListener(view -> {
            scanDevice();
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_HOME_ADD_DEVICE);
        });

        mBinding.tvAddHeadphoneDevice.setOnClickListener(view -> {
            scanDevice();
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_HOME_ADD_DEVICE);
        });

        //连接状态回调
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            // Each state callback closes the shared state dialog before acting, so that dialog
            // shows one connection state at a time.
            @Override
            public void onHeadPhoneStartConnect() {
                // 显示连接中弹窗
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 1);
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {
                LogUtils.d(TAG, "onHeadPhoneConnectSuccess:首页耳机连接成功>>>>>>>>>>>");
                // Reloads from the server so the newly connected headset appears with its server
                // data; getRecordDeviceList also clears the list itself.
                if (mRecordList.size() > 0) {
                    mRecordList.clear();
                }
                getRecordDeviceList();
                // 关闭提示耳机连接弹窗
                HeadPhoneModuleUtils.getInstance().dismissReConnectDialog(reConnectionTipDialog);

                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_SUCCESS_DIALOG);
                // Neither event posted by the success dialog's button matches a case in this
                // fragment's own handlers, so here they are only logged or ignored.
                new ConnectHeadSetSuccessDialog(getContext(), headSetDeviceInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new BleResultEvent("通知刷新设备连接状态"));
                        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页连接成功"));
                    }
                }).showDialog();
            }

            @Override
            public void onHeadPhoneConnectFail(String bleMac) {
                // 显示连接失败弹窗
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().setBleMac(bleMac);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 3);
            }

            @Override
            public void onHeadPhoneDisConnect() {
                LogUtils.d(TAG, "onDisConnect:首页耳机断链>>>>>>>>>>>");
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // Rebuilds the adapter over the current list rather than reloading from the
                // server, so rows are rebuilt without a network request.
                loadDevice();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after the first load has finished, hence the null check.
        if (bleHeadSetDeviceAdapter != null) {
            bleHeadSetDeviceAdapter.notifyDataSetChanged();
        }
        // Page analytics start on resume and whenever the fragment is shown again, and end when it
        // is hidden.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_HOME);
        } else {
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME);
        }
    }

    /**
     * Each callback receives a row position and looks it up in mRecordList, so the adapter must be
     * built over the same list object the field currently holds. An exception during construction
     * is caught and reported with a toast asking the user to re-add the device.
     */
    public void loadDevice() {
        try {
            bleHeadSetDeviceAdapter = new BleHeadSetDeviceAdapter(mContext,
                    mRecordList,
                    new BleHeadSetDeviceAdapter.OnHeadSetDeviceAdapterCallBack() {
                        @Override
                        public void onClickItem(int position) {
                            LogUtils.i(TAG, "-------position:" + mRecordList.get(position).toString());
                            Bundle bundle = new Bundle();
                            // The settings screen receives the whole device object under the key
                            // "headset_device_info".
                            bundle.putSerializable("headset_device_info", mRecordList.get(position));
                            Navigator.start(mContext, HeadSetSettingActivity.class, bundle);
                        }
                    }, position -> {
                delHeadPhone(mRecordList.get(position));
            }, position -> {
                showReConnectDialog(mRecordList.get(position).getMac());
            }, position -> {
                showEditBleNameDialog(getActivity(), mRecordList.get(position).getMac());
            });
            mBinding.rcHeadset.setAdapter(bleHeadSetDeviceAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "异常，请重新添加设备", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 修改蓝牙名称
     */
    public void showEditBleNameDialog(Activity activity, String mac) {
        EditHeadPhoneBleNameDialog dialog = new EditHeadPhoneBleNameDialog(activity, StringUtils.getString(R.string.headphone_the_ble_name_title), StringUtils.getString(R.string.ke_21_8_25_9), null);
        dialog.setCallBack(new EditHeadPhoneBleNameDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String content) {
                // Empty input and names longer than 32 UTF-8 bytes are rejected with toasts. The
                // limit counts bytes, not characters: "Buds Pro" is 8 bytes and passes, while 11
                // Chinese characters take 33 bytes and fail.
                if (content.isEmpty()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                } else {
                    byte[] array = content.getBytes(StandardCharsets.UTF_8);
                    if (array.length > 32) {
                        ToastUtils.showToast(StringUtils.getString(R.string.headphone_erro_the_ble_name));
                    } else {
                        // When the headset at mac is not connected, nothing is sent or saved and
                        // the dialog shows no message.
                        if(ServiceManager.getDeviceService().isConnected(mac)) {
                            String byteToHex = ByteUtils.byteToHex(array.length);
                            String bytesToHexStr = ByteUtils.bytesToHexStr(array);
                            // The command is the fixed prefix, then the byte count, then the name
                            // bytes, each written as hex text; for "Buds" the count is 4 and four
                            // byte values follow it.
                            SendCommand.getInstance().sendCommand("55aa414249" + byteToHex + bytesToHexStr);
                            // The name is saved locally, and the posted event makes onBleEvent
                            // redraw the rows, without waiting for any reply from the device.
                            HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(content);
                            EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功更新页面"));
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 删除耳机
     */
    private void delHeadPhone(HeadSetDeviceInfo headSetDeviceInfo) {
        // Asks for confirmation before unbinding; only the confirm path acts, and cancel does
        // nothing.
        delHeadPhoneDialog = new ReconnectionBottomTipDialog(mContext, "", StringUtils.getString(R.string.headphone_find_unbind_dev), HeadSetSettingActivity.UN_BIND_ARR, 1);
        delHeadPhoneDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                String headset_sn = headSetDeviceInfo.getSn();
                String mac = headSetDeviceInfo.getMac();
                LogUtils.i(TAG, "headset_sn:" + headset_sn);
                LogUtils.i(TAG, "mac:" + mac);
                unBind(headset_sn, mac);
            }

            @Override
            public void onFail() {
            }
        });
        delHeadPhoneDialog.show();
    }

    /**
     * 解绑耳机
     */
    public void unBind(String headset_sn, String mac) {
        // The server unbind runs first, and local cleanup happens only if it succeeds. On success
        // the local BLE data is cleared and the link dropped. A reload event is posted, which
        // onBleEvent here answers by fetching the list again, and the database row is removed. On
        // error only a toast appears and local state is unchanged.
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        headSetBleNet.unBoundHeadSetDevice(headset_sn, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                LogUtils.i(TAG, "onSuccess");
                HeadPhoneModuleUtils.getInstance().clearBle(mac);
                ServiceManager.getDeviceService().disconnectDevice(mac);
                EventBus.getDefault().post(new BleResultEvent("通知更新连接记录列表"));
                HeadSetDeviceDao.getInstance().removeDevice(mac);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.i(TAG, "onFail");
                Toast.makeText(mContext, "解除绑定失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 连接耳机
     *
     * @param bleMac mac地址
     */
    private void showReConnectDialog(String bleMac) {
        // Offered only when the headset is not already connected; otherwise tapping reconnect does
        // nothing.
        if (!ServiceManager.getDeviceService().isConnected(bleMac)) {
            // The earlier prompt is dismissed and replaced, so the field refers to the visible
            // one, which onHeadPhoneConnectSuccess dismisses.
            if (reConnectionTipDialog != null) {
                reConnectionTipDialog.dismiss();
            }
            reConnectionTipDialog = new ReconnectionBottomTipDialog(getContext(), "", StringUtils.getString(R.string.headphone_reconnect_content), HeadSetSettingActivity.RE_CONNECT_ARR, 1);
            reConnectionTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // On confirm the checks run in order: MAC present, BLE supported, permissions
                    // granted, Bluetooth on. connectDevice is called only when all of them hold.
                    // If Bluetooth had to be turned on, this run does not connect.
                    if (TextUtils.isEmpty(bleMac)) {
                        LogUtils.i(TAG, "headSetDeviceInfo==null");
                    } else {
                        if (!BleUtils.isSupportBle()) {
                            ToastUtils.showToast(StringUtils.getString(R.string.tip14));
                        } else {
                            if (PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS)) {
                                if (!BleUtils.isBlueEnable()) {
                                    // 开启蓝牙
                                    if (!BleUtils.openBle(mContext)) {
                                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip));
                                    }
                                } else {
                                    ServiceManager.getDeviceService().connectDevice(bleMac);
                                }
                            } else {
                                ToastUtils.showToast("permission denied");
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                }
            });
            reConnectionTipDialog.show();
        }
    }

    /**
     * A top-right menu with two fixed entries; the returned index picks the action, 0 starting the
     * scan flow and 1 asking for confirmation to switch to watch mode.
     */
    public void rightTitleMean() {
        List<HomeTopDialog.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new HomeTopDialog.MenuBean(StringUtils.getString(R.string.device_tianjiashebei), R.drawable.icon_dialog_add));
        menuBeans.add(new HomeTopDialog.MenuBean(StringUtils.getString(R.string.headphone_switch_to_watch), R.drawable.icon_dialog_switch));
        new HomeTopDialog(mContext, menuBeans, position -> {
            switch (position) {
                case 0:
                    scanDevice();
                    break;
                case 1:
                    String[] bType = new String[]{StringUtils.getString(R.string.help_quxiao), StringUtils.getString(R.string.qinyou_queding)};
                    CommonBottomTipDialog commonBottomTipDialog = new CommonBottomTipDialog(mContext, "", StringUtils.getString(R.string.headphone_switch_to_watch_hint), bType);
                    commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                        @Override
                        public void onSuccess() {
                            //切换为手表模式
                            AppConfigManager.setHeadset(false);
                            // 断连所有设备
                            ServiceManager.getDeviceService().disconnectDevice();
                            // After the headset flag is cleared and all devices are disconnected,
                            // the watch main screen is started by class name and the host activity
                            // is finished.
                            Intent intent1 = new Intent();
                            intent1.setClassName(mContext, "com.tormeria.howear.view.MainActivity");
                            mContext.startActivity(intent1);
                            getActivity().finish();
                        }

                        @Override
                        public void onFail() {
                            commonBottomTipDialog.dismiss();
                        }
                    });
                    commonBottomTipDialog.show();
                    break;
            }
        }).showMenuDialog();
    }

    /**
     * Location services are checked first, and when they are off a type-3 prompt offers the system
     * location settings. Then BLE support, permissions and Bluetooth state are checked in turn.
     * The scan screen opens only when Bluetooth was already on; if openBle had to be called, this
     * call ends without navigating.
     */
    public void scanDevice() {
        if (!CommonUtil.isOpenGPS(mContext)) {
            showCommonBottomTipDialog(StringUtils.getString(R.string.tip32), StringUtils.getString(R.string.tip_0925_1), new String[]{StringUtils.getString(R.string.tip40), StringUtils.getString(R.string.tip33)}, 3, null);
        } else {
            if (!BleUtils.isSupportBle()) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip14));
            } else {
                if (PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS)) {
                    if (!BleUtils.isBlueEnable()) {
                        // 开启蓝牙
                        if (!BleUtils.openBle(mContext)) {
                            ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip));
                        }
                    } else {
                        Navigator.start(mContext, ScanHeadSetDeviceActivity.class);
                    }
                } else {
                    ToastUtils.showToast("permission denied");
                }
            }
        }
    }

    /**
     * type decides what confirm does: only 3 opens the system location settings with request code
     * 10006, and any other type gives confirm no action.
     */
    public void showCommonBottomTipDialog(String title, String content, String[] btnArr, int type, Object obj) {
        if (commonBottomTipDialog != null)
            commonBottomTipDialog.dismiss();
        commonBottomTipDialog = new CommonBottomTipDialog(mContext, title, content, btnArr);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                if (type == 3) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10006);
                }
            }

            @Override
            public void onFail() {
            }
        });
        commonBottomTipDialog.show();
    }

    /**
     * 获取耳机连接记录列表
     */
    public void getRecordDeviceList() {
        // Empties the current list and refreshes any existing adapter before the request is made.
        if (mRecordList.size() > 0) {
            mRecordList.clear();
        }
        if (bleHeadSetDeviceAdapter != null) {
            bleHeadSetDeviceAdapter.notifyDataSetChanged();
        }
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        headSetBleNet.getRecordDeviceList(new BaseObserver<List<HeadSetDeviceInfo>>() {
            @Override
            public void onNext(BaseResult<List<HeadSetDeviceInfo>> baseResult) {
                // On success with a non-empty list, that list becomes mRecordList. The local
                // device table is wiped and rewritten from it, one row per device, which is what
                // the error path below reads back.
                if (baseResult.isSuccess() && !CollectionUtils.isEmpty(baseResult.data())) {
                    List<HeadSetDeviceInfo> headSetDeviceArr = baseResult.data();
                    mRecordList = headSetDeviceArr;
                    HeadSetDeviceDao.getInstance().removeAllDevice();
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
                    loadDevice();
                    showHeadphoneList();
                } else {
                    LogUtils.i(TAG, "getRecordDeviceList 云测没有连接列表");
                    mRecordList = new ArrayList<>();
                    loadDevice();
                    showHeadphoneList();
                }
            }

            @Override
            public void onError(Throwable e) {
                // 请求失败时使用本地数据库中的设备列表
                mRecordList = HeadPhoneModuleUtils.getInstance().toHeadSetDevsBackFormDb();
                loadDevice();
                showHeadphoneList();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        // Undoes the registration made in initData so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到"通知更新连接记录列表"时重新获取连接记录列表
     *
     * @param event 蓝牙结果事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent event) {
        // Only the reload type is handled; any other BleResultEvent type is just logged.
        LogUtils.i(TAG, "消息处理指令：" + event.getType());
        switch (event.getType()) {
            case "通知更新连接记录列表":
                getRecordDeviceList();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        // Only the page-refresh type touches the UI, redrawing rows after showEditBleNameDialog
        // saved a new name; the success and failure types are only logged.
        switch (event.getType()) {
            case "修改蓝牙名称成功":
                LogUtils.i(TAG, "蓝牙名称成功");
                break;
            case "修改蓝牙名称失败":
                LogUtils.i(TAG, "蓝牙名称失败");
                break;
            // 修改蓝牙名称
            case "修改蓝牙名称成功更新页面":
                bleHeadSetDeviceAdapter.notifyDataSetChanged();
                break;
        }
    }
}
