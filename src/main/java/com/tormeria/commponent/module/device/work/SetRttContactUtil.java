/*
 * Writes one emergency contact to a connected device as a two-step sequence driven by write-result
 * events. start registers a listener for device write events and creates the Handler and both
 * timeout tasks. setRttContact then sends the name with a 5-second timeout, and a successful name
 * write sends the phone number with its own 5-second timeout. A successful phone write, a failed
 * write or a timeout ends in setNull, which cancels timeouts, unregisters the listener and clears
 * state, so start must be called again before the next contact.
 */
package com.tormeria.commponent.module.device.work;

import android.os.Handler;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;

/**
 * 设置RTT紧急联系人
 */
public class SetRttContactUtil {

    private static final String TAG = "SetRttContactUtil";

    private ContactModel mContactModel;
    private int mType = 0;
    /**
     * Sent unchanged with both the name and phone commands, and reset to 0 by setNull.
     */
    private int index;
    private Handler handler;
    private boolean isStart;
    private Runnable mSetNameRunnable;
    private Runnable mSetPhoneRunnable;


    /**
     * Results are told apart by casting data to String and matching it against the command labels
     * in handlerWrite; code 0 means the write succeeded.
     */
    private final OnEventListener mCallback = (type, code, data) -> {
        if (type == EventType.TYPE_DEVICE_WRITE) {
            //写数据返回，code=0成功，其他失败
            handlerWrite((String) data, code == 0);
        }
    };

    private static SetRttContactUtil instance = null;

    /**
     * Lazy synchronized singleton, so every caller shares one listener, Handler and set of
     * timeouts.
     */
    public static synchronized SetRttContactUtil getInstance() {
        if (instance == null)
            instance = new SetRttContactUtil();
        return instance;
    }

    /**
     * 开始处理
     */
    public void start() {
        //注册事件回调
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_WRITE);

        //创建一个Handler
        handler = new Handler();
        // The no-argument Handler binds to the calling thread's Looper, so start needs a thread
        // with a Looper, and the timeout tasks run on that thread.
        isStart = true;
        //消息响应超时后要执行的操作.
        mSetNameRunnable = () -> {
            LogUtils.w(TAG, "设置名字超时");
            onFail();
        };
        mSetPhoneRunnable = () -> {
            LogUtils.w(TAG, "设置电话超时");
            onFail();
        };
    }

    private void handlerWrite(String type, boolean isSuccess) {
        // This result only ends the sequence on failure; on success it neither advances the
        // sequence nor cancels a timeout.
        if ("设置联系人个数和谁是SOS".equals(type)) {
            if (isSuccess) {
                LogUtils.i(TAG, "设置SOS和联系人数量   成功");
            } else {
                LogUtils.i(TAG, "设置SOS和联系人数量   失败");
                onFail();
            }

        } else if ("设置联系人姓名".equals(type)) {
            if (isSuccess) {
                LogUtils.i(TAG, "设置联系人姓名   成功");

                // Cancelling the name timeout before arming the phone timeout stops a late name
                // timeout from aborting the phone step.
                handler.removeCallbacks(mSetNameRunnable);

                //设置电话号码
                handler.postDelayed(mSetPhoneRunnable, 5000);
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendContactPhone(index, mContactModel.getPhone(), mType));

            } else {
                LogUtils.i(TAG, "设置联系人姓名   失败");
                onFail();
            }

        } else if ("设置联系人电话号码".equals(type)) {//设置电话
            // The phone timeout is removed for both outcomes, before onSuccess or onFail runs.
            handler.removeCallbacks(mSetPhoneRunnable);
            if (isSuccess) {
                LogUtils.i(TAG, "设置联系人电话   成功");
                onSuccess();
            } else {
                LogUtils.i(TAG, "设置联系人电话   失败");
                onFail();
            }
        }
    }

    /**
     * 设置RTT联系人
     */
    public void setRttContact(ContactModel mContactModel, int type) {
        LogUtils.i(TAG, "发送RTT联系人姓名");
        this.mType = type;
        this.mContactModel = mContactModel;

        // The timeout is armed before sending, so a reply that never comes ends in onFail after
        // 5000 ms. handler is null unless start ran first.
        handler.postDelayed(mSetNameRunnable, 5000);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendContactName(index, mContactModel.getName(), mType));

    }

    /**
     * 操作失败
     */
    public void onFail() {
        LogUtils.i(TAG, "设置失败");
        setNull();
    }

    /**
     * 操作成功
     */
    public void onSuccess() {
        LogUtils.i(TAG, "设置成功");

        setNull();
    }

    /**
     * 清理超时任务、反注册回调并重置状态
     */
    public void setNull() {
        if (handler != null) {
            handler.removeCallbacks(mSetNameRunnable);
            handler.removeCallbacks(mSetPhoneRunnable);
        }
        // After this, setRttContact needs a new start, because handler is null; the null check
        // above lets setNull run more than once.
        handler = null;
        //反注册事件
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        mContactModel = null;
        index = 0;
        isStart = false;
    }

    public boolean isStart() {
        return isStart;
    }

}
