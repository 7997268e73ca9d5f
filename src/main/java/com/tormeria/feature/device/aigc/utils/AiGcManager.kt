/*
 * Turns a text prompt or a ready bitmap into a watch-face image and pushes it to the connected
 * device over the transfer service, keeping a local history of generated images. In the text path,
 * createPictureWeike submits the prompt on an IO coroutine and decodes the base64 reply. loadImage
 * and handlerBitmap then report the create result and save the PNG and its history entry. Luban
 * compresses the PNG, and sendPicture fits it to the device screen and hands it to transfer. The
 * shared state is the volatile isCancel flag, the launchJob handle, which only the text path sets,
 * and thumbResolution. Progress and dialog state go out as integer codes on EventMgr's aigc state
 * event, while results go to the watch through AigcDialOrder commands.
 */
package com.tormeria.feature.device.aigc.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.aigc.AiDialBean
import com.tormeria.common.network.entity.aigc.SubmitBean
import com.tormeria.common.network.entity.aigc.SubmitResult
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceThumbSupport
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.aigc.AiDialHistoryBean
import com.tormeria.feature.device.aigc.AiGcDialogActivity
import com.tormeria.feature.device.aigc.order.AigcDialOrder
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object AiGcManager {

    private const val TAG = "AiGcManager"

    /**
     * Cache keys: the history is stored as a Gson-serialised list under the first key, and the
     * chosen default AiDialBean under the second.
     */
    private const val AI_DIAL_HISTORY_KEY = "AI_DIAL_HISTORY"
    private const val AI_DIAL_DEFAULT_KEY = "AI_DIAL_DEFAULT"
    /**
     * Written by setCancelAiGc and read from IO coroutines and Luban callbacks, hence volatile;
     * each generation resets it to false when it starts.
     */
    @Volatile
    private var isCancel = false
    /**
     * Holds only the job started by createPictureWeike; the coroutines in createPictureFromBitmap
     * and handlerBitmap are not kept, so they can be stopped only through isCancel checks.
     */
    private var launchJob: Job? = null

    private const val maximum = 17
    private const val onceTime: Long = 3000
    private const val firstOnceTime: Long = 10000
    private var count = 0


    /**
     * Codes posted on the same aigc state event that also carries the progress value t from
     * transfer callbacks with code 1.
     */
    val DIALOG_ACTIVITY_DESTORY = 1000
    val DIALOG_ACTIVITY_INSTALL = 2000
    val DIALOG_ACTIVITY_INSTALL_DESTORY = 3000

    /**
     * Runs the whole text-to-image flow on a GlobalScope IO coroutine and stores it in launchJob
     * so setCancelAiGc can cancel it. With no top activity it fails at once, without opening the
     * loading dialog or sending the feature-use point.
     */
    @JvmStatic
    fun createPictureWeike(
        content: String,
        style: String,
        convertDes: String
    ) {
        launchJob = GlobalScope.launch(Dispatchers.IO) {
            // Reset inside the coroutine, so every new generation starts uncancelled, even after
            // an earlier cancel.
            isCancel = false

            val activity = ActivityUtils.getTopActivity()
            if (activity == null) {
                aiGenerationFail()
                LogUtils.i(TAG, "showLoading is null")
                return@launch
            }
            DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.AI_BEAU_DIAL)

            showLoading(activity)
            // Suspends on the network call; null comes back for a non-200 code, an empty data list
            // or any exception.
            val submitResult = weikeSubmitTask(convertDes, style)
            // A null result, an empty imageUrl and a base64 string that does not decode to a
            // bitmap all end in aiGenerationFail. The imageUrl field carries the base64 image data
            // itself, not a URL.
            submitResult?.takeIf {
                !TextUtils.isEmpty(it.imageUrl)
            }?.let {
                val bitmap = BitmapUtils.base64ToBitmap(it.imageUrl)
                if (bitmap != null) loadImage(bitmap, content, style) else aiGenerationFail()
            } ?: run {
                aiGenerationFail()
            }
        }
    }

    /**
     * Pushes a bitmap the caller already has as a custom dial, skipping the network, history and
     * Luban steps. The loading dialog opens on the calling thread, and the save-and-push work
     * starts on IO about 800 ms later. launchJob is not set here.
     */
    @JvmStatic
    fun createPictureFromBitmap(bitmap: Bitmap) {
        Log.w(TAG, ">>> createPictureFromBitmap: ${bitmap.width}x${bitmap.height}")

        isCancel = false

        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            Log.w(TAG, ">>> opening AiGcDialogActivity")
            showLoading(activity)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The name uses whole seconds, so two calls within the same second produce the
                    // same file name.
                    val fileName = "aigc_${System.currentTimeMillis() / 1000}.png"
                    val filePath = ImageUtils.saveBitMapPng(bitmap, fileName)
                    Log.w(TAG, ">>> saved: $filePath")

                    val deviceMac = DeviceDao.getCurrentDeviceMac()
                    val deviceModel = DeviceInfoDao.getDeviceInfoModel(deviceMac)
                    // With no stored model, the code falls back to 454x454 and screenType 0; here
                    // screenType is only logged.
                    val resolution = deviceModel?.resolution ?: intArrayOf(454, 454)
                    val screenType = deviceModel?.screenType ?: 0
                    Log.w(TAG, ">>> device: ${resolution[0]}x${resolution[1]}, screenType=$screenType")

                    val dialBean = CustomDialBean(255, 255, 255, 0, 2)
                    dialBean.isNewStyle = true
                    dialBean.resolution[0] = resolution[0]
                    dialBean.resolution[1] = resolution[1]

                    dialBean.pathsList.apply {
                        // A null path from a failed save throws at this point and is caught below,
                        // leading to aiGenerationFail.
                        add(filePath!!)
                    }
                    dialBean.isAiClassify = true
                    // A thumbnail is made only when feature 191 is supported and the device
                    // reports thumb support of type 1. deviceMac!! throws when no device is
                    // current, which the catch also handles.
                    val isFaceKv = DeviceDao.isSupport(191)
                    dialBean.isThumb = isFaceKv && DeviceThumbSupport.isSupport(
                        deviceMac!!,
                        1
                    )
                    // The thumbnail is half the dial size, e.g. 454x454 gives 227x227; this path
                    // does not use the thumbResolution field.
                    dialBean.thumbResolution = intArrayOf(resolution[0] / 2, resolution[1] / 2)
                    Log.w(TAG, ">>> bean: res=${resolution[0]}x${resolution[1]}, thumb=${dialBean.isThumb}, aiClassify=${dialBean.isAiClassify}")

                    // The fast link is switched on before the push and switched off again only in
                    // the code 3 branch.
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().switchSpeed(true)
                    )

                    Log.w(TAG, ">>> calling startPushCustomDial")
                    ServiceManager.getTransferService().startPushCustomDial(
                        dialBean,
                        object : BaseCallback<Int>() {
                            // Code 0 shows the install dialog on the main thread, 1 forwards
                            // progress t, 3 closes the dialog and switches the fast link off.
                            // Codes 2 and -1 only write a log.
                            override fun callback(code: Int, t: Int) {
                                Log.w(TAG, ">>> customDial callback: code=$code, t=$t")
                                when (code) {
                                    0 -> {
                                        Log.w(TAG, ">>> STATE_START")
                                        Handler(Looper.getMainLooper()).post {
                                            showInstallLoading()
                                        }
                                    }
                                    1 -> {
                                        EventMgr.getAigcStateEvent().post(t)
                                    }
                                    2 -> {
                                        Log.w(TAG, ">>> STATE_SUCCESS")
                                    }
                                    3 -> {
                                        Log.w(TAG, ">>> STATE_COMPLETE")
                                        closeInstallLoading()
                                        ServiceManager.getDeviceService().sendData(
                                            BleOrderManager.getWatchService().switchSpeed(false)
                                        )
                                    }
                                    -1 -> {
                                        Log.e(TAG, ">>> STATE_FAIL")
                                    }
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    Log.e(TAG, ">>> createPictureFromBitmap error: ${e.message}", e)
                    aiGenerationFail()
                }
            }
        }, 800)
    }

    /**
     * Checks cancellation before aiGenerationSuccess, so a cancelled run sends neither the success
     * result nor any install step.
     */
    private fun loadImage(
        btmap: Bitmap,
        content: String,
        style: String
    ) {
        LogUtils.i(TAG, "loadImage")
        if (isCancel) {
            LogUtils.i(TAG, "loadImage cancel")
            return
        }
        aiGenerationSuccess()
        handlerBitmap(btmap, content, style)
    }

    /**
     * Saves the image, copies it to the gallery through ImageUtils.saveFile, records history and
     * shows the install dialog. It then compresses the file with Luban into the app image cache
     * and passes the output to sendPicture. isCancel is checked only once, before the coroutine
     * starts.
     */
    private fun handlerBitmap(bitmap: Bitmap, content: String, style: String) {
        Log.w(TAG, ">>> handlerBitmap: ${bitmap.width}x${bitmap.height}, content=$content, isCancel=$isCancel")
        if (isCancel) {
            LogUtils.i(TAG, "handlerBitmap cancel")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val fileName = "aigc_${System.currentTimeMillis() / 1000}.png"
            val picPng = ImageUtils.saveBitMapPng(
                bitmap,
                fileName
            )
            Log.w(TAG, ">>> handlerBitmap saved: $picPng")

            ImageUtils.saveFile(picPng, BaseApplication.getContext())

            // picPng!! throws inside this coroutine if the PNG could not be saved; nothing here
            // catches it.
            val data = AiDialHistoryBean(style, picPng!!, content)
            // The history entry is written before the transfer, so it stays even if the push to
            // the device later fails.
            saveCache(data)
            withContext(Dispatchers.Main) {
                Log.w(TAG, ">>> handlerBitmap showInstallLoading")
                showInstallLoading()
            }

            Luban.with(BaseApplication.getContext())
                .load(picPng)
                .setTargetDir(AppPath.getAppImageCache())
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        LogUtils.i(TAG, "handlerBitmap compress start")
                    }

                    override fun onSuccess(index: Int, compressFile: File) {
                        sendPicture(compressFile)
                    }

                    // On a compress error the device gets sendResult(0,0) and then (1,1). That is
                    // the same pair that transfer sends on its start and fail callbacks.
                    override fun onError(index: Int, e: Throwable?) {
                        LogUtils.e(TAG, "handlerBitmap compress fail: ${e?.message}")
                        closeInstallLoading()
                        ServiceManager.getDeviceService()
                            .sendData(
                                AigcDialOrder.sendResult(
                                    0,
                                    0
                                )
                            )
                        ServiceManager.getDeviceService()
                            .sendData(
                                AigcDialOrder.sendResult(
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
     * Decodes the compressed file, scales it to the device resolution, shapes it for the screen
     * type and hands it to transfer. Each failure step closes the install dialog and sends the
     * (0,0), (1,1) pair.
     */
    internal fun sendPicture(compressFile: File) {
        Log.w(TAG, ">>> sendPicture: ${compressFile.path}, size=${compressFile.length()}")
        GlobalScope.launch(Dispatchers.IO) {
            var originBitmap = BitmapFactory.decodeFile(compressFile.path)
            val ow = originBitmap?.width
            val oh = originBitmap?.height
            Log.w(TAG, ">>> sendPicture decoded: ${ow}x${oh}")
            val bitmap = try {
                // The !! sits inside try, so an undecodable file (null from decodeFile) takes the
                // same failure path as a scaling error.
                compressBitmap(originBitmap!!)
            } catch (e: Exception) {
                Log.e(TAG, ">>> sendPicture compressBitmap error: ${e.message}")
                closeInstallLoading()
                ServiceManager.getDeviceService()
                    .sendData(
                        AigcDialOrder.sendResult(
                            0,
                            0
                        )
                    )
                ServiceManager.getDeviceService()
                    .sendData(
                        AigcDialOrder.sendResult(
                            1,
                            1
                        )
                    )
                // The null result ends the coroutine at the check below, after the failure
                // commands have been sent.
                null
            }
            if (bitmap == null) {
                return@launch
            }
            Log.w(TAG, ">>> sendPicture compressed: ${bitmap.width}x${bitmap.height}")
            val transBitmap = convertBitmap(bitmap)
            if (transBitmap == null) {
                Log.e(TAG, ">>> sendPicture convertBitmap error")
                closeInstallLoading()
                ServiceManager.getDeviceService()
                    .sendData(
                        AigcDialOrder.sendResult(
                            0,
                            0
                        )
                    )
                ServiceManager.getDeviceService()
                    .sendData(
                        AigcDialOrder.sendResult(
                            1,
                            1
                        )
                    )
            } else {
                Log.w(TAG, ">>> sendPicture converted: ${transBitmap.width}x${transBitmap.height}")
                transfer(transBitmap)
            }
        }
    }

    /**
     * Switches the fast link on and pushes the bitmap as "ai_clock_bg". A thumbnail of
     * thumbResolution size goes with it only when feature 191 and thumb support type 1 are
     * present. Callback codes map to device results: 0 sends (0,0), 2 sends (1,0) and -1 sends
     * (1,1).
     */
    internal fun transfer(bitmap: Bitmap) {
        Log.w(TAG, ">>> transfer: ${bitmap.width}x${bitmap.height}, thumb=${thumbResolution[0]}x${thumbResolution[1]}")
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().switchSpeed(true)
        )

        val isFaceKv = DeviceDao.isSupport(191)

        // thumbResolution stays 1x1 unless setThumbResolution was called before this point.
        val thumbBitmap = if (isFaceKv && DeviceThumbSupport.isSupport(
                DeviceDao.getCurrentDeviceMac(),
                1
            )
        ) {
            BitmapUtils.scale(bitmap, thumbResolution[0], thumbResolution[1])
        } else {
            null
        }
        ServiceManager.getTransferService().startPushAigcDial(
            bitmap,
            thumbBitmap,
            "ai_clock_bg",
            object : BaseCallback<Int>() {
                override fun callback(code: Int, t: Int) {
                    Log.w(TAG, ">>> transfer callback: code=$code, t=$t")
                    when (code) {
                        0 -> {
                            Log.w(TAG, ">>> STATE_START, sendResult(0,0)")
                            ServiceManager.getDeviceService()
                                .sendData(
                                    AigcDialOrder.sendResult(
                                        0,
                                        0
                                    )
                                )
                        }

                        1 -> {
                            EventMgr.getAigcStateEvent().post(t)
                        }

                        2 -> {
                            Log.w(TAG, ">>> STATE_SUCCESS, sendResult(1,0)")
                            ServiceManager.getDeviceService()
                                .sendData(
                                    AigcDialOrder.sendResult(
                                        1,
                                        0
                                    )
                                )
                        }

                        // Completion closes the dialog, deletes the "ex" entry under the OTA cache
                        // path and switches the fast link off. Only code 3 does this cleanup.
                        3 -> {
                            Log.w(TAG, ">>> STATE_COMPLETE, cleanup")
                            closeInstallLoading()
                            FileUtils.delete(AppPath.getAppOTACache() + "ex")
                            ServiceManager.getDeviceService().sendData(
                                BleOrderManager.getWatchService().switchSpeed(false)
                            )
                        }

                        -1 -> {
                            Log.e(TAG, ">>> STATE_FAIL, sendResult(1,1)")
                            ServiceManager.getDeviceService()
                                .sendData(
                                    AigcDialOrder.sendResult(
                                        1,
                                        1
                                    )
                                )
                        }
                    }
                }
            }
        )
    }

    /**
     * screenType 0 masks the image to a circle and then scales it, e.g. to 466x466 for a 466x466
     * model; any other type crops it to the resolution. An exception in the bitmap operations
     * gives null.
     */
    internal fun convertBitmap(bitmap: Bitmap): Bitmap? {
        val deviceMac = DeviceDao.getCurrentDeviceMac()
        val deviceModel = DeviceInfoDao.getDeviceInfoModel(deviceMac)
        val resolution = deviceModel.resolution
        val screenType = deviceModel.screenType

        return try {
            if (screenType == 0) {
                val circleBitmap = BitmapUtils.getCircleBitmap(bitmap)
                BitmapUtils.scale(
                    circleBitmap,
                    resolution[0],
                    resolution[1]
                )
            } else {
                BitmapUtils.cropBitmap(bitmap, resolution[0], resolution[1])
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Despite its name, it only scales to the exact device resolution. Exceptions are not caught
     * here; they reach the try in sendPicture.
     */
    internal fun compressBitmap(bitmap: Bitmap): Bitmap {
        val deviceMac = DeviceDao.getCurrentDeviceMac()
        val deviceModel = DeviceInfoDao.getDeviceInfoModel(deviceMac)
        val resolution = deviceModel.resolution

        val scaleBitmap =
            BitmapUtils.scale(bitmap, resolution[0], resolution[1])
        return scaleBitmap
    }

    /**
     * The prompt is the device keyword, a space, then convertDes. Headers come from
     * DeviceChannel.getHeads(35), and only the first element of a successful data list is used.
     */
    private suspend fun weikeSubmitTask(
        convertDes: String,
        style: String
    ): SubmitResult? {
        val bean =
            SubmitBean(
                style,
                AiGcDeviceHelper.getAiGcKeyword() + " " + convertDes
            )
        LogUtils.i(TAG, "submitTask start: $bean")

        try {
            val headMap: Map<String, String> =
                DeviceChannel.getHeads(35)
            val resultDataResultBasicResponseBody =
                RetrofitManager.getInstance().apiBaiduAiGc.weikeAiGcSubmit(
                    DeviceChannel.textGenerationImage(),
                    headMap,
                    bean
                )
            if (resultDataResultBasicResponseBody.code == 200 &&
                resultDataResultBasicResponseBody.data.isNotEmpty()) {
                LogUtils.i(TAG, "submitTask success")
                return resultDataResultBasicResponseBody.data[0]
            } else {
                LogUtils.w(TAG, "submitTask fail ${resultDataResultBasicResponseBody.msg}")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "submitTask error ${e.message}")
        }
        return null
    }

    /**
     * Puts the new entry first, so the list runs newest to oldest, and keeps the first 20 entries.
     * With 20 stored, the new one makes 21: entries 0..19 are kept and the oldest is dropped. With
     * an empty history, a one-element list is saved.
     */
    internal fun saveCache(bean: AiDialHistoryBean) {
        val cacheList = mutableListOf<AiDialHistoryBean>(bean)
        val historyCache = getHistoryCache()
        if (CollectionUtils.isEmpty(historyCache)) {
            CacheManager.saveData(AI_DIAL_HISTORY_KEY, cacheList)
            return
        }
        cacheList.addAll(historyCache)
        // Keep the 20 newest entries; the files of the older ones are deleted
        val first20 = mutableListOf<AiDialHistoryBean>()
        val subCacheList = mutableListOf<AiDialHistoryBean>()
        if (cacheList.size >= 20) {
            first20.addAll(cacheList.subList(0, 20))
            subCacheList.addAll(cacheList.subList(20, cacheList.size))
        } else {
            first20.addAll(cacheList)
        }

        CacheManager.saveData(AI_DIAL_HISTORY_KEY, first20)
        if (!CollectionUtils.isEmpty(subCacheList)) {
            val path =
                Environment.getExternalStorageDirectory().toString() + "/" +
                        Environment.DIRECTORY_PICTURES + "/"
            LogUtils.i(TAG, "remove del ${subCacheList.size}")
            subCacheList.forEach {
                val index = it.icon.lastIndexOf("/")
                // substring starts at the slash itself: icon "/a/b/aigc_1.png" gives
                // "/aigc_1.png", so the gallery path deleted is
                // "<storage>/Pictures//aigc_1.png.jpg".
                val fileName = it.icon.substring(index, it.icon.length)
                FileUtils.delete(File("$path$fileName.jpg").absolutePath)
                // Both the gallery copy and the original icon file are deleted for every dropped
                // entry.
                FileUtils.delete(it.icon)
            }
        }
    }

    /**
     * An empty or missing stored string gives a new empty list; otherwise Gson rebuilds the list
     * from JSON.
     */
    fun getHistoryCache(): ArrayList<AiDialHistoryBean> {
        val historyData = CacheManager.getString(AI_DIAL_HISTORY_KEY)
        if (TextUtils.isEmpty(historyData)) {
            return arrayListOf()
        }
        val type: Type = object : TypeToken<ArrayList<AiDialHistoryBean?>?>() {}.type
        return Gson().fromJson(
            historyData,
            type
        )
    }

    /**
     * Removes every history entry whose icon path equals the icon of any bean in the list,
     * deleting its gallery copy and icon file. The list is saved back even when nothing matched.
     */
    fun removeHistoryCache(list: List<AiDialHistoryBean>) {
        val historyCache = getHistoryCache()
        if (CollectionUtils.isEmpty(historyCache)) {
            return
        }
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        val iterator = historyCache.iterator()
        val path =
            Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_PICTURES + "/"
        // Delete matching history entries together with their image files
        while (iterator.hasNext()) {
            val bean = iterator.next()
            list.forEach {
                if (bean.icon == it.icon) {
                    if (!TextUtils.isEmpty(path)) {
                        val index = bean.icon.lastIndexOf("/")
                        val fileName = bean.icon.substring(index, bean.icon.length)
                        FileUtils.delete(File("$path$fileName.jpg").absolutePath)
                    }
                    FileUtils.delete(bean.icon)
                    iterator.remove()
                }
            }
        }
        CacheManager.saveData(AI_DIAL_HISTORY_KEY, historyCache)
    }

    /**
     * When cancelled, it only posts the dialog-destroy code, because setCancelAiGc has already
     * sent the failed create result. Otherwise it sends sendCreateResult(0) and posts the
     * install-destroy code.
     */
    private fun aiGenerationFail() {
        if (isCancel) {
            LogUtils.i(TAG, "aiGenerationFail cancel")
            EventMgr.getAigcStateEvent().post(DIALOG_ACTIVITY_DESTORY)
            return
        }
        ServiceManager.getDeviceService().sendData(
            AigcDialOrder.sendCreateResult(
                0
            )
        )
        closeInstallLoading()
    }

    /**
     * Opens AiGcDialogActivity with type 1 in its bundle from whatever thread the caller is on; in
     * the text path that is an IO thread.
     */
    private fun showLoading(activity: Activity) {
        LogUtils.i(TAG, " showLoading")
        val bundle = Bundle()
        bundle.putInt("type", 1)
        Navigator.start(activity, AiGcDialogActivity::class.java, bundle)
    }

    /**
     * Sends sendCreateResult(1) to the device unless the run has been cancelled.
     */
    private fun aiGenerationSuccess() {
        if (isCancel) {
            LogUtils.i(TAG, "aiGenerationSuccess cancel")
            return
        }
        ServiceManager.getDeviceService().sendData(
            AigcDialOrder.sendCreateResult(
                1
            )
        )
    }

    internal fun showInstallLoading() {
        LogUtils.i(TAG, " showInstallLoading")
        EventMgr.getAigcStateEvent().post(DIALOG_ACTIVITY_INSTALL)
    }

    internal fun closeInstallLoading() {
        LogUtils.i(TAG, " showInstallLoading")
        EventMgr.getAigcStateEvent().post(DIALOG_ACTIVITY_INSTALL_DESTORY)
    }

    /**
     * Set the flag first, then cancel the job. Any code already past its last suspension point
     * sees the flag and stops.
     */
    fun setCancelAiGc() {
        LogUtils.i(TAG, "setCancelAiGc")
        isCancel = true
        launchJob?.cancel()
        // The failed create result and the dialog close are sent right here, so the device learns
        // of the cancel even if no running coroutine reaches a later check.
        ServiceManager.getDeviceService().sendData(
            AigcDialOrder.sendCreateResult(
                0
            )
        )
        closeInstallLoading()
    }

    /**
     * Returns the cached default style when one exists. Otherwise it builds a fixed fallback bean
     * with the localized default style name and does not cache it.
     */
    fun getLocationDefault(): AiDialBean {
        val defaultStyle = getDefaultStyle()
        if (defaultStyle != null) {
            return defaultStyle
        }
        val styleName =
            BaseApplication.getContext().getString(com.tormeria.commonui.R.string.ai_dial_plate_default_style)
        return AiDialBean(5, "305", "", styleName, "", true)
    }

    /**
     * The style name sent to the device comes from AiGcDeviceHelper.getAiGcStyle, not from the
     * bean that was just saved.
     */
    fun saveDefaultStyle(aiDialBean: AiDialBean) {
        CacheManager.saveData(AI_DIAL_DEFAULT_KEY, aiDialBean)
        val aiGcStyle = AiGcDeviceHelper.getAiGcStyle()
        LogUtils.i(TAG, "saveDefaultStyle styleName: $aiGcStyle")
        ServiceManager.getDeviceService().sendData(
            AigcDialOrder.sendStyleResult(
                aiGcStyle,
                1
            )
        )
    }

    /**
     * Shared, mutable state: setThumbResolution writes into this same array, and only transfer
     * reads it.
     */
    private var thumbResolution = intArrayOf(1, 1)

    fun setThumbResolution(width: Int, height: Int) {
        thumbResolution[0] = width
        thumbResolution[1] = height
    }

    /**
     * A null result means no default has been saved; getLocationDefault then uses its fallback.
     */
    private fun getDefaultStyle(): AiDialBean? {
        return CacheManager.getData(
            AI_DIAL_DEFAULT_KEY,
            AiDialBean::class.java
        )
    }
}
