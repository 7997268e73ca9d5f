/*
 * Pushes files of many kinds from the phone to the connected device through
 * FileTransferMgr.startPushFile, tagging each transfer with a type string such as "watchface",
 * "local_music" or "haisi_ota". Most start methods store a per-job listener in mCallback and hand
 * the shared `callback` to the transfer, which relays status codes to that listener. Because
 * mCallback is a single field, starting another push replaces the listener of any push still
 * running. Images are first turned into bytes with ParTool (the v3 encoder when is579xDevice() is
 * true) and written to a cache file. Multi-step jobs chain transfers by waiting for each to end,
 * either by re-entering from the listener or by suspending a coroutine.
 */
package com.tormeria.module.device.trans

import android.graphics.Bitmap
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.bluetrum.abpartool.ParTool
import com.soldenor.utils.DecompressRet2
import com.soldenor.utils.OnWatchFaceImageListener
import com.soldenor.utils.WatchFaceImageUtil
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.temp.event.DialEvent
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils as CommonFileUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ZipUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.module.device.work.fileTrans.FileTransferMgr
import com.tormeria.module.device.work.utils.DualModeBtPairManager
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能：ftp传输管理类
 */
object FtpTransferMgr {
    private const val TAG = "FtpTransferMgr"

    /**
     * Relay between FileTransferMgr and the current mCallback. It forwards -2, -1, 0 and 3 with a
     * zero second value and passes 1's progress through unchanged. It turns 2 into (2, 100) so
     * listeners see completion as 100. Any other code is dropped here.
     */
    private val callback: BaseCallback<Int> = object : BaseCallback<Int>() {
        override fun callback(what: Int, error: Int) {
            when (what) {
                -1 -> {
                    mCallback?.callback(-1, 0)
                }

                2 -> {
                    mCallback?.callback(2, 100)
                }

                1 -> {
                    mCallback?.callback(1, error)
                }

                0 -> {
                    mCallback?.callback(0, 0)
                }

                3 -> {
                    // On end code 3, the file last stored in tempHsFilePath is deleted before the
                    // listener is told.
                    if (!TextUtils.isEmpty(tempHsFilePath)) {
                        //删除文件
                        CommonFileUtils.delete(tempHsFilePath)
                    }
                    mCallback?.callback(3, 0)
                }

                -2 -> {
                    mCallback?.callback(-2, 0)
                }
            }
        }
    }

    /**
     * Listener of the job being relayed by `callback`; each start method overwrites it, so only
     * the most recent job hears relayed codes.
     */
    private var mCallback: BaseCallback<Int>? = null

    /**
     * Concurrent set holding per-transfer callbacks from just before their transfer starts until
     * they report an end. Entries are removed by the callbacks themselves.
     */
    private val activeCallbacks: MutableSet<BaseCallback<*>> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Path of the last Hs image or OTA file sent, deleted when a transfer relayed by `callback` or
     * the OTA callback reports 3.
     */
    private var tempHsFilePath: String = ""


    //--------------------推送方法-----------------------
    var installing: Boolean = false

    //推送表盘
    fun startPushDial(filePath: String) {
        LogUtils.i(TAG, "startPushDial")
        // The flag is set here and cleared only in the success and failure branches below.
        installing = true
        // Standard dial listener: 0 turns the speed switch on and sends the start state; 1 posts
        // progress; 2 and -1 end the job, send the end state and turn the switch off. Codes 3 and
        // -2 are ignored.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                when (what) {
                    -1 -> {
                        //安装失败
                        LogUtils.i(TAG, "pushDial fail")
                        installing = false
                        sendTransferState2(false, false)
                        switch_(false)
                        EventBus.getDefault().post(DialEvent(-1))
                    }

                    2 -> {
                        //安装成功
                        LogUtils.i(TAG, "pushDial success")
                        installing = false
                        sendTransferState2(false, true)
                        switch_(false)
                        EventBus.getDefault().post(DialEvent(2))
                    }

                    1 -> {
                        //发送中
                        EventBus.getDefault().post(DialEvent(1, error))
                    }

                    0 -> {
                        //开始传输
                        switch_(true)
                        sendTransferState2(true, true)
                    }
                }
            }
        }
        FileTransferMgr.startPushFile(filePath, "watchface", callback = callback)
    }

    //推送自定义表盘
    fun startPushCustomDial(bean: CustomDialBean, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushCustomDial")
        installing = true

        // Each entry in pathsList becomes one image file, pushed in order starting at index 0.
        val count = bean.pathsList.size

        // The device is told how many images will follow before the first transfer begins.
        ServiceManager.getDeviceService()
            .sendData(TransferOrder.sendMultipleWatchBitmapNum(count))
        var currIndex = 0
        // Each image's share of overall progress; with 4 images each counts for 0.25.
        val single = 1.0f / count

        mCallback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                when (what) {
                    -1 -> {
                        //安装失败
                        LogUtils.i(TAG, "pushCustomDial fail")
                        installing = false
                        sendTransferState(bean, false, false)
                        switch_(false)
                        resultCallback.callback(-1, error)
                    }

                    2 -> {
                        //安装成功
                        if (currIndex == count - 1) {
                            LogUtils.i(TAG, "pushCustomDial success")
                            installing = false
                            sendTransferState(bean, false, true)
                            setStyle(bean)
                            switch_(false)
                            resultCallback.callback(2, 100)
                            // After success the caller gets 2 and then 3, both with 100.
                            resultCallback.callback(3, 100)
                        } else {
                            currIndex++
                            pushCustom(currIndex, bean)
                        }
                    }

                    1 -> {//发送中
                        // Scales per-file progress into the whole set. For example, with count 4,
                        // currIndex 2 and error 50, this gives (0.5 × 0.25 + 0.25 × 2) × 100 =
                        // 62.5, which is reported as 62.
                        val process = (error / 100f * single + single * currIndex) * 100
                        resultCallback.callback(1, process.toInt())
                    }

                    0 -> {
                        //开始传输
                        if (currIndex == 0) {
                            switch_(true)
                            sendTransferState(bean, true, true)
                            resultCallback.callback(0, error)
                        }
                    }
                }
            }
        }
        pushCustom(currIndex, bean)
    }

    /**
     * Builds image `index` of a custom dial, encodes it, writes it to the image cache and pushes
     * it with the shared callback. The bitmap is scaled to resolution[0] × resolution[1], and
     * desktop beans with isRotate are also rotated 90 degrees.
     */
    private fun pushCustom(index: Int, bean: CustomDialBean) {
        LogUtils.i(TAG, "pushCustom  bean $bean, index: $index")
        try {
            val bitmap: Bitmap = if (bean.isDesktop) {//副屏表盘
                var bitmap = BitmapUtils.scale(
                    BitmapUtils.getBitmap(bean.pathsList[index]),
                    bean.resolution[0],
                    bean.resolution[1]
                )
                if (bean.isRotate) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, 90f)
                }
                bitmap
            } else {//腕表表盘
                BitmapUtils.scale(
                    BitmapUtils.getBitmap(bean.pathsList[index]),
                    bean.resolution[0],
                    bean.resolution[1]
                )
            }

            // Index 0 is named clock_bg.bin and later ones carry their index, for example
            // clock_bg_2.bin.
            val fileName = if (index == 0) "clock_bg.bin" else "clock_bg_${index}.bin"

            val bytes = if (is579xDevice()) {
                ParTool.bitmapToParv3(bitmap, true, false)
            } else {
                ParTool.bitmapToPar(bitmap, true, false, false)
            }
            val path = AppPath.getAppImageCache() + fileName
            FileIOUtils.writeFileFromBytesByStream(path, bytes)
            FileTransferMgr.startPushFile(path, "custom_watchface", callback = callback)
            // The return on success skips the failure report below.
            return
        } catch (e: Exception) {
            LogUtils.e(TAG, "pushCustom error: ${ThrowableUtils.getFullStackTrace(e)}")
        } catch (error: Error) {
            LogUtils.e(TAG, "pushCustom error: ${ThrowableUtils.getFullStackTrace(error)}")
        }
        // Any Exception or Error in loading, scaling, encoding or writing lands here. The relay
        // turns it into -1 for the custom-dial listener, which ends the set.
        callback.callback(-1, 0)//出错，回调失败
    }

    /**
     * Sends the device's speed-switch order: true when a transfer starts and false when it ends.
     */
    private fun switch_(isOpen: Boolean) {
        val switchOrder = BleOrderManager.getWatchService().switchSpeed(isOpen)
        ServiceManager.getDeviceService().sendData(switchOrder)
    }

    /**
     * Called only after the last custom-dial image succeeds; isNewStyle selects which style order
     * is sent.
     */
    private fun setStyle(bean: CustomDialBean) {
        LogUtils.i(TAG, "发送样式：bean: $bean")
        ServiceManager.getDeviceService().sendData(
            if (bean.isNewStyle) TransferOrder.sendStyleNew(bean)
            else TransferOrder.sendStyle(bean)
        )
    }


    /**
     * Start/end notice for custom dials. The last argument is 0 for start, 1 for a successful end
     * and 2 for a failed end; the other four arguments are always 0.
     */
    private fun sendTransferState(
        bean: CustomDialBean,
        isStart: Boolean,
        isSuccess: Boolean,
    ) {
        //发送开始传输
        ServiceManager.getDeviceService().sendData(
            TransferOrder.startSendPic(
                0,
                0,
                0,
                0,
                if (isStart) {//开始
                    0x00
                } else {//结束
                    if (isSuccess) 1
                    else 2
                }
            )
        )
    }

    /**
     * Same state coding as sendTransferState, but built with sendDialReq for standard dials.
     */
    private fun sendTransferState2(
        isStart: Boolean,
        isSuccess: Boolean,
    ) {
        //发送开始传输
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendDialReq(
                0,
                0,
                0,
                0,
                if (isStart) {//开始
                    0
                } else {//结束
                    if (isSuccess) 1
                    else 2
                }
            )
        )
    }

    //推送导航
    fun startPushNavi(index: Int, path: String, resultCallback: BaseCallback<Int>) {
        // The source is copied to map_<index>.jpg in the image cache, so a repeated index
        // overwrites the earlier copy. The caller's listener gets the relayed codes directly.
        LogUtils.i(TAG, "startPushNavi index: $index")
        mCallback = resultCallback
        val fileName = "map_$index.jpg"
        val filePath = AppPath.getAppImageCache() + fileName
        FileUtils.copy(path, filePath)
        FileTransferMgr.startPushFile(filePath, "baidu_navigation", callback = callback)
    }

    //推送拍照预览
    fun startPushCamera(index: Int, path: String, resultCallback: BaseCallback<Int>) {
        // Copies the source to picture_<index>.jpg in the image cache and pushes it; the listener
        // is the caller's own.
        LogUtils.i(TAG, "startPushCamera index: $index")
        mCallback = resultCallback
        val fileName = "picture_$index.jpg"
        val filePath = AppPath.getAppImageCache() + fileName
        FileUtils.copy(path, filePath)
        FileTransferMgr.startPushFile(filePath, "camera_preview", callback = callback)
    }

    //推送Ai表盘
    fun startPushAiDial(bitmap: Bitmap, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushAiDial")
        mCallback = resultCallback

        // Uses the same cache name as the first custom-dial image and the same "custom_watchface"
        // type.
        val fileName = "clock_bg.bin"

        val bytes = if (is579xDevice()) {
            ParTool.bitmapToParv3(bitmap, true, false)
        } else {
            ParTool.bitmapToPar(bitmap, true, false, false)
        }
        val filePath = AppPath.getAppImageCache() + fileName
        FileIOUtils.writeFileFromBytesByStream(filePath, bytes)

        FileTransferMgr.startPushFile(filePath, "custom_watchface", callback = callback)
    }

    //推送相册
    fun startPushGallery(
        bitmap: Bitmap,
        fileName: String,
        resultCallback: BaseCallback<Int>,
        availableMemoryKb: Int = -1
    ) {

        LogUtils.i(TAG, "startPushGallery")
        mCallback = resultCallback

        val fileName2 = fileName

        val bytes = if (is579xDevice()) {
            ParTool.bitmapToParv3(bitmap, true, false)
        } else {
            ParTool.bitmapToPar(bitmap, true, false, false)
        }
        // Gallery images are written to the OTA cache rather than the image cache, under the
        // caller's name.
        val filePath = AppPath.getAppOTACache() + fileName2
        FileIOUtils.writeFileFromBytesByStream(filePath, bytes)

        // Size is whole kilobytes by integer division: a 1500-byte file counts as 1 KB, and a
        // missing file counts as 0.
        val fileSizeKb = File(filePath).let { if (it.exists()) it.length() / 1024 else 0L }
        LogUtils.i(TAG, "startPushGallery fileSize=${fileSizeKb}KB availableMemory=${availableMemoryKb}KB")
        // The check runs only when a non-negative limit is given; the default -1 skips it. For
        // example, a 300 KB file against 256 KB available reports -2 and then 3, and no transfer
        // starts. The written file is left in place.
        if (availableMemoryKb >= 0 && fileSizeKb > availableMemoryKb) {
            LogUtils.w(TAG, "startPushGallery memory not enough fileSize=${fileSizeKb}KB availableMemory=${availableMemoryKb}KB")
            mCallback?.callback(-2, 0)
            mCallback?.callback(3, 0)
            return
        }

        FileTransferMgr.startPushFile(filePath, "photo_album", callback = callback)
    }

    //推送本地音乐
    fun startPushMusic(filePath: String, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushMusic")
        // The wrapper forwards every relayed code unchanged, so the caller sees 2 as (2, 100) and
        // -1 as (-1, 0).
        mCallback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                resultCallback.callback(what, error)
            }
        }
        FileTransferMgr.startPushFile(filePath, "local_music", callback = callback)
    }

    //推送白噪音
    fun startPushNoiseMusic(filePath: String, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushNoiseMusic")
        // Pass-through listener for white-noise audio, identical in shape to the music one.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                resultCallback.callback(what, error)
            }
        }
        FileTransferMgr.startPushFile(filePath, "audio_whitenoise", callback = callback)
    }


    //推送闹钟铃声
    fun startPushRing(filePath: String, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushRing")
        // Pass-through listener for ringtone files.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                resultCallback.callback(what, error)
            }
        }
        FileTransferMgr.startPushFile(filePath, "personalized_ringtone", callback = callback)
    }

    //推送电子书本
    fun startPushEBook(filePath: String, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushEBook")
        // Pass-through listener for e-book files.
        mCallback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                resultCallback.callback(what, error)
            }
        }
        FileTransferMgr.startPushFile(filePath, "ebook", callback = callback)
    }

    //推送会议app
    fun startPushMeeting(filePath: String, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startPushMeeting")
        mCallback = object : BaseCallback<Int>() {
            // Besides forwarding, the speed switch is turned on at start 0 and off at end 3.
            override fun callback(code: Int, error: Int) {
                when (code) {
                    0 -> switch_(true)

                    3 -> switch_(false)
                }
                resultCallback.callback(code, error)
            }
        }
        FileTransferMgr.startPushFile(filePath, "Meeting", callback = callback)
    }

    //推送微信头像、人物图
    fun startZKWxImg(headBitmap: Bitmap?, qrBitmap: Bitmap?, resultCallback: BaseCallback<Int>) {
        // Runs on an IO coroutine, so resultCallback is called off the main thread. The head image
        // is sent first and the QR image second; each call suspends until its transfer ends.
        // Outcomes are: 1003 if the head fails or an exception occurs; 1001 if the QR bitmap is
        // null or its push fails; 1004 if the QR succeeds but no head bitmap was given; 1002 if
        // both succeed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                resultCallback.callback(0, 0)

                val headResult = startZKWxImg(headBitmap, false)

                if (headResult == -1) {
                    resultCallback.callback(
                        1003,
                        0
                    )
                    return@launch
                }
                if (qrBitmap == null) {
                    resultCallback.callback(
                        1001,
                        0
                    )
                    return@launch
                }
                val qrResult = startZKWxImg(qrBitmap, true)
                if (qrResult == -1) {
                    resultCallback.callback(
                        1001,
                        0
                    )
                    return@launch
                }
                if (qrResult == 2) {
                    if (headResult == -2) {
                        resultCallback.callback(
                            1004, 0
                        )
                    } else {
                        resultCallback.callback(
                            1002, 0
                        )
                    }
                    return@launch
                }
            } catch (e: java.lang.Exception) {
                LogUtils.i(TAG, "error: $e")
                resultCallback.callback(1003, 0)
            }

        }
    }

    /**
     * Turns one push into a suspending call. A null bitmap resumes with -2 at once. Otherwise the
     * call resumes with the first -1 or 2. Codes 0, 1 and 3 are ignored, and `flag` stops a second
     * end code from resuming the continuation twice, which would throw. `b` true selects the
     * personal image and false the avatar.
     */
    private suspend fun startZKWxImg(bitmap: Bitmap?, b: Boolean): Int =
        suspendCoroutine<Int> { continuation ->
            if (bitmap == null) {
                continuation.resume(-2)
            } else {
                val zkCallback = object : BaseCallback<Int>() {
                    var flag = false
                    override fun callback(what: Int, error: Int) {
                        if (flag || what != -1 && what != 2) return
                        flag = true//防止多次回调
                        activeCallbacks.remove(this)
                        continuation.resume(what)
                    }
                }
                // Added before the push so the callback stays referenced until it removes itself
                // on completion.
                activeCallbacks.add(zkCallback)
                startWechatInfo(bitmap, b, zkCallback)
            }
        }

    //推送海思文件
    fun startPushHsFile(
        type: Int,
        bitmap: Bitmap,
        fileName: String,
        resultCallback: BaseCallback<Int>
    ) {
        LogUtils.i(TAG, "startPushHsFile")
        mCallback = resultCallback
        // Maps the numeric type to the device transfer name; for example, 6 becomes
        // "wechat_reply_avatar". An unknown type reports -1 to the caller and sends nothing.
        val transferName = when (type) {
            1 -> "photo_album"
            2 -> "setting"
            3 -> "clock_diy_bg"
            4 -> "wechat_reply_emo_img"
            5 -> "wechat_reply_personal"
            6 -> "wechat_reply_avatar"
            else -> {
                LogUtils.i(TAG, "startPushHsFile type err")
                mCallback?.callback(-1, 0)
                return
            }
        }

        DualModeBtPairManager.suspendForTransfer()
        // Sending continues asynchronously once WatchFaceImageUtil finishes compressing.
        handlerHsImg(transferName, fileName, bitmap)

    }

    /**
     * Pushes an existing file as "js_app" with the shared relay; the file is not converted or
     * copied first.
     */
    fun startJsAppPushHsFile(path: String, resultCallback: BaseCallback<Int>) {
        LogUtils.i(TAG, "startJsAppPushHsFile")
        mCallback = resultCallback
        DualModeBtPairManager.suspendForTransfer()
        FileTransferMgr.startPushFile(path, "js_app", callback = callback)
    }

    fun startPushHsOtaFile(
        path: String,
        isZip: Boolean,
        resultCallback: BaseCallback<Pair<Int, String>>,
    ) {
        LogUtils.i(TAG, "startPushHsOtaFile path $path")

        // This OTA job uses its own callback instead of mCallback, so other pushes do not replace
        // its listener. A -1 is reported as Pair(-1, message), and other codes carry the second
        // value with an empty text. On 3 it deletes tempHsFilePath and removes itself from
        // activeCallbacks.
        val callback = object : BaseCallback<Int>() {
            override fun callback(what: Int, error: Int) {
                if (what == -1) {
                    resultCallback.callback(what, Pair(-1, "startPushHsOtaFile fail"))
                } else {
                    resultCallback.callback(what, Pair(error, ""))
                }
                if (what == 3) {
                    if (!TextUtils.isEmpty(tempHsFilePath)) {
                        //删除临时解压缓存文件
                        CommonFileUtils.delete(tempHsFilePath)
                    }
                    //移除回调
                    activeCallbacks.remove(this)
                }
            }
        }

        try {
            if (isZip) {
                // Zip packages are unpacked into the Hs OTA cache, and any exception there reports
                // -1 without starting a transfer.
                ZipUtils.UnZipFolder(path, AppPath.getAppHsOTACache())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPushHsOtaFile zip error: ${e.message}")
            resultCallback.callback(-1, Pair(-1, ""))
            return
        }

        var otaPath = path

        if (isZip) {
            //从解压缓存中取出里面文件路径
            val listFiles = File(AppPath.getAppHsOTACache()).listFiles()
            if (listFiles == null || listFiles.size == 0) {
                resultCallback.callback(-1, Pair(-1, ""))
                return
            }
            otaPath = listFiles[0].path
        }


        // When isZip is false this is the caller's own path, and the end-of-transfer step deletes
        // it.
        tempHsFilePath = otaPath
        LogUtils.i(
            TAG,
            "startPushHsOtaFile isZip:$isZip tempHsFilePath:$tempHsFilePath"
        )
        //添加回调
        activeCallbacks.add(callback)
        FileTransferMgr.startPushFile(tempHsFilePath, "haisi_ota", callback = callback)
    }

    /**
     * Registers a listener on the WatchFaceImageUtil singleton and then starts compression. Only
     * compressRets continues the push, on the main thread, using the shared callback so mCallback
     * hears the codes.
     */
    private fun handlerHsImg(transferName: String, fileName: String, bitmap: Bitmap) {
        WatchFaceImageUtil.getInstance()
            .setOnWatchOnclickListener(object : OnWatchFaceImageListener {
                override fun compressRets(
                    id: Int,
                    state: Int,
                    tileWidth: Int,
                    data: ByteArray,
                    compressedFile: File,
                ) {
                    GlobalScope.launch(Dispatchers.Main) {
                        LogUtils.i(TAG, "compressRets complete path ${compressedFile.path}")
                        // The compressed file is renamed to fileName plus ".bin". For example,
                        // "wechat_reply_avatar.bin" becomes "wechat_reply_avatar.bin.bin".
                        val rename = FileUtils.rename(compressedFile, "$fileName.bin")
                        LogUtils.i(
                            TAG,
                            "compressRets complete path2 isOk $rename $tempHsFilePath"
                        )
                        // The pushed path is built from getAppLogDir() and fileName rather than
                        // from compressedFile. It therefore names the renamed file only when
                        // compressedFile was in that directory.
                        tempHsFilePath = AppPath.getAppLogDir() + "/" + fileName + ".bin"
                        FileTransferMgr.startPushFile(tempHsFilePath, transferName, callback = callback)
                        //删除临时压缩图
                        CommonFileUtils.delete(compressedFile.path)
                    }
                }

                override fun deCompressRets(
                    id: Int,
                    state: Int,
                    ret: DecompressRet2?,
                    bitmapDe: Bitmap?,
                ) {
                    // Decompression results are only logged.
                    LogUtils.i(TAG, "deCompressRets complete")
                }
            })
        WatchFaceImageUtil.compress(bitmap)
    }

    //蓝牙头像联系人信息
    private fun startWechatInfo(bitmap: Bitmap, b: Boolean, resultCallback: BaseCallback<Int>) {
        LogUtils.i(
            TAG,
            "startWechatInfo b: $b bitmap w: ${bitmap.width} h: ${bitmap.height}"
        )

        // `b` true selects the personal image and false the avatar, for both the file name and the
        // transfer name.
        val fileName =
            if (b) "wechat_reply_personal.bin"
            else "wechat_reply_avatar.bin"

        // Hs devices go through startPushHsFile with type 5 or 6, which compresses the image and
        // sets mCallback. Other devices are encoded with ParTool here. Both routes report to
        // resultCallback through the shared relay.
        if (DeviceDao.isSupportHs("")) {//支持海思
            LogUtils.i(TAG, "startWechatInfo isHs true")
            startPushHsFile(
                if (b) 5
                else 6, bitmap, fileName, resultCallback
            )
        } else {
            mCallback = resultCallback
            val transferName = if (b) "wechat_reply_personal" else "wechat_reply_avatar"

            val bytes = if (is579xDevice()) {
                ParTool.bitmapToParv3(bitmap, true, false)
            } else {
                ParTool.bitmapToPar(bitmap, true, false, false)
            }
            val filePath = AppPath.getAppImageCache() + fileName
            FileIOUtils.writeFileFromBytesByStream(filePath, bytes)

            FileTransferMgr.startPushFile(filePath, transferName, callback = callback)
        }
    }

    //微信推内置表情
    fun startWechatEmoImg(
        imgEmos: List<Bitmap>,
        names: List<String>,
        resultCallback: BaseCallback<Int>,
    ) {
        // An empty list gives lastIndex -1, so the loop does not run and only 1000 is reported.
        mCallback = resultCallback
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // 1000 is sent on the main thread before any image is pushed.
                resultCallback.callback(1000, 0)
            }
            val lastIndex = imgEmos.size - 1
            for (index in 0..lastIndex) {
                val bitmap = imgEmos[index]
                LogUtils.i(
                    TAG,
                    "startWechatEmoImg  bitmap w: ${bitmap.width} h: ${bitmap.height}"
                )
                // Images are sent one at a time, because each call suspends until that transfer
                // succeeds or fails.
                val result = handleWechatEmoImg(bitmap, names[index])
                // A success reports 1001, or 1003 for the last image; a failure reports 1002. Each
                // report carries the number parsed from the image's name.
                val state = if (index == lastIndex) 1003 else 1001
                val number = NumberUtils.parseInt(names[index])
                when (result) {
                    2 -> {//发送成功
                        withContext(Dispatchers.Main) {
                            resultCallback.callback(state, number)
                        }
                    }

                    -1 -> {//发送失败
                        withContext(Dispatchers.Main) {
                            resultCallback.callback(1002, number)
                        }
                    }
                }
                if (index == lastIndex) {//全部发送完成
                    break
                }
            }
        }
    }


    /**
     * Suspends until the emoji push ends, using the same one-shot guard as the suspending
     * startZKWxImg. The Hs route makes zkCallback the mCallback, so it gets relayed codes. The
     * other route hands zkCallback straight to FileTransferMgr, bypassing the relay.
     */
    private suspend fun handleWechatEmoImg(img: Bitmap, name: String): Int =
        suspendCoroutine<Int> { continuation ->
            val zkCallback = object : BaseCallback<Int>() {
                var flag = false
                override fun callback(what: Int, error: Int) {
                    if (flag || what != -1 && what != 2) return
                    flag = true//防止多次回调
                    activeCallbacks.remove(this)
                    continuation.resume(what)
                }
            }
            activeCallbacks.add(zkCallback)
            if (DeviceDao.isSupportHs("")) {//支持海思
                LogUtils.i(TAG, "handleWechatEmoImg isHs true")

                startPushHsFile(
                    4,
                    img, name, zkCallback
                )
            } else {
                // The name is used as the cache file name exactly as given, with no extension
                // added.
                val filePath = AppPath.getAppImageCache() + name

                val bytes = if (is579xDevice()) {
                    ParTool.bitmapToParv3(img, true, false)
                } else {
                    ParTool.bitmapToPar(img, true, false, false)
                }
                FileIOUtils.writeFileFromBytesByStream(filePath, bytes)
                FileTransferMgr.startPushFile(filePath, "wechat_reply_emo_img", callback = zkCallback)
            }
        }

    /**
     * Looks up the stored type of the last connected device. When it equals 12, the image encoders
     * use bitmapToParv3 instead of bitmapToPar.
     */
    private fun is579xDevice(): Boolean {
        val mac = DeviceDao.getLastDeviceMac()
        return DeviceLocalSupports.getType(mac) == 12
    }
}
