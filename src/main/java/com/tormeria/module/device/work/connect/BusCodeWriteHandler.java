/*
 * Write-result callback for a single bus-code write, bound to one WriteQueue.WriteModel. The write
 * may be split into chunks, each reported separately, and only the final chunk (current == total)
 * counts as done. At that point, or on failure, it posts a BleWriteResultEvent and reports to the
 * model's optional callback. It then calls DeviceService.loopExecWriteBusCode so the queue moves
 * on to its next write.
 */
package com.tormeria.module.device.work.connect;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.module.device.WriteQueue;
import com.tormeria.module.device.lib.callback.BleWriteCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceService;

import org.greenrobot.eventbus.EventBus;

public class BusCodeWriteHandler extends BleWriteCallback {
    private static final String TAG = "BusCodeWriteHandler";
    private final DeviceService mService;
    private final WriteQueue.WriteModel mWriteModel;

    public BusCodeWriteHandler(DeviceService service, WriteQueue.WriteModel writeModel) {
        this.mService = service;
        this.mWriteModel = writeModel;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // Chunk counters are logged only for split models that really produced more than one
        // chunk.
        if(mWriteModel.isSplit && total > 1){
            LogUtils.i(TAG, "writeBytes " + mWriteModel.order + " success  current = " + current + "    total = " + total);
        }else{
            LogUtils.i(TAG, "writeBytes " + mWriteModel.order + " success");
        }

        if (current < total) {
            // 分包未完成 待原包全部发完后才能进入循环发下条消息
            return;
        }
        EventBus.getDefault().post(new BleWriteResultEvent(mWriteModel.order, 1));
        if (mWriteModel.callback != null) {
            mWriteModel.callback.onWriteResult(true);
        }
        // 原包已全部发完 可发送下一条了
        mService.loopExecWriteBusCode();
    }

    @Override
    public void onWriteFailure(BleException exception) {
        LogUtils.i(TAG, "writeBytes " + mWriteModel.order + " fail = " + exception.getCode() + "   exception = " + exception.getDescription());
        // Failure posts status 2, where success posts 1. The queue still advances, so a failed
        // write is dropped, not retried.
        EventBus.getDefault().post(new BleWriteResultEvent(mWriteModel.order, 2));
        if (mWriteModel.callback != null) {
            mWriteModel.callback.onWriteResult(false);
        }
        // 出错 也不发了 循环执行下条消息
        mService.loopExecWriteBusCode();
    }

}
