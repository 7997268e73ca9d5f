/*
 * Shows nearby headphones found by the BLE scan and starts a connection when one is tapped. On
 * start it marks the search page as open, fetches device models from getUserDeviceList and then,
 * whether the fetch succeeds or fails, posts a bus event that asks for a scan. Each "通知刷新设备列表"
 * notification rebuilds the list from BleManager's current devices, pairing each device name with
 * a model's main image. Tapping a row posts a connect-by-MAC event and then a stop-scan event.
 * Connection callbacks from the shared headphone manager drive a status dialog, and a
 * connection-state event or a close-page event finishes the page; teardown stops the scan and
 * clears the flag.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.DialogAddHeadsetDeviceBinding;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.event.BleNotifyResultEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.adapter.HeadSetDialogAdapter;
import com.tormeria.howear.newframe.module.main.model.HeadPhoneScanDevBean;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.utils.HeadPhoneConstants;
import com.tormeria.howear.util.HeadPhoneBleManager;
import com.tormeria.howear.util.HeadPhoneSateDialogUtils;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanHeadSetDeviceActivity extends BaseActivity {

    private DialogAddHeadsetDeviceBinding deviceBinding;

    /**
     * Latest snapshot from BleManager, replaced on each notifyDataSetChanged.
     */
    private List<BleDevice> deviceList;

    /**
     * Stays empty until getDeviceList returns a non-empty list; while it is empty,
     * getHeadPhoneScanDevs adds no rows.
     */
    List<HeadSetDeviceModel> mDeviceModelList = new ArrayList<>();

    boolean mCanClicks = true;
    private HeadSetDialogAdapter headSetDialogAdapter;
    /**
     * Backs the adapter. Rebuilds append to it, and it is cleared only in onDestroy.
     */
    private List<HeadPhoneScanDevBean> mHeadPhoneScanDevBeans = new ArrayList<>();

    @Override
    protected View setLayoutView() {
        deviceBinding = DialogAddHeadsetDeviceBinding.inflate(getLayoutInflater());

        return deviceBinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        super.initViews(savedInstanceState);

        EventBus.getDefault().register(this);
        // Set before the scan is requested and reset in onDestroy.
        HeadPhoneConstants.IS_SEARCH_PAGE = true;

        deviceBinding.diffuseView.start();
        deviceBinding.mTopBar.setTitle(StringUtils.getString(R.string.headphone_rearch_device));
        // mDeviceModelList is still empty at this point, so this call adds no rows even if
        // BleManager already holds devices; rows come from later refreshes.
        notifyDataSetChanged();
        getDeviceList();

    }

    @Override
    protected void initListener() {
        super.initListener();
        deviceBinding.mTopBar.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each callback closes any open dialog before showing the next one, passing its stage
        // number unchanged. Device info on success and the BleDevice on failure are handed over
        // before the show call.
        HeadPhoneBleManager.getInstance().setConnectBlueCallBack(new HeadPhoneBleManager.ConnectBlueCallBack() {
            @Override
            public void onHeadPhoneStartConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 1);
            }

            @Override
            public void onHeadPhoneConnectSuccess(HeadSetDeviceInfo headSetDeviceInfo) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();

                HeadPhoneSateDialogUtils.getInstance().setSuccessDialog(1);

                HeadPhoneSateDialogUtils.getInstance().setHeadSetDeviceInfo(headSetDeviceInfo);
                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 2);
            }

            @Override
            public void onHeadPhoneConnectFail(BleDevice bleDevice) {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();

                HeadPhoneSateDialogUtils.getInstance().setBleDevice(bleDevice);

                HeadPhoneSateDialogUtils.getInstance().showCurrentDialog(getContext(), getActivity(), 3);
            }

            @Override
            public void onHeadPhoneDisConnect() {
                HeadPhoneSateDialogUtils.getInstance().closeDialog();
            }
        });
    }

    public void notifyDataSetChanged() {

        deviceList = BleManager.getInstance().getDeviceList();
        // A null or empty snapshot leaves the adapter and the row list untouched.
        if (deviceList == null || deviceList.size() == 0) {
            LogUtils.e("deviceList == null");
            return;
        }
        // getHeadPhoneScanDevs returns the same field list it appended to, so this assignment
        // keeps the field pointing at it.
        mHeadPhoneScanDevBeans = getHeadPhoneScanDevs(deviceList, mDeviceModelList);
        // A new adapter is built on every refresh. The click callback reads the MAC from the field
        // list at click time, by position.
        headSetDialogAdapter = new HeadSetDialogAdapter(ScanHeadSetDeviceActivity.this, mHeadPhoneScanDevBeans, new HeadSetDialogAdapter.OnAddDeviceAdapterCallBack() {
            @Override
            public void onClickItem(int position) {
                LogUtils.d("点击了此设备 = " + position);
                // "6" is stored under "connect_type" before the connect event is posted, so it is
                // already in place when subscribers handle that event.
                PreferencesUtils.putString("connect_type", "6");
                EventBus.getDefault().post(new BleEvent("蓝牙耳机MAC普通连接", mHeadPhoneScanDevBeans.get(position).getScanDevMac()));
                EventBus.getDefault().post(new BleEvent("停止搜索蓝牙设备"));
            }
        });
        deviceBinding.rcHeadset.setLayoutManager(new LinearLayoutManager(ScanHeadSetDeviceActivity.this));
        deviceBinding.rcHeadset.setAdapter(headSetDialogAdapter);
    }

    private List<HeadPhoneScanDevBean> getHeadPhoneScanDevs(List<BleDevice> bleDeviceList, List<HeadSetDeviceModel> mDeviceModelList) {
        // Rows are added only when both lists are non-empty. Nothing is cleared here, so rows from
        // earlier refreshes stay in the list.
        if (bleDeviceList.size() > 0 && mDeviceModelList.size() > 0) {
            for (int i = 0; i < bleDeviceList.size(); i++) {
                String bleName = bleDeviceList.get(i).getName();
                String devMac = bleDeviceList.get(i).getMac();
                String entiretyImgUrl = getEntiretyImgByBleName(bleName, mDeviceModelList);
                mHeadPhoneScanDevBeans.add(new HeadPhoneScanDevBean(bleName, devMac, entiretyImgUrl));
            }
        }
        return mHeadPhoneScanDevBeans;
    }

    private String getEntiretyImgByBleName(String bleName, List<HeadSetDeviceModel> mDeviceModelList) {
        // Checks every model and keeps the image of the last one whose Bluetooth name equals
        // bleName; with no match the empty initial value is returned. Example: models named A with
        // img1 and A with img2 give img2.
        String entiretyImgUrl = "";
        for (int i = 0; i < mDeviceModelList.size(); i++) {
            if (bleName.equals(mDeviceModelList.get(i).getBluetoothName())) {
                entiretyImgUrl = mDeviceModelList.get(i).getMainImg();
            }
        }
        return entiretyImgUrl;
    }

    public void getDeviceList() {

        new HeadSetBleNet().getUserDeviceList(new HeadSetBleNet.OnGetUserDeviceListCallBack() {

            @Override
            public void onSuccess(List<HeadSetDeviceModel> headSetDeviceModels) {
                // A null list (from onFail) or an empty list skips storing, but the scan is still
                // requested below.
                if (!CollectionUtils.isEmpty(headSetDeviceModels)) {
                    String[] bleNames = new String[headSetDeviceModels.size()];
                    for (int i = 0; i < headSetDeviceModels.size(); i++) {
                        bleNames[i] = headSetDeviceModels.get(i).getBluetoothName();
                    }
                    mDeviceModelList = headSetDeviceModels;
                    // Names are stored comma-joined under "bluetoothNames"; for example, "X" and
                    // "Y" give "X,Y".
                    PreferencesUtils.putString("bluetoothNames", StringUtils.join(",", bleNames));
                }
                EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.e("获取蓝牙设备列表  异常");
                // Reuses the success path with null, so a failed fetch still starts the scan and
                // mDeviceModelList keeps its old contents.
                onSuccess(null);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleScanCallBackEvent(BleNotifyResultEvent event) {
        switch (event.getType()) {
            case "通知刷新设备列表":
                notifyDataSetChanged();
                break;
            case "关闭搜索页面":
                finish();
                break;
        }
    }

    /**
     * Because this subscriber is sticky, EventBus delivers the latest sticky BleResultEvent at
     * register time. A "通知刷新设备连接状态" event posted sticky earlier would therefore finish the page
     * right after it opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleResultEvent event) {
        switch (event.getType()) {
            case "通知刷新设备连接状态":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared and the stop-scan event posted before unregistering; that event is
        // for other subscribers, not this page.
        mHeadPhoneScanDevBeans.clear();
        HeadPhoneConstants.IS_SEARCH_PAGE = false;
        EventBus.getDefault().post(new BleEvent("停止搜索蓝牙设备"));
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
