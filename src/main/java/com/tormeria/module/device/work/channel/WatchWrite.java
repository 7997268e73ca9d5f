/*
 * Passes the results of one BLE write to the connection manager, tagged with the queued write
 * model, the attempt id and the MAC, so the manager can match each callback to its write and
 * connection attempt.
 */
package com.tormeria.module.device.work.channel;

import com.tormeria.module.device.lib.callback.BleWriteCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceConnectMgr;
import com.tormeria.module.device.work.utils.WriteQueue;

public class WatchWrite extends BleWriteCallback {

    private final DeviceConnectMgr mConnectHandler;
    private final WriteQueue.WriteModel mWriteModel;
    private final long attemptId;
    private final String mac;

    public WatchWrite(final DeviceConnectMgr connectHandler, WriteQueue.WriteModel writeModel, long attemptId, String mac) {
        this.mConnectHandler = connectHandler;
        this.mWriteModel = writeModel;
        this.attemptId = attemptId;
        this.mac = mac;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // Reports how many parts have been written so far out of the total; the just-written bytes
        // are not passed on.
        mConnectHandler.onWriteSuccess(mWriteModel, current, total, attemptId, mac);
    }

    @Override
    public void onWriteFailure(BleException exception) {
        mConnectHandler.onWriteFailure(mWriteModel, exception, attemptId, mac);
    }

}
