/*
 * Keeps one shared instance that shows the headset connecting, connected or failed dialog and can
 * close whichever of them is still open. Callers set the BLE device, the headset info and the
 * success-dialog flag first, then call showCurrentDialog with a type, because the values are read
 * only when the dialog is built. Each show builds a new dialog, stores it in its field, shows it
 * and reports a page event. closeDialog uses those three fields, so it reaches only the latest
 * dialog of each kind.
 */
package com.tormeria.howear.util;

import android.app.Activity;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.main.dialog.ConnectHeadSetDeviceDialog;
import com.tormeria.howear.newframe.module.main.dialog.ConnectHeadSetSuccessDialog;
import com.tormeria.howear.newframe.module.main.dialog.HeadSetConnectFailDialog;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;

public class HeadPhoneSateDialogUtils {

    /**
     * Read only by the failure dialog (type 3); it stays null until setBleDevice is called.
     */
    private BleDevice mBleDevice;
    /**
     * Read only by the success dialog (type 2); it keeps its last value across calls because the
     * instance is shared.
     */
    private HeadSetDeviceInfo mHeadSetDeviceInfo;
    /**
     * Passed unchanged as the last constructor argument of the success dialog; it is 0 until
     * setSuccessDialog is called.
     */
    private int mType = 0;


    public void setBleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
    }

    public void setHeadSetDeviceInfo(HeadSetDeviceInfo headSetDeviceInfo) {
        mHeadSetDeviceInfo = headSetDeviceInfo;
    }

    public void setSuccessDialog(int dialog) {
        mType = dialog;
    }

    /**
     * Type 1 shows the connecting dialog, 2 the success dialog and 3 the failure dialog; any other
     * value shows nothing and sends no event.
     */
    public void showCurrentDialog(Context context, Activity activity, int type) {
        switch (type) {
            case 1:
                showConnectHeadSetDeviceDialog(context, activity);
                break;
            case 2:
                showConnectHeadSetSuccessDialog(context, activity, mHeadSetDeviceInfo, mType);
                break;
            case 3:
                showHeadSetConnectFailDialog(context, activity, mBleDevice);
                break;
            default:

                break;
        }
    }

    /**
     * The holder class is initialized only on the first getInstance call, and class initialization
     * builds exactly one instance.
     */
    private static class Holder {
        private static HeadPhoneSateDialogUtils INSTANCE = new HeadPhoneSateDialogUtils();
    }

    public static HeadPhoneSateDialogUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private HeadPhoneSateDialogUtils() {

    }

    /**
     * Kept only so that closeDialog can dismiss the connecting dialog later.
     */
    private ConnectHeadSetDeviceDialog connectHeadSetDeviceDialog;

    private void showConnectHeadSetDeviceDialog(Context context, Activity activity) {
        connectHeadSetDeviceDialog = new ConnectHeadSetDeviceDialog(context, activity);
        connectHeadSetDeviceDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
            @Override
            public void onDismiss() {
                LogUtils.d("连接中 onDismiss");
            }
        });
        connectHeadSetDeviceDialog.showDialog();
        // Sent after showDialog, so the event is reported once for each dialog shown.
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_DIALOG);
    }


    // 连接耳机成功
    private ConnectHeadSetSuccessDialog connectHeadSetSuccessDialog;

    private void showConnectHeadSetSuccessDialog(Context context, Activity activity, HeadSetDeviceInfo headSetDeviceInfo, int dialog) {


        // The final local is captured by the listener, so the listener dismisses this dialog even
        // after the field has been replaced by a newer one.
        final ConnectHeadSetSuccessDialog successDialog = new ConnectHeadSetSuccessDialog(context, activity, headSetDeviceInfo, dialog);
        connectHeadSetSuccessDialog = successDialog;
        // All three dialogs take the listener interface declared in ConnectHeadSetDeviceDialog.
        connectHeadSetSuccessDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
            @Override
            public void onDismiss() {
                LogUtils.d("成功 onDismiss");
                successDialog.dismiss();
            }
        });
        connectHeadSetSuccessDialog.showDialog();
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_SUCCESS_DIALOG);
    }


    // 连接耳机失败
    private HeadSetConnectFailDialog connectFailDialog;

    private void showHeadSetConnectFailDialog(Context context, Activity activity, BleDevice bleDevice) {
        // As with the success dialog, the final local pins the listener to this exact instance.
        final HeadSetConnectFailDialog failDialog = new HeadSetConnectFailDialog(context, activity, bleDevice);
        connectFailDialog = failDialog;
        connectFailDialog.setDismissListener(new ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack() {
            @Override
            public void onDismiss() {
                failDialog.dismiss();
            }
        });
        connectFailDialog.showDialog();
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_FAIL_DIALOG);
    }

    /**
     * The null checks cover dialogs that were never shown, and the isShowing checks skip ones
     * already dismissed; calling it when nothing is open does nothing.
     */
    public void closeDialog() {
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
}
