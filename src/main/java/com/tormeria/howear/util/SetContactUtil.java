/*
 * Sends a contact list to the device as a chain of BLE commands, driven by write-result events.
 * start first sends the contact count and the SOS index. After that, for each contact in list
 * order, it sends the name, waits for the success event, sends the phone number, waits again, and
 * moves on. A 5-second Handler timeout guards each name step and each phone step, and ends the run
 * as failed if it fires. The singleton holds the state of one run, and setNull resets it so that
 * the next start is accepted.
 */
package com.tormeria.howear.util;

import android.os.Handler;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.common.temp.model.ContactModel;
import com.tormeria.common.temp.event.BleWriteResultEvent;

import java.util.List;

import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetContactUtil {
    private final String TAG = "SetContactUtil";
    /**
     * Position in clockModelList of the contact currently being sent. It is reset to 0 once the
     * count command succeeds.
     */
    private int index;
    private Runnable mSetNameRunnable;
    private Runnable mSetPhoneRunnable;
    private Handler handler;
    /**
     * True from start until setNull. A start call made while it is true is logged and ignored.
     */
    private boolean isStart;
    private List<ContactModel> clockModelList;
    private static SetContactUtil instance;

    public void start(List<ContactModel> clockModelList) {
        if (clockModelList == null) {
            LogUtil.e(TAG, "start 异常：list == null");
            return;
        }
        if (isStart) {
            LogUtil.e(TAG, "start 异常：isStart = " + isStart);
            return;
        }
        isStart = true;
        // Registered before the first command goes out, so that command's result event can reach
        // this object.
        EventBus.getDefault().register(this);
        this.clockModelList = clockModelList;
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one, such as the main thread.
        handler = new Handler();
        mSetNameRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "设置名字超时");
                onFail();
            }
        };
        mSetPhoneRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "设置电话超时");
                onFail();
            }
        };
        setSos();
    }

    private void setSos() {
        // The first contact flagged SOS gives the index, and 0 is used when none is flagged. E.g.
        // three contacts with the second flagged give setContactNum(1, 3). An empty list gives (0,
        // 0), and its success goes straight to onSuccess.
        int sos = 0;
        int temp = -1;
        for (int i = 0, size = clockModelList.size(); i < size; i++) {
            ContactModel contactModel = clockModelList.get(i);
            if (contactModel.isSos()) {
                temp = i;
                break;
            }
        }
        sos = temp == -1 ? sos : temp;
        int size = clockModelList.size();
        LogUtil.e(TAG, "设置SOS和联系人数量：sos = " + sos + "    size = " + size);
        BleOrderBiz.setContactNum(sos, size);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // Events are matched by their device order text. Type 1 is handled as success and type 2
        // as failure, and any other type is ignored.
        switch (event.getDeviceOrder()) {
            case "设置联系人个数和谁是SOS":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "设置SOS和联系人数量   成功");
                    index = 0;
                    setContact();
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, "设置SOS和联系人数量   失败");
                    // A failed count command ends the run at once, because no timeout is armed at
                    // this stage.
                    onFail();
                }
                break;
            case "设置联系人姓名":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "设置联系人姓名   成功");
                    handler.removeCallbacks(mSetNameRunnable);
                    // The phone timeout is armed before the phone command is sent, so a missing
                    // reply still ends the run.
                    handler.postDelayed(mSetPhoneRunnable, 5 * 1000);
                    BleOrderBiz.sendContactPhone(index, clockModelList.get(index).getPhone());
                } else if (event.getType() == 2) {
                    // A failure event here only logs. The run ends when the name timeout fires 5
                    // seconds after the name was sent.
                    LogUtil.e(TAG, "设置联系人姓名   失败");
                }
                break;
            case "设置联系人电话号码":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "设置联系人电话   成功");
                    handler.removeCallbacks(mSetPhoneRunnable);
                    // Moves on only after the phone step succeeds. The name and phone of one
                    // contact always share the same index.
                    index++;
                    setContact();
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, "设置联系人电话   失败");
                }
                break;
        }
    }

    private void setContact() {
        // The run is finished once index passes the last contact. With 2 contacts, index reaches 2
        // after the second phone succeeds.
        if (index >= clockModelList.size()) {
            onSuccess();
            return;
        }
        LogUtil.e(TAG, "发送联系人姓名");
        handler.postDelayed(mSetNameRunnable, 5 * 1000);
        BleOrderBiz.sendContactName(index, clockModelList.get(index).getName());
    }

    public void onFail() {
        LogUtil.e(TAG, "设置失败");
        setNull();
    }

    public void onSuccess() {
        LogUtil.e(TAG, "设置成功");
        setNull();
    }

    /**
     * setNull dereferences handler, so it must run only after start and only once per run.
     * Unregistering from EventBus stops any further result events from reaching this object.
     */
    public void setNull() {
        handler.removeCallbacks(mSetNameRunnable);
        handler.removeCallbacks(mSetPhoneRunnable);
        mSetNameRunnable = null;
        mSetPhoneRunnable = null;
        handler = null;
        EventBus.getDefault().unregister(this);
        clockModelList = null;
        index = 0;
        isStart = false;
    }

    public boolean isStart() {
        return isStart;
    }

    public static synchronized SetContactUtil getInstance() {
        if (instance == null) {
            instance = new SetContactUtil();
        }
        return instance;
    }
}
