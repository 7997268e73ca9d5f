/*
 * Sends a picture to the connected watch as a screensaver, chunk by chunk over BLE, then sends
 * colour, style and location settings. startPush scales the image, turns its pixels into byte
 * chunks and calls pushBytes, which sends a header for the chunk at index. EventBus drives the
 * rest: a successful header write triggers sendImage, the watch's SendImageAnswerEvent sets the
 * next index, and once index passes the last chunk setStyle runs. The installing flag blocks a
 * second push and makes write results be ignored while idle.
 */
package com.tormeria.howear.biz;

import android.graphics.Bitmap;

import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.common.temp.event.ScreensaverPushEvent;
import com.tormeria.common.temp.event.SendImageAnswerEvent;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.howear.util.CommonUtil;

import java.util.List;

import leo.work.support.support.common.LogUtil;
import leo.work.support.support.thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreensaverPushBiz {

    private String TAG = "ScreensaverPushBiz";
    private static ScreensaverPushBiz instance;

    /**
     * Creates the instance lazily, and its constructor registers it with EventBus. destroy()
     * unregisters and drops it, so the next getInstance builds and registers a new one.
     */
    public static synchronized ScreensaverPushBiz getInstance() {
        if (instance == null) {
            instance = new ScreensaverPushBiz();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance.onDestroy();
        instance = null;
    }

    /**
     * packSize is the whole image in bytes at two bytes per pixel. sourceList holds the image as
     * chunks of up to 1024 hex byte strings, index is the chunk in progress, and currentBytes
     * holds that chunk's bytes.
     */
    private long packSize;
    private List<List<String>> sourceList;
    private int index;
    private byte[] currentBytes;
    private int red, green, blue;
    private int style, location;
    /**
     * timestampID marks the latest sendImage call, so a pending 10-second retry can tell whether
     * it was superseded.
     */
    private long timestampID;
    private boolean installing;

    public ScreensaverPushBiz() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        installing = false;
    }

    public void startPush(String path, int[] screensaverSize, int r, int g, int b, int style, int location) {
        // A push already in progress makes new calls return with no effect. installing is cleared
        // only when the style write finishes or getBytes fails.
        if (installing) {
            return;
        }
        installing = true;
        red = r;
        green = g;
        blue = b;
        this.style = style;
        this.location = location;

        EventBus.getDefault().post(new ScreensaverPushEvent(1));
        getBytes(path, screensaverSize);
    }

    private void getBytes(String path, int[] screensaverSize) {
        try {
            Bitmap bitmap = BitmapUtils.getBitmap(path);
            bitmap = BitmapUtils.scale(bitmap, screensaverSize[0], screensaverSize[1]);
            // At two bytes per pixel, a 240 by 280 screensaver gives 240 * 280 * 2 = 134400.
            packSize = screensaverSize[0] * screensaverSize[1] * 2;
            sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
            index = 0;
            pushBytes();
        } catch (Exception e) {
            EventBus.getDefault().post(new ScreensaverPushEvent(3));
            installing = false;
        }
    }

    private void pushBytes() {
        if (index < sourceList.size()) {
            currentBytes = getShouldSend(sourceList, index);
            int length = currentBytes.length;
            int crc = CommonUtil.crcTable(currentBytes);
            int end = 0;
            // end is 1 only for the last chunk, e.g. index 11 of 12 chunks.
            if (index + 1 == sourceList.size()) {
                end = 1;
            }
            LogUtil.e(TAG, "0xAD" + "   index = " + index + "    size = " + sourceList.size() + "    length = " + length + "    crc = " + crc + "    end = " + end);
            // Sends only the header (length, index, CRC, end flag, total size). The chunk data
            // follows in sendImage after this write succeeds.
            BleOrderBiz.startSendPic(length, index, crc, end, packSize);
        } else {
            setStyle();
        }
    }

    //蓝牙写入结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        if (!installing) {
            return;
        }
        switch (event.getDeviceOrder()) {
            // For the header write, success sends the chunk data and failure retries the same
            // header after one second.
            case "屏保推送头尾":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "0xAD指令发送成功");
                    sendImage();
                } else if (event.getType() == 2) {
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            pushBytes();
                        }
                    }, 1000L);
                }
                break;
            case "屏保推送图片":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "写入图片成功" + "    index = " + index + "    size = " + sourceList.size());
                    // Progress counts the chunks before the current one: index 3 of 12 gives 3 *
                    // 100 / 12 = 25. A failed data write is only logged; the 10-second retry in
                    // sendImage resends it if no answer arrives.
                    EventBus.getDefault().post(new ScreensaverPushEvent(2, index * 100 / sourceList.size()));
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, "写入图片失败" + "    index = " + index + "    size = " + sourceList.size());
                }
                break;
            case "发送样式":
                // Success posts ScreensaverPushEvent(4) and ends the push; failure posts 3 and
                // also ends it.
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "写入样式成功");
                    EventBus.getDefault().post(new ScreensaverPushEvent(4));
                    installing = false;
                } else if (event.getType() == 2) {
                    LogUtil.e(TAG, "写入样式失败");
                    EventBus.getDefault().post(new ScreensaverPushEvent(3));
                    installing = false;
                }
                break;
        }
    }

    //写入图片的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        // Clearing timestampID cancels the pending 10-second retry, because its captured timestamp
        // no longer matches. The next index comes from the watch's reply rather than being
        // incremented here.
        timestampID = 0;
        LogUtil.e(TAG, "收到写入图片的回调：" + new Gson().toJson(event));
        index = event.getIndex();
        pushBytes();
    }

    //发送图片
    private void sendImage() {
        timestampID = System.currentTimeMillis();

        int size = currentBytes.length;
        // Only whole 16-byte packets are built, so 1024 bytes give packNum 64. firstId numbers
        // packets across chunks as index * packNum, so chunk 2 starts at packet 128 when earlier
        // chunks had the same size.
        int packNum = size / 16;
        int firstId = index * packNum;

        LogUtil.e(TAG, "发送图片：" + "index = " + index + "    size = " + sourceList.size() + "    packNum = " + size + "    firstId = " + firstId);

        byte[] totalBytes = new byte[0];
        for (int i = 0; i < packNum; i++) {
            byte[] content = new byte[16];
            System.arraycopy(currentBytes, i * 16, content, 0, 16);
            byte[] imageContent = BleOrderBiz.getImageContent(firstId, content);
            totalBytes = CommonUtil.addBytes(totalBytes, imageContent);
            firstId++;
        }

        // All packets are joined and sent in a single call.
        BleOrderBiz.sendImageContent(totalBytes);

        // The retry captures this call's timestamp. It resends the header through pushBytes only
        // if neither an answer nor a newer sendImage has changed timestampID.
        long finalTimestampID = timestampID;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (finalTimestampID == timestampID) {
                    LogUtil.e(TAG, "10秒后没收到回调重传");
                    pushBytes();
                }
            }
        }, 10000L);
    }

    //发送样式
    private void setStyle() {
        LogUtil.e(TAG, "发送样式：" + "R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        BleOrderBiz.sendStyle(red, green, blue, style, location);
    }

    private void onDestroy() {
        sourceList = null;
        currentBytes = null;
        EventBus.getDefault().unregister(this);
    }

    //根据图片数据生成sourceList
    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        // Pixels are read row by row, converted to hex strings, split into 8-bit hex values by
        // hexString_16_to_8 and grouped into chunks of 1024.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<String> hexPixels = BitmapUtils.getHexPixels(pixels, width * height);
        List<String> data = BitmapUtils.hexString_16_to_8(hexPixels);
        return BitmapUtils.split(data, 1024);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> list = sourceList.get(index);
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each hex string becomes one byte, e.g. "AB" is 171 and is stored as -85.
            int rgb = Integer.parseInt(list.get(i), 16);
            bytes[i] = (byte) rgb;
        }
        return bytes;
    }

    public boolean isInstalling() {
        return installing;
    }
}
