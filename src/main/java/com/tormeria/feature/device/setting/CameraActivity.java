/*
 * Runs a camera screen tied to a connected device, which can trigger shots, switch lenses and ask
 * for preview frames through the events registered in initViews. While the device has preview on,
 * process() turns one camera frame into image data via the view model. addObserve passes the
 * converted result to the transfer service, and transferCallback reports each transfer state back
 * to the device. The startSendFile flag keeps only one frame in flight: it is set in process() and
 * cleared when conversion yields nothing or the transfer completes. onStart/onStop toggle the
 * device's shake-photo mode and attach the frame processor, and onDestroy undoes the
 * registrations.
 */
package com.tormeria.feature.device.setting;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.SimpleCallback;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceLocalSupports;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.feature.device.databinding.ActivityCameraBinding;
import com.tormeria.feature.device.viewModel.CameraViewModel;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FrameProcessor so that, once added in onStart, the camera view delivers preview
 * frames to process().
 */
public class CameraActivity extends BaseActivity<CameraViewModel, ActivityCameraBinding> implements FrameProcessor {

    private static final String TAG = "CameraActivity";
    private ImageView ivAutoFocus;    // 对焦控件
    private Animation animationStart;    // 对焦动画
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Prevents the focus indicator from being added twice; set in onAutoFocusStart and cleared in
     * onAutoFocusEnd.
     */
    private boolean isShowing = false;
    /**
     * Set from the state field of a TYPE_WATCH_SHAKE_PHOTO event (true only when it is 1);
     * process() ignores frames while false.
     */
    private boolean isDevicePreview = false;
    /**
     * True while a frame is being converted or transferred; cleared on null frame data, an empty
     * converted path, or transfer state 3.
     */
    private boolean startSendFile = false;
    /**
     * Target size taken from the device event; stays -1 until the first such event and is passed
     * to the frame conversion as is.
     */
    private int w = -1, h = -1;

    /**
     * Limit handed to generateBitmapData; replaced in initViews with 5 when isFtp() holds,
     * otherwise 20.
     */
    private int maxSize = 20;
    /**
     * Index in 0..4, advanced by checkPhotoIndex after each completed transfer and used in the
     * file name and state messages.
     */
    private int imgNum = 0;

    @Override
    protected void initViews() {
        // The same mCallback is unregistered in onDestroy, so the listener's life matches the
        // activity's.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_TAKE, EventType.TYPE_WATCH_SHAKE_PHOTO, EventType.TYPE_WATCH_SWITCH_CAMERA);

        initAutoFocusView();
        initCameraView();
        initListener();
        maxSize = isFtp() ? 5 : 20;
        // Paired with the switchSpeed(false) in onDestroy under the same check, so the speed is
        // only turned back off if it was turned on here.
        if (!DeviceDao.isSupport(123)) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true));
        }
    }

    // 监听摇一摇
    private final OnEventListener mCallback = (type, params, data) -> {
        if (type == EventType.TYPE_DEVICE_STATE) {
            // Any state other than connected closes the screen.
            if (params != DeviceState.STATE_CONNECTED) {
                finish();
            }
        } else if (type == EventType.TYPE_DEVICE_TAKE) {
            // A value of 0 closes the screen; any other value asks for a photo.
            if (params == 0) {
                finish();
            } else {
                // 摇一摇拍照
                if (mBinding.mCameraView.getMode() == Mode.VIDEO || mBinding.mCameraView.isTakingPicture()) {
                    return;
                }
                mBinding.mCameraView.takePicture();
            }
        } else if (type == EventType.TYPE_WATCH_SHAKE_PHOTO) {
            try {
                // A payload missing a field throws before isDevicePreview is assigned, so preview
                // state stays unchanged; w may already be updated if only height is missing.
                JSONObject jsonObject = new JSONObject((String) data);
                int state = jsonObject.getInt("state");
                w = jsonObject.getInt("width");
                h = jsonObject.getInt("height");
                isDevicePreview = state == 1;
            } catch (JSONException e) {
                return;
            }

        } else if (type == EventType.TYPE_WATCH_SWITCH_CAMERA) {
            toggleCamera();
        }
    };


    private void initListener() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.ivSwitchCamera.setOnClickListener(v -> {
            toggleCamera();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_CAMERA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_CAMERA);
    }

    @Override
    public void addObserve() {
        super.addObserve();
        mViewModel.getConvertDataLiveData().observe(this, res -> {
            // An empty second value means conversion produced nothing, so the gate is reopened for
            // the next frame without starting a transfer.
            if (TextUtils.isEmpty(res.getSecond())) {
                startSendFile = false;
                return;
            }
            ServiceManager.getTransferService().startPushCamera(res.getFirst(), res.getSecond(), transferCallback);
        });
    }

    /**
     * States: 0 start, 1 progress, 2 success, 3 complete, -1 failure. The device receives
     * sendCameraPhotoState (0,0) on start, (1,0) on success and (1,1) on failure, each with the
     * current imgNum; only state 3 reopens the frame gate.
     */
    private final SimpleCallback<CameraActivity, Integer> transferCallback = new SimpleCallback<CameraActivity, Integer>(this) {
        @Override
        public void onCallback(int state, Integer progress) {
            switch (state) {
                case 0:
                    LogUtils.d(TAG, "开始传输图片");
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPhotoState(0, 0, imgNum));
                    break;
                case 1:
                    LogUtils.d(TAG, "传输图片进度 = " + progress);
                    break;
                case 2:
                    LogUtils.d(TAG, "传输图片成功");
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPhotoState(1, 0, imgNum));
                    break;
                case 3:
                    LogUtils.d(TAG, "传输完成");
                    startSendFile = false;
                    // Advancing only after completion keeps the index sent in the state messages
                    // equal to the file that was pushed.
                    checkPhotoIndex();
                    break;
                case -1:
                    LogUtils.d(TAG, "传输图片失败");
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPhotoState(1, 1, imgNum));
                    break;
                default:
                    break;
            }
        }
    };

    private void initAutoFocusView() {
        animationStart = AnimationUtils.loadAnimation(this, com.tormeria.feature.device.R.anim.btn_show2);
        ivAutoFocus = new ImageView(this);
        ivAutoFocus.setImageResource(com.tormeria.feature.device.R.drawable.ic_autofocus);
        // The same params object is reused, so the margins set in onAutoFocusStart move the 70dp
        // indicator.
        layoutParams = new RelativeLayout.LayoutParams(UIHelper.dp2px(70), UIHelper.dp2px(70));
        ivAutoFocus.setLayoutParams(layoutParams);
    }

    private void initCameraView() {

        // Binding to the activity lifecycle lets the camera view open and close along with the
        // activity.
        mBinding.mCameraView.setLifecycleOwner(this);
        mBinding.mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                LogUtils.i(TAG, "onPictureTaken");
                // Saves the capture to the app image cache; on Android Q and later it is copied
                // out and the returned Uri is scanned, while older versions scan the cache file
                // directly.
                if (result.getData() != null && result.getData().length > 0) {
                    File file = CommonUtil.createFile(AppPath.getAppImageCache(), result.getData());
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip17) + Environment.DIRECTORY_DCIM);
                            Uri uri = AppPath.copyPrivateToDownload(CameraActivity.this, path);
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                        } else {
                            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip17) + path);
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
                        }
                    }

                }
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
                LogUtils.i(TAG, "onAutoFocusStart    x = " + point.x + "    y = " + point.y);
                // Ignores a new focus start while the indicator is still shown.
                if (isShowing) {
                    return;
                }
                isShowing = true;
                // The touch point becomes the indicator's top-left corner, not its centre.
                layoutParams.setMargins((int) point.x, (int) point.y, 0, 0);
                ivAutoFocus.startAnimation(animationStart);
                mBinding.rlMain.addView(ivAutoFocus);
            }

            @Override
            public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
                super.onAutoFocusEnd(successful, point);
                LogUtils.i(TAG, "onAutoFocusEnd    successful = " + successful);
                mBinding.rlMain.removeView(ivAutoFocus);
                isShowing = false;
            }
        });
    }

    private void toggleCamera() {
        // Switching is ignored while the camera is closed or capturing, so a capture in progress
        // is never interrupted.
        if (!mBinding.mCameraView.isOpened() || mBinding.mCameraView.isTakingPicture() || mBinding.mCameraView.isTakingVideo()) {
            return;
        }
        mBinding.mCameraView.toggleFacing();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
        // Shake-photo mode is on only between onStart and onStop.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSharkTakePhoto(1));
        // Without this support the processor is never added, so process() never runs and no frames
        // are pushed.
        if (DeviceDao.isSupport(164)) {
            mBinding.mCameraView.addFrameProcessor(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i(TAG, "onStop");
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSharkTakePhoto(0));
        if (DeviceDao.isSupport(164)) {
            mBinding.mCameraView.removeFrameProcessor(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        mBinding.mCameraView.close();
        mBinding.mCameraView.destroy();
        // Stops any push still running, since the callback targets this activity.
        ServiceManager.getTransferService().stopPushCamera();
        if (!DeviceDao.isSupport(123)) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false));
        }
    }


    @Override
    public void process(@NonNull Frame frame) {
        // Frames are dropped unless the device asked for preview and no frame is already in
        // flight.
        if (!isDevicePreview || startSendFile) {
            return;
        }
        // Set before conversion so frames arriving meanwhile are dropped until the transfer cycle
        // ends.
        startSendFile = true;
        Facing facing = mBinding.mCameraView.getFacing();
        // Passes the size from the device event and whether the front lens is in use.
        byte[] data = mViewModel.covertFrameToData(frame, w, h, facing == Facing.FRONT);
        if (data == null) {
            startSendFile = false;
            return;
        }
        // With imgNum 2 the name is "camera_2.jpg"; the result comes back through the LiveData
        // observed in addObserve.
        mViewModel.generateBitmapData(this, imgNum, "camera_" + imgNum + ".jpg", data, maxSize);
    }


    /**
     * 判断是否是FTP
     */
    private boolean isFtp() {
        String mac = DeviceDao.getLastDeviceMac();
        int type = DeviceLocalSupports.getType(mac);
        boolean isFtpPushFile = DeviceLocalSupports.isSupportFileTrans(mac);
        // True only for device types 9 or 12 that also support file transfer according to the
        // locally stored support data for the last device.
        return (type == 9 || type == 12) && isFtpPushFile;
    }

    private void checkPhotoIndex() {
        // Cycles 0→1→2→3→4→0, so at most five file names are reused.
        imgNum = imgNum >= 4 ? 0 : imgNum + 1;
    }
}
