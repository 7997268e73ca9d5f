/*
 * Packs images, media and other files into zip archives and hands them to the SiFli watchface
 * service, which pushes them to the connected watch; progress is reported through one shared
 * callback. Most start methods follow the same steps. They store a callback in mCallback, post
 * code 0 and set installing. They then build ezip .bin images or copy the source, zip the result
 * under an ex/ or dyn/ prefix chosen from the stored device type, and start the transfer through
 * startTransfer or straight through the library. The local broadcast receiver turns progress
 * broadcasts into code 1 and a state broadcast into 2 or -1 followed by 3. It then clears the
 * flags, drops the callback and unregisters itself. Every callback call is posted to the main
 * looper.
 */
package com.tormeria.module.device.trans

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.sifli.ezip.sifliEzipUtil
import com.sifli.watchfacelibrary.SifliWatchfaceService
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.SicheUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.ZipUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.DeviceToolsWrapper
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.commponent.module.device.work.CustomVideoBean

import java.io.File

/**
 * Singleton that holds the state of the one transfer tracked at a time. Its fields are shared by
 * the start methods and the broadcast receiver, and listener calls are delivered on the main
 * thread through mHandler.
 */
object SicheTransferMgr {
    private const val TAG = "SicheTransferMgr"
    /**
     * Set true by most start methods before work begins. It is cleared on a zip failure, by
     * finishCurrentTransferWithFail, or in the final step after a state broadcast. Within this
     * object only startPushEBook reads it, to refuse a second push.
     */
    var installing = false // 正在安装
    /**
     * Set only by startPushRing and cleared on the same paths as installing. It stays true from a
     * ringtone push until that push ends or fails.
     */
    var installRinging = false // 正在安装铃声
    /**
     * Last progress value received from the library. A progress broadcast is forwarded only when
     * it differs from this, so values 10, 10, 11 produce callbacks for 10 and 11 only. The value
     * is kept across transfers.
     */
    private var preProgress = 0
    /**
     * Listener for the current transfer, called with a code and a value. The codes are 0 start, 1
     * progress (value from the library), 2 success with 100, -1 failure and 3 end. Most start
     * methods overwrite it without checking, so an earlier caller stops getting events.
     */
    var mCallback: BaseCallback<Int>? = null
    /**
     * Main-looper handler. Every listener call is posted through it, so listeners run on the UI
     * thread whichever thread starts a push or delivers a broadcast.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Listens through LocalBroadcastManager for the library's state and progress actions. It is
     * registered by startTransfer or by the start methods that bypass it, and removed by
     * unregisterBroadcastReceiver after a state broadcast.
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE")
        intentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS")
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private fun unregisterBroadcastReceiver() {
        // The unregister and the service stop share one try block, so an exception is only logged
        // and the end-of-transfer cleanup that calls this still finishes. If unregistering throws,
        // stopActionWatchface is skipped.
        try {
            val context = BaseApplication.getContext()
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
            SifliWatchfaceService.stopActionWatchface(context); //关闭服务
        } catch (e: Exception) {
            LogUtils.i(TAG, "unregisterBroadcastReceiver error")
        }
    }

    /**
     * Translates library broadcasts into listener codes. A progress action becomes code 1. A state
     * action becomes 2 when the state is 0, or -1 for any other state, and is always followed by 3
     * and the cleanup of the shared state.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (action == "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE") {
                val watchfaceState = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1)
                val watchfaceRsp = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE", -1)
                LogUtils.i(TAG, "watchfaceState: $watchfaceState watchfaceRsp: $watchfaceRsp")
                // mCallback is read once into a local. The outcome, the end code and the identity
                // check below then all target the listener of the transfer that produced this
                // broadcast, even if a new push replaces mCallback before the posted blocks run.
                val callback = mCallback
                // Only state 0 counts as success, and the success call passes 100 as its value.
                // Any other value, including the -1 default when the extra is absent, takes the
                // failure branch.
                if (watchfaceState == 0) {
                    LogUtils.i(TAG, "文件传输成功")
                    mHandler.post { if (callback != null) callback.callback(2, 100) }

                } else {
                    LogUtils.i(
                        TAG,
                        "文件传输失败： watchfaceState: $watchfaceState watchfaceRsp: $watchfaceRsp"
                    )
                    // 屏幕提示
                    if (watchfaceRsp == 30
                        || watchfaceRsp == 33
                        || watchfaceRsp == 37
                    ) {
                        // For response codes 30, 33 and 37 the failure is logged as lack of space,
                        // and a toast with the install tip string is shown before the failure call
                        // is posted.
                        LogUtils.i(TAG, "文件传输失败： 空间不足")
                        ToastUtils.showToast(context.getString(R.string.siche_dial_install_tips))
                    }
                    mHandler.post { if (callback != null) callback.callback(-1, 0) }
                }
                // 结束
                mHandler.post {
                    // This block is posted after the success or failure post, so on the main
                    // looper the listener always sees 2 or -1 before 3.
                    if (callback != null) {
                        callback.callback(3, 0)
                    }
                    // mCallback is cleared only if it is still the same object. If another push
                    // has already stored its own listener, that one is kept.
                    if (mCallback === callback) {
                        mCallback = null
                    }
                    // Flags are reset after the end call inside the same block, so a listener
                    // handling code 3 still sees installing as true.
                    installing = false
                    installRinging = false
                    unregisterBroadcastReceiver()
                }
            } else if (action == "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS") {
                // A missing extra gives -1, which is forwarded like any other changed value.
                val progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1)
                if (progress != preProgress) {
                    LogUtils.i(TAG, "文件传输进度： $progress")
                    mHandler.post {
                        if (mCallback != null) {
                            mCallback!!.callback(1, progress)
                        }
                    }
                }
                preProgress = progress
            } else {
                // Unknown actions are only logged; no listener call or state change happens.
                LogUtils.w(TAG, "啥也不是--: $action")
            }
        }
    }

    /**
     * 开始推送音乐
     */
    fun startPushMusic(path: String, callback: BaseCallback<Int>) {
        // Zips one audio file into the local music directory and sends it with transfer type 4.
        // For example, path /a/b/song.mp3 gives <music dir>song.zip holding the entry
        // music/song/song.mp3.
        LogUtils.i(TAG, "思澈本地音乐开始")
        mCallback = callback
        // The start code is posted before any work, so the listener gets 0 even when zipping fails
        // right after.
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        val deviceManagerService = ServiceManager.getDeviceService()
        val musicFile = File(path)
        val fileName = FileUtils.getFileNameNoExtension(path)
        val zipFile = AppPath.getLocalMusicDir() + fileName + ".zip"
        val innerFileName = "music/song/" + musicFile.name
        try {
            // This ZipFolder call takes the source file, the target zip and the entry name to
            // write inside the archive.
            ZipUtils.ZipFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPush zip error")
            // On a zip failure the listener gets -1 then 3 in one posted block. The method then
            // returns before any receiver registration or transfer.
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            return
        }
        val mac = deviceManagerService.currentDeviceMac
        // startTransfer checks that the zip exists, registers the receiver and hands the file to
        // the library.
        startTransfer(zipFile, mac, 4)
    }

    /**
     * 推送自定义视频表盘文件
     */
    private fun siCheCustomVideo(bean: CustomVideoBean) {
        // Builds a dyn/ tree in the OTA cache. It holds video/video_clock.h264, a byte copy of the
        // chosen video, and resource/video_clock_thum.bin, the cover. The whole dyn folder is
        // zipped to zip/video_clock.zip and started with type 3. The receiver was registered by
        // startPushCustomVideoDial before this runs.
        val deviceService = ServiceManager.getDeviceService()
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val boardType = SicheUtils.getBoardType(deviceType)
        val path = AppPath.getAppOTACache() + "dyn/"
        val zipDir = AppPath.getAppOTACache() + "zip/"
        FileUtils.createOrExistsDir(zipDir)
        val zipPath = zipDir + "video_clock.zip"
        // The app's own createFileWithBytes writes the bytes to the given folder and name; the
        // path it returns is only logged here.
        val videoPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
            FileIOUtils.readFile2BytesByChannel(bean.videoPath),
            path + "video/",
            "video_clock.h264"
        )
        LogUtils.i(TAG, "创建视频的文件路径----$videoPath")
        // Cover image: the source is loaded, scaled to the width and height from
        // bean.getResolution(), re-encoded as PNG and converted by sifliEzipUtil to rgb888 data
        // for the current device's board type.
        val imgData: ByteArray? = sifliEzipUtil.pngToEzip(
            ImageUtils.convertBitMapPng(
                BitmapUtils.scale(
                    BitmapUtils.getBitmap(bean.imgPath),
                    bean.getResolution()[0],
                    bean.getResolution()[1]
                )
            ), "rgb888", 0, 1, boardType
        )
        val imgPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
            imgData,
            path + "resource/",
            "video_clock_thum.bin"
        )
        LogUtils.i(TAG, "创建封面图片的文件路径----$imgPath")

        try {
            // The blankj ZipUtils.zipFile packs the whole dyn folder, so the archive follows the
            // folder layout written above rather than a given entry name.
            com.blankj.utilcode.util.ZipUtils.zipFile(path, zipPath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheCustomVideo unzip error " + e.message)
            // On failure installing is reset here, and the listener gets -1 and 3.
            installing = false
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            return
        }
        // The transfer is started directly with type 3, without the file check that startTransfer
        // performs.
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(),
            zipPath,
            deviceService.currentDeviceMac,
            3
        )
    }

    /**
     * 开始推送菜单背景
     */
    fun startPushMenuBg(bitmap: Bitmap, fileName: String, callback: BaseCallback<Int>) {
        // Encodes the bitmap as rgb888 ezip data, writes <fileName>.bin into ex/resource/ in the
        // OTA cache, zips it and pushes with type 3. For fileName "menu" on a device where
        // isNewPath is true, the zip is <cache>ex/menu.bin.zip with entry dyn/resource/menu.bin;
        // otherwise the entry is ex/resource/menu.bin.
        LogUtils.i(TAG, "思澈菜单壁纸传输开始")
        mCallback = callback
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac)
        // isNewPath and getBoardType both come from the stored type of the current device MAC. The
        // first picks the ex/ or dyn/ archive prefix; the second is passed to the ezip encoder.
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val boardType = SicheUtils.getBoardType(deviceType)
        val bytes: ByteArray? = sifliEzipUtil.pngToEzip(
            ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1,
            boardType
        )
        val bgName = "$fileName.bin"
        val zipFile = AppPath.getAppOTACache() + "ex/$bgName.zip"
        var innerFileName = "ex/resource/$bgName" // 老版本
        if (isNewVersion) {
            innerFileName = "dyn/resource/$bgName" // 新版本
        }
        val path = AppPath.getAppOTACache() + "ex/resource/"
        val bgPath =
            com.tormeria.common.utils.FileUtils.createFileWithBytes(bytes, path, bgName)
        LogUtils.i(TAG, "创建的文件路径----$bgPath")
        try {
            // The resource folder is passed together with an explicit entry name, so the archive
            // entry name is set by innerFileName rather than by the folder layout.
            ZipUtils.ZipFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈菜单壁纸 unzip error")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val deviceManagerService = ServiceManager.getDeviceService()
        val deviceAddress = deviceManagerService.currentDeviceMac
        startTransfer(zipFile, deviceAddress, 3)
    }

    /**
     * 生成不超过大小上限的图片数据，超限时逐步降低清晰度
     */
    private fun createGalleryBin(bitmap: Bitmap, boardType: Int): ByteArray? {
        // Keeps the output at the original pixel size while lowering detail. Each round encodes as
        // rgb565 ezip and returns once the data is under 200 * 1000 = 200000 bytes; otherwise it
        // shrinks the detail size by 15% and scales back up without filtering. For example, a
        // 480x480 image tries detail 480, then 408, then 346 (408 * 0.85 = 346.8, truncated), and
        // each is re-expanded to 480x480.
        var dataBitmap = bitmap
        var width = dataBitmap.width
        var height = dataBitmap.height
        try {
            while (true) {
                val bytes = sifliEzipUtil.pngToEzip(
                    ImageUtils.convertBitMapPng(dataBitmap),
                    "rgb565", 0, 1, boardType
                )
                LogUtils.i(TAG, "gallery bin size=${bytes?.size}, detail=${width}x${height}")
                // A null result from the encoder ends the method with null at once; there is no
                // retry.
                if (bytes == null) {
                    return null
                }
                if (bytes.size < 200 * 1000) {
                    return bytes
                }
                // coerceAtLeast keeps width and height at 1 or more. When the detail is already
                // 1x1 and the data is still too large, the method gives up with null, which ends
                // the loop.
                if (width == 1 && height == 1) {
                    return null
                }
                // The previous intermediate bitmap is recycled before the next one is made. The
                // caller's bitmap is never recycled here.
                if (dataBitmap !== bitmap) {
                    dataBitmap.recycle()
                }
                // Reset before scaling, so that if createScaledBitmap throws, the finally block
                // below does not recycle the bitmap that was just freed.
                dataBitmap = bitmap
                width = (width * 0.85f).toInt().coerceAtLeast(1)
                height = (height * 0.85f).toInt().coerceAtLeast(1)
                // Each round shrinks from the original bitmap, not from the previous intermediate,
                // so the loss in any round depends only on the current detail size.
                val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
                try {
                    // The upscale uses filter=false, which gives a blocky image at the original
                    // size and lets the encoder compress it better.
                    dataBitmap = Bitmap.createScaledBitmap(scaled, bitmap.width, bitmap.height, false)
                } finally {
                    // createScaledBitmap hands back its source when the size already matches. The
                    // identity checks therefore keep the original and the current dataBitmap from
                    // being recycled.
                    if (scaled !== bitmap && scaled !== dataBitmap) {
                        scaled.recycle()
                    }
                }
            }
        } finally {
            // Whether the loop ends by return or by exception, the last intermediate bitmap is
            // freed; the returned ByteArray was already produced by the encoder.
            if (dataBitmap !== bitmap) {
                dataBitmap.recycle()
            }
        }
    }

    /**
     * 开始推送本地相册
     */
    fun startPushGallery(bitmap: Bitmap, fileName: String, callback: BaseCallback<Int>) {
        // Same flow as startPushMenuBg, with two differences: the photo is encoded as rgb565
        // without the size cap of createGalleryBin, and on new-path devices the entry is
        // dyn/album_photo/<fileName>.bin.
        LogUtils.i(TAG, "思澈本地相册传输开始")
        mCallback = callback
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac)
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val boardType = SicheUtils.getBoardType(deviceType)
        val bytes: ByteArray? = sifliEzipUtil.pngToEzip(
            ImageUtils.convertBitMapPng(bitmap), "rgb565", 0, 1,
            boardType
        )
        val albumName = "$fileName.bin"
        val zipFile = AppPath.getAppOTACache() + "ex/$albumName.zip"
        var innerFileName = "ex/resource/$albumName" // 老版本
        if (isNewVersion) {
            innerFileName = "dyn/album_photo/$albumName" // 新版本
        }
        val path = AppPath.getAppOTACache() + "ex/resource/"
        val albumPath =
            com.tormeria.common.utils.FileUtils.createFileWithBytes(bytes, path, albumName)
        LogUtils.i(TAG, "创建的文件路径----$albumPath")
        try {
            ZipUtils.ZipFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈aigc表盘传输开始 unzip error")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val deviceManagerService = ServiceManager.getDeviceService()
        val deviceAddress = deviceManagerService.currentDeviceMac
        startTransfer(zipFile, deviceAddress, 3)
    }

    /**
     * 开始推送AIGC定制表盘
     */
    fun startPushAigcDial(bitmap: Bitmap, thumbBitmap: Bitmap?, fileName: String, callback: BaseCallback<Int>) {
        // The main image goes through createGalleryBin to cap its size, and an optional thumbnail
        // is added. Both are zipped with a prefix and pushed with type 3. For fileName "ai1", the
        // files ai1.bin and ai1_thum.bin go into ex/resource/, the zip is <cache>ex/ai1.zip, and
        // the prefix is dyn/resource/ on new-path devices.
        LogUtils.i(TAG, "思澈aigc表盘传输开始")
        mCallback = callback
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac)
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val boardType = SicheUtils.getBoardType(deviceType)
        val path = AppPath.getAppOTACache() + "ex/resource/"
        val imgPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
            createGalleryBin(bitmap, boardType), path, "$fileName.bin"
        )
        LogUtils.i(TAG, "创建的文件路径----$imgPath")

        // The thumbnail is written only when one is given. It is encoded as rgb888 without a size
        // cap.
        if (thumbBitmap!=null){
            val imgTempPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(
                    ImageUtils.convertBitMapPng(thumbBitmap), "rgb888", 0, 1,
                    boardType
                ), path, "${fileName}_thum.bin"
            )
            LogUtils.i(TAG, "创建的文件路径----$imgTempPath")
        }
        val zipPath: String = AppPath.getAppOTACache() + "ex/$fileName.zip"
        var entryPath = "ex/resource/"
        if (isNewVersion) {
            entryPath = "dyn/resource/"
        }
        try {
            // zipMoreFolder gets the folder, the target zip and an entry prefix rather than a
            // single entry name, since this archive can hold two files.
            ZipUtils.zipMoreFolder(path, zipPath, entryPath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈aigc表盘传输开始 unzip error")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        startTransfer(zipPath, deviceService.currentDeviceMac, 3)
    }

    /**
     * Pushes an album photo together with its thumbnail. The photo goes through createGalleryBin,
     * and the thumbnail is encoded as rgb565 without a cap. They are written as <name>.bin and
     * <thumbName>.bin in ex/resource/, zipped to ex/<name>.zip under ex/resource/ or
     * dyn/album_photo/, and sent with type 3.
     */
    fun startPushGallery(
        bitmap: Bitmap,
        thumbBitmap: Bitmap,
        name: String,
        thumbName: String,
        callback: BaseCallback<Int>
    ) {
        // The caller's listener is wrapped in an object that forwards every code unchanged. The
        // receiver's identity check therefore compares against this wrapper.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                callback.callback(code, t)
            }
        }
        // The receiver is registered here because this path calls DeviceToolsWrapper directly
        // instead of startTransfer.
        registerBroadcastReceiver()
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0)
            }
        }
        installing = true
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val boardType = SicheUtils.getBoardType(deviceType)
        val path = AppPath.getAppOTACache() + "ex/resource/"
        val destName = "$name.bin"
        val bytes = createGalleryBin(bitmap, boardType)
        // If the size-capped encoder returns null, the push ends with -1 and 3 before any file is
        // written or zipped.
        if (bytes == null) {
            installing = false
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            return
        }
        // The photo file is written inside the log call's argument, so the write happens as part
        // of building the log text.
        LogUtils.i(
            TAG,
            "创建的文件路径----${com.tormeria.common.utils.FileUtils.createFileWithBytes(bytes, path, destName)}"
        )
        val tempName = "$thumbName.bin"
        com.tormeria.common.utils.FileUtils.createFileWithBytes(
            sifliEzipUtil.pngToEzip(
                ImageUtils.convertBitMapPng(thumbBitmap), "rgb565", 0, 1, boardType
            ), path, tempName
        )
        val userImgZipPath: String =
            AppPath.getAppOTACache() + "ex/" + name + ".zip"
        var zipPath = "ex/resource/" // 老版本
        if (isNewVersion) {
            zipPath = "dyn/album_photo/" // 新版本
        }
        try {
            ZipUtils.zipMoreFolder(path, userImgZipPath, zipPath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheAvatar unzip error $e")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(),
            userImgZipPath,
            deviceService.currentDeviceMac,
            3
        )
    }

    /**
     * 开始推送js app
     */
    fun startPushApp(path: String, callback: BaseCallback<Int>) {
        // No packaging happens here: the given path is sent as-is with type 5. When it is not an
        // existing file, startTransfer ends the push through finishCurrentTransferWithFail.
        LogUtils.i(TAG, "思澈js app传输开始")
        mCallback = callback
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        val deviceManagerService = ServiceManager.getDeviceService()
        val mac = deviceManagerService.currentDeviceMac
        startTransfer(path, mac, 5)
    }

    /**
     * 生成拍照预览图压缩包
     */
    fun covertCameraPath(covertFilePath: String, dirName: String, name: String): String? {
        // Only builds an archive and returns its path, or null when zipping fails; nothing is
        // sent, and no listener or flag is touched. For name "p1" and dirName "cam", the source
        // bytes are copied to <cache>ex/cam/p1.jpg and zipped to <cache>ex/p1.zip as
        // ex/take_pic/p1.jpg, or dyn/take_pic/p1.jpg on new-path devices.
        LogUtils.i(TAG, "思澈拍照预览图生成开始")
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac)
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val destName = "$name.jpg"
        val zipFile = AppPath.getAppOTACache() + "ex/$name.zip"
        var innerFileName = "ex/take_pic/$destName"
        if (isNewVersion) {
            innerFileName = "dyn/take_pic/$destName"
        }
        val path = AppPath.getAppOTACache() + "ex/$dirName/"
        val imgPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
            FileIOUtils.readFile2BytesByChannel(covertFilePath),
            path,
            destName
        )
        LogUtils.i(TAG, "创建的文件路径----$imgPath")
        try {
            ZipUtils.ZipFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈拍照预览图生成失败 unzip error")
            return null
        }
        return zipFile
    }

    /**
     * 开始推送实时照片
     */
    fun startPushPicture(covertFilePath: String, filePath: String): String? {
        // filePath is both the naming source and the archive entry name. For
        // "dyn/take_pic/p1.jpg", fileName is p1, destName is p1.jpg and albumName is
        // dyn/take_pic/. The image is copied to <cache>ex/dyn/take_pic/p1.jpg and zipped to
        // <cache>ex/p1.zip under dyn/take_pic/p1.jpg. Returns the zip path or null and sends
        // nothing.
        LogUtils.i(TAG, "思澈传输实时图片开始")
        val fileName = FileUtils.getFileNameNoExtension(filePath)
        val destName: String = FileUtils.getFileName(filePath)!!
        // String.replace removes every occurrence of the file name, leaving the rest of the path
        // as the folder part.
        val albumName = filePath.replace(destName, "")
        val zipFile: String = AppPath.getAppOTACache() + "ex/" + fileName + ".zip"
        val imgPath: String = AppPath.getAppOTACache() + "ex/" + albumName
        // The target folder is deleted first, so it holds only the new image when it is zipped.
        FileUtils.delete(imgPath)
        val path = com.tormeria.common.utils.FileUtils.createFileWithBytes(
            FileIOUtils.readFile2BytesByChannel(covertFilePath),
            imgPath,
            destName
        )
        LogUtils.i(TAG, "创建的文件路径----$path")
        try {
            ZipUtils.ZipFolder(imgPath, zipFile, filePath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "思澈传输实时图片失败 unzip error")
            return null
        }
        return zipFile
    }

    /**
     * 开始推送微信聊天头像
     */
    fun startWxImg(isWechat: Boolean,bitmap: Bitmap?, qrBitmap: Bitmap?, callback: BaseCallback<Int>) {
        // Builds the chat avatar archive. The optional user image and QR image are encoded as
        // rgb565 into user_img.bin and qr_code.bin in the chat reply cache. They are zipped to
        // ex/avatar.zip under dyn/wechat_msg/ when isWechat is true, or dyn/whatsapp/ otherwise,
        // and sent with type 3.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                callback.callback(code, t)
            }
        }
        registerBroadcastReceiver()
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0)
            }
        }
        installing = true
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val boardType = SicheUtils.getBoardType(deviceType)
        val folder = AppPath.getWechatReplyCache() + "ex"
        // The whole ex folder in the reply cache is deleted first, so files left by an earlier
        // avatar or emoji push are not picked up by zipMoreFolder.
        FileUtils.delete(folder)
        val path = AppPath.getWechatReplyCache() + "ex/resource/"
        if (bitmap!=null){
            val userImgPath: String = com.tormeria.common.utils.FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(
                    ImageUtils.convertBitMapPng(bitmap), "rgb565", 0, 1,
                    boardType
                ), path, "user_img.bin"
            )
            LogUtils.i(TAG, "startWxHeadImg bitmap w:" + bitmap.width + " h :" + bitmap.height)
            LogUtils.i(TAG, "startWxHeadImg 创建的文件路径----" + userImgPath + ",  lenth " + userImgPath.length)
        }
        if (qrBitmap!=null){
            val avatarTempPath: String = com.tormeria.common.utils.FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(
                    ImageUtils.convertBitMapPng(qrBitmap), "rgb565", 0, 1,
                    boardType
                ), path, "qr_code.bin"
            )
            LogUtils.i(TAG, "startWxHeadImg qr_code w:" + qrBitmap.width + " h :" + qrBitmap.height)
            LogUtils.i(TAG, "startWxHeadImg qr_code 创建的文件路径----" + avatarTempPath + ",  lenth " + avatarTempPath.length)
        }
        val wechatZipPath: String = AppPath.getWechatReplyCache() + "ex/avatar.zip"
        val entryPath = if (isWechat) "dyn/wechat_msg/" else "dyn/whatsapp/"
        try {
            ZipUtils.zipMoreFolder(path, wechatZipPath, entryPath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startWxHeadImg unzip error $e")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(),
            wechatZipPath,
            deviceService.currentDeviceMac,
            3
        )
    }

    /**
     * 开始推送微信聊天表情
     */
    fun startWxImgEmo(
        imgEmos: List<Bitmap>,
        fileName: List<String>,
        callback: BaseCallback<Int>
    ) {
        // Each bitmap imgEmos[i] is encoded as rgb565 and written as fileName[i].bin, so fileName
        // needs an entry for every image. Two images with names ["a", "b"] give a.bin and b.bin.
        // These are zipped to ex/user_img.zip under dyn/wechat_msg/img_meme/ whatever the device
        // path version.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                callback.callback(code, t)
            }
        }
        registerBroadcastReceiver()
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0)
            }
        }
        installing = true
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val boardType = SicheUtils.getBoardType(deviceType)
        val folder = AppPath.getWechatReplyCache() + "ex"
        // Shares the ex folder with startWxImg and clears it the same way before writing.
        FileUtils.delete(folder)
        val path = AppPath.getWechatReplyCache() + "ex/resource/"
        for (i in imgEmos.indices) {
            val bitmap = imgEmos[i]
            val userImgPath: String = com.tormeria.common.utils.FileUtils.createFileWithBytes(
                sifliEzipUtil.pngToEzip(
                    ImageUtils.convertBitMapPng(bitmap), "rgb565", 0, 1,
                    boardType
                ), path, fileName[i] + ".bin"
            )
            LogUtils.i(
                TAG,
                "startWxImgEmo index:" + i + " bitmap w:" + bitmap.width + " h :" + bitmap.height
            )
            LogUtils.i(
                TAG,
                "startWxImgEmo 创建的文件路径----" + userImgPath + ",  lenth " + userImgPath.length
            )
        }
        val wechatZipPath: String = AppPath.getWechatReplyCache() + "ex/user_img.zip"
        val entryEmoPath = "dyn/wechat_msg/img_meme/" // 新版本
        try {
            ZipUtils.zipMoreFolder(path, wechatZipPath, entryEmoPath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startWxImgEmo unzip error $e")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(),
            wechatZipPath,
            deviceService.currentDeviceMac,
            3
        )
    }

    /**
     * DIY保存表盘
     */
    fun startPushDiyDial(bitmap: Bitmap, callback: BaseCallback<Int>) {
        // Encodes the bitmap as rgb888a into the fixed name clock_diy_bg.bin and zips it to
        // ex/clock_diy_bg.zip under dyn/resource/ on every device. The transfer is started through
        // SifliWatchfaceService.startActionWatchface directly, not through DeviceToolsWrapper.
        LogUtils.i(TAG, "思澈diy表盘开始")
        mCallback = callback
        registerBroadcastReceiver()
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0)
            }
        }
        installing = true
        val deviceManagerService = ServiceManager.getDeviceService()
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val boardType = SicheUtils.getBoardType(deviceType)
        val path = AppPath.getAppOTACache() + "ex/resource/"
        val destName = "clock_diy_bg.bin"
        val path2 = com.tormeria.common.utils.FileUtils.createFileWithBytes(
            sifliEzipUtil.pngToEzip(
                ImageUtils.convertBitMapPng(bitmap), "rgb888a", 0, 1,
                boardType
            ), path, destName
        )
        LogUtils.i(TAG, "创建的文件路径----$path2")
        val userImgZipPath: String =
            AppPath.getAppOTACache() + "ex/clock_diy_bg.zip"
        val zipPath = "dyn/resource/"
        try {
            ZipUtils.zipMoreFolder(path, userImgZipPath, zipPath)
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheAvatar unzip error")
            installing = false
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
            }
            return
        }
        // The transfer is started only if the zip file exists after zipping.
        val exist = File(userImgZipPath).exists()
        if (exist) {
            SifliWatchfaceService.startActionWatchface(
                BaseApplication.getContext(),
                userImgZipPath,
                deviceManagerService.currentDeviceMac,
                3
            )
        }
    }

    /**
     * @param zipFilePath 传输的文件路径
     * @param mac         蓝牙地址
     * @param type        推送类型
     */
    private fun startTransfer(zipFilePath: String, mac: String, type: Int) {
        // Shared last step for the pushes that use it. A missing file ends the current transfer
        // with -1 and 3 and resets the state. Otherwise the receiver is registered, the library's
        // update-from-phone flag is set to true only when the stored device type equals 2, and the
        // file goes to DeviceToolsWrapper with the caller's type.
        if (!FileUtils.isFile(zipFilePath)) {
            LogUtils.w(TAG, "startTransfer zipFilePath does not exist")
            finishCurrentTransferWithFail(mCallback)
            return
        }
        registerBroadcastReceiver()
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        SifliWatchfaceService.setUpdateFromPhone(deviceType == 2)
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(),
            zipFilePath,
            mac,
            type
        )
    }

    /**
     * Posts -1 then 3 to the given listener only. Unlike finishCurrentTransferWithFail it leaves
     * mCallback and the flags alone, so a rejected request does not disturb a transfer already
     * running.
     */
    private fun notifyFailAndComplete(callback: BaseCallback<Int>?) {
        mHandler.post {
            callback?.callback(-1, 0)
            callback?.callback(3, 0)
        }
    }

    /**
     * Posts -1 then 3 to the given listener, clears mCallback only if it is that listener, and
     * resets both flags, all in one main-thread block.
     */
    private fun finishCurrentTransferWithFail(callback: BaseCallback<Int>?) {
        mHandler.post {
            callback?.callback(-1, 0)
            callback?.callback(3, 0)
            if (mCallback === callback) {
                mCallback = null
            }
            installing = false
            installRinging = false
        }
    }

    /**
     * 开始推送铃声
     */
    fun startPushRing(path: String, callback: BaseCallback<Int>) {
        // Copies the chosen file to ringtone.mp3 in the ring cache, so the archive entry has a
        // fixed name whatever the source is called. It is zipped to ringtone.zip as
        // dyn/ringtone/ringtone.mp3, or ex/ringtone/ringtone.mp3 on older-path devices, and sent
        // with type 3.
        LogUtils.i(TAG, "思澈个性化铃声开始")
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        mCallback = callback
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        installRinging = true
        val deviceManagerService = ServiceManager.getDeviceService()
        val zipFile = AppPath.getRingCacheDir() + "ringtone.zip"
        val copyMp3 = AppPath.getRingCacheDir() + "ringtone.mp3"
        FileUtils.copy(path, copyMp3)
        val innerFileName = if (isNewVersion) "dyn/ringtone/ringtone.mp3" else "ex/ringtone/ringtone.mp3"
        try {
            // ZipFolder is given the copy, not the original path.
            ZipUtils.ZipFolder(copyMp3, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPushRing zip error = ${e.message}")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            // Both flags are reset here because both were set above.
            installing = false
            installRinging = false
            return
        }
        val mac = deviceManagerService.currentDeviceMac
        startTransfer(zipFile, mac, 3)
    }

    fun startPushEBook(path: String, callback: BaseCallback<Int>) {
        // The only start method here that refuses while installing is true. A refusal and a
        // missing source file both report -1 and 3 through notifyFailAndComplete without taking
        // over mCallback. For path /books/novel.txt, the zip is <ebook dir>novel.zip with entry
        // dyn/ebook/novel.txt on new-path devices, else ex/ebook/novel.txt.
        LogUtils.i(TAG, "思澈电子书文件开始")
        if (installing) {
            LogUtils.w(TAG, "startPushEBook ignored, transfer is installing")
            notifyFailAndComplete(callback)
            return
        }
        val ebookFile = File(path)
        if (!ebookFile.isFile) {
            LogUtils.w(TAG, "startPushEBook source file does not exist: $path")
            notifyFailAndComplete(callback)
            return
        }
        // The listener is stored only after both checks pass.
        mCallback = callback
        mHandler.post {
            if (mCallback != null) {
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        val deviceType = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac())
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val deviceManagerService = ServiceManager.getDeviceService()
        val fileName = FileUtils.getFileNameNoExtension(path)
        val ebookName = ebookFile.name
        val zipFile = AppPath.getEBookDir() + fileName + ".zip"
        val innerFileName = if (isNewVersion) "dyn/ebook/$ebookName" else "ex/ebook/$ebookName"
        try {
            ZipUtils.ZipFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPushEBook zip error = ${e.message}")
            // A zip failure uses finishCurrentTransferWithFail, which also clears mCallback and
            // the flags.
            finishCurrentTransferWithFail(mCallback)
            return
        }
        val mac = deviceManagerService.currentDeviceMac
        startTransfer(zipFile, mac, 3)
    }

    /**
     * 开始推送自定义表盘
     */
    fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "思澈自定义表盘开始")
        // The wrapper mirrors codes 0, 2 and -1 to the watch through sendTransferState before
        // forwarding them. Success also sends the dial style. Codes 1 and 3 are only forwarded.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                when (code) {
                    0 -> sendTransferState(bean, true, true) // 开始
                    2 -> { // 成功
                        sendTransferState(bean, false, true)
                        // The style command is sent after the success state, so it follows a
                        // completed file transfer.
                        setStyle(bean)
                    }
                    -1 -> sendTransferState(bean, false, false) // 失败
                }
                callback.callback(code, t)
            }
        }
        registerBroadcastReceiver()
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0)
            }
        }
        installing = true

        // AI相册表盘
        if (bean.isAiAlbumType) {
            // AI album dials use every path in pathsList and return here.
            multipleCustomDial(bean);
            return
        }

        // 单图
        val resolution = bean.resolution
        // Other dials use only the first path, scaled to bean.resolution. pathsList must not be
        // empty, and the scaled bitmap must not be null for the !! below.
        val bitmap = BitmapUtils.scale(BitmapUtils.getBitmap(bean.pathsList[0] as String), resolution[0], resolution[1])
        siCheCustomDial(bean, bitmap!!);
    }

    /**
     * 发送同步状态
     */
    private fun sendTransferState(bean: CustomDialBean, isStart: Boolean, isSuccess: Boolean) {
        // AI classify is checked first, so a bean flagged as both classify and album reports with
        // kind 1. For AI dials the first two arguments are 0 for start or success and 1 otherwise;
        // the third is 1 for classify and 2 for album.
        if (bean.isAiClassify) { // AI分类表盘
            var command: BleOrderModel?
            command = TransferOrder.sendTransferState(
                if (isStart) 0 else 1,
                if (isSuccess) 0 else 1,
                1
            )
            val service = ServiceManager.getDeviceService()
            service.sendData(command)
            return
        }
        if (bean.isAiAlbumType) { // AI相册表盘
            var command: BleOrderModel?
            command = TransferOrder.sendTransferState(
                if (isStart) 0 else 1,
                if (isSuccess) 0 else 1,
                2
            )
            val service = ServiceManager.getDeviceService()
            service.sendData(command)
            return
        }
        // Plain dials fold both flags into one state: start 0, success 1, failure 2. For example,
        // isStart false with isSuccess true gives 1L. When isStart is true, isSuccess has no
        // effect.
        val state = if (isStart) {
            0L
        } else {
            if (isSuccess) {
                1L
            } else {
                2L
            }
        }
        val command: BleOrderModel = TransferOrder.startSendPic(
            0,
            0,
            0,
            0,
            state
        )
        val deviceService = ServiceManager.getDeviceService()
        deviceService.sendData(command)
    }

    /**
     * 发送表盘样式
     */
    private fun setStyle(bean: CustomDialBean) {
        LogUtils.i(TAG, "发送样式：bean: $bean")
        // isNewStyle chooses between TransferOrder.sendStyleNew and sendStyle; the result is sent
        // as a single command.
        val model: BleOrderModel = if (bean.isNewStyle) TransferOrder.sendStyleNew(bean) else TransferOrder.sendStyle(bean)
        ServiceManager.getDeviceService().sendData(model)
    }

    /**
     * 多图表盘
     */
    private fun multipleCustomDial(bean: CustomDialBean) {
        // For each index, the path is scaled to bean.resolution and encoded through
        // createGalleryBin as ai_album_watch_<index>.bin. When bean.isThumb is set, an rgb888
        // thumbnail ai_album_watch_thum_<index>.bin is added at thumbResolution. Three paths give
        // indices 0, 1 and 2. All files are zipped to ex/album_bg.zip under dyn/resource/
        // regardless of device version and sent with type 3.
        val deviceManagerService = ServiceManager.getDeviceService()
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac)
        val boardType = SicheUtils.getBoardType(deviceType)
        val path = AppPath.getAppOTACache() + "ex/resource/"
        for (index in 0 until bean.pathsList.size) {
            val temp = bean.pathsList[index] as String
            val resolution = bean.resolution
            val bitmap = BitmapUtils.scale(BitmapUtils.getBitmap(temp), resolution[0], resolution[1])!!
            val bgPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
                createGalleryBin(bitmap, boardType),
                path,
                "ai_album_watch_$index.bin"
            )
            LogUtils.i(TAG, "创建的文件路径----$bgPath")
            if (bean.isThumb) { // 缩略图
                val bitmapTemp = BitmapUtils.scale(bitmap, bean.thumbResolution[0], bean.thumbResolution[1])
                val bytes = sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmapTemp), "rgb888", 0, 1, boardType)
                val bgTempPaTempPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(
                    bytes,
                    path,
                    "ai_album_watch_thum_$index.bin"
                )
                LogUtils.i(TAG, "创建的文件路径----$bgTempPaTempPath")
            }
        }
        val zipFile = AppPath.getAppOTACache() + "ex/album_bg.zip"
        try {
            ZipUtils.zipMoreFolder(path, zipFile, "dyn/resource/")
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheAvatar unzip error $e")
            installing = false
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
            }
            return
        }
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(), zipFile, deviceManagerService.currentDeviceMac, 3
        )
    }


    /**
     * Writes the dial background as ai_clock_crop_bg.bin for AI classify dials, or clock_bg.bin
     * otherwise, through createGalleryBin. It adds an optional rgb888 thumbnail with the same stem
     * plus _thum, zips to ex/clock_bg.zip and sends with type 3.
     */
    private fun siCheCustomDial(bean: CustomDialBean, bitmap: Bitmap) {
        val deviceManagerService = ServiceManager.getDeviceService()
        val mac = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac)
        val isNewVersion = SicheUtils.isNewPath(deviceType)
        val boardType = SicheUtils.getBoardType(deviceType)
        val path = AppPath.getAppOTACache() + "ex/resource/"
        val bytes = createGalleryBin(bitmap, boardType) // imgBytes
        val name = if (bean.isAiClassify) "ai_clock_crop_bg.bin" else "clock_bg.bin"
        val destName = name
        val bgPath = com.tormeria.common.utils.FileUtils.createFileWithBytes(bytes, path, destName)
        LogUtils.i(TAG, "创建的文件路径----$bgPath")
        if (bean.isThumb) { // 缩略图
            // The inner bytes and name shadow the outer ones and refer only to the thumbnail.
            val bitmapTemp = BitmapUtils.scale(bitmap, bean.thumbResolution[0], bean.thumbResolution[1])
            val bytes = sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmapTemp), "rgb888", 0, 1, boardType)
            val name = if (bean.isAiClassify) "ai_clock_crop_bg_thum.bin" else "clock_bg_thum.bin"
            val bgTempPaTempPath =
                com.tormeria.common.utils.FileUtils.createFileWithBytes(bytes, path, name)
            LogUtils.i(TAG, "创建的文件路径----$bgTempPaTempPath")
        }
        val zipFile = AppPath.getAppOTACache() + "ex/clock_bg.zip"
        var innerFileName = "ex/resource/"
        // The prefix is dyn/resource/ when the dial is AI classify or the device uses the new
        // path; only plain dials on other devices use ex/resource/.
        if (bean.isAiClassify || isNewVersion) {
            innerFileName = "dyn/resource/"
        }
        try {
            ZipUtils.zipMoreFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "siCheAvatar unzip error")
            installing = false
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
            }
            return
        }
        DeviceToolsWrapper.startActionWatchfaceWrapper(
            BaseApplication.getContext(), zipFile, deviceManagerService.currentDeviceMac, 3
        )
    }

    /**
     * 开始推送星历文件
     */
    fun startPushEphemeris(path: String, isOffline: Boolean, callback: BaseCallback<Int>) {
        // Zips the file at path to ephemeris.zip in the GPS directory, as dyn/gps/agnss.bin or,
        // when isOffline is true, dyn/gps/offline.bin. There is no device version check, and the
        // dyn/ prefix is used on every device.
        LogUtils.i(TAG, "思澈星历文件")
        mCallback = callback
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0) // 开始
            }
        }
        installing = true
        val ephemerisService = ServiceManager.getDeviceService()
        val zipFile = AppPath.getGpsDir() + "ephemeris.zip"
        var innerFileName = "dyn/gps/agnss.bin"
        if (isOffline) {
            innerFileName = "dyn/gps/offline.bin"
        }
        try {
            ZipUtils.ZipFolder(path, zipFile, innerFileName)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPushEphemeris zip error = ${e.message}")
            mHandler.post {
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(-1, 0)
                }
                if (mCallback != null) { // 有人在用
                    mCallback!!.callback(3, 0)
                }
            }
            installing = false
            return
        }
        val mac = ephemerisService.currentDeviceMac
        startTransfer(zipFile, mac, 3)
    }

    /**
     * 开始推送自定义视频表盘
     */
    fun startPushCustomVideoDial(bean: CustomVideoBean, callback: BaseCallback<Int>) {
        LogUtils.i(TAG, "思澈自定义视频表盘开始")
        // The caller's listener is wrapped so it can be stored as mCallback. The receiver is
        // registered here because siCheCustomVideo calls DeviceToolsWrapper directly instead of
        // startTransfer.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                callback.callback(code, t)
            }
        }
        registerBroadcastReceiver()
        mHandler.post {
            if (mCallback != null) { // 有人在用
                mCallback!!.callback(0, 0)
            }
        }
        installing = true

        // Builds the video dial archive and starts its transfer; on a zip failure it resets
        // installing and reports -1 and 3.
        siCheCustomVideo(bean)
    }
}
