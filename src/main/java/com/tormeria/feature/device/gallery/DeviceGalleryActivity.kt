/*
 * Pushes a picture from the phone into a connected device's gallery. Tapping the gallery text
 * checks camera permissions, shows a loading dialog with a 5-second auto-dismiss, and sends a
 * gallery request to the device. The device's answers arrive as events in mStateListener. A
 * gallery event stores the slot index and calls the view model. A memory event compares free
 * device memory with the file at mViewModel.newFilePath, and if it fits, runs compress, then
 * transfer, then convertBitmap. The transfer service then reports progress to mCallback, which
 * updates the progress dialog and sends result orders back.
 */
package com.tormeria.feature.device.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityDeviceGalleryBinding
import com.tormeria.feature.device.music.LocalMusicDialog

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class DeviceGalleryActivity :
    BaseActivity<GalleryViewModel, ActivityDeviceGalleryBinding>() {
    /**
     * Target width and height in pixels, replaced in initViews from the stored device info;
     * transfer aborts if either is 0.
     */
    var resolution = intArrayOf(1, 1)

    /**
     * Slot index taken from the last gallery event; it names the pushed files, so slot 3 gives
     * "album_photo_3" and "album_photo_thumb_3".
     */
    private var imgPosition = 0
    private var screenType = 0
    /**
     * Free device memory in KB: it is multiplied by 1024 before formatting as bytes and compared
     * against the file length divided by 1024.
     */
    var availableMemory = 0

    /**
     * Every LoadingDialog call goes through this main-looper handler, so
     * removeCallbacksAndMessages(null) can cancel a pending auto-dismiss or show.
     */
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first use and reused as the transfer progress dialog across pushes.
     */
    private val dialog: LocalMusicDialog by lazy {
        LocalMusicDialog(context)
    }

    /**
     * Listens for state, memory and gallery events; the same listener object must be unregistered
     * in onDestroy.
     */
    override fun initData() {
        super.initData()
        val deviceService = ServiceManager.getDeviceService()
        deviceService.registerListener(mStateListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY,
            EventType.TYPE_DEVICE_GALLERY
        )
    }

    override fun initViews() {
        super.initViews()

        val deviceInfoModel =
            DeviceInfoDao.getDeviceInfoModel(ServiceManager.getDeviceService().connectingMac)
        // With no stored info for the connecting MAC there is no resolution or screen type, so the
        // screen closes before any click handler is set.
        if (deviceInfoModel == null) {
            finish()
            return
        }
        resolution = deviceInfoModel.resolution
        screenType = deviceInfoModel.screenType
        mBinding.titleBar.setCallBack { finish() }
        mBinding.deviceGalleryTv.setOnClickListener {
            PermissionsManager.
                queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    // The loading dialog is shown, then dismissed after 5 * 1000 = 5000 ms as a
                    // timeout unless a gallery event clears the handler first.
                    mHandler.post { LoadingDialog.showLoading(context) }
                    mHandler.postDelayed({
                        LoadingDialog.dismissLoading()
                    }, 5 * 1000)
                    ServiceManager.getDeviceService().sendData(GalleryOrder.sendDeviceGallery())
                }

                override fun onDenied() {
                    val tipDialog = CommonBottomTipDialog(
                        context,
                        getString(R.string.permission_title),
                        getString(R.string.permission_description_camera),
                        arrayOf(
                            getString(R.string.tip40),
                            getString(R.string.permission_to_turn_on)
                        )
                    )
                    tipDialog.setCallBack { AppUtils.launchAppDetailsSettings() }
                    tipDialog.show()
                }
            }, *PermissionGroup.CAMERA_PERMISSIONS
            )
        }
    }

    private val mStateListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected, including intermediate ones, closes the
                    // screen.
                    if (code != DeviceState.STATE_CONNECTED) {
                        finish()
                    }
                }

                EventType.TYPE_AVAILABLE_MEMORY -> {
                    if (ActivityUtils.isDestroy(this@DeviceGalleryActivity)) {
                        return
                    }
                    // Only memory codes 1 and 15 start the size check; other codes are ignored.
                    if (code == 1 || code == 15) {
                        availableMemory = data as Int
                        // Example: availableMemory 2048 KB becomes 2,097,152 bytes, which formats
                        // as about 2 MB with two decimals for the tip text.
                        val deviceMemory = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                        LogUtils.i(
                            TAG,
                            "fileSize ${File(mViewModel.newFilePath).length() / 1024}" +
                                "  availableMemory $availableMemory"
                        )
                        // Both sides are in KB, and integer division truncates the file size.
                        // Example: a 204,800-byte file is 200 KB, so 150 KB free shows the tip,
                        // while 250 KB free starts compression.
                        if (availableMemory < File(mViewModel.newFilePath).length() / 1024) {
                            mHandler.post { LoadingDialog.dismissLoading() }
                            showTipDialog(deviceMemory)
                        } else {
                            compress(imgPosition)
                        }
                    }
                }

                EventType.TYPE_DEVICE_GALLERY -> {
                    if (ActivityUtils.isDestroy(this@DeviceGalleryActivity)) {
                        return
                    }
                    if (data is Bundle) {
                        val bundle = data
                        val residueNum = bundle.getInt("residueNum")
                        // No free slots left on the device, so the tip shows a fixed "0MB" instead
                        // of a measured size.
                        if (residueNum <= 0) {
                            LogUtils.i(TAG, "residueNum <= 0")
                            mHandler.post { LoadingDialog.dismissLoading() }
                            showTipDialog("0MB")
                            return
                        }
                        // Cancels the pending 5-second dismissal so the loading dialog stays up
                        // while the picture is prepared; this also drops any other queued handler
                        // posts.
                        mHandler.removeCallbacksAndMessages(null)
                        imgPosition = bundle.getInt("imgPosition")
                        LogUtils.i(TAG, "mStateListener imgPosition $imgPosition")

                        mViewModel.operatePicture(
                            this@DeviceGalleryActivity, resolution, screenType,
                            object : BaseCallback<Int>() {
                                override fun callback(code: Int, t: Int) {
                                    // Only -1 from the view model ends the loading here; other
                                    // values leave it for the memory event path.
                                    if (t == -1) {
                                        mHandler.post { LoadingDialog.dismissLoading() }
                                    }
                                }
                            })
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Receives transfer-service status codes. 0 means started, 1 gives progress t, and 2 sends
     * result (1,0). 3 means finished, -1 is a failure, and -2 is a failure shown with the memory
     * tip. Codes 0, 2, -1 and -2 each send a GalleryOrder result back to the device.
     */
    private val mCallback: SimpleCallback<Any, Int> =
        object : SimpleCallback<Any, Int>(this@DeviceGalleryActivity) {
            override fun onCallback(code: Int, t: Int) {
                if (ActivityUtils.isDestroy(this@DeviceGalleryActivity)) {
                    return
                }
                when (code) {
                    0 -> {
                        // The loading dialog gives way to the progress dialog, reset to 0 before
                        // the first progress code arrives.
                        LoadingDialog.dismissLoading()
                        dialog.setProgress(0)
                        dialog.setTip(getString(R.string.local_gallery_trans))
                        dialog.show()
                        ServiceManager.getDeviceService().sendData(
                            GalleryOrder.sendResult(
                                0,
                                0
                            )
                        )
                    }

                    1 -> {
                        dialog.setProgress(t)
                    }

                    2 -> {
                        ServiceManager.getDeviceService().sendData(
                            GalleryOrder.sendResult(1, 0)
                        )
                    }

                    3 -> {
                        dialog.dismiss()
                        // Deletes the cache entry at the OTA cache path plus "ex" and turns the
                        // speed switch off, undoing the switchSpeed(true) sent before the push.
                        com.tormeria.common.utils.FileUtils.delete(AppPath.getAppOTACache() + "ex")
                        ServiceManager.getDeviceService().sendData(
                            BleOrderManager.getWatchService().switchSpeed(false)
                        )
                    }

                    -1 -> {
                        dialog.dismiss()
                        ServiceManager.getDeviceService().sendData(
                            GalleryOrder.sendResult(
                                1,
                                1
                            )
                        )
                    }

                    -2-> {
                        dialog.dismiss()
                        // Reuses the availableMemory value stored by the last memory event to
                        // build the tip text.
                        val deviceMemory = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                        showTipDialog(deviceMemory)
                        ServiceManager.getDeviceService().sendData(
                            GalleryOrder.sendResult(
                                1,
                                1
                            )
                        )
                    }
                }
            }
        }

    /**
     * Compresses newFilePath with Luban into the image cache on GlobalScope, so the job is not
     * cancelled when the activity is destroyed. On success it calls transfer with the same slot
     * index.
     */
    private fun compress(imgPosition: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            Luban.with(BaseApplication.getContext())
                .load(mViewModel.newFilePath)
                .setTargetDir(AppPath.getAppImageCache())
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        LogUtils.i(TAG, "handlerBitmap compress start")
                    }

                    override fun onSuccess(index: Int, compressFile: File) {
                        LogUtils.i(
                            TAG,
                            ">>>size " + FileUtils.getSize(mViewModel.newFilePath)
                                    + " ,compressFile " + FileUtils.getSize(compressFile)
                        )
                        // Passes the parameter imgPosition captured at call time, not the field,
                        // which a later gallery event could overwrite.
                        transfer(compressFile, imgPosition)
                    }

                    override fun onError(index: Int, e: Throwable?) {
                        LogUtils.e(
                            TAG, "handlerBitmap compress fail: " +
                                    e?.message
                        )
                        dialog.dismiss()
                        mHandler.post { LoadingDialog.dismissLoading() }
                        ServiceManager.getDeviceService().sendData(
                            GalleryOrder.sendResult(
                                1,
                                1
                            )
                        )
                    }
                })
                .launch()
        }
    }

    /**
     * Runs the push pipeline on IO: decode, check resolution, scale, shape for the screen, then
     * either an HS single-file send or a picture-plus-thumbnail push. Every failure branch, and
     * the catch, does the same three things: dismiss the progress dialog, post a loading
     * dismissal, and send result (1,1).
     */
    fun transfer(compressFile: File, imgPosition: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 1. 解码 bitmap
                val bitmap = BitmapFactory.decodeFile(compressFile.path)
                if (bitmap == null) {
                    dialog.dismiss()
                    mHandler.post { LoadingDialog.dismissLoading() }
                    ServiceManager.getDeviceService().sendData(GalleryOrder.sendResult(1, 1))
                    return@launch
                }

                // 2. 分辨率校验
                if (resolution[0] == 0 || resolution[1] == 0) {
                    dialog.dismiss()
                    mHandler.post { LoadingDialog.dismissLoading() }
                    ServiceManager.getDeviceService().sendData(GalleryOrder.sendResult(1, 1))
                    return@launch
                }

                // 3. 缩放
                val scaledBitmap = BitmapUtils.scale(
                    bitmap,
                    resolution[0],
                    resolution[1]
                )
                if (scaledBitmap == null) {
                    dialog.dismiss()
                    mHandler.post { LoadingDialog.dismissLoading() }
                    ServiceManager.getDeviceService().sendData(GalleryOrder.sendResult(1, 1))
                    return@launch
                }

                // 4. 转换
                val transferBitmap = convertBitmap(scaledBitmap)
                if (transferBitmap == null) {
                    dialog.dismiss()
                    mHandler.post { LoadingDialog.dismissLoading() }
                    ServiceManager.getDeviceService().sendData(GalleryOrder.sendResult(1, 1))
                    return@launch
                }

                // 5. 生成缩略图（IO）
                if (DeviceDao.isSupportHs(DeviceDao.getLastDeviceMac())) {
                    LogUtils.i(TAG, "transfer isSupportHs true")
                    ServiceManager.getTransferService().startHsFile(
                        1,
                        transferBitmap,
                        "album_photo_$imgPosition",
                        mCallback
                    )
                    return@launch
                }

                // The thumbnail is half the size in each dimension using integer division.
                // Example: 240x240 gives 120x120, and 241 wide gives 120.
                val transferBitmapThumb = BitmapUtils.scale(
                    transferBitmap,
                    transferBitmap.width / 2,
                    transferBitmap.height / 2
                )
                if (transferBitmapThumb == null) {
                    dialog.dismiss()
                    mHandler.post { LoadingDialog.dismissLoading() }
                    ServiceManager.getDeviceService().sendData(GalleryOrder.sendResult(1, 1))
                    Log.e("DeviceGalleryActivity", "缩略图生成失败，transferBitmap为空或尺寸非法")
                    return@launch
                }
                // 6. BLE 通信（主线程）
                withContext(Dispatchers.Main) {
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().switchSpeed(true)
                    )

                    ServiceManager.getTransferService().startPushGallery(
                        transferBitmap,
                        transferBitmapThumb,
                        "album_photo_$imgPosition",
                        "album_photo_thumb_$imgPosition",
                        mCallback,
                        availableMemory
                    )
                }

            } catch (e: Exception) {
                // Any exception from decoding, scaling or the services ends the push with the same
                // failure result as the explicit checks.
                dialog.dismiss()
                mHandler.post { LoadingDialog.dismissLoading() }
                ServiceManager.getDeviceService().sendData(GalleryOrder.sendResult(1, 1))
                LogUtils.e(TAG, "transfer: $e")
            }
        }
    }


    /**
     * A screenType of 0 makes a circular bitmap and rescales it to the resolution; any other value
     * crops to the resolution. Any exception returns null, which transfer treats as a failure.
     */
    fun convertBitmap(mBitmap: Bitmap): Bitmap? {
        try {
            return if (screenType == 0) {
                val bitmapCircle = BitmapUtils.getCircleBitmap(mBitmap)
                BitmapUtils.scale(bitmapCircle, resolution[0], resolution[1])
            } else {
                BitmapUtils.cropBitmap(mBitmap, resolution[0], resolution[1])
            }
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     * The content is the memory tip with the formatted size. When DeviceDao.isSupport(237) is
     * true, the fixed local-gallery tip is used instead and the size is not shown. The dialog has
     * one button.
     */
    fun showTipDialog(memory: String) {
        val tip = getString(R.string.device_memory_tip, memory)
        val content =if (DeviceDao.isSupport(237)) getString(R.string.local_gallery_tip) else tip
        val tipDialog = CommonBottomTipDialog(
            context, getString(R.string.tip89), content,
            arrayOf<String>(getString(R.string.tip38))
        )
        tipDialog.show()
    }

    /**
     * Posted to the main handler so that callers on any thread can use it; onDestroy drops the
     * post if it has not run yet.
     */
    override fun showLoading() {
        super.showLoading()
        mHandler.post { LoadingDialog.showLoading(context) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels queued show or dismiss posts, including the 5-second timeout, so none runs after
        // destruction, then unregisters the listener added in initData.
        mHandler.removeCallbacksAndMessages(null)
        val deviceService = ServiceManager.getDeviceService()
        deviceService.unregisterListener(mStateListener)
    }
}
