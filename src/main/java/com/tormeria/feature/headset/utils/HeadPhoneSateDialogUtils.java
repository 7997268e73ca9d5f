/*
 * Keeps the latest instance of each headset pairing dialog (connecting, success, failure), shows
 * the one chosen by a type code, and logs a page event each time. The MAC and device info are set
 * through setters beforehand and are read when types 3 and 2 are shown, so those setters must run
 * first. closeDialog dismisses whichever of the last-created dialogs is still showing.
 */
package com.tormeria.feature.headset.utils;

import android.app.Activity;
import android.content.Context;

import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.headset.dialog.ConnectHeadSetDeviceDialog;
import com.tormeria.feature.headset.dialog.ConnectHeadSetSuccessDialog;
import com.tormeria.feature.headset.dialog.HeadSetConnectFailDialog;

public class HeadPhoneSateDialogUtils {
    private HeadPhoneSateDialogUtils() {
    }

    private static class Holder {
        private static final HeadPhoneSateDialogUtils INSTANCE = new HeadPhoneSateDialogUtils();
    }

    public static HeadPhoneSateDialogUtils getInstance() {
        return Holder.INSTANCE;
    }
    /**
     * Each show method replaces its field, so closeDialog can only reach the most recently created
     * dialog of each kind.
     */
    private ConnectHeadSetDeviceDialog connectHeadSetDeviceDialog;
    private ConnectHeadSetSuccessDialog connectHeadSetSuccessDialog;
    private HeadSetConnectFailDialog connectFailDialog;

    private String mac;
    /**
     * Stored by setSuccessDialog and handed to the success dialog method; it stays 0 until set.
     */
    private int mType = 0;
    private HeadSetDeviceInfo mHeadSetDeviceInfo;

    public void setBleMac(String mac) {
        this.mac = mac;
    }
    public void setHeadSetDeviceInfo(HeadSetDeviceInfo headSetDeviceInfo) {
        mHeadSetDeviceInfo = headSetDeviceInfo;
    }

    public void setSuccessDialog(int type) {
        this.mType = type;
    }

    /**
     * 1 连接中弹框  2 连接成功弹框  3 连接失败弹框，其他值不弹框
     */
    public void showCurrentDialog(Context context, Activity mActivity, int type) {
        switch (type) {
            case 1:
                showConnectHeadSetDeviceDialog(context, mActivity);
                break;
            case 2:
                showConnectHeadSetSuccessDialog(context, mActivity, mHeadSetDeviceInfo, mType);
                break;

            case 3:
                showHeadSetConnectFailDialog(context, mActivity, mac);
                break;

        }

    }


    /**
     * The listener dismisses the captured local failDialog, so it closes this exact instance even
     * after a later call has replaced connectFailDialog.
     */
    private void showHeadSetConnectFailDialog(Context context, Activity mActivity, String mac) {
        final HeadSetConnectFailDialog failDialog = new HeadSetConnectFailDialog(context, mActivity, mac);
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
     * 连接设备弹框
     */
    private void showConnectHeadSetDeviceDialog(Context context, Activity mActivity) {
        // Its dismiss listener only writes a log line.
        connectHeadSetDeviceDialog = new ConnectHeadSetDeviceDialog(context, mActivity);
        connectHeadSetDeviceDialog.setDismissListener(() -> {
            LogUtils.d("连接中 onDismiss");
        });
        connectHeadSetDeviceDialog.showDialog();
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_DIALOG);
    }


    /**
     * 连接设备成功弹框
     */
    private void showConnectHeadSetSuccessDialog(Context context, Activity mActivity, HeadSetDeviceInfo people, int type) {
        // Built with the info stored by setHeadSetDeviceInfo, which is null if that setter was
        // never called; the callback passed in only logs.
        connectHeadSetSuccessDialog = new ConnectHeadSetSuccessDialog(context, people, v -> {
            LogUtils.d("连接中 onDismiss");
        });
        connectHeadSetSuccessDialog.showDialog();
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_EAR_PAIR_SUCCESS_DIALOG);
    }

    /**
     * 关闭所有dialog
     */
    public void closeDialog() {
        // Each check skips dialogs that were never created or are already hidden, so calling this
        // with nothing shown does nothing.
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
