/*
 * Hosts the headset connection flow as an activity that shows one bottom dialog at a time, chosen
 * by the dialogType string extra: scan, connect, success or fail. Both onCreate and onNewIntent
 * route into showDialog. showDialog first closes whatever dialog is up, records a connect_state
 * preference for the chosen step, builds the dialog from the intent extras and shows it. Each
 * dialog gets a dismiss callback that finishes the activity, so closing the dialog also closes
 * this host. The activity registers with the default EventBus on creation and keeps the most
 * recently created instance in a static field.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.newframe.module.event.BleNotifyResultEvent;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.common.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连接蓝牙耳机设备 对话框
 */
public class HeadSetDialogActivity extends Activity {
    /**
     * Type read from the current intent on the last showDialog call; it is null when the extra was
     * absent.
     */
    private String dialogType;
    //发现蓝牙耳机设备dailog
    private ScanHeadSetDeviceDialog scanHeadSetDeviceDialog;
    //连接蓝牙耳机设备dailog
    private ConnectHeadSetDeviceDialog connectHeadSetDeviceDialog;
    //连接蓝牙耳机设备成功dailog
    private ConnectHeadSetSuccessDialog connectHeadSetSuccessDialog;
    //连接蓝牙耳机设备失败dailog
    private HeadSetConnectFailDialog connectFailDialog;
    /**
     * Device details taken from the success intent, used only to build the success dialog.
     */
    private HeadSetDeviceInfo headSetDeviceInfo;
    /**
     * Set at the end of each onCreate, so it points at the most recently created instance; nothing
     * in this class clears it.
     */
    public static HeadSetDialogActivity headSetDialogActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        showDialog();
        LogUtils.d("onCreate");
        headSetDialogActivity = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent DIALOG_TYPE 111= "+getIntent().getStringExtra(DIALOG_TYPE));
        // setIntent must come before showDialog because showDialog reads getIntent(); the two log
        // lines show the old and then the new dialog type.
        setIntent(intent);
        LogUtils.d("onNewIntent DIALOG_TYPE 222= "+getIntent().getStringExtra(DIALOG_TYPE));

        showDialog();
    }

    //显示dialog
    final static String DIALOG_TYPE = "dialogType";
    /**
     * Values of the DIALOG_TYPE extra, each selecting one case in showDialog; any other value
     * falls to default and shows nothing.
     */
    final static String DIALOG_CONNECT = "ConnectHeadSetDeviceDialog";
    final static String DIALOG_SCAN = "ScanHeadSetDeviceDialog";
    final static String DIALOG_SUCCESS = "ConnectHeadSetSuccessDialog";
    final static String DIALOG_FAIL = "HeadSetConnectFailDialog";
    /**
     * Extra key for the serialized HeadSetDeviceInfo handed to the success dialog.
     */
    final static String HEADSET_DEVICE_INFO = "headset_device_info";

    protected void showDialog() {
        try {
            // Closing first keeps a single dialog on screen when a new intent arrives while
            // another one is still showing.
            closeDialog();
            dialogType = getIntent().getStringExtra(DIALOG_TYPE);
            // Switching on a null String throws NullPointerException when the extra is missing;
            // the catch below swallows it, so no dialog appears in that case.
            switch (dialogType) {
                case DIALOG_SCAN:
                    // connect_state records the step on screen: 0 scan, 1 connecting, 2 success, 3
                    // fail.
                    PreferencesUtils.putString("connect_state", "0");
                    scanHeadSetDeviceDialog = new ScanHeadSetDeviceDialog(this, this);
                    scanHeadSetDeviceDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
                        @Override
                        public void onDismiss() {
                            // Leaving the scan dialog also stops any BLE scan still running before
                            // the host finishes.
                            BleManager.getInstance().cancelScan();
                            finish();
                        }
                    });
                    scanHeadSetDeviceDialog.showDialog();
                    break;
                case DIALOG_CONNECT:
                    PreferencesUtils.putString("connect_state", "1");
                    // The device is null if the extra was not set, which is why the dismiss log
                    // checks it before reading the MAC.
                    BleDevice bleDevice = getIntent().getParcelableExtra("ble_device");
                    connectHeadSetDeviceDialog = new ConnectHeadSetDeviceDialog(this, this,bleDevice);
                    connectHeadSetDeviceDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
                        @Override
                        public void onDismiss() {
                            LogUtils.d("连接中 onDismiss");
                            if(bleDevice != null){
                                LogUtils.d("onDismiss bleD" +bleDevice.getMac());
                            }
                            finish();
                        }
                    });
                    connectHeadSetDeviceDialog.showDialog();
                    break;
                case DIALOG_SUCCESS:
                    LogUtils.d("ConnectHeadSetSuccessDialog");
                    PreferencesUtils.putString("connect_state", "2");
                    // The cast throws ClassCastException if the extra holds another Serializable
                    // type; the catch then skips showing the dialog.
                    headSetDeviceInfo = (HeadSetDeviceInfo) getIntent().getSerializableExtra(HEADSET_DEVICE_INFO);
                    connectHeadSetSuccessDialog = new ConnectHeadSetSuccessDialog(this, this,headSetDeviceInfo);
                    connectHeadSetSuccessDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                    connectHeadSetSuccessDialog.showDialog();

                    break;
                case DIALOG_FAIL:
                    PreferencesUtils.putString("connect_state", "3");
                    BleDevice bleDevice1 = getIntent().getParcelableExtra("ble_device");

                    connectFailDialog = new HeadSetConnectFailDialog(this, this,bleDevice1);
                    connectFailDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                    connectFailDialog.showDialog();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismisses each dialog that exists and is currently showing; dialogs never created stay null
     * and are skipped.
     */
    public void closeDialog() {
        if (scanHeadSetDeviceDialog != null && scanHeadSetDeviceDialog.isShowing()) {
            scanHeadSetDeviceDialog.dismiss();
        }
        if (connectHeadSetDeviceDialog != null && connectHeadSetDeviceDialog.isShowing()) {
            connectHeadSetDeviceDialog.dismiss();
        }
        if (connectHeadSetSuccessDialog != null && connectHeadSetSuccessDialog.isShowing()) {
            connectHeadSetSuccessDialog.dismiss();
        }
        if (connectFailDialog != null && connectFailDialog.isShowing()) {
            connectFailDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dd(BleNotifyResultEvent event) {
        String type = event.getType();
        switch (type) {
            case "关闭对话框":

                break;
            default:
                break;
        }
    }


}
