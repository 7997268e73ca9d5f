/*
 * Pushes a friend's avatar to the watch. startPush loads the avatar through Glide with a circle
 * crop. It scales the image to 68x68 when the device supports feature 123, and to 40x40 otherwise;
 * the default icon is always 40x40. getBytes turns the pixels into hex bytes in chunks of up to
 * 4096 entries and computes a CRC over the first chunk. It compares that CRC with the one the
 * watch reported at indexes 7 and 8. If they differ, feature-123 devices get a zipped ezip file
 * through SifliWatchfaceService, and a local broadcast receiver finishes that transfer; other
 * devices get a header frame followed by 252-byte data packets. Matching CRCs only trigger
 * verification. The singleton's fields carry friendIndex, the watch frame, chunks and CRC across
 * these asynchronous callbacks.
 */
package com.tormeria.module.device.work.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sifli.ezip.sifliEzipUtil;
import com.sifli.watchfacelibrary.SifliWatchfaceService;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.common.utils.FileUtils;
import com.tormeria.common.utils.ZipUtils;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.module.device.R;

import java.util.List;

public class FriendImagePushBiz {
    private static final String TAG = "FriendImagePushBiz";
    /**
     * Largest payload of one data frame in the packet path.
     */
    private static final int PACKETMAXSIZE = 252;
    private DeviceManagerService mService = ServiceManager.getDeviceService();

    private static FriendImagePushBiz instance;

    private byte[] currentBytes;

    /**
     * Hex chunks made by getSourceList; each holds up to 4096 entries, and onDestroy sets this
     * back to null.
     */
    private List<List<String>> sourceList;

    // 当前好友的索引
    private int friendIndex;
    // 推送好友头像的crc
    private int mHostCrc;
    // 手表返回的crc
    private List<Integer> integerList;

    /**
     * A lazily created singleton, so every caller shares one set of push fields.
     */
    public static synchronized FriendImagePushBiz getInstance() {
        if (instance == null) {
            instance = new FriendImagePushBiz();
        }
        return instance;
    }

    /**
     * Clears the buffers and drops the singleton, so the next getInstance builds a fresh one.
     */
    public static synchronized void destroy() {
        instance.onDestroy();
        instance = null;
    }

    /**
     * integerList must have at least 9 entries, since getBytes reads indexes 7 and 8. Run one push
     * at a time: a second call overwrites friendIndex and integerList, which the pending Glide
     * callback still reads.
     */
    public void startPush(FriendUserAllDataBean item, int friendIndex, List<Integer> integerList) {
        this.friendIndex = friendIndex;
        this.integerList = integerList;
        // Glide loads the avatar at 78x78, and the callback scales it down to the size the watch
        // uses.
        int size = 78;

        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(item.getFriendUserBasicData().getUserAvatar())
                .transform(new CircleCrop())
                .into(new CustomTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.i(TAG, "图标加载成功");
                        Bitmap bitmap = null;
                        if (DeviceDao.isSupport(123)) {
                            bitmap = BitmapUtils.scale(resource, 68, 68);
                        } else {
                            bitmap = BitmapUtils.scale(resource, 40, 40);
                        }
                        getBytes(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtils.w(TAG, "图标加载异常");
                        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.icon_head_default);
                        bitmap = BitmapUtils.scale(bitmap, 40, 40);
                        getBytes(bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LogUtils.w(TAG, "头像加载错误");
                        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.icon_head_default);
                        bitmap = BitmapUtils.scale(bitmap, 40, 40);
                        getBytes(bitmap);
                    }
                });
    }


    /**
     * 将图片压缩并计算出hex数组,计算crc
     */
    private void getBytes(Bitmap bmp) {

        sourceList = getSourceList(bmp, bmp.getWidth(), bmp.getHeight());
        int packSize = 0;
        // packSize is the total byte count of all chunks and goes in the header frame.
        for (int i = 0; i < sourceList.size(); i++) {
            byte[] bytes = getShouldSend(sourceList, i);
            packSize += bytes.length;
        }
        byte[] crcBytes = getShouldSend(sourceList, 0);
        // Only the first chunk goes into the CRC that is compared with the watch's.
        mHostCrc = BleUtil.crcTable(crcBytes);
        // The watch's CRC is big-endian, high byte at index 7: values 0x12 and 0x34 give 0x1234.
        int receiverCrc = (integerList.get(7) << 8) + integerList.get(8);
        LogUtils.i(TAG, "packSize = " + packSize + " ; hostCrc = " + mHostCrc + " ; receiverCrc = " + receiverCrc);
        if (receiverCrc != mHostCrc) {
            if (DeviceDao.isSupport(123)) {
                // The receiver is registered before the transfer starts, so no state broadcast
                // arrives unheard.
                registerFriendImageBroadCastReceiver(BaseApplication.getContext());
                siCheAvatar(bmp, mHostCrc);
            } else {
                // The header frame (CRC, total size, friend index) goes before any data packets.
                mService.sendData(BleOrderManager.getWatchService().sendFriendImage(mHostCrc, packSize, friendIndex));
                pushBytes();
            }
        } else {
            LogUtils.i(TAG, "不需要上传头像");
            //验证是否同步成功
            mService.sendData(BleOrderManager.getWatchService().verifyFriendInfo(getInstance().getCurrentFriendIndex(), 1));
        }

    }

    // 遇到思澈手表，就按照思澈的方式进行推送
    private void siCheAvatar(Bitmap resource, int hostCrc) {
        // The PNG is converted to rgb888 ezip, written as avatar_<index>.bin under
        // sys/app/friends/ in the OTA cache, and zipped into sys/avatar.zip. A zip failure is only
        // printed, and the transfer is still started.
        byte[] encode = ImageUtils.convertBitMapPng(resource);

        byte[] rgb888s = sifliEzipUtil.pngToEzip(encode, "rgb888", 0, 1);

        String bleName = "avatar_" + friendIndex + ".bin";

        String zipName = AppPath.getAppOTACache() + "sys/avatar.zip";

        String file = "sys/app/friends/" + bleName;

        //第三步 创建好友头像到指定位置
        String createFileWithBytes = FileUtils.createFileWithBytes(rgb888s, AppPath.getAppOTACache() + "sys/app/friends/", bleName);
        LogUtils.i(TAG, "创建的文件路径----" + createFileWithBytes);

        //第四步 压缩文件
        try {
            ZipUtils.ZipFolder(AppPath.getAppOTACache() + "sys/app/friends/", zipName, file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //第五步 推送头像
        mService.sendData(BleOrderManager.getWatchService().switchSpeed(true));
        // The watch link was switched to fast mode just before this call; the receiver switches it
        // back when the transfer ends.
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), zipName, mService.getCurrentDeviceMac(), 3);
    }

    private void pushBytes() {
        for (int i = 0; i < sourceList.size(); i++) {
            // Chunks are sent in order, and the packet index restarts at 0 for each chunk.
            currentBytes = getShouldSend(sourceList, i);
            sendImage();
        }
    }

    private void sendImage() {
        // Packet count is the byte length divided by 252, rounded up: 600 bytes gives 2 full
        // packets plus 96 bytes, so 3 packets; 504 bytes gives exactly 2.
        int offset = (currentBytes.length % PACKETMAXSIZE) == 0 ? (currentBytes.length / PACKETMAXSIZE) : (currentBytes.length / PACKETMAXSIZE + 1);
        for (int i = 0; i < offset; i++) {
            if (i != offset - 1) {
                byte[] bts = new byte[PACKETMAXSIZE];
                System.arraycopy(currentBytes, PACKETMAXSIZE * i, bts, 0, bts.length);
                mService.sendData(BleOrderManager.getWatchService().sendFriendImageData(bts, i));
            } else {
                // The last packet carries the remainder, or a full 252 bytes when the length
                // divides evenly.
                byte[] bts = new byte[currentBytes.length - PACKETMAXSIZE * i];
                System.arraycopy(currentBytes, PACKETMAXSIZE * i, bts, 0, bts.length);
                mService.sendData(BleOrderManager.getWatchService().sendFriendImageData(bts, i));
            }
        }
    }

    private void onDestroy() {
        sourceList = null;
        currentBytes = null;
    }


    // 采用系统自带的getPixels取像素
    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        int[] pixels = new int[width * height];
        List<List<String>> list_1;

        // Pixels are read row by row, with a stride of width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String[] hex = BitmapUtils.getHexPixels(pixels, width * height);
        String[] hex8 = BitmapUtils.hexString_16_to_8(hex);

        list_1 = BitmapUtils.split(hex8, 4096);
        return list_1;
    }

    private byte[] getShouldSend(List<List<String>> sourceHex, int times) {
        List<String> byteList_1 = sourceHex.get(times);
        byte[] bytes = new byte[byteList_1.size()];
        for (int i = 0; i < byteList_1.size(); i++) {
            // Each hex entry is parsed in base 16 and narrowed to a byte, so "ff" becomes 255 and
            // then -1.
            bytes[i] = (byte) Integer.parseInt(byteList_1.get(i), 16);
        }
        return bytes;
    }

    public int getCurrentFriendIndex() {
        return friendIndex;
    }


    /**
     * 广播 - 注册思澈手表好友头像推送状态
     */
    BroadcastReceiver FriendImageBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the Sifli state and progress actions are handled. State 0 means success: the
            // avatar index and CRC are sent, then verification. For any state, the link goes back
            // to normal speed, the cache folder is deleted and the receiver is unregistered.
            // Progress is only logged.
            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE":
                    final int currentState = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    LogUtils.i(TAG, "头像 dfu log--: " + currentState);
                    if (currentState == 0) {
                        LogUtils.i(TAG, "onEvent: 好友头像传输成功");
                        //向手表发送好友头像索引
                        mService.sendData(BleOrderManager.getWatchService().sendRTTAvatarImgWithIndex(friendIndex, mHostCrc));
                        //验证是否同步成功
                        mService.sendData(BleOrderManager.getWatchService().verifyFriendInfo(getInstance().getCurrentFriendIndex(), 1));
                    } else {
                        LogUtils.i(TAG, "onEvent: 头像传输失败" + currentState);
                    }
                    //头像传输完毕后设置回正常速度
                    mService.sendData(BleOrderManager.getWatchService().switchSpeed(false));

                    // Deletes the whole sys cache folder, including the zip and the .bin file made
                    // by siCheAvatar.
                    FileUtils.delete(AppPath.getAppOTACache() + "sys");
                    // 注销监听器
                    try {
                        unRegisterFriendImageBroadCastReceiver(BaseApplication.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS":
                    // 获取思澈手表返回的dfu进度
                    final int extraWatchfaceProgress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    LogUtils.i(TAG, "好友头像进度 log--: " + extraWatchfaceProgress);

                    break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;
            }
        }
    };

    private void registerFriendImageBroadCastReceiver(Context context) {
        // 注册广播
        IntentFilter mFriendImageFilter = new IntentFilter();

        mFriendImageFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        mFriendImageFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");

        LogUtils.d(TAG, "FriendImageBroadCastReceiver - 注册广播");
        // Registered with LocalBroadcastManager, so only broadcasts sent through
        // LocalBroadcastManager reach it.
        LocalBroadcastManager.getInstance(context).registerReceiver(instance.FriendImageBroadCastReceiver, mFriendImageFilter);
    }

    private void unRegisterFriendImageBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "FriendImageBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.FriendImageBroadCastReceiver);
    }
}
