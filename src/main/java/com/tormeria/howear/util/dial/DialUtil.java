/*
 * Sends a dial file to a BLE watch as a chain of event-driven steps on one shared instance. First
 * it requests high-speed mode and waits until at least one second has passed since the recorded
 * switch time. Then it asks for the MTU, splits the file into chunks, and sends each chunk as a
 * header write followed by the data once that write succeeds. The watch's SendDialDataEvent reply
 * picks the next chunk index, and handler timeouts guard the MTU reply and each header. Progress,
 * success and failure are posted as OTAEvent, and both endings reset state so start can run again.
 */
package com.tormeria.howear.util.dial;

import android.os.Handler;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.event.MtuEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.model.event.SendDialDataEvent;
import com.tormeria.howear.util.CommonUtil;

import java.util.List;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialUtil {
    private final String TAG = "DialUtil";
    private OnDialUtilCallBack callBack;
    /**
     * Stays 0 until an MtuEvent arrives; the MTU timeout treats 0 as no reply.
     */
    private int mtu;
    /**
     * Position of the chunk being sent; the watch's reply overwrites it, so the watch decides what
     * follows.
     */
    private int index;
    private boolean isStart = false;
    private List<byte[]> data;
    private static DialUtil instance;
    private String filePath;
    private String mac;
    private DialModel dialModel;
    private Handler handler;
    private Runnable mHighSpeedModeRunnable;
    private Runnable mMtuRunnable;
    private Runnable mReqRunnable;

    /**
     * destroy sets instance to null, so the next call builds a fresh object, which registers
     * itself with EventBus again.
     */
    public synchronized static DialUtil getInstance() {
        if (instance == null) {
            instance = new DialUtil();
        }
        return instance;
    }

    /**
     * Registration lets the subscriber methods below drive every step; it lasts until destroy
     * unregisters.
     */
    public DialUtil() {
        LogUtil.e(TAG, "DialUtil注册EventBus");
        EventBus.getDefault().register(this);
    }

    public void start(String mac, DialModel dialModel, String filePath, OnDialUtilCallBack callBack) {
        // A second start while a run is active is ignored, leaving the first run's state intact.
        if (isStart) {
            LogUtils.e(TAG, "不允许OTA");
            return;
        }
        this.isStart = true;
        LogUtil.e(TAG, "开始OTA");
        this.callBack = callBack;
        this.dialModel = dialModel;
        this.filePath = filePath;
        this.mac = mac;
        // The no-argument Handler binds to the calling thread's Looper, so start must be called on
        // a thread that has one.
        handler = new Handler();
        mHighSpeedModeRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "高速模式倒计时完成");
                // Reports the end of the wait with 0, then re-enters, which now finds a second has
                // passed.
                callBack.onEnterHighSpeedModeWait(0);
                enterHighSpeedMode();
            }
        };
        mMtuRunnable = new Runnable() {
            @Override
            public void run() {
                if (mtu != 0) {
                    LogUtils.e(TAG, "mtu没超时");
                    return;
                }
                onFail("OTA失败：获取MTU超时");
            }
        };
        mReqRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "发送序号超时    重新发送序号");
                pushBytes();
            }
        };
        enterHighSpeedMode();
    }

    private void enterHighSpeedMode() {
        onProgressChanged(0);
        // A null timestamp means the switch was never requested; switchSpeed(1) is answered by a
        // BleWriteResultEvent whose success calls this method again.
        if (BleOrderBiz.mHighSpeedModeTimestamp == null) {
            LogUtil.e(TAG, "进入高速模式");
            BleOrderBiz.switchSpeed(1);
        } else {
            // For example, a switch made 300 ms ago gives time 300, so the step waits 700 ms and
            // the callback gets 1.
            long time = System.currentTimeMillis() - BleOrderBiz.mHighSpeedModeTimestamp;
            if (time < 1000) {
                callBack.onEnterHighSpeedModeWait(1);
                LogUtil.e(TAG, "time = " + time);
                handler.postDelayed(mHighSpeedModeRunnable, 1000 - time);
            } else {
                getMTU();
            }
        }
    }

    private void getMTU() {
        LogUtil.e(TAG, "getMTU~");
        // The answer comes back as an MtuEvent; if none comes within 10 s, the run fails.
        BleOrderBiz.getMtu(0);
        handler.postDelayed(mMtuRunnable, 1000 * 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "进入高速模式成功");
                    enterHighSpeedMode();
                } else if (event.getType() == 2) {
                    onFail("OTA失败：进入高速模式失败");
                }
                break;
            // A successful header write arms a 20 s timer that resends the header, then writes the
            // chunk cut to the MTU; a failed write resends the header for the same index.
            case "发送表盘市场序号":
                if (event.getType() == 1) {
                    handler.postDelayed(mReqRunnable, 1000 * 20);
                    LogUtil.e(TAG, "发送数据~");
                    BleOrderBiz.sendDialData(CommonUtil.subMtu(mtu, data.get(index)));
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, event.getDeviceOrder() + "失败，重新写入");
                    pushBytes();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMtuEvent(MtuEvent event) {
        BleOrderBiz.getMtu(1);
        handler.removeCallbacks(mMtuRunnable);
        // A dial whose major version is above the watch's version code fails the run and sends the
        // user toward an upgrade.
        if (dialModel.getMajorVersion() > event.getVersionCode()) {
            onFail("OTA失败：版本不符合要求~");
            callBack.gotoUpgrade();
            return;
        }
        EventBus.getDefault().post(new OTAEvent(dialModel, "开始OTA"));
        mtu = event.getMtu();
        LogUtil.e(TAG, "mtu = " + mtu);
        // Leaves 3 bytes for the ATT header; an MTU of 247 gives writes of 244 bytes.
        BleManager.getInstance().setSplitWriteNum(mtu - 3);
        sub1024();
    }

    private void sub1024() {
        try {
            LogUtil.e(TAG, "sub1024");
            // Any exception while reading or splitting the file becomes a failure instead of
            // leaving the run stuck.
            data = CommonUtil.sub1024(filePath);
            index = 0;
            pushBytes();
        } catch (Exception e) {
            onFail("OTA失败：切割数据异常：" + e.getMessage());
        }
    }

    private void pushBytes() {
        try {
            // An index past the last chunk means every chunk was acknowledged.
            if (index >= data.size()) {
                onSuccess();
            } else {
                int len = data.get(index).length;
                int crc = CommonUtil.crcTable(data.get(index));
                // status 1 marks the last packet
                int status = 0;
                // With 5 chunks, only index 4 gives status 1.
                if (index + 1 == data.size()) {
                    status = 1;
                }
                Log.e(TAG, "发送序号:index = " + index + "    长度 = " + len + "    crc = " + crc + "    status = " + status);
                onProgressChanged();
                // The header carries the chunk length, its index, its CRC, the last-chunk flag and
                // the total byte count.
                BleOrderBiz.sendDialReq(len, index, crc, status, getFileSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums all chunk lengths on each call rather than caching the total.
     */
    private int getFileSize() {
        int fileSize = 0;
        for (byte[] datum : data) {
            fileSize += datum.length;
        }
        return fileSize;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDialDataEvent(SendDialDataEvent event) {
        LogUtil.e(TAG, "固件响应    index = " + event.getIndex() + "    Status = " + event.getStatus() + "    length = " + event.getLength());
        // The reply cancels the header resend timer before the next header is sent.
        handler.removeCallbacks(mReqRunnable);
        index = event.getIndex();
        pushBytes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only a disconnect of the device being updated fails the run; disconnects of other
        // addresses are just logged.
        if (event.getType().equals("连接断开")) {
            if (!Is.isEmpty(event.getMac()) && !Is.isEmpty(mac) && mac.equals(event.getMac())) {
                LogUtil.e(TAG, "连接设备回调：连接断开");
                onFail("OTA失败：连接断开");
            } else {
                LogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }
        }
    }


    /**
     * Unregisters from EventBus and cancels timers, but leaves isStart and dialModel as they are
     * on this object.
     */
    public void destroy() {
        LogUtil.e(TAG, "DialUtil释放");
        EventBus.getDefault().unregister(this);
        removeHandlerCallbacks();
        mac = null;
        callBack = null;
        instance = null;
    }

    private void removeHandlerCallbacks() {
        LogUtil.e(TAG, "removeHandlerCallbacks");
        if (handler != null) {
            handler.removeCallbacks(mHighSpeedModeRunnable);
            handler.removeCallbacks(mMtuRunnable);
            handler.removeCallbacks(mReqRunnable);
        }
        // The runnables are dropped here, so each start must build them again.
        mHighSpeedModeRunnable = null;
        mMtuRunnable = null;
        mReqRunnable = null;
        handler = null;
    }

    private void onProgressChanged() {
        // Integer percentage of chunks sent so far; index 2 of 5 chunks gives 3 * 100 / 5 = 60,
        // and the last chunk gives 100.
        onProgressChanged((index + 1) * 100 / data.size());
    }

    private void onProgressChanged(int index) {
        LogUtil.e(TAG, "onProgressChanged = " + index);
        EventBus.getDefault().post(new OTAEvent(dialModel, "正在OTA", index));
    }

    private void onSuccess() {
        LogUtil.e(TAG, "OTA完成");
        // Sets the write split size back to 20 and leaves high-speed mode before the result is
        // posted.
        BleManager.getInstance().setSplitWriteNum(20);
        removeHandlerCallbacks();
        BleOrderBiz.switchSpeed(0);
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA成功"));
    }

    private void onFail(String error) {
        LogUtil.e(TAG, error);
        BleManager.getInstance().setSplitWriteNum(20);
        removeHandlerCallbacks();
        BleOrderBiz.switchSpeed(0);
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA失败"));
    }

    public boolean isStart() {
        return this.isStart;
    }

    /**
     * With no dial model set yet, any active run counts; otherwise the dial id must also match.
     */
    public boolean isStart(int id) {
        if (dialModel == null) {
            return isStart();
        } else {
            return dialModel.getId() == id && isStart();
        }
    }

    public interface OnDialUtilCallBack {
        /**
         * Receives 1 when a high-speed wait starts and 0 when it ends.
         */
        void onEnterHighSpeedModeWait(int index);
        void gotoUpgrade();
    }
}
