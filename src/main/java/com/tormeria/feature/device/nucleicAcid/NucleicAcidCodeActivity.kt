/*
 * Lets the user pick an image that holds a QR code, keeps its file path for the current device,
 * shows it, and sends a resized copy to the connected watch. selectBitmap first checks that the
 * picture decodes as a QR code. It then stores the path under a key made of "NucleicAcidCode" and
 * the device MAC, and initViews and the next button read back that same key. startBind sizes the
 * image from the stored device resolution on an IO coroutine. It then either zips the image for
 * the watch-face transfer and listens for that transfer's result broadcasts, or hands the bitmap
 * to the device service directly.
 */
package com.tormeria.feature.device.nucleicAcid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sifli.ezip.sifliEzipUtil
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.ZipUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceToolsWrapper
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.device.databinding.ActivityNucleicAcidCodeBinding

import java.io.File

import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NucleicAcidCodeActivity:BaseActivity<BaseViewModel, ActivityNucleicAcidCodeBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.mTopBar.setTitleColor(getContext().getColor(R.color.white))
        mBinding.mTopBar.setIvBack(
            AppCompatResources.getDrawable(
                getContext(), com.tormeria.commonui.R.drawable.ic_back_white
            )
        )
        // On open, the image chosen earlier for the current device is shown if a path was cached;
        // an empty value leaves the image view as laid out.
        val nucleicAcidCode = CacheManager.getString(
            "NucleicAcidCode" + DeviceDao.getCurrentDeviceMac()
        )
        if (!TextUtils.isEmpty(nucleicAcidCode)) {
            setQrBitmap(nucleicAcidCode)
        }
        // Opens an H5 page in the in-app web view, reusing the top bar's title text as the page
        // title.
        mBinding.tvClickMe.setOnClickListener {
            ServiceManager.getH5Service().open(
                getContext(), H5Config.Builder()
                    .setTitle(mBinding.mTopBar.tvTitle.text.toString())
                    .setUrl("https://test.watchapp.example/h5/nucleicAcidCodeIndex")
                    .build()
            )
        }
        mBinding.btnNext.setOnClickListener {
            // The cache is read again at click time, so a picture chosen in selectBitmap after the
            // screen opened is the one sent.
            val nucleicAcidCode = CacheManager.getString(
                "NucleicAcidCode" + DeviceDao.getCurrentDeviceMac()
            )
            // With no stored path, only a toast is shown and nothing is sent to the device.
            if (TextUtils.isEmpty(nucleicAcidCode)) {
                ToastUtils.showToast(StringUtils.getString(R.string.nucleic_22_0912_08))
                return@setOnClickListener
            }
            startBind(nucleicAcidCode)
        }
        mBinding.rlImage.setOnClickListener {
            selectBitmap()
        }
    }
    /**
     * The receiver is registered on the application context through LocalBroadcastManager. It is
     * unregistered when a watchface state broadcast arrives, or when zipping the image fails.
     */
    private val nucleicAcidCodeBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE" -> {
                    // -1 is the fallback when the extra is missing, so a missing state goes down
                    // the failure branch.
                    val state = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1)
                    LogUtils.i(TAG, "头像 dfu log--: $state")
                    // State 0 counts as success and the header command carries 1 in its last
                    // argument; any other state carries 2.
                    if(state == 0){
                        LogUtils.i(TAG, "onEvent: 核酸码传输成功")
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeHead(0,0,0,0,1))
                    }else{
                        // Only these two failure states add a toast; every failure still sends the
                        // failure header below.
                        if (state == 0x21 || state == 0x25) {
                            ToastUtils.showToast(
                                context.getString(R.string.siche_dial_install_tips)
                            )
                        }
                        LogUtils.i(TAG, "onEvent: 核酸码传输失败$state")
                        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeHead(0,0,0,0,2))
                    }
                    // Cleanup runs for both outcomes: turn off the speed mode set for the
                    // transfer, delete the whole "ex" work folder that siCheAvatar filled, then
                    // unregister so later broadcasts stop reaching this receiver.
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().switchSpeed(false))
                    FileUtils.delete(
                        AppPath.getAppOTACache() + "ex"
                    )
                    // An exception from unregistering is only printed, so the loading dialog below
                    // is still dismissed.
                    try {
                        unRegisterAvatarBroadCastReceiver(BaseApplication.getContext())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LoadingDialog.dismissLoading()
                }
                "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS" -> {
                    // Progress is only logged; nothing on screen shows it.
                    val progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1)
                    LogUtils.i(TAG, "核酸码 进度 log--: $progress")
                }
                else -> {
                    LogUtils.w(TAG, "啥也不是--: " + intent.action)
                }
            }
        }
    }
    /**
     * Sending is refused unless the resolution has exactly two non-zero entries, so the scaling
     * below never gets a zero size.
     */
    private fun startBind(nucleicAcidCode: String) {
        val infoModel = DeviceInfoDao.getDeviceInfoModel(
            DeviceDao.getCurrentDeviceMac()
        )
        val picConfig = infoModel.resolution
        val type = infoModel.screenType
        if (picConfig.size != 2) {
            ToastUtils.showToast("resolution Exception 1")
            return
        }
        if (picConfig[0] == 0 || picConfig[1] == 0) {
            ToastUtils.showToast("resolution Exception 2")
            return
        }
        // The dialog shown here is dismissed either by the receiver when the transfer ends or by
        // the zip failure branch in siCheAvatar.
        LoadingDialog.showLoading(getContext())
        GlobalScope.launch(Dispatchers.IO){
            // Speed mode is switched on before the image is prepared; siCheAvatar switches it on
            // again just before the upload.
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().switchSpeed(true))
            val bitmap = BitmapUtils.getBitmapRgb(nucleicAcidCode)
            val resultLogo: Bitmap
            // Screen type 0 uses the round-screen size from getRound for both sides; any other
            // type takes the square branch below.
            if (type == 0) {
                LogUtils.i(TAG, "this is 圆屏")
                val w = getRound(picConfig[0].toDouble()).toInt()
                val h = getRound(picConfig[1].toDouble()).toInt()
                LogUtils.i(TAG, "根据分辨率 得出需要裁剪的宽 $w 高 $h")
                resultLogo = BitmapUtils.scale(
                    bitmap, w, h
                )
            } else {
                // Other screens get a square of the width, capped at 320: width 360 gives 320 x
                // 320, width 240 stays 240 x 240. The cap is written into the resolution array
                // held by infoModel.
                if (picConfig[0] > 320) {
                    picConfig[0] = 320
                }
                resultLogo = BitmapUtils.scale(
                    bitmap, picConfig[0], picConfig[0]
                )
            }
            // The receiver is registered before the transfer starts, so the end-state broadcast
            // cannot arrive unheard.
            if(DeviceDao.isSupport(123)){
                registerAvatarBroadCastReceiver(BaseApplication.getContext())
                LogUtils.i(TAG, "开始")
                siCheAvatar(resultLogo)
            }else{
                // Without this feature flag, the bitmap goes straight to the device service and
                // this screen registers no receiver.
                ServiceManager.getDeviceService()
                    .startSendNucleicAcidCode(resultLogo)
            }
        }
    }
    private fun selectBitmap() {
        // The picker opens only once the camera permission group is granted; a denial shows the
        // shared permission tip dialog.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                PictureSelectorUtil.selectPicSingleWithCrop(
                    this@NucleicAcidCodeActivity,
                    false,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // The picker is in single mode and the first result is used; the
                            // cropped file is preferred when the picker produced one.
                            val media = result[0]
                            val filePath =
                                if (media.isCut) media.cutPath else media.realPath
                            LogUtils.i(TAG, "有数据 filePath= $filePath")
                            val uri = UriUtils.file2Uri(File(filePath))
                            LogUtils.i(TAG, "uri:" + uri)
                            // Decoding checks that the picture really holds a QR code; an empty
                            // result shows a toast and leaves the earlier cached path as it was.
                            val str = BitmapUtils.analysisQr(uri, getContext())
                            if (TextUtils.isEmpty(str)) {
                                ToastUtils.showToast(getString(R.string.tip_21_0414_06))
                                return
                            }
                            val cacheKey: String =
                                "NucleicAcidCode" + DeviceDao.getCurrentDeviceMac()
                            // The file path, not the decoded text, is cached; initViews and
                            // startBind both read it back as an image path.
                            CacheManager.saveString(cacheKey, filePath)
                            setQrBitmap(filePath)
                        }
                        override fun onCancel() {}
                    })
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(getContext(), null)
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }
    /**
     * 获取为什么是这个值？
     * 根据勾股定律得出
     * @param width  圆屏的宽
     */
    private fun getRound(width:Double): Double {
        // Half the width squared, doubled, under a root gives width / √2, the side of a square
        // whose diagonal equals the width: 466 gives a = 233, a1 = 54289, sqrt(108578) ≈ 329.5,
        // which the caller truncates to 329.
        val a = width/2
        val a1 = a*a
        return sqrt(a1+a1)
    }
    private fun setQrBitmap(bitmap: String) {
        // decodeFile gives null when the file is missing or cannot be decoded, and the view then
        // shows no image.
        val bitmap =
            BitmapFactory.decodeFile(bitmap)
        mBinding.ivQr.setImageBitmap(bitmap)
    }
    private fun siCheAvatar(bitmap: Bitmap) {
        // Fixed settings passed unchanged to pngToEzip along with the PNG bytes of the scaled
        // bitmap.
        val format = "rgb888"
        val compression_type = 0
        val compress_level = 1
        val is_compress = 0
        val ezipData = sifliEzipUtil.pngToEzip(
            ImageUtils.convertBitMapPng(bitmap),
            format, compression_type, compress_level,
            is_compress
        )
        LogUtils.i(TAG, "结束")
        // Both the .bin and the zip sit inside the "ex" folder, so deleting "ex" in the receiver
        // or in the failure branch removes both together.
        val zipPicPath = AppPath.getAppOTACache() + "ex/health_qrcode.zip"
        val filePath = AppPath.getAppOTACache() + "ex/resource/"
        val createFileWithBytes = FileUtils.createFileWithBytes(
            ezipData, filePath,
            "health_qrcode.bin"
        )
        LogUtils.i(TAG, "创建的文件路径----" + createFileWithBytes)
        // On zip failure this undoes everything startBind and this method set up, because no state
        // broadcast will come to do it: the dialog, the receiver, the speed mode and the "ex"
        // folder.
        try {
            ZipUtils.ZipFolder(
                filePath, zipPicPath,
                "ex/resource/health_qrcode.bin"
            )
        } catch (e: Exception) {
            LoadingDialog.dismissLoading()
            e.printStackTrace()
            unRegisterAvatarBroadCastReceiver(BaseApplication.getContext())
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().switchSpeed(false))
            FileUtils.delete(
                AppPath.getAppOTACache() + "ex"
            )
            // This runs on the IO coroutine, so the toast is posted to the UI thread.
            runOnUiThread { ToastUtils.showToast("zip Exception") }
            return
        }
        // A header with all-zero arguments is sent before the upload; the receiver later sends 1
        // or 2 in the last slot to report the result.
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendNucleicAcidCodeHead(0, 0,0,0,0))
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().switchSpeed(true))
        // Starts uploading the zip to the current device; its progress and end state come back as
        // the local broadcasts that the receiver handles.
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(),
            zipPicPath,
            ServiceManager.getDeviceService().currentDeviceMac, 3
        )
    }
    private fun registerAvatarBroadCastReceiver(context: Context) {
        // Only these two actions are delivered, so the receiver's else branch only logs actions
        // outside this filter.
        val myIntentFilter = IntentFilter()
        myIntentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE")
        myIntentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS")
        LogUtils.d(TAG, "CustomizeDialBroadCastReceiver - 注册广播")
        // Callers pass the application context for both register and unregister, so the same
        // LocalBroadcastManager instance handles both.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(nucleicAcidCodeBroadCastReceiver, myIntentFilter)
    }
    private fun unRegisterAvatarBroadCastReceiver(context: Context) {
        LogUtils.i(TAG, "CustomizeDialBroadCastReceiver - 注销广播")
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(nucleicAcidCodeBroadCastReceiver)
    }
}
