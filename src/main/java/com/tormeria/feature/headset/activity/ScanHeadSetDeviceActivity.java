/*
 * Scans for headsets and lists those whose Bluetooth name matches a device model from the user's
 * account, then connects to the one tapped. Loading fetches the model list from the server, turns
 * it into allowed names, registers a scan listener with the device service and starts a scan. Each
 * scanned device is matched by exact name and appended to the list the adapter shows. Connection
 * progress arrives through HeadPhoneBleManager callbacks, which swap state dialogs and, on
 * success, show a dialog that leads to the settings page. Auto-connect is paused while the page
 * lives and set back in onDestroy.
 */
package com.tormeria.feature.headset.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.DeviceScanCallback;
import com.tormeria.commponent.module.device.ScanDevice;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.adapter.HeadSetDialogAdapter;
import com.tormeria.feature.headset.databinding.DialogAddHeadsetDeviceBinding;
import com.tormeria.feature.headset.dialog.ConnectHeadSetSuccessDialog;
import com.tormeria.feature.headset.model.HeadPhoneScanDevBean;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.feature.headset.utils.HeadPhoneSateDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanHeadSetDeviceActivity extends BaseActivity<BaseViewModel, DialogAddHeadsetDeviceBinding> {

    private HeadSetDialogAdapter headSetDialogAdapter;
    /**
     * The same list object the adapter was given, so appending here and calling
     * notifyDataSetChanged updates the rows, and the item click reads from it by position.
     */
    private List<HeadPhoneScanDevBean> mHeadPhoneScanDevBeans = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);

        mBinding.diffuseView.start();
        // Paused here and un-paused in onDestroy, so the pause lasts as long as the page.
        ServiceManager.getDeviceService().setPauseAutoConnect(true);

        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.headphone_rearch_device));

        headSetDialogAdapter = new HeadSetDialogAdapter(ScanHeadSetDeviceActivity.this,
                mHeadPhoneScanDevBeans, new HeadSetDialogAdapter.OnAddDeviceAdapterCallBack() {
            @Override
            public void onClickItem(int position) {
                LogUtils.d("\u70b9\u51fb\u4e86\u6b64\u8bbe\u5907 = " + position);

                //连接位置信息
                HeadPhoneScanDevBean scanDevBean = mHeadPhoneScanDevBeans.get(position);
                // Connects to the tapped device's MAC, then stops the scan and removes the scan
                // listener so no further results are appended; the null check covers a click
                // before any listener was made.
                ServiceManager.getDeviceService().connectDevice(scanDevBean.getScanDevMac());
                ServiceManager.getDeviceService().stopScanDevice();
        if (mScanListener != null) {
            ServiceManager.getDeviceService().unregisterListener(mScanListener);
        }
            }
        });
        mBinding.rcHeadset.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rcHeadset.setAdapter(headSetDialogAdapter);

        initListener();
    }

    @Override
    protected void loadData() {
        // Starts the server fetch; nothing is scanned until it returns, because the scan is
        // started from its callback.
        getDeviceList();
    }

    protected void initListener() {
        mBinding.mTopBar.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each callback closes the current state dialog first, before showing the next dialog, if
        // there is one.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {
                //开始连接后,开始展示弹窗
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), ScanHeadSetDeviceActivity.this, 1);
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_SUCCESS_DIALOG);

                new ConnectHeadSetSuccessDialog(getContext(), headSetDeviceInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the success dialog's button, the refresh event is posted before the
                        // settings page is opened and this page is closed.
                        EventBus.getDefault().post(new BleResultEvent("\u901a\u77e5\u66f4\u65b0\u8fde\u63a5\u8bb0\u5f55\u5217\u8868"));
                        Navigator.start(context, HeadSetSettingActivity.class);
                        finish();
                    }
                }).showDialog();
            }

            @Override
            public void onHeadPhoneConnectFail(String bleMac) {

                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                // The failed MAC is handed to the dialog helper before the dialog with code 3 is
                // shown.
                HeadPhoneSateDialogUtils.getInstance().setBleMac(bleMac);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), ScanHeadSetDeviceActivity.this,
                        3);
            }

            @Override
            public void onHeadPhoneDisConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
            }
        });
    }


    private OnEventListener mScanListener;

    public void getDeviceList() {
        new HeadSetBleNet().getUserDeviceList(new BaseObserver<List<HeadSetDeviceModel>>() {
            @Override
            public void onSuccess(List<HeadSetDeviceModel> deviceLists) {
                // The Bluetooth names of the account's models become the scan filter; when the
                // list is null or empty, the filter is empty.
                List<String> allowScanName = new ArrayList<>();
                if (!CollectionUtils.isEmpty(deviceLists)) {
                    for (HeadSetDeviceModel headsetDeviceList : deviceLists) {
                        allowScanName.add(headsetDeviceList.getBluetoothName());
                    }
                }

                DeviceScanCallback scanCallback = new DeviceScanCallback() {
                    @Override
                    public void onScanFail() {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip15));
                        HeadPhoneSateDialogUtils.getInstance().closeDialog();
                    }

                    @Override
                    public void onScanIng(ScanDevice scanDevice) {
                        notifyDataSetChanged(scanDevice, deviceLists);
                    }

                    @Override
                    public void onScanEnd() {
                    }
                };
                // The device service tells a scan as TYPE_DEVICE_SCAN events: code 0 one device, code 1 the end.
                mScanListener = (type, code, data) -> {
                    if (code == 0) {
                        scanCallback.onScanIng((ScanDevice) data);
                    } else {
                        scanCallback.onScanEnd();
                    }
                };
                // The listener is registered before the scan starts, so the first results are not
                // missed.
                ServiceManager.getDeviceService().registerListener(mScanListener, EventType.TYPE_DEVICE_SCAN);
                ServiceManager.getDeviceService().scanDevice(allowScanName);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed fetch scans with an empty name filter. Because the model list is null,
                // notifyDataSetChanged returns at once for every scanned device, so nothing is
                // listed.
                onSuccess(null);
            }
        });
    }

    /**
     * Appends one row for each model whose Bluetooth name equals the scanned device's name, using
     * that model's main image. For example, a scanned name A checked against models named A, B and
     * A adds two rows for that device.
     */
    public void notifyDataSetChanged(ScanDevice scanDevice, List<HeadSetDeviceModel> datas) {

        if (scanDevice == null) {
            return;
        }

        if (CollectionUtils.isEmpty(datas)) {
            return;
        }

        String devMac = scanDevice.getMac();
        String devName = scanDevice.getBleName();
        for (HeadSetDeviceModel deviceList : datas) {
            String nameRule = deviceList.getBluetoothName();
            String pictureUrl = deviceList.getMainImg();
            if (devName.equals(nameRule)) {
                mHeadPhoneScanDevBeans.add(new HeadPhoneScanDevBean(devName, devMac, pictureUrl));
            }
        }
        headSetDialogAdapter.notifyDataSetChanged();
    }

    /**
     * Because the subscription is sticky, an event of this type sent with postSticky before
     * registering in initViews is also delivered at registration and closes the page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent bleResultEvent) {
        switch (bleResultEvent.getType()) {
            case "\u901a\u77e5\u5237\u65b0\u8bbe\u5907\u8fde\u63a5\u72b6\u6001":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list, sets auto-connect back, stops any running scan and drops the EventBus
        // registration made in initViews.
        mHeadPhoneScanDevBeans.clear();
        ServiceManager.getDeviceService().setPauseAutoConnect(false);
        ServiceManager.getDeviceService().stopScanDevice();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_SCAN_DEVICE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_SCAN_DEVICE);
    }
}
