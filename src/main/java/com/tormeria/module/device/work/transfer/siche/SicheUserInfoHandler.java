/*
 * Pushes the user's avatar and nickname to the connected watch. pushClient stores its arguments
 * and loads the avatar with Glide in the background. When the bitmap is ready, getBytes computes a
 * CRC over its pixel data and compares it with the CRC reported by the device. If the two match,
 * only the CRC and nickname are sent. Otherwise siCheAvatar zips the image and starts a
 * watchface-service transfer, and mReceiver sends the same request once that transfer succeeds.
 * The fields carry state between these asynchronous steps, so a second push overwrites what the
 * first one still needs.
 */
package com.tormeria.module.device.work.transfer.siche;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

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
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.common.utils.FileUtils;
import com.tormeria.common.utils.ZipUtils;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;

import java.util.List;

public class SicheUserInfoHandler {
    private static final String TAG = "SicheUserInfoHandler";

    /**
     * Values reported by the device, set in pushClient. getBytes reads entries 6 and 7 as the
     * device's stored avatar CRC; when the list is null, that CRC counts as 0.
     */
    private List<Integer> mIntegerList;
    /**
     * Set by getBytes and read again in mReceiver, after getBytes has returned, to send the CRC
     * once the transfer finishes.
     */
    private int mHostCrc;
    /**
     * Read for the nickname both in getBytes and later in mReceiver.
     */
    private UserModel mUserModel;

    private static SicheUserInfoHandler mInstance;

    public synchronized static SicheUserInfoHandler getInstance() {
        if (mInstance == null) {
            mInstance = new SicheUserInfoHandler();
        }
        return mInstance;
    }


    /**
     * 用户推送
     */
    public void pushClient(UserModel userModel, List<Integer> integerList) {
        // Fields are stored before the load starts because the Glide callback runs later and
        // depends on them. This method returns before anything is sent to the device.
        mUserModel = userModel;
        mIntegerList = integerList;
        LogUtils.i(TAG, "头像---" + userModel.getAvatar());
        // Loads the avatar as a circle-cropped bitmap into a 78x78 target. Only onResourceReady
        // carries the push on; a cleared load just logs.
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(userModel.getAvatar())
                .transform(new CircleCrop())
                .into(new CustomTarget<Bitmap>(78, 78) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.i(TAG, "图标加载成功");
                        // 1. 转换图片及需要上传的数据
                        Bitmap bitmap;
                        // The chosen size, 68x68 when DeviceDao.isSupport(123) is true and 40x40
                        // otherwise, determines the pixel data and therefore the CRC compared
                        // below.
                        if (DeviceDao.isSupport(123)) {
                            bitmap = BitmapUtils.scale(resource, 68, 68);
                        } else {
                            bitmap = BitmapUtils.scale(resource, 40, 40);
                        }
                        // 2.上传图片
                        getBytes(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtils.w(TAG, "图标加载异常");
                    }
                });
    }

    /**
     * 打包头像并通过表盘服务上传到设备
     *
     * @param bitmap
     */
    private void siCheAvatar(Bitmap bitmap) {

        byte[] ezip = sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1);

        // avatar.bin is written under sys/app/setting/ in the OTA cache, and that folder is zipped
        // into sys/avatar.zip with the entry path kept. mReceiver deletes the whole sys folder
        // when the transfer ends.
        String zipFilePath = AppPath.getAppOTACache() + "sys/avatar.zip";
        String systemPath = AppPath.getAppOTACache() + "sys/app/setting/";

        LogUtils.i(TAG, "创建的文件路径----" + FileUtils.createFileWithBytes(ezip, systemPath, "avatar.bin"));
        try {
            ZipUtils.ZipFolder(systemPath, zipFilePath, "sys/app/setting/avatar.bin");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switches the link speed on before the file transfer. mReceiver switches it off again
        // when the final state broadcast arrives, on success and on failure.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true));
        // The result of this transfer comes back only as local broadcasts, so mReceiver has to be
        // registered before this call.
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), zipFilePath, ServiceManager.getDeviceService().getCurrentDeviceMac(), 3);

    }

    /**
     * Decides by CRC whether the avatar must be uploaded, then either starts the upload or sends
     * the user info straight away.
     */
    private void getBytes(Bitmap bitmap) {
        // 上传头像
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<String> string =
                BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels,
                        width * height));

        List<List<String>> splitList = BitmapUtils.split(string, 4096);

        int hostCrc, receiverCrc = 0;
        // Only the first element of splitList is fed into the CRC.
        hostCrc = CommonUtil.crcTable(getShouldSend(splitList, 0));
        mHostCrc = hostCrc;
        Log.e(TAG, "hostCrc===============" + hostCrc);

        if (mIntegerList != null) {
            // Entry 6 is the high byte and entry 7 the low byte: 0x12 and 0x34 give (0x12 << 8) +
            // 0x34 = 0x1234.
            receiverCrc = ((mIntegerList.get(6) << 8) + mIntegerList.get(7));
        }
        Log.e(TAG, "receiverCrc===============" + receiverCrc);

        // A mismatch starts the upload. The receiver is registered first so the state broadcast
        // cannot arrive before anything is listening.
        if (receiverCrc != hostCrc) {
            registerAvatarBroadCastReceiver(BaseApplication.getContext());
            siCheAvatar(bitmap);
        } else {
            Log.e(TAG, "不需要上传头像");
            // Matching CRCs skip the file transfer; the watch receives only the CRC and nickname.
            String nickname = mUserModel.getNickname();
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendUserinfoRequest(mHostCrc, nickname));
        }
    }


    /**
     * The size argument is used as an index: it picks one chunk. Each entry is parsed as base 16
     * and narrowed, so "ff" becomes 255 and then -1 as a byte.
     */
    private byte[] getShouldSend(List<List<String>> splitList, int size) {
        List<String> stringList = splitList.get(size);
        byte[] shouldSend = new byte[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            shouldSend[i] = (byte) Integer.parseInt(stringList.get(i), 16);
        }
        return shouldSend;
    }


    /**
     * Handles the watchface service's broadcasts for the current avatar transfer. getBytes
     * registers it, and it unregisters itself once a state broadcast arrives.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE":
                    int watchFaceState = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    LogUtils.i(TAG, "头像 dfu log--: " + watchFaceState);
                    // Only state 0 counts as success and sends the stored CRC and nickname. Every
                    // other value, including the -1 default for a missing extra, is logged as a
                    // failure.
                    if (watchFaceState == 0) {
                        LogUtils.i(TAG, "onEvent: 用户头像传输成功");
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendUserinfoRequest(mHostCrc, mUserModel.getNickname()));
                    } else {
                        LogUtils.i(TAG, "onEvent: 头像传输失败" + watchFaceState);
                    }
                    // These cleanup steps run after every state broadcast: the speed is switched
                    // back, the cached sys folder including avatar.zip is deleted, and the
                    // receiver is unregistered.
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false));

                    FileUtils.delete(AppPath.getAppOTACache() + "sys");
                    try {
                        unRegisterAvatarBroadCastReceiver(BaseApplication.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS":
                    int progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    LogUtils.i(TAG, "用户头像进度 log--: " + progress);
                    break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;
            }
        }
    };


    /**
     * 注册广播
     */
    private void registerAvatarBroadCastReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");
        LogUtils.d(TAG, "UserImageBroadCastReceiver - 注册广播");
        // Registers the singleton's receiver. The unregister method removes that same object, so
        // the two calls pair up.
        LocalBroadcastManager.getInstance(context).registerReceiver(mInstance.mReceiver, filter);
    }

    /**
     * 注销广播
     */
    private void unRegisterAvatarBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "UserImageBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mInstance.mReceiver);
    }

}
