package com.tormeria.module.device.features;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.BitmapUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;

import java.util.List;

public class HsUserInfoHandler {
    private static final String TAG = "HsUserInfoHandler";
    private static HsUserInfoHandler mInstance;
    private UserModel mUserModel;

    private List<Integer> mIntegerList;
    private int mHostCrc;

    public static synchronized HsUserInfoHandler getInstance() {
        if (mInstance == null) {
            mInstance = new HsUserInfoHandler();
        }
        return mInstance;
    }

    public void pushClient(UserModel userModel, List<Integer> integerList) {
        this.mUserModel = userModel;
        this.mIntegerList = integerList;
        LogUtils.i(TAG, "头像---" + userModel.getAvatar());
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(userModel.getAvatar())
                .transform(new CircleCrop())
                .into(new CustomTarget<Bitmap>(78, 78) {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        LogUtils.w(TAG, "图标加载异常");

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        LogUtils.i(TAG, "图标加载成功");
                        Bitmap bitmap = BitmapUtils.scale(resource, 78, 78);
                        getBytes(bitmap);
                    }


                });
    }

    private void getBytes(Bitmap bitmap) {
        List<List<String>> sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
        mHostCrc = BleUtil.crcTable(getShouldSend(sourceList, 0));
        Log.e(TAG, "hostCrc===============" + mHostCrc);
        int receiverCrc = 0;
        if (mIntegerList != null) {
            receiverCrc = (mIntegerList.get(6) << 8) + mIntegerList.get(7);
        }
        Log.e(TAG, "receiverCrc===============" + receiverCrc);
        if (receiverCrc != mHostCrc) {
            ServiceManager.getTransferService().startHsFile(2, bitmap, "avatar",mCallback);
        } else {
            Log.e(TAG, "不需要上传头像");
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendUserinfoRequest(mHostCrc, mUserModel.getNickname()));
        }

    }

    private final BaseCallback<Integer> mCallback = new BaseCallback<Integer>() {
        @Override
        public void callback(int type, Integer a) {

            if (type == 2) {//头像传输成功
                LogUtils.i(TAG, "onEvent: 用户头像传输成功");
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendUserinfoRequest(mHostCrc, mUserModel.getNickname()));
            }

        }
    };

    /**
     * 通用：获取sourceList
     */
    private List<List<String>> getSourceList(Bitmap bitmap, int qulity, int
            height) {
        int[] pixels = new int[qulity * height];
        bitmap.getPixels(pixels, 0, qulity, 0, 0, qulity, height);
        //16->8 eg:ffffff->ff ff ff
        List<String> originPixHeadList = BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels, qulity, height));

        //多包集合
        return BitmapUtils.split(originPixHeadList, 1024 * 4);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> headBytes = sourceList.get(index);
        byte[] data = new byte[headBytes.size()];
        for (int i = 0; i < headBytes.size(); i++) {
            data[i] = (byte) Integer.parseInt(headBytes.get(i), 16);
        }
        return data;
    }
}
