/*
 * Keeps the notification listener service running by checking its state on a repeating timer.
 * initData creates the shared handler and runnable and makes the first check. Each run of the
 * runnable calls startNotificationListenerService again. That method reposts the runnable after 20
 * seconds if the service is already created, and after 5 seconds otherwise. When listener access
 * is not granted, it asks the user through a tip dialog. When access is granted but the service is
 * not created, it disables and then re-enables the service component.
 */
package com.tormeria.howear.view;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.service.MyNotificationListenerService;
import com.tormeria.common.utils.NotificationsUtils;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import leo.work.support.support.common.LogUtil;

public class MainNotificationBizActivity extends MainStepBizActivity {
    private static final String TAG = "MainNotificationBizActi";
    private Handler handler;
    private Runnable runnable;
    /**
     * Cleared when the user declines the dialog; after that, this activity instance never shows
     * the dialog again, while the 5-second checks continue.
     */
    private boolean canShowDialog = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        checkHandler();
        checkRunnable();
        startNotificationListenerService();
    }

    private void startNotificationListenerService() {
        // Repeated here because this method is also the runnable's body; the lazy checks guarantee
        // postDelayed never gets a null handler or runnable.
        checkHandler();
        checkRunnable();
        if (MyNotificationListenerService.isCreate) {
            LogUtil.e(MyNotificationListenerService.TAG, "已经唤醒成功，不用重新唤醒");
            // Already running, so the next check comes after 20 seconds instead of 5.
            handler.postDelayed(runnable, 20 * 1000);
            return;
        }
        if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
            showRequestNotifyTipDialog();
            // The check repeats every 5 seconds until access is granted; the guards in
            // showRequestNotifyTipDialog keep this from stacking dialogs.
            handler.postDelayed(runnable, 5 * 1000);
            return;
        }

        LogUtil.e(MyNotificationListenerService.TAG, "开启消息监听服务");
        PackageManager pm = context.getPackageManager();
        //禁用组件
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        //启用组件
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Rechecks after 5 seconds; by then isCreate shows whether the re-enabled component came
        // up.
        handler.postDelayed(runnable, 5 * 1000);
    }

    private CommonTipDialog commonTipDialog;

    private void showRequestNotifyTipDialog() {
        // Each guard returns silently, and the pending 5-second recheck gives the dialog another
        // chance later.
        if (!hasFront) {
            return;
        }
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            return;
        }
        if (!canShowDialog) {
            return;
        }
        // Drops a previous dialog that is no longer showing before a new one is built.
        dismissDialog();
        commonTipDialog = new CommonTipDialog(activity, StringDao.getString("tip_21_0406_01"),
                StringDao.getString("tip_21_0406_02"), new String[]{StringDao.getString("tip40"), StringDao.getString("tip123")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {

            @Override
            public void onFail() {
                // Dismissing stops all later prompts from this activity instance; confirming
                // (onSuccess) leaves canShowDialog set, so the prompt can return while access is
                // still missing.
                canShowDialog = false;
            }

            @Override
            public void onSuccess() {
                NotificationsUtils.requestNotifyListeners(activity);
            }
        });
        // The dialog is built but not shown when the activity is already destroyed.
        if (activity.isDestroyed()) {
            return;
        }
        commonTipDialog.show();
    }



    public void dismissDialog() {
        try {
            if (commonTipDialog != null && commonTipDialog.isShowing()) {
                commonTipDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            // The reference is cleared in finally, so it is dropped even when dismiss throws.
            commonTipDialog = null;
        }
    }

    private void checkHandler() {
        if (handler != null) {
            return;
        }
        handler = new Handler();
    }

    private void checkRunnable() {
        if (runnable != null) {
            return;
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                startNotificationListenerService();
            }
        };
    }

}
