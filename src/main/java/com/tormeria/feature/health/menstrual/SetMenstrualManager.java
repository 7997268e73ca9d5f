/*
 * Process-wide singleton that saves one menstrual entry and spreads it out. It stamps the update
 * time, stores the entry locally, posts it to the server, pushes a month of data to a connected
 * watch, notifies registered callbacks and then broadcasts a health-data change. Upload and watch
 * sync do not report back. Their outcomes are only logged and never stop the later steps.
 */
package com.tormeria.feature.health.menstrual;

import com.blankj.utilcode.util.GsonUtils;
import com.tormeria.common.HealthChangeManager;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.BasicRequest;
import com.tormeria.common.storage.MenstrualManager;
import com.tormeria.common.storage.model.MenstrualEntity;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.ByteUtils;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.health.MenstrualUtils;

import java.util.ArrayList;
import java.util.List;

public class SetMenstrualManager {
    private static final String TAG = "SetMenstrualManager";

    public static SetMenstrualManager getInstance() {
        return INSTANCE;
    }

    /**
     * Eager instance created at class load, so getInstance never returns null.
     */
    private static final SetMenstrualManager INSTANCE = new SetMenstrualManager();

    public void saveMenstrual(MenstrualEntity menstrualEntity) {
        // The time is in seconds, not milliseconds. It must be set before save and send, because
        // the same value is stored and is also an input to the checksum in sendMenstrualInfo.
        menstrualEntity.setUpdateTime(System.currentTimeMillis() / 1000);
        MenstrualManager.save(menstrualEntity);
        upload(menstrualEntity);
        sendMenstrualInfo(menstrualEntity);
        // onComplete fires once the save and both sends have been started. It carries no upload
        // result, because upload only logs success or failure.
        for (Callback callback : mCallbacks) {
            callback.onComplete();
        }
        // The broadcast comes last, after the local save, so its receivers run after the entry is
        // stored.
        HealthChangeManager.getInstance().sendDataChange(30002);
    }

    private void upload(MenstrualEntity menstrualEntity) {
        RetrofitManager.getInstance().getApiSystem().menstruation(new BasicRequest.MenstrualQuery(menstrualEntity.getStartTime(), menstrualEntity.getCycle(), menstrualEntity.getSeveralDay())).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new BaseObserver<String>() {
            @Override
            public void onFail(int i, String s) {
                LogUtils.e(TAG, "upload fail code: " + i, "  msg: " + s);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, "upload success");
            }
        });
    }

    private void sendMenstrualInfo(MenstrualEntity entity) {
        // With no device connected, nothing is sent or queued. The watch only receives this entry
        // on a later save made while it is connected.
        if (!ServiceManager.getDeviceService().isConnected()) {
            LogUtils.i(TAG, "未连接设备 不发送");
            return;
        }
        //月经数据加验证时间戳
        int crc = BleUtil.crcTable(ByteUtils.hexStringToBytes(entity.getUpdateTime() + "" + DateUtil.getMonth(DateUtil.addMonth(System.currentTimeMillis(), -1) / 1000)));
        List models = MenstrualUtils.createMonth(DateUtil.addMonth(System.currentTimeMillis(), -1) / 1000, entity);
        LogUtils.i(TAG, "数据" + GsonUtils.toJson(models));
        BleOrderManager.getWatchService().sendMenstrualInfo(models, crc);
    }

    /**
     * Plain list with no synchronization. Registering the same callback twice makes it fire twice
     * per save, and each remove call drops only the first match.
     */
    private final List<Callback> mCallbacks = new ArrayList<>();

    public void registerCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }


    public interface Callback {
        void onComplete();
    }
}
