/*
 * Shows the user's bound headsets and the actions on them. getRecordDeviceList fetches the list
 * from the server and mirrors it into the local HeadSetDeviceDao tables, or falls back to those
 * tables when the request fails. loadDevice then builds a fresh adapter over mRecordList, and
 * showHeadphoneList switches between the empty and filled layouts. Connection progress arrives
 * through the HeadPhoneBleManager callback set in initViews and is shown with state dialogs, while
 * EventBus events, registered in initData and unregistered in onDestroy, trigger list reloads and
 * adapter refreshes.
 */
package com.tormeria.howear.headset.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.common.util.CollectionUtils;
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
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.activity.HeadSetSettingActivity;
import com.tormeria.feature.headset.activity.ScanHeadSetDeviceActivity;
import com.tormeria.feature.headset.adapter.BleHeadSetDeviceAdapter;
import com.tormeria.feature.headset.dialog.ConnectHeadSetSuccessDialog;
import com.tormeria.feature.headset.dialog.EditHeadPhoneBleNameDialog;
import com.tormeria.feature.headset.dialog.ReconnectionBottomTipDialog;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;
import com.tormeria.feature.headset.utils.HeadPhoneSateDialogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.FragmentHeadsetHomeBinding;
import com.tormeria.howear.view.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadSetHomeFragment extends BaseFragment<BaseViewModel, FragmentHeadsetHomeBinding> {

    private BleHeadSetDeviceAdapter bleHeadSetDeviceAdapter;

    /**
     * Each server response or database fallback replaces this field with a new list object rather
     * than filling the old one. The adapter captures the list it was built with, so loadDevice has
     * to run after every replacement or the rows would show a stale list.
     */
    public List<HeadSetDeviceInfo> mRecordList;

    private final String TAG = "HeadSetHomeFragment";

    /**
     * Kept so showCommonBottomTipDialog can dismiss the previous tip dialog before creating
     * another. The switch-to-watch dialog in rightTitleMean uses a local variable of the same
     * name, so it is never stored here.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Replaced on every delete request; the earlier instance is not dismissed first.
     */
    private ReconnectionBottomTipDialog delHeadPhoneDialog;

    @Override
    public void initData() {
        // Must exist before getRecordDeviceList runs, because that method reads its size
        // immediately.
        mRecordList = new ArrayList<>();
        // Registration happens before the first fetch. Because the BleResultEvent handler is
        // sticky, a BleResultEvent that EventBus already holds as sticky is delivered here at once
        // and can start a second fetch.
        EventBus.getDefault().register(this);
        //获取云测上次的连接列表
        getRecordDeviceList();
    }

    /**
     * Called after every adapter rebuild so the visible layout matches the list just loaded. An
     * empty list shows the no-data view and hides the list view.
     */
    private void showHeadphoneList() {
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
        // A grid with a span count of 1 lays the devices out one per row.
        mBinding.rcHeadset.setLayoutManager(new GridLayoutManager(mContext, 1));
        mBinding.rcHeadset.addItemDecoration(new GridLayoutItemDecoration(1, 0, true));
        mBinding.ivHomeMore.setOnClickListener(this::onViewClicked);
        mBinding.clAddDevice.setOnClickListener(this::onViewClicked);
        mBinding.tvAddHeadphoneDevice.setOnClickListener(this::onViewClicked);

        // The four overrides below run fragment code when the headset connection changes. The
        // integer passed to showCurrentDialog selects the dialog: 1 when a connection starts and 3
        // when it fails.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {
                //耳机开始连接
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // The previous state dialog is closed first so that only one is on screen.
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 1);
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {
                //耳机连接成功
                LogUtils.d(TAG, "onHeadPhoneConnectSuccess:首页耳机连接成功>>>>>>>>>>>");


                //刷新recyclerView
                if (mRecordList.size() > 0) {
                    mRecordList.clear();
                }
                // Refetches from the server so the newly connected device and its state appear in
                // the list.
                getRecordDeviceList();
                //关闭正在重连弹窗
                HeadPhoneModuleUtils.getInstance().dismissReConnectDialog(reConnectionTipDialog);
                //关闭连接状态弹窗
                HeadPhoneSateDialogUtils.getInstance().closeDialog();

                //收集连接成功弹窗
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_SUCCESS_DIALOG);

                // The dialog's click handler posts two events. Neither type string matches a case
                // in this fragment's handlers, so they only reach other subscribers.
                ConnectHeadSetSuccessDialog connectHeadSetSuccessDialog = new ConnectHeadSetSuccessDialog(getContext(),
                        headSetDeviceInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通知在线设备刷新
                        EventBus.getDefault().post(new BleResultEvent("通知刷新设备连接状态"));
                        //通知更新耳机页面
                        EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页连接成功"));
                    }
                });
                connectHeadSetSuccessDialog.showDialog();

            }

            @Override
            public void onHeadPhoneConnectFail(String bleMac) {
                //关闭连接状态弹窗
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                //显示连接失败弹窗
                HeadPhoneSateDialogUtils.getInstance().setBleMac(bleMac);
                // The MAC is stored before the type-3 dialog is shown so that the failure dialog
                // refers to the device that failed.
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 3);

            }

            @Override
            public void onHeadPhoneDisConnect() {
                LogUtils.d(TAG, "onDisConnect:首页耳机断链>>>>>>>>>>>");
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // Rebuilds the adapter over the current list without refetching, so the rows
                // redraw and can reflect the disconnect.
                loadDevice();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新耳机列表
        if (bleHeadSetDeviceAdapter != null) {
            // The adapter is null until the first fetch completes, hence the check; this redraws
            // connection state that changed while the page was away.
            bleHeadSetDeviceAdapter.notifyDataSetChanged();
        }
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page timing is paired: hiding ends the page and showing starts it again. onResume also
        // starts it.
        if (hidden) {
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_HOME);
        } else {
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_HOME);
        }
    }


    /**
     * Creates a new adapter on every call. Each item callback looks up mRecordList by position
     * when it is clicked, so positions stay valid only because the adapter is rebuilt whenever the
     * field is replaced. A failure while building the adapter is caught and reported with a toast.
     */
    public void loadDevice() {
        try {
            bleHeadSetDeviceAdapter = new BleHeadSetDeviceAdapter(mContext, mRecordList, new BleHeadSetDeviceAdapter.OnHeadSetDeviceAdapterCallBack() {

                @Override
                public void onClickItem(int position) {
                    // 设备跳转
                    LogUtils.i(TAG, "-------position:" + mRecordList.get(position).toString());
                    Bundle bundle = new Bundle();
                    // The whole device record is passed as a Serializable under this key to the
                    // settings screen.
                    bundle.putSerializable("headset_device_info", mRecordList.get(position));
                    Navigator.start(mContext, HeadSetSettingActivity.class, bundle);
                }
            }, new BleHeadSetDeviceAdapter.OnHeadDelSetDeviceCallBack() {
                @Override
                public void onDelItem(int position) {
                    // 删除设备
                    delHeadPhone(mRecordList.get(position));
                }
            }, new BleHeadSetDeviceAdapter.OnHeadReConnectSetDeviceCallBack() {
                @Override
                public void onReConnectItem(int position) {
                    // 重连设备
                    showReConnectDialog(mRecordList.get(position).getMac());
                }
            }, new BleHeadSetDeviceAdapter.OnHeadEdNameCallBack() {
                @Override
                public void onEdNameItem(int position) {
                    // The MAC identifies which device the rename applies to; the command itself is
                    // sent only if that MAC is connected.
                    showEditBleNameDialog(getActivity(), mRecordList.get(position).getMac());
                }
            });
            mBinding.rcHeadset.setAdapter(bleHeadSetDeviceAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "异常，请重新添加设备", Toast.LENGTH_SHORT).show();
        }
    }

    //edit ble name dialog
    public void showEditBleNameDialog(Activity context, String mac) {
        EditHeadPhoneBleNameDialog dialog = new EditHeadPhoneBleNameDialog(context,
                StringUtils.getString(R.string.headphone_the_ble_name_title),
                StringUtils.getString(R.string.ke_21_8_25_9),
                null);
        dialog.setCallBack(new EditHeadPhoneBleNameDialog.OnCommonEditDialogCallBack() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String name) {
                // An empty name is rejected with a toast. The name is assumed non-null.
                if (name.isEmpty()) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip9));
                } else {
                    // The limit is counted in UTF-8 bytes, not characters. For example, 32 ASCII
                    // letters are 32 bytes and pass, but 11 three-byte CJK characters are 33 bytes
                    // and are rejected.
                    byte[] bleNameBytes = name.getBytes(StandardCharsets.UTF_8);
                    int nameLength = bleNameBytes.length;
                    //最大不能超过32 taken up to 32
                    if (nameLength > 32) {
                        ToastUtils.showToast(StringUtils.getString(R.string.headphone_erro_the_ble_name));
                    } else {
                        // if is connecting taken to send Protocol Data
                        if (ServiceManager.getDeviceService().isConnected(mac)) {
                            // The frame is a fixed prefix, one length field holding the byte
                            // count, then the raw UTF-8 bytes as hex. The name is not padded, so
                            // the firmware reads a variable length.
                            String nameBytesLen = ByteUtils.byteToHex(nameLength);//固件不定长     firmware indefinite length
                            String hexString = ByteUtils.bytesToHexStr(bleNameBytes);
                            String nameCmd = "55aa414249" + nameBytesLen + hexString;
                            SendCommand.getInstance().sendCommand(nameCmd);
                            //数据库修改
                            HeadPhoneModuleUtils.getInstance().saveEdBleNameByMac(name);
                            // This fragment handles this event itself by telling the adapter to
                            // redraw. If the device is not connected, nothing is sent, saved or
                            // posted.
                            EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功更新页面"));
                        }
                    }
                }
            }
        });

        dialog.show();
    }

    //删除耳机
    private void delHeadPhone(HeadSetDeviceInfo headSetDeviceInfo) {
        // A confirmation step comes before unbinding. Only the confirm callback acts; onFail does
        // nothing.
        delHeadPhoneDialog = new ReconnectionBottomTipDialog(mContext,
                "", StringUtils.getString(R.string.headphone_find_unbind_dev), HeadSetSettingActivity.UN_BIND_ARR, 1);
        delHeadPhoneDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // The serial number identifies the device to the server, and the MAC is used for
                // the local Bluetooth and database cleanup.
                String headSet_sn = headSetDeviceInfo.getSn();
                String mac = headSetDeviceInfo.getMac();
                LogUtils.i(TAG, "headset_sn:" + headSet_sn);
                LogUtils.i(TAG, "mac:" + mac);
                unBind(headSet_sn, mac);
            }

            @Override
            public void onFail() {
            }
        });
        delHeadPhoneDialog.show();
    }

    public void unBind(String headSet_sn, String mac) {
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        // The server unbind runs first. The local records, the Bluetooth link and the list are
        // changed only after it succeeds, so a failed unbind leaves the device listed.
        headSetBleNet.unBoundHeadSetDevice(headSet_sn, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                LogUtils.i(TAG, "onSuccess");
                //清除数据库和蓝牙的连接记录
                HeadPhoneModuleUtils.getInstance().clearBle(mac);
                ServiceManager.getDeviceService().disconnectDevice(mac);
                // This event type is handled by onBleEvent below, which refetches the list from
                // the server.
                EventBus.getDefault().post(new BleResultEvent("通知更新连接记录列表"));
                HeadSetDeviceDao.removeDevice(mac);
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
     * Also read by the connection-success callback, which closes this dialog once a reconnect
     * succeeds.
     */
    private ReconnectionBottomTipDialog reConnectionTipDialog;

    //重连耳机
    private void showReConnectDialog(String bleMac) {
        // The dialog appears only for a device that is not connected; for a connected device the
        // tap does nothing.
        if (!ServiceManager.getDeviceService().isConnected(bleMac)) {
            // The previous reconnect dialog is closed so that at most one is open.
            if (reConnectionTipDialog != null) {
                reConnectionTipDialog.dismiss();
            }

            reConnectionTipDialog = new ReconnectionBottomTipDialog(getContext(),
                    "", StringUtils.getString(R.string.headphone_reconnect_content), HeadSetSettingActivity.RE_CONNECT_ARR, 1);
            reConnectionTipDialog.setCallBack(new ReconnectionBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // Checks run in order: empty MAC, BLE support, permission, then whether
                    // Bluetooth is on. The first one that fails ends the attempt.
                    if (TextUtils.isEmpty(bleMac)) {
                        LogUtils.i(TAG, "headSetDeviceInfo==null");
                    } else {
                        if (!BleUtils.isSupportBle()) {
                            ToastUtils.showToast(StringUtils.getString(R.string.tip14));
                        } else {
                            if (PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS)) {
                                if (!BleUtils.isBlueEnable()) {
                                    if (!BleUtils.openBle(mContext)) {
                                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip));
                                    }
                                    // After asking to turn Bluetooth on, the method returns
                                    // without connecting even if that succeeded, so the user must
                                    // tap reconnect again.
                                    return;
                                }
                                // The result of the connection arrives later through the callbacks
                                // registered in initViews.
                                ServiceManager.getDeviceService().connectDevice(bleMac);
                            } else {
                                ToastUtils.showToast("permission" + " denied");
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

    public void onViewClicked(View view) {
        int id = view.getId();
        // The empty-state button and the add-device row both start the same scan flow and log the
        // same event.
        if (id == R.id.tv_add_headphone_device || id == R.id.cl_add_device) {
            scanDevice();
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_HOME_ADD_DEVICE);
        }
        if (id == R.id.ivHomeMore) {
            rightTitleMean();
        }
    }

    public void rightTitleMean() {
        List<HomeTopDialog.MenuBean> menuBeans = new ArrayList<>();
        // The menu positions follow insertion order: 0 is add device and 1 is switch to watch,
        // which the switch in onItemClick relies on.
        menuBeans.add(new HomeTopDialog.MenuBean(StringUtils.getString(R.string.device_tianjiashebei), R.drawable.icon_dialog_add));
        menuBeans.add(new HomeTopDialog.MenuBean(StringUtils.getString(R.string.headphone_switch_to_watch), R.drawable.icon_dialog_switch));

        HomeTopDialog homeTopDialog = new HomeTopDialog(mContext, menuBeans, new HomeTopDialog.OnHomeTopDialogCallBack() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        scanDevice();
                        break;
                    case 1:
                        String[] btnText = {StringUtils.getString(R.string.help_quxiao), StringUtils.getString(R.string.qinyou_queding)};
                        // This local variable shadows the field, so this dialog is not dismissed
                        // by showCommonBottomTipDialog.
                        CommonBottomTipDialog commonBottomTipDialog = new CommonBottomTipDialog(mContext,
                                "", StringUtils.getString(R.string.headphone_switch_to_watch_hint), btnText);
                        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                            @Override
                            public void onFail() {
                                commonBottomTipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess() {
                                // Switching clears the headset-mode flag, disconnects through the
                                // no-argument call, opens MainActivity and finishes the current
                                // host activity.
                                AppConfigManager.setHeadset(false);
                                ServiceManager.getDeviceService().disconnectDevice();
                                Navigator.start(mContext, MainActivity.class);
                                getActivity().finish();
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
        // Location services are checked first. If they are off, a type-3 tip dialog offers the
        // location settings and the scan stops.
        if (!CommonUtil.isOpenGPS(mContext)) {
            showCommonBottomTipDialog(StringUtils.getString(R.string.tip32), StringUtils.getString(R.string.tip_0925_1), new String[]{StringUtils.getString(R.string.tip40), StringUtils.getString(R.string.tip33)}, 3, null);
            return;
        }
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip14));
        } else {
            // After the location check, the same order as the reconnect flow applies: BLE support,
            // permission, then Bluetooth on. Only when all pass does the scan screen open.
            if (PermissionsManager.checkPermission(PermissionGroup.BLE_PERMISSIONS)) {
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(mContext)) {
                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip));
                    }
                    return;
                }
                Navigator.start(mContext, ScanHeadSetDeviceActivity.class);
            } else {
                ToastUtils.showToast("permission" + " denied");
            }
        }
    }

    public void showCommonBottomTipDialog(String title, String content, String[] button, int type, Object object) {
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(mContext, title, content, button);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Only type 3 acts on confirm, by opening the system location settings with
                // request code 10006; other types just close.
                if (type == 3) {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(locationIntent, 10006);
                }
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }


    /**
     * There are three outcomes. A successful, non-empty response replaces the list and resyncs the
     * database. An unsuccessful or empty response shows an empty list and leaves the database as
     * it was. A network error rebuilds the list from the database.
     */
    public void getRecordDeviceList() {
        // This clears the list object the current adapter holds, in place, before the request
        // returns, and tells the adapter so.
        if (mRecordList.size() > 0) {
            mRecordList.clear();
        }
        if (bleHeadSetDeviceAdapter != null) {
            bleHeadSetDeviceAdapter.notifyDataSetChanged();
        }
        HeadSetBleNet net = new HeadSetBleNet();
        net.getRecordDeviceList(new BaseObserver<List<HeadSetDeviceInfo>>() {
            @Override
            public void onNext(BaseResult<List<HeadSetDeviceInfo>> baseResult) {
                if (baseResult.isSuccess() && !CollectionUtils.isEmpty(baseResult.data())) {
                    List<HeadSetDeviceInfo> list = baseResult.data();
                    // From here the field points at the response list, while the current adapter
                    // still holds the cleared old list until loadDevice runs below.
                    mRecordList = list;
                    //同步数据库
                    HeadSetDeviceDao.removeAllDevice();
                    for (int i = 0; i < mRecordList.size(); i++) {
                        HeadSetDeviceModel headSetDeviceModel = new HeadSetDeviceModel();
                        headSetDeviceModel.setDeviceName(mRecordList.get(i).getBluetoothName());
                        headSetDeviceModel.setDeviceMac(mRecordList.get(i).getMac());
                        headSetDeviceModel.setHeadset_sn(mRecordList.get(i).getSn());
                        headSetDeviceModel.setMainImg(mRecordList.get(i).getMainImg());
                        headSetDeviceModel.setBoxImg(mRecordList.get(i).getBoxImg());
                        headSetDeviceModel.setEntiretyImg(mRecordList.get(i).getEntiretyImg());
                        HeadSetDeviceDao.addHeadSetDevice(headSetDeviceModel);
                    }
                    loadDevice();
                    showHeadphoneList();
                } else {
                    LogUtils.i(TAG, "getRecordDeviceList 云测没有连接列表");
                    // A new empty list is used, so the page shows the no-data layout.
                    mRecordList = new ArrayList<>();
                    loadDevice();
                    showHeadphoneList();
                }
            }

            @Override
            public void onError(Throwable t) {
                // When offline, the last list synced to the database is shown.
                mRecordList = HeadPhoneModuleUtils.getInstance().toHeadSetDevsBackFormDb();
                loadDevice();
                showHeadphoneList();
            }
        });
    }


    /**
     * 接收事件，用于更新UI
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent event) {
        // Only the list-update type is handled; every other type is logged and ignored.
        LogUtils.i(TAG, "消息处理指令：" + event.getType());
        switch (event.getType()) {
            case "通知更新连接记录列表":
                getRecordDeviceList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        // Only the page-update case does anything beyond logging. It assumes an adapter already
        // exists, which means loadDevice has run at least once.
        switch (event.getType()) {
            case "修改蓝牙名称成功":
                LogUtils.i(TAG, "蓝牙名称成功");
                break;
            case "修改蓝牙名称失败":
                LogUtils.i(TAG, "蓝牙名称失败");
                break;
            case "修改蓝牙名称成功更新页面":
                bleHeadSetDeviceAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        // Pairs with the registration in initData so that no events are delivered to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
