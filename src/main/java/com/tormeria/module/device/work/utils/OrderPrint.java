/*
 * Logs outgoing Bluetooth writes, their results and incoming packets under one tag, and passes
 * each event to BleDebugMonitor before logging it. Send and success events whose order label is in
 * FILTER_LIST are dropped from both the monitor and the log. Failures and receives are reported
 * every time.
 */
package com.tormeria.module.device.work.utils;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.module.device.lib.exception.BleException;
import com.tormeria.module.device.work.debug.BleDebugMonitor;

import java.util.ArrayList;
import java.util.List;

public class OrderPrint {
    private static final String TAG = "Ble_Order";

    //这些指令不打印日志
    private static final List<String> FILTER_LIST = new ArrayList<>();

    static {
        FILTER_LIST.add("发送表盘序号");
        FILTER_LIST.add("发送表盘市场序号");
        FILTER_LIST.add("核酸码包");
        FILTER_LIST.add("中科FOTA数据");
    }

    private OrderPrint() {
    }

    public static void printSendOrder(final WriteQueue.WriteModel model) {
        if (FILTER_LIST.contains(model.order)) {
            return;
        }
        BleDebugMonitor.onSend(model.order, model.datas);
        LogUtils.i(TAG, "write " + model.order + " >>>>>> " + BleUtil.bytesToHexStr(model.datas));
    }

    public static void printSendResultSuccess(final WriteQueue.WriteModel model, int current, int total) {
        if (FILTER_LIST.contains(model.order)) {
            return;
        }
        BleDebugMonitor.onSendResult(model.order, true, current, total, null);
        // Progress appears only for split writes with more than one part. For example, current = 2
        // and total = 5 logs both numbers, while total = 1 logs plain success.
        if (model.isSplit && total > 1) {
            LogUtils.i(TAG, "write " + model.order + " success  current = " + current + "    total = " + total);

        } else {
            LogUtils.i(TAG, "write " + model.order + " success");
        }
    }

    /**
     * FILTER_LIST is not consulted here, so a failure is reported even for a silenced order. The
     * exception must be non-null because its code and description are read.
     */
    public static void printSendResultFail(final WriteQueue.WriteModel model, BleException exception) {
        BleDebugMonitor.onSendResult(model.order, false, 0, 0, exception.getCode() + " " + exception.getDescription());
        LogUtils.i(TAG, "write " + model.order + " fail = " + exception.getCode() + "   exception = " + exception.getDescription());
    }

    public static void printReceive(byte[] data) {
        BleDebugMonitor.onReceive(data);
        LogUtils.i(TAG, "receive <<<<<< " + BleUtil.bytesToHexStr(data));

    }
}
