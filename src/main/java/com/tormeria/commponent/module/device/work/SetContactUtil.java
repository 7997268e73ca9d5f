package com.tormeria.commponent.module.device.work;

import android.content.Context;
import android.os.Handler;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;

import java.util.List;

/**
 * Sends the contact list to the watch step by step: the count and SOS index first, then each
 * contact's name followed by its phone. Each step waits for its write result (5 s at most) before
 * the next, and only one run can be active.
 */
public class SetContactUtil {

    private static final String TAG = "SetContactUtil";

    private List<ContactModel> mContactList;
    private int index;
    private Handler handler;
    private boolean isStart;
    private Runnable mSetNameRunnable;
    private Runnable mSetPhoneRunnable;

    private final OnEventListener mCallback = (type, code, data) -> {
        if (type == EventType.TYPE_DEVICE_WRITE) {
            handlerWrite((String) data, code == 0);
        }
    };

    private static SetContactUtil instance = null;

    public static synchronized SetContactUtil getInstance() {
        if (instance == null)
            instance = new SetContactUtil();
        return instance;
    }

    public void start(List<ContactModel> contactList, Context context) {
        start(contactList);
    }

    public void start(List<ContactModel> contactList) {
        if (contactList == null || isStart) {
            LogUtils.w(TAG, "start skipped: list = " + contactList + " isStart = " + isStart);
            return;
        }
        isStart = true;
        mContactList = contactList;
        // Registered before the first order is sent so its write result cannot be missed.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_WRITE);
        handler = new Handler();
        mSetNameRunnable = () -> {
            LogUtils.w(TAG, "设置名字超时");
            onFail();
        };
        mSetPhoneRunnable = () -> {
            LogUtils.w(TAG, "设置电话超时");
            onFail();
        };
        // The SOS index is the first contact marked SOS, 0 when none is.
        int sos = 0;
        for (int i = 0; i < contactList.size(); i++) {
            if (contactList.get(i).isSos()) {
                sos = i;
                break;
            }
        }
        LogUtils.i(TAG, "设置SOS和联系人数量：sos = " + sos + " size = " + contactList.size());
        handler.postDelayed(mSetNameRunnable, 5000);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setContactNum(sos, contactList.size()));
    }

    private void handlerWrite(String type, boolean isSuccess) {
        if ("设置联系人个数和谁是SOS".equals(type)) {
            handler.removeCallbacks(mSetNameRunnable);
            if (isSuccess) {
                index = 0;
                setContact();
            } else {
                LogUtils.i(TAG, "设置SOS和联系人数量   失败");
                onFail();
            }
        } else if ("设置联系人姓名".equals(type)) {
            // A failed write ends the run through the pending timeout.
            if (isSuccess) {
                handler.removeCallbacks(mSetNameRunnable);
                handler.postDelayed(mSetPhoneRunnable, 5000);
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendContactPhone(index, mContactList.get(index).getPhone(), 0));
            }
        } else if ("设置联系人电话号码".equals(type)) {
            if (isSuccess) {
                handler.removeCallbacks(mSetPhoneRunnable);
                index++;
                setContact();
            }
        }
    }

    private void setContact() {
        // Past the last contact the run has succeeded.
        if (index >= mContactList.size()) {
            onSuccess();
            return;
        }
        handler.postDelayed(mSetNameRunnable, 5000);
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendContactName(index, mContactList.get(index).getName(), 0));
    }

    public void onFail() {
        LogUtils.i(TAG, "设置失败");
        setNull();
    }

    public void onSuccess() {
        LogUtils.i(TAG, "设置成功");
        setNull();
    }

    /**
     * Clears both timeouts, unregisters and resets the state so start can run again.
     */
    public void setNull() {
        if (handler != null) {
            handler.removeCallbacks(mSetNameRunnable);
            handler.removeCallbacks(mSetPhoneRunnable);
        }
        handler = null;
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        mContactList = null;
        index = 0;
        isStart = false;
    }

    public boolean isStart() {
        return isStart;
    }
}
