/*
 * Write-result callback for a single watch write, tied to one WriteQueue.WriteModel. It waits for
 * the last chunk of a split write (current == total). It then updates the shared high-speed
 * timestamp for the two transfer-mode orders, posts a BleWriteResultEvent and calls the model's
 * optional callback. Finally it asks DeviceService.loopExecWrite for the next queued write. A
 * failure does the same reporting with status 2 and still advances the queue.
 */
package com.tormeria.module.device.work.connect;

import com.tormeria.common.Constants;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.module.device.WriteQueue;
import com.tormeria.module.device.lib.callback.BleWriteCallback;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.DeviceService;
import com.tormeria.module.device.work.OrderPrint;

import org.greenrobot.eventbus.EventBus;

public class WatchWriteHandler extends BleWriteCallback {

    private final DeviceService mService;
    private final WriteQueue.WriteModel mWriteModel;

    public WatchWriteHandler(DeviceService service, WriteQueue.WriteModel writeModel) {
        this.mService = service;
        this.mWriteModel = writeModel;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        OrderPrint.printSendResultSuccess(mWriteModel, current, total);
        if (current < total) {
            // 分包未完成 待原包全部发完后才能进入循环发下条消息
            return;
        }
        // Constants.mHighSpeedModeTimestamp records when the high-speed order finished sending,
        // and the low-speed order sets it to null. Orders are compared by exact string, and any
        // other order leaves it unchanged.
        if (mWriteModel.order.equals("BLE高速传输")) {
            Constants.mHighSpeedModeTimestamp = System.currentTimeMillis();
        } else if (mWriteModel.order.equals("BLE低速传输")) {
            Constants.mHighSpeedModeTimestamp = null;
        }
        EventBus.getDefault().post(new BleWriteResultEvent(mWriteModel.order, 1));
        if (mWriteModel.callback != null) {
            mWriteModel.callback.onWriteResult(true);
        }
        // 原包已全部发完 可发送下一条了
        mService.loopExecWrite();
    }

    @Override
    public void onWriteFailure(BleException exception) {
        OrderPrint.printSendResultFail(mWriteModel, exception);
        EventBus.getDefault().post(new BleWriteResultEvent(mWriteModel.order, 2));
        if (mWriteModel.callback != null) {
            mWriteModel.callback.onWriteResult(false);
        }
        // 出错 也不发了 循环执行下条消息
        mService.loopExecWrite();
    }

}
