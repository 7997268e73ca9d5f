/*
 * Bottom dialog that lists nearby BLE devices so the user can pick a headset. On creation it binds
 * its views, subscribes to EventBus, fills the list from BleManager's current devices and fetches
 * the user's registered devices over the network. Only after that fetch succeeds or fails does it
 * post the event that starts a scan. Scan progress comes back as BleNotifyResultEvent: a refresh
 * rebuilds the list, and a stop swaps the loading view for the re-search button. Picking a row
 * dismisses the dialog and posts events that start a connection, stop scanning and request the
 * connect dialog.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.event.BleNotifyResultEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.adapter.HeadSetDialogAdapter;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.widget.anim.LoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描蓝牙耳机设备dialog
 */
public class ScanHeadSetDeviceDialog extends BaseBleHSDialog {

    /**
     * Bound views stay null until ButterKnife.bind runs in onCreate, so nothing that touches them
     * may run before the dialog is created.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ib_reSearch)
    ImageButton ib_reSearch;
    @BindView(R.id.rc_headset)
    RecyclerView rc_headset;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    private HeadSetDialogAdapter headSetDialogAdapter;
    private Activity activity;
    private Context context;
    public String status;
    /**
     * Same list instance the adapter shows; click positions index into it, so it is only replaced
     * together with the adapter.
     */
    private List<BleDevice> deviceList;


    /**
     * The context builds the adapter and layout manager; the activity is checked before showing so
     * the dialog is not attached to a finishing host.
     */
    public ScanHeadSetDeviceDialog(Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.context = context;

    }

    /**
     * Adapts the platform dismiss listener to the shared callback type; it fires however the
     * dialog closes, including the dismiss on a row click.
     */
    public void setDismissListener(ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack dialogCallBack) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogCallBack.onDismiss();
            }
        });
    }


    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        // Repeated calls while visible are ignored rather than calling show again.
        if (this.isShowing()) {
            LogUtils.d("正在显示中....");
            return;
        }
        this.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_headset_device);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Must run after bind because it needs rc_headset; filling the list before the network
        // fetch shows the devices BleManager already holds at once.
        notifyDataSetChanged();
        getDeviceList();
        tvTitle.setText(StringUtils.getString(R.string.scan_headset_device_title));


    }

    /**
     * 刷新设备列表
     */
    public void notifyDataSetChanged() {
        // A null list returns early and leaves the previous adapter, or none, in place.
        deviceList = BleManager.getInstance().getDeviceList();
        if (deviceList == null) {
            LogUtils.e("deviceList == null");
            return;
        }

        // A fresh adapter is built on every refresh instead of updating the old one.
        headSetDialogAdapter = new HeadSetDialogAdapter(context, deviceList, new HeadSetDialogAdapter.OnAddDeviceAdapterCallBack() {
            @Override
            public void onClickItem(int pos) {
                LogUtils.d("点击了此设备 = " + pos);
                // Dismissing first triggers the host's dismiss callback; the events below follow
                // in order: connect to the chosen device, stop searching, open the connect dialog.
                dismiss();
                // connect_type 0 is written for a connection picked from this list.
                PreferencesUtils.putString("connect_type", "0");
                EventBus.getDefault().post(new BleEvent("蓝牙耳机ble device普通连接", deviceList.get(pos)));
                EventBus.getDefault().post(new BleEvent("停止搜索蓝牙设备"));
                EventBus.getDefault().post(new BleResultEvent("启动连接对话框"));

            }
        });
        rc_headset.setLayoutManager(new LinearLayoutManager(context));
        rc_headset.setAdapter(headSetDialogAdapter);
    }

    public void getDeviceList() {
        HeadSetBleNet headSetBleNet = new HeadSetBleNet();
        headSetBleNet.getUserDeviceList(new HeadSetBleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onFail(int i, String msg) {
                LogUtils.e("获取蓝牙设备列表  异常");
                // A failed fetch is routed to onSuccess with null so the scan still starts; the
                // stored names then stay as they were.
                onSuccess(null);
            }

            @Override
            public void onSuccess(List<HeadSetDeviceModel> headSetDeviceModelList) {
                // Names are stored comma-joined, e.g. two devices named A and B give "A,B"; a null
                // or empty list leaves bluetoothNames unchanged.
                if (!CollectionUtils.isEmpty(headSetDeviceModelList)) {
                    String[] strings = new String[headSetDeviceModelList.size()];
                    for (int i = 0; i < headSetDeviceModelList.size(); i++) {
                        strings[i] = headSetDeviceModelList.get(i).getBluetoothName();
                    }
                    PreferencesUtils.putString("bluetoothNames", TextUtils.join(",", strings));
                }
                //获取到设备列表  再开始搜索蓝牙设备
                EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.tormeria.howear.R.style.bottom_int_out_dialog_style);
        WindowManager windowManager = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        // The dialog takes 40% of the screen height at full width, e.g. a 2400-pixel-high screen
        // gives 960 pixels; the int cast drops any fraction.
        int height = (int) (dm.heightPixels * 0.4);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = height;
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.ib_reSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_reSearch:
                // Restarts scanning and shows the spinner in place of the button until a stop
                // notice comes back.
                EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
                mLoadingView.setVisibility(View.VISIBLE);
                ib_reSearch.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Delivered on the main thread, so the view changes below happen there; event types not listed
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleScanCallBackEvent(BleNotifyResultEvent event) {
        switch (event.getType()) {
            case "通知刷新设备列表":
                notifyDataSetChanged();
                break;
            case "通知停止扫描":
                mLoadingView.setVisibility(View.GONE);
                ib_reSearch.setVisibility(View.VISIBLE);
                break;
        }
    }
}
