/*
 * Collects timestamped connection-log lines and per-status counters in memory. output() appends a
 * summary line, writes everything to a timestamped text file in the app cache, and then starts
 * over. String entries count as anomalies, while map entries are tallied by their ConnectStatus
 * value.
 */
package com.tormeria.howear.biz.bluetooth;

import com.google.gson.Gson;
import com.tormeria.common.utils.AppPath;

import java.util.Map;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.file.FileSupport;

public class AutoConnectLogBiz {
    /**
     * count rises on every append call, while exceptionCount rises only on the String overload.
     */
    private int count;
    private int exceptionCount;
    private int connectFailCount;
    private int notifyFailCount;
    private int receiveFailCount;
    private int connectSuccessCount;
    private StringBuffer buffer;

    public AutoConnectLogBiz() {
        buffer = new StringBuffer();
    }

    private static AutoConnectLogBiz instance;

    public synchronized static AutoConnectLogBiz getInstance() {
        if (instance == null) {
            instance = new AutoConnectLogBiz();
        }
        return instance;
    }

    public void append(String log) {
        count++;
        exceptionCount++;
        buffer.append(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss    "));
        buffer.append(log);
        buffer.append("\n");
    }

    public void append(Map<String, Object> data) {
        count++;
        String connectStatus = (String) data.get("ConnectStatus");
        // ConnectStatus must be a non-null String, because a switch on a null String throws
        // NullPointerException. Any other value, such as 开始连接, adds only to count.
        switch (connectStatus) {
            case "连接失败":
                connectFailCount++;
                break;
            case "连接成功,但打开通知失败":
                notifyFailCount++;
                break;
            case "连接成功,但0x92接收失败":
                receiveFailCount++;
                break;
            case "连接成功":
                connectSuccessCount++;
                break;
        }
        buffer.append(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss    "));
        buffer.append(new Gson().toJson(data));
        buffer.append("\n");
    }

    public void output() {
        try {
            buffer.append(String.format("总共统计%s次，统计异常%s次，连接失败%s次，连接成功,但打开通知失败%s次，连接成功,但0x92接收失败%s次，连接成功%s次",
                    count, exceptionCount, connectFailCount, notifyFailCount, receiveFailCount, connectSuccessCount));
            FileSupport.saveFile(buffer.toString(), AppPath.getAppCache() + "BleLog" + DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd_HH:mm:ss") + ".txt");
            // The reset runs only after saveFile returns. If saving throws, the summary line stays
            // in the buffer and the counters keep their values, so the next output repeats them.
            buffer = new StringBuffer();
            count = 0;
            exceptionCount = 0;
            connectFailCount = 0;
            notifyFailCount = 0;
            receiveFailCount = 0;
            connectSuccessCount = 0;
        } catch (Exception e) {
            Talk.showToast(e.getLocalizedMessage());
        }
    }
}
