/*
 * Sends a user picture to the connected watch as a screensaver background over BLE, optionally as
 * one of several pictures, and then sends its color, style and location settings. The picture is
 * scaled, turned into chunks of up to 4096 bytes, and each chunk goes out as a header order
 * followed by its content in 124-byte packets. The BLE write results and the watch's answers, both
 * delivered through EventBus on the main thread, drive the next step. When feature 123 is
 * reported, the picture instead goes out as a zipped ezip file through the Sifli watchface
 * service, and a local broadcast receiver tracks it.
 */
package com.tormeria.commponent.module.temp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.sifli.ezip.sifliEzipUtil;
import com.sifli.watchfacelibrary.SifliWatchfaceService;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.CustomDialModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.common.temp.event.ScreensaverPushEvent;
import com.tormeria.common.temp.event.SendImageAnswerEvent;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.common.utils.FileUtils;
import com.tormeria.common.utils.ZipUtils;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.R;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.DeviceManagerService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreensaverPushBiz {

    private final static String TAG = "ScreensaverPushBiz";
    /**
     * Also used for every send; it is read once, when the singleton is built.
     */
    private final DeviceManagerService mService = ServiceManager.getDeviceService();
    private static ScreensaverPushBiz instance;

    private byte[] currentBytes;
    /**
     * Chunks of the scaled picture, each a list of two-digit hex strings that getShouldSend turns
     * into bytes.
     */
    private List<List<String>> sourceList;
    /**
     * Chunk being sent; the watch's answer may set it to any chunk, which also lets the watch ask
     * for a chunk again.
     */
    private int index;
    private int red;
    private int green;
    private int blue;
    private int style;
    private int location;
    /**
     * Number of pictures in a multi-picture push, set by sendMultipleWatchBitmapNum; it is the
     * divisor in the progress formula and the end test for the last picture.
     */
    private int mBitmapNum;
    /**
     * Size of the scaled picture at two bytes per pixel, sent with every chunk header.
     */
    private long packSize;
    /**
     * 1 when the current chunk is the picture's last chunk, else 0.
     */
    private int mEnd;
    /**
     * Send time of the latest content burst; 0 after the watch answers, which disarms the
     * 10-second resend in sendImage.
     */
    private long timestampID;
    private Handler mHandler;
    /**
     * Progress already reached by earlier pictures in a multi-picture push, as a percent of the
     * whole push.
     */
    private int rates = 0;
    /**
     * True while a push is running; start calls are ignored while it is set, and write results are
     * ignored while it is clear.
     */
    private boolean installing;
    private List<CustomDialModel> mList;

    /**
     * Index into mList of the picture being sent; it counts up to mBitmapNum.
     */
    private int mStartNum;
    private int[] mResolution;

    /**
     * Read once in the constructor for the connecting device; a watchfaceBgNum of at least 1
     * selects the multi-picture path in pushBytes and in the write-result handler.
     */
    private final DeviceInfoModel mDeviceInfoModel;

    public ScreensaverPushBiz() {
        mHandler = new Handler(Looper.getMainLooper());
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(ServiceManager.getDeviceService().getConnectingMac());
        installing = false;
    }

    public static synchronized ScreensaverPushBiz getInstance() {
        if (instance == null) {
            instance = new ScreensaverPushBiz();
        }
        return instance;
    }

    /**
     * Clears all push state and listeners, so the next getInstance builds a new object and reads
     * the device info again.
     */
    public synchronized void destroy() {
        instance.onDestroy();
        instance = null;
    }

    public void startPush(String path, int[] resolution, int r, int g, int b, int style, int location) {
        if (installing) {
            return;
        }
        installing = true;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.style = style;
        this.location = location;
        EventBus.getDefault().post(new ScreensaverPushEvent(1));
        getBytes(path, resolution);
    }

    public void startMultiplePush(List<CustomDialModel> list, int[] resolution, int r, int g, int b, int style, int location, int startNum) {
        if (installing) {
            return;
        }
        LogUtils.i(TAG, "startMultiplePush startNum = " + startNum);
        installing = true;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.style = style;
        this.location = location;
        this.mList = list;
        this.mStartNum = startNum;
        this.mResolution = resolution;
        // Only the first picture resets the progress and posts the start event; later pictures go
        // on from the stored rates.
        if (startNum == 0) {
            this.rates = 0;
            EventBus.getDefault().post(new ScreensaverPushEvent(1));
        }
        // An unselected entry only clears installing, and nothing moves on to the next entry.
        if (list.get(startNum).isSelect())
            getBytes(list.get(startNum).getPath(), resolution);
        else
            installing = false;
    }

    /**
     * The count is stored and also sent to the watch.
     */
    public void sendMultipleWatchBitmapNum(int bitmapNum) {
        this.mBitmapNum = bitmapNum;
        LogUtils.i(TAG, "发送图片数量 = " + bitmapNum);
        mService.sendData(BleOrderManager.getWatchService().sendMultipleWatchBitmapNum(mBitmapNum));
    }

    private void getBytes(String path, int[] resolution) {
        try {
            Bitmap bitmap = BitmapUtils.getBitmap(path);
            bitmap = BitmapUtils.scale(bitmap, resolution[0], resolution[1]);
            // For example a 240 x 240 target gives 240 * 240 * 2 = 115200 bytes.
            packSize = resolution[0] * resolution[1] * 2;
            sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
            index = 0;
            // With feature 123 the chunk protocol is not used; the receiver must be registered
            // before siCheAvatar starts the service, so that no state broadcast is missed.
            if (DeviceDao.isSupport(123)) {
                //斯澈头像
                registerAvatarBroadCastReceiver(BaseApplication.getContext());
                siCheAvatar(bitmap);
                LogUtils.i(TAG, "开始");
            } else
                pushBytes();
        } catch (Exception e) {
            // Any failure while loading, scaling or converting ends the push with the failure
            // event.
            EventBus.getDefault().post(new ScreensaverPushEvent(3));
            installing = false;
        }
    }

    private void pushBytes() {
        // Single-picture mode: once index runs past the last chunk, only the style order remains.
        if ((mDeviceInfoModel == null || mDeviceInfoModel.getWatchfaceBgNum() < 1) && index >= sourceList.size()) {
            setStyle();
            return;
        }
        if (mDeviceInfoModel != null && mDeviceInfoModel.getWatchfaceBgNum() >= 1) {
            if (mStartNum == mBitmapNum) {
                // In multi-picture mode the style is sent only after the last picture's chunks.
                if (index >= sourceList.size()) {
                    LogUtils.i(TAG, "多图传输结束");
                    setStyle();
                    return;
                }
            }
            // All chunks of a non-last image are sent; the write-result handler starts the next image.
            if (index >= sourceList.size())
                return;
        }
        // Header order for one chunk: byte length, chunk index, CRC over the chunk, end flag and
        // total picture size; its write result leads to sendImage.
        currentBytes = getShouldSend(sourceList, index);
        int length = currentBytes.length;
        int crc = CommonUtil.crcTable(currentBytes);
        mEnd = index + 1 == sourceList.size() ? 1 : 0;
        LogUtils.i(TAG, "0xAD   index = " + index + "    size = " + sourceList.size() + "    length = " + length + "    crc = " + crc + "    end = " + mEnd);
        mService.sendData(BleOrderManager.getWatchService().startSendPic(length, index, crc, mEnd, packSize));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        if (!installing)
            return;
        // The avatar path reports its results through broadcasts, so BLE write results, including
        // the style write, are not handled here.
        if (DeviceDao.isSupport(123)) {
            return;
        }
        switch (event.getDeviceOrder()) {
            case "发送图片信息":
                if (event.getType() == 1) {
                    LogUtils.i(TAG, "写入图片成功    index = " + index + "    size = " + sourceList.size());
                    if (mDeviceInfoModel != null && mDeviceInfoModel.getWatchfaceBgNum() >= 1) {
                        // Integer division, for example with rates 0, index 4, 10 chunks and 2
                        // pictures: 4 * 100 / 10 / 2 = 20.
                        int rate = rates + index * 100 / sourceList.size() / mBitmapNum;
                        EventBus.getDefault().post(new ScreensaverPushEvent(2, rate));
                        if (mEnd == 1) {
                            rates = rate;
                            mStartNum++;
                            LogUtils.d(TAG, "mStartNum = " + mStartNum + " -- 图片数量 = " + mBitmapNum);
                            if (mStartNum == mBitmapNum) {
                                return;
                            }
                            // installing has to be cleared because startMultiplePush returns at
                            // once while it is set; the next picture starts one second later.
                            installing = false;
                            mHandler.postDelayed(() -> startMultiplePush(mList, mResolution, red, green, blue, style, location, mStartNum), 1000);
                        }
                        return;
                    }
                    // Single picture, for example index 3 of 8 chunks gives 300 / 8 = 37.
                    int rate = index * 100 / sourceList.size();
                    EventBus.getDefault().post(new ScreensaverPushEvent(2, rate));
                } else if (event.getType() == 2) {
                    LogUtils.w(TAG, "写入图片失败    index = " + index + "    size = " + sourceList.size());
                }
                break;
            case "发送图片":
                if (event.getType() == 1) {
                    LogUtils.i(TAG, "0xAD指令发送成功");
                    sendImage();
                } else if (event.getType() == 2) {
                    // A failed header write sends the same chunk's header again after one second.
                    mHandler.postDelayed(() -> pushBytes(), 1000);
                }
                break;
            case "发送样式":
                // The style write ends the push whether it worked or not, so every counter is
                // reset here.
                installing = false;
                rates = 0;
                mStartNum = 0;
                if (event.getType() == 1) {
                    LogUtils.i(TAG, "写入样式成功");
                    EventBus.getDefault().post(new ScreensaverPushEvent(4));
                } else if (event.getType() == 2) {
                    LogUtils.w(TAG, "写入样式失败");
                    EventBus.getDefault().post(new ScreensaverPushEvent(3));
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        // Clearing the timestamp stops the pending resend; the watch's index then picks the next
        // chunk for pushBytes.
        timestampID = 0;
        LogUtils.i(TAG, "收到写入图片的回调：" + new Gson().toJson(event));
        index = event.getIndex();
        pushBytes();
    }

    private void sendImage() {
        timestampID = System.currentTimeMillis();
        byte[] sendBytes = new byte[0];
        // For example, 4096 bytes give 33 full packets (4092 bytes) and a 4-byte rest; at index 2
        // the sequence starts at 2 * 33 = 66.
        int packNum = currentBytes.length / 124; //计算packet 数量
        int firstId = index * packNum;    //imageStartID第一个包的序列号   图片数量*第几次数据 =  开始的序列号
        LogUtils.i(TAG, "发送图片：index = " + index + "    size = " + sourceList.size() + "    packNum = " + currentBytes.length + "    firstId = " + firstId);
        for (int i = 0; i < packNum; i++) {
            //整数包
            byte[] content = new byte[124];
            System.arraycopy(currentBytes, 124 * i, content, 0, 124);
            byte[] message = BleOrderManager.getWatchService().assemblyImageContent(firstId, content);
            // All packets are joined and sent in one sendImageContent call.
            sendBytes = CommonUtil.addBytes(sendBytes, message);
            firstId++;
        }
        //剩余不足124的包
        int yu = currentBytes.length % 124;
        // The rest packet takes the next sequence number after the full packets, 99 in the example
        // above.
        if (yu > 0) {
            byte[] content = new byte[yu];
            System.arraycopy(currentBytes, 124 * packNum, content, 0, content.length);
            byte[] message = BleOrderManager.getWatchService().assemblyImageContent(firstId, content);
            sendBytes = CommonUtil.addBytes(sendBytes, message);
        }
        mService.sendData(BleOrderManager.getWatchService().sendImageContent(sendBytes));
        // The local copy is compared with the field later; an answer sets the field to 0 and a
        // newer burst replaces it, so only a burst that was never answered is sent again.
        long timestampId = timestampID;
        mHandler.postDelayed(() -> {
            //发送图片超时  10 秒后还没收到回调，重传
            if (timestampId == timestampID) {
                if (ServiceManager.getDeviceService().isConnected()) {
                    LogUtils.i(TAG, "10秒后没收到回调重传");
                    // The resend starts again from the header of the current chunk.
                    pushBytes();
                } else {
                    LogUtils.d(TAG, "未连接设备");
                }
            }
        }, 10000);
    }

    private void setStyle() {
        LogUtils.i(TAG, "发送样式：R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        mService.sendData(BleOrderManager.getWatchService().sendStyle(red, green, blue, style, location));
    }

    private void onDestroy() {
        sourceList = null;
        currentBytes = null;
        installing = false;
        rates = 0;
        mStartNum = 0;
        // Removes pending resends, retries and next-picture starts, so none of them runs after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        unRegisterAvatarBroadCastReceiver(BaseApplication.getContext());
        EventBus.getDefault().unregister(this);
    }

    // 安装斯澈自定义头像
    private void siCheAvatar(Bitmap bitmap) {
        byte[] convertPng888 = ImageUtils.convertBitMapPng(bitmap);
        // The PNG bytes are turned into an ezip image with the rgb888 format.
        byte[] bytes = sifliEzipUtil.pngToEzip(convertPng888, "rgb888", 0, 1);
        LogUtils.i(TAG, "结束");
        // The .bin is written under ex/resource/ in the OTA cache and zipped to ex/clock_bg.zip;
        // the receiver deletes the whole ex folder when the transfer ends.
        String path = AppPath.getAppOTACache() + "ex/clock_bg.zip";
        String destDir = AppPath.getAppOTACache() + "ex/resource/";
        LogUtils.i(TAG, "创建的文件路径----" + FileUtils.createFileWithBytes(bytes, destDir, "clock_bg.bin"));
        try {
            ZipUtils.ZipFolder(destDir, path, "ex/resource/clock_bg.bin");
        } catch (Exception e) {
            EventBus.getDefault().post(new ScreensaverPushEvent(3));
            installing = false;
            e.printStackTrace();
            unRegisterAvatarBroadCastReceiver(BaseApplication.getContext());
            return;
        }
        // A header with all zero fields is sent before the file transfer; the receiver later sends
        // one with an end value of 1 on success and 2 on failure.
        mService.sendData(BleOrderManager.getWatchService().startSendPic(0, 0, 0, 0, 0));
        // switchSpeed(true) is set for the transfer and turned off again by the receiver when the
        // transfer ends.
        mService.sendData(BleOrderManager.getWatchService().switchSpeed(true));
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), path, mService.getCurrentDeviceMac(), 3);
    }

    BroadcastReceiver CustomizeDialBroadCastReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE": {
                    int receiverState = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    LogUtils.i(TAG, "头像 dfu log--: " + receiverState);

                    // State 0 is success; any other state, including the -1 default for a missing
                    // extra, is handled as a failure.
                    if (receiverState == 0) {
                        LogUtils.i(TAG, "onEvent: 用户头像传输成功");
                        mService.sendData(BleOrderManager.getWatchService().startSendPic(0, 0, 0, 0, 1));
                        setStyle();
                        EventBus.getDefault().post(new ScreensaverPushEvent(4));
                    } else {
                        // These two states also show the install tip to the user before the
                        // failure path.
                        if (receiverState == 33 || receiverState == 37) {
                            ToastUtils.showLong(context.getString(R.string.siche_dial_install_tips));
                        }
                        LogUtils.i(TAG, "onEvent: 头像传输失败" + receiverState);
                        mService.sendData(BleOrderManager.getWatchService().startSendPic(0, 0, 0, 0, 2));
                        EventBus.getDefault().post(new ScreensaverPushEvent(3));
                    }
                    // Both outcomes finish the same way: the push ends, the speed is reset, the
                    // cache is removed and the receiver stops listening.
                    installing = false;
                    mService.sendData(BleOrderManager.getWatchService().switchSpeed(false));
                    FileUtils.delete(AppPath.getAppOTACache() + "ex");
                    try {
                        unRegisterAvatarBroadCastReceiver(BaseApplication.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS": {
                    // The service's progress value goes to listeners unchanged as a progress
                    // event.
                    int progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    //更新UI
                    EventBus.getDefault().post(new ScreensaverPushEvent(2, progress));
                }
                break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;

            }
        }
    };

    private void registerAvatarBroadCastReceiver(Context context) {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        intent.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");
        LogUtils.d(TAG, "CustomizeDialBroadCastReceiver - 注册广播");
        LocalBroadcastManager.getInstance(context).registerReceiver(CustomizeDialBroadCastReceiver, intent);
    }

    private void unRegisterAvatarBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "CustomizeDialBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(CustomizeDialBroadCastReceiver);
    }

    /**
     * @param bitmap bitmap
     * @param width  width
     * @param height height
     * @return 获取图片的16进制bitmap
     */
    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        // Reads every pixel as ARGB ints, turns them into hex strings, converts them with
        // hexString_16_to_8 and splits the result into lists of 4096 entries, so each chunk has at
        // most 4096 bytes.
        int[] mIntArray = new int[width * height];
        bitmap.getPixels(mIntArray, 0, width, 0, 0, width, height);
        List<String> s = BitmapUtils.getHexPixels(mIntArray, (width * height));
        List<String> reverseHexMatrix = BitmapUtils.hexString_16_to_8(s);
        return BitmapUtils.split(reverseHexMatrix, 512 * 8);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> list = sourceList.get(index);
        byte[] data = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Values above 127 wrap in the byte cast, for example "FF" gives 255 and then -1,
            // which keeps the bit pattern.
            data[i] = (byte) Integer.parseInt(list.get(i), 16);
        }
        return data;
    }

    /**
     * The boolean and Boolean overloads both only set the running flag.
     */
    public void setInstalling(boolean installing) {
        this.installing = installing;
    }

    public boolean isInstalling() {
        return installing;
    }

    public void setInstalling(Boolean installing) {
        this.installing = installing;
    }
}
