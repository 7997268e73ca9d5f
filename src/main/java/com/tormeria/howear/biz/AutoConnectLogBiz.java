/*
 * Collects Bluetooth reconnection records in memory and writes them to a timestamped file in the
 * app cache. Each append adds one time-stamped line to the buffer and raises the total count.
 * String appends are also counted as exceptions, and map appends are tallied by their
 * ConnectStatus value. output() appends a summary of all counters and saves the buffer, then
 * starts a fresh buffer with zeroed counters.
 */
package com.tormeria.howear.Biz;

import com.google.gson.Gson;
import com.tormeria.common.utils.AppPath;

import java.util.Map;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.file.FileSupport;

/**
 * 统计蓝牙回连的情况
 */
public class AutoConnectLogBiz {
    private static AutoConnectLogBiz instance;
    private StringBuffer buffer = new StringBuffer();
    private int connectFailCount;
    private int connectSuccessCount;
    private int notifyFailCount;
    private int receiveFailCount;
    private int count;
    private int exceptionCount;
    public static synchronized AutoConnectLogBiz getInstance() {
        if (instance == null) {
            instance = new AutoConnectLogBiz();
        }
        return instance;
    }
    public void append(String exception) {
        count++;
        exceptionCount++;
        buffer.append(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss    "));
        buffer.append(exception);
        buffer.append("\n");

    }
    public void append(Map<String,Object> map) {
        count++;
        // The map must hold a String under ConnectStatus: another type fails the cast and null
        // makes the switch throw. Unrecognised values raise only the total count.
        String status = (String) map.get("ConnectStatus");
        switch (status){
            case "连接成功":
                connectSuccessCount++;
                break;
            case "连接成功,但打开通知失败":
                notifyFailCount++;
                break;
            case "连接成功,但0x92接收失败":
                receiveFailCount++;
                break;
            case "连接失败":
                connectFailCount++;
                break;
            default:
                break;
        }
        buffer.append(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss    "));
        // The whole map is serialised as JSON on the same line as its time stamp.
        buffer.append(new Gson().toJson(map));
        buffer.append("\n");
    }
    public void output() {
        try {
            buffer.append(String.format("总共统计%s次，统计异常%s次，连接失败%s次，连接成功,但打开通知失败%s次，连接成功,但0x92接收失败%s次，连接成功%s次",
                    count,
                    exceptionCount,
                    connectFailCount,
                    notifyFailCount,
                    receiveFailCount,
                    connectSuccessCount
            ));
            // The date and time in the file name give each output its own file, named BleLog plus
            // the time and .txt.
            FileSupport.saveFile(buffer.toString(), AppPath.getAppCache()+"BleLog"+ DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd_HH:mm:ss")+".txt");
            // The reset runs only after the save succeeds. If saving throws, the toast shows and
            // the buffer keeps its lines plus the summary, so a later output writes them again
            // with a second summary.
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
