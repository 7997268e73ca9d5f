/*
 * Installs a watch face on the band by one of two paths, which share the isStart busy flag and the
 * DialEvent stream used here as 0 started, 1 with a progress value, 2 done and -1 failed. The
 * chunked path, begun by start, switches the band to high-speed mode and splits the file into
 * chunks. For each chunk it sends a request frame with length, index, CRC and a last-chunk flag,
 * then sends the chunk data once that write succeeds. The band replies with the index it wants
 * next, so the band drives the loop until that index passes the last chunk. The Sifli path, begun
 * by goInstallRttDial, hands the file to the watchface library and gets results through local
 * broadcasts, which need registerLocalBroadCastReceiver first.
 */
package com.tormeria.commponent.module.device.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sifli.watchfacelibrary.SifliWatchfaceService;
import com.tormeria.common.dfx.DialFeedbackLogHelper;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.temp.event.DialEvent;
import com.tormeria.commonui.R;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.DeviceToolsWrapper;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rtt安装表盘
 */
public class DialUtil {
    private static final String TAG = "DialUtil";
    /**
     * Index of the chunk being requested. After the first request it comes from the band's replies
     * and is never incremented here.
     */
    private int index;
    /**
     * Read from the stored device_mtu value; passed with each chunk to BleUtil.subMtu and set as
     * every order's split number.
     */
    private int mtu;
    private String mac;
    /**
     * Created in start on the calling thread to run the 10 second resend timeout, and set to null
     * when a transfer ends.
     */
    private Handler handler;
    private List<byte[]> data;
    private String filePath;//路径
    private Runnable mReqRunnable;
    private static DialUtil instance;
    /**
     * Busy flag shared by both paths. start refuses to run while it is set, while goInstallRttDial
     * sets it without checking.
     */
    private boolean isStart = false;//是否处于安装进程
    private DialModel dialModel;
    private DialUtil(){}

    /**
     * Lazily created singleton. The method is synchronized so two threads cannot each build an
     * instance and split the flag and listener state.
     */
    public static synchronized DialUtil getInstance(){
        if (instance == null){
            instance = new DialUtil();
        }
        return instance;
    }

    /**
     * 开启安装流程
     */
    public void start(String mac, DialModel dialModel, String filePath) {
        // A second call during a transfer is ignored, so the listener is never registered twice
        // and the running transfer keeps its fields.
        if (isStart) {
            LogUtils.w(TAG, "安装表盘");
            return;
        }
        isStart = true;
        // Resetting to -1 lets the first progress value, 0, be posted because 0 > -1.
        logProgress = -1;
        LogUtils.i(TAG, "开始安装表盘");
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE,EventType.TYPE_DEVICE_WRITE,EventType.TYPE_DEVICE_DIAL_TRANSFER);
        this.dialModel = dialModel;
        this.filePath = filePath;
        this.mac = mac;
        mtu = SPUtils.getInstance().getInt("device_mtu");
        // new Handler() binds to the calling thread's Looper, so start must be called on a thread
        // that has one.
        handler = new Handler();
        // Timeout action: if no next index arrives within 10 seconds after the request frame is
        // confirmed, the request for the current index is sent again.
        mReqRunnable = () -> {
            LogUtils.i(TAG, "发送序号超时    重新发送序号");
            pushBytes();
        };
        enterHighSpeedMode();
    }

    //发送数据至手环端
    private void enterHighSpeedMode() {
        onProgressChanged(0);
        LogUtils.i(TAG, "进入高速模式");
        // The speed switch is sent before sub1024 issues the first request frame.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true));
        EventBus.getDefault().post(new DialEvent(0));
        sub1024();
    }

    private final OnEventListener mCallback = (type, i, o) -> {
        if (type == EventType.TYPE_DEVICE_STATE){
            //连接状态
            if (i != DeviceState.STATE_CONNECTED) {
                // mac is nulled by onSuccess and onFail, so a disconnect reported after the
                // transfer has ended does not fail it a second time.
                if (!TextUtils.isEmpty(mac)){
                    LogUtils.i(TAG, "连接设备回调：连接断开");
                    onFail("OTA失败：连接断开");
                }
            }
        }else if (type == EventType.TYPE_DEVICE_WRITE){
            //写状态
            handlerWrite( (String)o, i == 0);
        }else if (type == EventType.TYPE_DEVICE_DIAL_TRANSFER) {
            //设备返回的序列
            handlerIndex( (Integer) o);
        }
    };

    private void handlerWrite(String des, boolean success){
        // Only the write result of the request frame is acted on, matched by its description text.
        // Write results with any other description are ignored.
        if ("发送表盘市场序号".equals(des)){
            if (success){
                //启动超时
                handler.postDelayed(mReqRunnable, 10000);
                LogUtils.i(TAG, "发送数据~");
                if (!data.isEmpty() && index < data.size()) {
                    BleOrderModel bleOrderModel =
                            BleOrderManager.getWatchService().sendDialData(BleUtil.subMtu(mtu, data.get(index)));
                    bleOrderModel.setSplitNum(mtu);
                    ServiceManager.getDeviceService().sendData(bleOrderModel);
                }
            }else {
                LogUtils.i(TAG, des + "失败，重新写入");
                // A failed request write resends the same index at once, without waiting for the
                // timeout.
                pushBytes();
            }
        }
    }

    /**
     * 切割文件
     */
    private void sub1024(){
        try {
            LogUtils.i(TAG, "sub1024");
            // A read or split error ends the install through onFail. data and index are reset for
            // every transfer.
            data = BleUtil.sub1024(filePath);
            index = 0;
            pushBytes();
        }catch (Exception e){
            onFail("OTA失败：切割数据异常：" + e.getMessage());
        }
    }

    //    発送 発送する
    private void pushBytes() {
        try{
            // The transfer is done once the band asks for an index at or past the chunk count,
            // e.g. index 4 when there are four chunks.
            if (index >= data.size()){
                onSuccess();
            }else {
                int length = data.get(index).length;
                int crcTable = BleUtil.crcTable(data.get(index));
                // status is 1 only for the last chunk: with four chunks, index 3 gives 1 and
                // indexes 0 to 2 give 0.
                int status = index + 1 == data.size() ? 1 : 0;
                LogUtils.i(TAG, "发送序号:index = " + index + "    长度 = " + length + "    crc = " + crcTable + "    status = " + status);
                onProgressChanged();
                BleOrderModel bleOrderModel =
                        BleOrderManager.getWatchService().sendDialReq(length, index, crcTable, status, getFileSize());
                bleOrderModel.setSplitNum(mtu);
                ServiceManager.getDeviceService().sendData(bleOrderModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Total of all chunk lengths. It is recomputed and sent with every request frame.
     */
    private int getFileSize() {
        int size = 0;
        for (byte[] model : data) {
            size += model.length;
        }
        return size;
    }

    /**
     * The band may repeat an index, which resends that chunk, or move to any index. The code takes
     * whatever the band names.
     */
    private void handlerIndex(int sequence){
        handler.removeCallbacks(mReqRunnable);
        index = sequence;
        pushBytes();
    }

    /**
     * The listener is dropped and the pending timeout cancelled before the handler reference is
     * released.
     */
    private void removeHandlerCallbacks() {
        LogUtils.i(TAG, "removeHandlerCallbacks");
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        handler.removeCallbacks(mReqRunnable);
        mReqRunnable = null;
        handler = null;
    }

    private int logProgress = -1;
    private void onProgressChanged() {
        // Percentage of chunks requested so far, counting the current one. Index 1 of 4 gives
        // 2*100/4 = 50; integer division rounds down.
        onProgressChanged((index + 1) * 100 / data.size());
    }

    /**
     * 传输进度
     */
    private void onProgressChanged( int progress) {
        // A value is posted only when it rises above the last one, but the last one is always
        // overwritten. After 50 and then 30, a later 40 is posted.
        if (progress > logProgress) {
            LogUtils.i(TAG, "onProgressChanged = " + progress);
            EventBus.getDefault().post(new DialEvent(1, progress));
        }
        logProgress = progress;
    }

    /**
     * 传输成功
     */
    private void onSuccess(){
        LogUtils.i(TAG, "表盘安装完成");
        removeHandlerCallbacks();
        // 转换默认模式
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false));
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new DialEvent(2));
    }

    /**
     * 传输失败
     */
    private void onFail(String msg){
        LogUtils.i(TAG, msg);
        DialFeedbackLogHelper.reportFailIfNeeded("transfer", "fail", msg,
                null, mac, false);
        removeHandlerCallbacks();
        // 转换默认模式
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false));
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new DialEvent(-1));
    }
    public boolean isStart(){
        return isStart;
    }

    /**
     * Only clears the busy flag, so a later start is not refused.
     */
    public void setStart() {
        isStart = false;
    }

    /**
     * Action and extra keys of the broadcasts the watchface library sends. They must match its
     * strings exactly for the filter and the extras to match.
     */
    private final String SICHE_DIAL_WATCH_FAFE_PROGRESS_ACTION = "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS";
    private final String SICHE_DIAL_WATCH_FAFE_STATE = "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE";
    private final String EXTRA_WATCHFACE_PROGRESS = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS";
    private final String EXTRA_WATCHFACE_STATE = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE";
    private final String EXTRA_WATCHFACE_RESPONSE = "Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE";

    public void goInstallRttDial(Context context, DialModel dialModel) {
        isStart = true;
        this.filePath = dialModel.getFilePath();
        this.dialModel = dialModel;
        LogUtils.i(TAG, "表盘安装路径--" + filePath);
        // 更新类型，0 标识注册，1 标识恢复出厂，2 标识常规更新
        SifliWatchfaceService.setUpdateFromPhone(DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac()) == 2);
        // 在sdk中发送广播并计算进度
        EventBus.getDefault().post(new DialEvent(0));
        DeviceToolsWrapper.INSTANCE.startActionWatchfaceWrapper(context, filePath, dialModel.getMac(), 0);
    }

    /**
     * Handles the library's progress and final state. The final state clears isStart whether the
     * install succeeded or failed.
     */
    BroadcastReceiver LocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case SICHE_DIAL_WATCH_FAFE_STATE:
                    int state = intent.getIntExtra(EXTRA_WATCHFACE_STATE, -1);
                    int response = intent.getIntExtra(EXTRA_WATCHFACE_RESPONSE, 0);
                    LogUtils.i(TAG, "表盘 dfu log--: " + state + "对端结果 Response = " + response);
                    isStart = false;
                    // State 0 is success. Any other state is a failure, and its response code is
                    // reported.
                    if (state == 0) {
                        LogUtils.i(TAG, "onEvent: 表盘安装成功");
                        EventBus.getDefault().post(new DialEvent(2));
                    } else {
                        // Responses 33 and 37 also show the install tip toast.
                        if (response == 33 || response == 37) {
                            ToastUtils.showLong(context.getString(R.string.siche_dial_install_tips));
                        }
                        LogUtils.i(TAG, "onEvent: 表盘安装失败" + response);
                        DialFeedbackLogHelper.reportFailIfNeeded("sifli", String.valueOf(response),
                                "sifli watchface fail state=" + state, null,
                                dialModel != null ? dialModel.getMac() : null,
                                false);
                        EventBus.getDefault().post(new DialEvent(-1));
                    }
                    isStart = false;
                    break;

                case SICHE_DIAL_WATCH_FAFE_PROGRESS_ACTION:
                    int progress = intent.getIntExtra(EXTRA_WATCHFACE_PROGRESS,-1);
                    //安装进度
                    onProgressChanged(progress);
                    break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;
            }
        }
    };

    /**
     * Must run before goInstallRttDial so the final state and progress are caught.
     * LocalBroadcastManager delivers only within this process.
     */
    public void registerLocalBroadCastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SICHE_DIAL_WATCH_FAFE_STATE);
        intentFilter.addAction(SICHE_DIAL_WATCH_FAFE_PROGRESS_ACTION);
        LogUtils.d(TAG, "注册--registerDfuLocalBroadCast");
        LocalBroadcastManager.getInstance(context).registerReceiver(LocalBroadCastReceiver, intentFilter);
    }

    /**
     * Pairs with registerLocalBroadCastReceiver and must use the same receiver instance.
     */
    public void unRegisterLocalBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "unRegisterLocalBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(LocalBroadCastReceiver);
    }
}
