/*
 * Lets the user pick a photo, fits it to the connected device's screen and pushes it to the device
 * as an emoji barrage image through the transfer service. Device info read in initData sets the
 * crop shape, the target size and which ParTool encoder is used. The button asks for camera
 * permission; the picker result is scaled, encoded as JPEG and handed to the view model, whose
 * convertDataLiveData emission is rotated, packed into bullet.bin and pushed. transferCallback
 * then drives the progress dialog and sends the bullet-state and barrage-info orders, while a
 * device-state listener closes the screen once the device is no longer connected.
 */
package com.tormeria.feature.device.barrage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileIOUtils
import com.bluetrum.abpartool.ParTool
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.BitmapUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils as CommonBitmapUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.TranBarrageBean
import com.tormeria.feature.device.databinding.ActivityEmojiBarrageBinding
import com.tormeria.feature.device.music.LocalMusicDialog
import com.tormeria.feature.device.viewModel.TransferViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList

/**
 * 设备表情弹幕
 */
class EmojiBarrageActivity : BaseActivity<BarrageViewModel, ActivityEmojiBarrageBinding>() {

    /**
     * Screen shape from the device model; 0 selects the round crop path in selectImg, and any
     * other value selects the rectangular one.
     */
    private var screenType = 0  //0 圆形
    /**
     * Target width and height in pixels. These stay 1 by 1 when no device model is found, so the
     * picker ratio and the scaling then target a 1 by 1 image.
     */
    private val resolution = intArrayOf(1, 1)
    /**
     * Chooses ParTool.bitmapToParv3 over bitmapToPar in the observer; it is set from the device
     * type stored for the model's mac.
     */
    private var is579x = false

    /**
     * Progress dialog shared by all transferCallback branches; it is built on first access.
     */
    private val dialog by lazy {
        LocalMusicDialog(context)
    }

    /**
     * Any device-state event other than connected closes the screen, so it does not stay open
     * without a connected device.
     */
    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Looks up the stored model for the current device's mac. When none exists, the defaults
        // above stay in place.
        val model = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())  //当前连接的设备
        model?.let {
            screenType = it.screenType
            resolution[0] = it.resolution[0]
            resolution[1] = it.resolution[1]
            is579x = DeviceLocalSupports.getType(it.mac) == 12
        }

        LogUtils.d(TAG, "screenType = $screenType ; 分辨率 = ${resolution[0]} ; ${resolution[1]}" + " is579x:" + is579x)
        // This registration must stay paired with the unregister in onDestroy.
        ServiceManager.deviceService.registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }

        mBinding.btnSure.setOnClickListener {
            addImg()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.deviceService.unregisterListener(mStateListener)
    }

    private fun addImg() {
        // A grant leads straight into the picker. A denial shows a tip dialog whose callback opens
        // the app's system settings page.
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectImg()
            }

            override fun onDenied() {
                val dialog = CommonBottomTipDialog(context, getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(getString(R.string.tip40), getString(R.string.permission_to_turn_on)))
                dialog.setCallBack { AppUtils.launchAppDetailsSettings() }
                dialog.show()
            }
        }

        // 查询相机权限
        PermissionsManager.queryPermission(callback, *PermissionGroup.CAMERA_PERMISSIONS)
    }


    override fun addObserve() {
        super.addObserve()
        val convertData = mViewModel.convertDataLiveData
        convertData.observe(this) {
            // The pair's second value is the path of the converted image. An empty path means
            // conversion failed, and nothing is sent.
            if (TextUtils.isEmpty(it.second)) {
                LogUtils.d(TAG, "压缩文件失败")
                return@observe
            }
            val file = File(it.second)
            LogUtils.d(TAG, "before file = " + file.length())
            val bm = BitmapFactory.decodeFile(it.second)
            try {
                // Each run overwrites the same bullet.bin in the image cache, so later pushes
                // replace the earlier file.
                val outputPath = AppPath.getAppImageCache() + "bullet.bin"
                FileIOUtils.writeFileFromBytesByStream(outputPath,
                    if (is579x) {
                        val bitmap = BitmapUtils.rotatingImage(bm, 90)
                        ParTool.bitmapToParv3(bitmap, true, false)
                    } else {
                        val bitmap = BitmapUtils.rotatingImage(bm, 90)
                        ParTool.bitmapToPar(bitmap, true, false, true)
                    })
                val file1 = File(outputPath)
                LogUtils.d(TAG, "after file = " + file1.length())
                // Speed mode is switched on before the push and switched off again when the
                // callback reports code 3.
                ServiceManager.deviceService.sendData(BleOrderManager.watchService.switchSpeed(true))
                ServiceManager.transferService.startPushBarrage(outputPath, transferCallback)
            } catch (e: Exception) {
                LogUtils.d(TAG, "error = " + e.message)
            }
        }
    }

    private val transferCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            // Code 0 starts, 1 reports progress, 2 succeeds, -1 fails, and 3 restores the button
            // and speed mode. Other codes are ignored.
            when (code) {
                0 -> {
                    LogUtils.d(TAG, "开始传输表情弹幕图片")
                    // 通知设备开启传图
                    ServiceManager.deviceService.sendData(
                        BleOrderManager.watchService.sendBulletState(0, 0)
                    )
                    // Progress is reset before showing, because the same lazy dialog is reused
                    // across transfers.
                    dialog.setProgress(0)
                    dialog.setTip(getString(R.string.local_gallery_trans))
                    dialog.show()
                }

                1 -> {
                    LogUtils.d(TAG, "传输表情弹幕图片进度 = $progress")
                    dialog.setProgress(progress)
                }

                2 -> {
                    LogUtils.d(TAG, "传输表情弹幕图片成功")
                    // The dismiss is guarded because the callback can arrive after the activity is
                    // finishing or destroyed.
                    if (!isFinishing && !isDestroyed && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    //通知设备弹幕传输状态
                    ServiceManager.deviceService.sendData(
                        BleOrderManager.watchService.sendBulletState(1, 0)
                    )

                    //发送表情弹幕信息
                    val barrageBean = TranBarrageBean()
                    barrageBean.type = 1  //1 表情弹幕
                    ServiceManager.deviceService.sendData(
                        BarrageOrder.sendBarrageInfo(barrageBean)
                    )
                }

                -1 -> {
                    LogUtils.d(TAG, "传输表情弹幕图片失败")

                    if (!isFinishing && !isDestroyed && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Reports failure to the device with the second argument set to 1, where
                    // success sends 0.
                    ServiceManager.deviceService.sendData(
                        BleOrderManager.watchService.sendBulletState(1, 1)
                    )
                }

                3 -> {
                    // Posted to the UI thread so that the callback thread does not touch the view
                    // directly.
                    runOnUiThread { mBinding.btnSure.setEnabled(true) }
                    ServiceManager.deviceService.sendData(
                        BleOrderManager.watchService.switchSpeed(false)
                    )
                }
            }
        }
    }

    /**
     * 单选选择照片
     */
    private fun selectImg() {
        // Round screens get a round crop in the picker and a circular mask below.
        val isRound = screenType == 0
        PictureSelectorUtil.selectPicSingleWithCropRatio(this, isRound, resolution[0],
            resolution[1], object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first result's compressed path is used. An empty path, or a context
                    // that fails assertValidRequest, ends the flow silently.
                    val path = result[0].compressPath
                    if (TextUtils.isEmpty(path) || !ActivityUtils.assertValidRequest(context)) {
                        return
                    }
                    //clip image
                    if (resolution[0] != 0 && resolution[1] != 0) {
                        val bitmap: Bitmap
                        if (isRound) {
                            //圆形表盘剪切成圆形图片
                            var bm = CommonBitmapUtils.scale(
                                BitmapFactory.decodeFile(path),
                                resolution[0], resolution[1]
                            )
                            bm = CommonBitmapUtils.getCircleBitmap(bm)
                            bitmap = bm
                        } else {
                            val bm = CommonBitmapUtils.getBitmap(path)
                            bitmap = CommonBitmapUtils.scale(bm, resolution[0], resolution[1])
                        }
                        val bitmapData = ByteArrayOutputStream()
                        // At quality 100, the byte count logged next is the size of the data the
                        // view model receives under the name bullet.jpg.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapData)
                        val data = bitmapData.toByteArray()
                        LogUtils.d(TAG, "bitmap size = " + data.size)
                        (mViewModel as TransferViewModel).generateBitmapData(
                            this@EmojiBarrageActivity,
                            0,
                            "bullet.jpg",
                            data
                        )
                    }
                }

                // Cancelling the picker does nothing, and the screen stays as it was.
                override fun onCancel() {
                }
            })
    }
}
