/*
 * Loads a friend's avatar, turns it into bytes and sends it to the connected watch, or skips the
 * transfer when the watch already reports the same CRC. startPush loads the picture with Glide,
 * and getBytes splits its pixels into hex-string chunks and takes a CRC of the first chunk. On
 * devices supporting feature 123 the bitmap is ezip-encoded, zipped and handed to the watchface
 * tool wrapper, and a local broadcast receiver reports the result; otherwise a header command is
 * sent and then 252-byte data packets. friendIndex, integerList, sourceList and mHostCrc live on
 * the singleton between startPush and the later callbacks, so a new startPush overwrites what a
 * pending receiver will report.
 */
package com.tormeria.module.device.features;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sifli.ezip.sifliEzipUtil;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.common.utils.FileUtils;
import com.tormeria.common.utils.SicheUtils;
import com.tormeria.common.utils.ZipUtils;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.commponent.module.device.DeviceToolsWrapper;

import java.util.ArrayList;
import java.util.List;

public class FriendImagePushBiz {
    private static final String TAG = "FriendImagePushBiz";

    /**
     * Fetched once when the singleton is built and reused for every command sent.
     */
    private DeviceManagerService mService = ServiceManager.getDeviceService();

    private static FriendImagePushBiz instance;

    /**
     * Pixel data as two-character hex strings, split into chunks of at most 4096 entries by
     * getSourceList.
     */
    private List<List<String>> sourceList;

    private byte[] currentBytes;


    private int friendIndex;
    /**
     * Info read from the watch; entries 7 and 8 are the high and low bytes of the CRC the watch
     * already holds.
     */
    private List<Integer> integerList;
    /**
     * CRC of the first chunk only, computed in getBytes and sent again by the receiver after a
     * successful transfer.
     */
    private int mHostCrc;

    public static synchronized FriendImagePushBiz getInstance() {
        if (instance == null) {
            instance = new FriendImagePushBiz();
        }
        return instance;
    }

    /**
     * Requires getInstance to have been called first, since instance.onDestroy() is called without
     * a null check.
     */
    public static synchronized void destroy() {
        instance.onDestroy();
        instance = null;
    }

    public void startPush(FriendUserAllDataBean friendUserAllDataBean, int currentFriendIndex, List<Integer> integerList) {
        friendIndex = currentFriendIndex;
        this.integerList = integerList;
        // The target asks Glide for a 78x78 circle-cropped bitmap, which each callback below
        // rescales before getBytes runs.
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(friendUserAllDataBean.getFriendUserBasicData().getUserAvatar())
                .transform(new CircleCrop())
                .into(new CustomTarget<Bitmap>(78, 78) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        LogUtils.i(TAG, "图标加载成功");

                        // Devices with feature 123 get a 68x68 avatar and all others get 40x40.
                        if (DeviceDao.isSupport(123)) {
                            Bitmap originBitmap = BitmapUtils.scale(resource, 68, 68);
                            getBytes(originBitmap);

                        } else {

                            getBytes(BitmapUtils.scale(resource, 40, 40));
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        LogUtils.w(TAG, "图标加载异常");
                        // When the load is cleared or fails, the default head icon is sent at
                        // 40x40 on every device, including those that would get 68x68 on success.
                        Bitmap defaultHeadIcon = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
                                com.tormeria.commonui.R.drawable.icon_head_default);

                        getBytes(BitmapUtils.scale(defaultHeadIcon, 40, 40));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        LogUtils.w(TAG, "头像加载错误");
                        Bitmap defaultHeadIcon = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
                                com.tormeria.commonui.R.drawable.icon_head_default);
                        getBytes(BitmapUtils.scale(defaultHeadIcon, 40, 40));
                    }
                });

    }

    private void getBytes(Bitmap bitmap) {
        // The bitmap's own size is passed, so the scaled size chosen above sets how much pixel
        // data is produced.
        sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
        int packSize = 0;

        // packSize is the total byte count of all chunks and is announced to the watch in the
        // non-123 header command.
        for (int i = 0; i < sourceList.size(); i++) {
            packSize += getShouldSend(sourceList, i).length;
        }
        mHostCrc = BleUtil.crcTable(getShouldSend(sourceList, 0));

        // The receiver CRC is built as high byte shifted left 8 plus low byte; for example 0x12
        // and 0x34 give 0x1234, which is 4660.
        LogUtils.i(TAG, "packSize = " + packSize + " ; hostCrc = " + mHostCrc + " ; receiverCrc = " + ((integerList.get(7) << 8) + integerList.get(8)));

        //如果crc相同不需要传输
        if (((integerList.get(7) << 8) + integerList.get(8)) != mHostCrc) {

            if (DeviceDao.isSupport(123)) {
                // The receiver is registered before the transfer starts, so the state broadcast
                // that ends the transfer is not missed.
                registerFriendImageBroadCastReceiver(BaseApplication.getContext());
                siCheAvatar(bitmap, mHostCrc);
            } else {
                // The header command carries the CRC, total size and friend slot, and must go out
                // before pushBytes sends the data packets.
                mService.sendData(BleOrderManager.getWatchService().sendFriendImage(mHostCrc, packSize, friendIndex));
                pushBytes();
            }


        } else {
            LogUtils.i(TAG, "不需要上传头像");
            // With matching CRCs the friend info is confirmed at once, the same command the
            // receiver sends after a successful ezip transfer.
            mService.sendData(BleOrderManager.getWatchService().verifyFriendInfo(getInstance().getCurrentFriendIndex(), 1));
        }

    }

    private void siCheAvatar(Bitmap bitmap, int hostCrc) {
        // The stored device type decides both the path prefix inside the zip and the board type
        // passed to the ezip encoder.
        int value = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac());
        boolean newPath = SicheUtils.isNewPath(value);
        int boardType = SicheUtils.getBoardType(value);

        // The bitmap is converted to PNG and then ezip-encoded as rgb888 for the watch's board
        // type.
        byte[] ezipByte = sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1, boardType);
        String imgFileName = "avatar_" + friendIndex + ".bin";
        // Each friend slot has its own cache folder, for example slot 2 zips to sys/2/avatar.zip
        // under the friend cache.
        String zipFileName = AppPath.getFriendCache() + "sys/" + friendIndex + "/avatar.zip";
        String zipName;
        if (newPath) {
            zipName = "dyn/app/friends/" + imgFileName;
        } else {
            zipName = "sys/app/friends/" + imgFileName;
        }


        // The .bin file is written into the folder that ZipFolder then packs under zipName; a zip
        // exception is only printed, and the transfer below is still started.
        String resultPath = FileUtils.createFileWithBytes(ezipByte, AppPath.getFriendCache() + "sys/" + friendIndex + "/app/friends/",
                imgFileName);
        LogUtils.i(TAG, "创建的文件路径----" + resultPath);

        try {
            ZipUtils.ZipFolder(
                    AppPath.getFriendCache() + "sys/" + friendIndex + "/app/friends/",
                    zipFileName,
                    zipName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceToolsWrapper.INSTANCE.startActionWatchfaceWrapper(BaseApplication.getContext(), zipFileName, mService.getCurrentDeviceMac(),
                3);
    }

    private void pushBytes() {
        // Chunks go out in order, and packet indices restart at 0 for each chunk inside sendImage.
        for (int i = 0; i < sourceList.size(); i++) {
            currentBytes = getShouldSend(sourceList, i);
            sendImage();
        }
    }

    private void sendImage() {

        int totalSize = currentBytes.length;
        // A 4096-byte chunk gives 16 full packets covering 4032 bytes, with indices 0 to 15, then
        // one last 64-byte packet with index 16.
        int maxPayloadSize = 252;

        int packetCount = totalSize / maxPayloadSize;

        for (int i = 0; i < packetCount; i++) {
            byte[] subPacket = new byte[maxPayloadSize];
            System.arraycopy(currentBytes, i * maxPayloadSize, subPacket, 0, maxPayloadSize);
            mService.sendData(BleOrderManager.getWatchService().sendFriendImageData(subPacket, i));
        }

        int lastPacketStart = packetCount * maxPayloadSize;
        int lastPacketLength = totalSize % maxPayloadSize;
        // No trailing packet is sent when the length is an exact multiple of 252.
        if (lastPacketLength > 0) {
            byte[] lastPacket = new byte[lastPacketLength];
            System.arraycopy(currentBytes, lastPacketStart, lastPacket, 0, lastPacketLength);
            mService.sendData(BleOrderManager.getWatchService().sendFriendImageData(lastPacket, packetCount));
        }
    }

    private void onDestroy() {
        sourceList = null;
        currentBytes = null;
    }

    /**
     * 通用：获取sourceList
     */
    private List<List<String>> getSourceList(Bitmap bitmap, int qulity, int
            height) {
        // qulity is used as the bitmap width; the pixel list is split into 4096-entry chunks
        // before it is returned.
        int[] pixels = new int[qulity * height];
        bitmap.getPixels(pixels, 0, qulity, 0, 0, qulity, height);
        List<String> originPixHeadList = null;

        // Device type 9 gets a BMP header followed by pixels from the reverse helpers; every other
        // type gets only the converted pixel strings.
        if (DeviceLocalSupports.getType(DeviceDao.getLastDeviceMac()) != 9) {
            originPixHeadList = BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels, qulity, height));

        } else {
            originPixHeadList = new ArrayList<>();

            List<String> bmpHeadList = BitmapUtils.getBmpHead(qulity, height);
            List<String> pixHeadList = BitmapUtils.hexString_16_to_8_reverse(BitmapUtils.getHexPixelsReverse(pixels, qulity, height));

            originPixHeadList.addAll(bmpHeadList);
            originPixHeadList.addAll(pixHeadList);
        }


        //多包集合
        return BitmapUtils.split(originPixHeadList, 1024 * 4);
    }

    /**
     * Each hex string is parsed in base 16 and narrowed to a byte, so "ff" becomes 255 and then
     * -1.
     */
    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> headBytes = sourceList.get(index);
        byte[] data = new byte[headBytes.size()];
        for (int i = 0; i < headBytes.size(); i++) {
            data[i] = (byte) Integer.parseInt(headBytes.get(i), 16);
        }
        return data;
    }


    public int getCurrentFriendIndex() {
        return friendIndex;
    }


    /**
     * 注册广播
     */
    private void registerFriendImageBroadCastReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");
        LogUtils.d(TAG, "FriendImageBroadCastReceiver - 注册广播");
        // Registered on each ezip transfer and removed by the receiver once a state broadcast
        // arrives.
        LocalBroadcastManager.getInstance(context).registerReceiver(instance.FriendImageBroadCastReceiver, filter);
    }

    /**
     * 取消注册
     */
    private void unRegisterFriendImageBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "FriendImageBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.FriendImageBroadCastReceiver);
    }


    /**
     * Handles the state and progress broadcasts of the ezip transfer started in siCheAvatar.
     */
    BroadcastReceiver FriendImageBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE":
                    int restore = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    LogUtils.i(TAG, "头像 dfu log--: " + restore);
                    // State 0 means success; any other value, including the -1 default when the
                    // extra is missing, is treated as failure.
                    if (restore == 0) {
                        LogUtils.i(TAG, "onEvent: 好友头像传输成功");
                        // After success the watch is given the avatar's slot and CRC, then the
                        // friend info is confirmed.
                        mService.sendData(BleOrderManager.getWatchService().sendRTTAvatarImgWithIndex(friendIndex, mHostCrc));
                        mService.sendData(BleOrderManager.getWatchService().verifyFriendInfo(getInstance().getCurrentFriendIndex(), 1));
                    } else {
                        LogUtils.i(TAG, "onEvent: 头像传输失败" + restore);
                    }
                    try {
                        // Unregistering follows the state broadcast whatever its outcome, while
                        // progress broadcasts keep the receiver registered.
                        unRegisterFriendImageBroadCastReceiver(BaseApplication.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS":
                    // Progress values are only logged.
                    int restore1 = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    LogUtils.i(TAG, "好友头像进度 log--: " + restore1);
                    break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;
            }
        }
    };

}
