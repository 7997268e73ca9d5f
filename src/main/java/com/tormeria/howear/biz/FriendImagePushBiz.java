/*
 * Sends a friend's avatar to the BLE device as raw bytes. startPush has Glide load the avatar as a
 * circular 40x40 bitmap. getBytes turns its pixels into byte chunks and compares the CRC of the
 * first chunk with the CRC the device reported. Only on a mismatch does it send the image header
 * through BleOrderBiz and then stream every chunk in packets of at most maxPack bytes. startPush
 * stores the friend index, device values and update flag in fields that the Glide callback reads
 * later, so a new call replaces them for any load still pending.
 */
package com.tormeria.howear.biz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.R;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.howear.util.CommonUtil;

import java.util.List;

public class FriendImagePushBiz {


    public static String TAG = FriendImagePushBiz.class.getSimpleName();
    //原图集合
    private List<List<String>> sourceList;
    //当前发的数据
    private byte[] currentBytes;
    //最大每包头像数据
    private int maxPack = 252;
    //宏定义需要发的数据大小
    private long packSize;
    /**
     * friendIndex is the device-side slot for the friend, and it is passed to every BleOrderBiz
     * call.
     */
    private int friendIndex;
    /**
     * Values reported by the device. Indices 7 and 8 hold the high and low bytes of its stored
     * avatar CRC, so the list needs at least 9 entries.
     */
    private List<Integer> integerList;
    /**
     * When true, verifyFriendInfo is skipped before the image header is sent.
     */
    private boolean isSendUpdate;


    //获取单例
    public static synchronized FriendImagePushBiz getInstance() {
        if (instance == null) {
            instance = new FriendImagePushBiz();
        }
        return instance;
    }


    private static FriendImagePushBiz instance;

    /**
     * Clears the held image data and drops the instance, so the next getInstance call builds a new
     * one.
     */
    public synchronized static void destroy() {
        if (instance != null) {
            instance.onDestroy();
        }
        instance = null;
    }


    public void startPush(FriendUserAllDataBean friendUserAllDataBean, int friendIndex, List<Integer> integerList, boolean isSendUpdate) {
        this.friendIndex = friendIndex;
        this.integerList = integerList;
        this.isSendUpdate = isSendUpdate;
        //下载图片
        Glide.with(MyApp.getContext())
                .asBitmap()
                .load(friendUserAllDataBean.getFriendUserBasicData().getUserAvatar())
                .transform(new CircleCrop())
                .into(new SimpleTarget<Bitmap>(40, 40) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap;
                        if (resource != null) {
                            // The bitmap is scaled again to ensure 40x40 pixels. A null resource
                            // falls back to the bundled default icon.
                            bitmap = BitmapUtils.scale(resource, 40, 40);
                        } else {
                            bitmap = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.mipmap.ic_default);
                        }
                        getBytes(bitmap);
                    }
                });
    }

    private void getBytes(Bitmap bitmap) {
        // 40 * 80 = 3200 is the size passed in the image header sent by sendFriendImage.
        packSize = 40 * 80;
        //转换byte使用的宏定义大小
        sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
        // The host CRC is computed over chunk 0 only, and that is what gets compared with the
        // device value.
        byte[] shouldSend = getShouldSend(sourceList, 0);
        int hostCrc = CommonUtil.crcTable(shouldSend);
        Log.e(TAG, "hostCrc===============" + hostCrc);
        // The device CRC is assembled from its high and low bytes. For example, 0x12 and 0x34 give
        // (0x12 << 8) + 0x34 = 0x1234.
        int deviceCrc = (integerList.get(7) << 8) + integerList.get(8);
        Log.e(TAG, "receiverCrc===============" + deviceCrc);
        if (deviceCrc != hostCrc) {
            if (!isSendUpdate) {
                BleOrderBiz.verifyFriendInfo(friendIndex, 0);
            }
            // The header carrying the CRC, the size and the slot goes out before pushBytes sends
            // any data packets.
            BleOrderBiz.sendFriendImage(hostCrc, packSize, friendIndex);
            pushBytes();
        } else {
            Log.e(TAG, "不需要上传头像");
        }
    }

    private void pushBytes() {
        for (int i = 0; i < sourceList.size(); i++) {
            currentBytes = getShouldSend(sourceList, i);
            sendImage();
        }
    }

    /**
     * Sends full maxPack-byte packets, then the remainder. For example, 600 bytes gives 600 / 252
     * = 2 packets at offsets 0 and 252, then 600 % 252 = 96 bytes from offset 504.
     */
    private void sendImage() {
        int size = currentBytes.length;
        for (int i = 0; i < size / maxPack; i++) {
            byte[] bConfigData = new byte[maxPack];
            System.arraycopy(currentBytes, maxPack * i, bConfigData, 0, maxPack);
            BleOrderBiz.sendFriendImageData(bConfigData, 0);
        }

        if (size % maxPack > 0) {
            byte[] bConfigData = new byte[size % maxPack];
            System.arraycopy(currentBytes, maxPack * (size / maxPack), bConfigData, 0, size % maxPack);
            BleOrderBiz.sendFriendImageData(bConfigData, 0);
        }
    }

    private void onDestroy() {
        sourceList = null;
        currentBytes = null;
    }

    //获取原图的集合
    private List<List<String>> getSourceList(Bitmap bitmap, int w, int h) {
        //获取原图的所有像素
        int[] pixels = new int[w * h];
        // The pixels are read row by row into a w * h array, with a stride of w and starting at
        // 0,0.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        //转成 16 进制
        List<String> hexPixels = BitmapUtils.getHexPixels(pixels, w * h);
        //去掉透明处字节
        hexPixels = BitmapUtils.hexString_16_to_8(hexPixels);
        //分隔原图
        return BitmapUtils.split(hexPixels, 4096);
    }


    /**
     * Each hex string is parsed in base 16 and narrowed to a byte, keeping only the low 8 bits, so
     * "ff" becomes 255 and then (byte) -1. A non-hex string throws NumberFormatException.
     */
    private byte[] getShouldSend(List<List<String>> sourceList, int i) {
        List<String> strings = sourceList.get(i);
        byte[] bytes = new byte[strings.size()];
        for (int j = 0; j < strings.size(); j++) {
            byte index = (byte) Integer.parseInt(strings.get(j), 16);
            bytes[j] = index;
        }
        return bytes;
    }
}
