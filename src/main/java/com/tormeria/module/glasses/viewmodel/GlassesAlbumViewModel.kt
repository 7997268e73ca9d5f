package com.tormeria.module.glasses.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.utils.WatermarkMgr
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.service.UserDataService
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.ImageItemBean
import java.io.File
import java.text.SimpleDateFormat

/**
 * The view model of the glasses album, its details and edit pages and the audio select page (in no
 * file: written from its callers). The pictures and videos are the files the glasses sync into
 * DevFtpFileMgr's local folders; where a processed copy of the same name stands in a handler folder,
 * the album shows that copy. File names carry their creation time (yyyyMMddHHmmss).
 */
open class GlassesAlbumViewModel : BaseViewModel() {

    /** Tab lists: the items of the newest item's day, and the others (the edit page: all items). */
    val recentlyLiveData = MutableLiveData<List<ImageItemBean>>()
    val allListLiveData = MutableLiveData<List<ImageItemBean>>()

    /** The recommend tab: one cover item a day, and each day's items by its key. */
    val commonLiveData = MutableLiveData<List<ImageItemBean>>()
    val commonDetailLiveData = MutableLiveData<Map<String, List<ImageItemBean>>>()

    val audioLiveData = MutableLiveData<List<AudioItemBean>>()

    /** The paths to share: watermarked copies of the pictures where the device's watermark is on. */
    val waterMarkResult = MutableLiveData<List<String>>()

    /** Stabilising a video: the estimate in seconds (-1: none), then the result path (null: failed). */
    val predictTimeLiveData = MutableLiveData<Int>()
    val handleVideoLiveData = MutableLiveData<String?>()

    /**
     * @param position the tab: 0 all, 1 pictures, 2 videos, 3 recommend
     * @param isRefresh a reload after an import or edit: no loading dialog
     */
    fun getMediaData(position: Int, isRefresh: Boolean = false) {
        if (!isRefresh) defUI.showDialog.call()
        launchIO {
            val files = when (position) {
                1 -> listDir(DevFtpFileMgr.LOCAL_IMG_DIR, DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR)
                2 -> listDir(DevFtpFileMgr.LOCAL_VIDEO_DIR, DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR)
                else -> listDir(DevFtpFileMgr.LOCAL_IMG_DIR, DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR) +
                        listDir(DevFtpFileMgr.LOCAL_VIDEO_DIR, DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR)
            }
            val list = fileToBean(files.sortedByDescending { getFileCrateTime(it.name) }.toMutableList())
            LogUtils.i(TAG, "getMediaData position: $position, size: ${list.size}")
            if (position == 3) {
                val groups = list.groupBy { dayOf(it.createTime) }
                commonDetailLiveData.postValue(groups)
                commonLiveData.postValue(groups.map { (day, items) ->
                    (items.firstOrNull { !it.isVideo } ?: items[0]).copy(commonKey = day)
                })
                return@launchIO
            }
            val newestDay = list.firstOrNull()?.let { dayOf(it.createTime) }
            recentlyLiveData.postValue(list.filter { dayOf(it.createTime) == newestDay })
            allListLiveData.postValue(list.filter { dayOf(it.createTime) != newestDay })
        }
    }

    /** The edit page: every picture and video, newest first. */
    fun getEditMediaData() {
        launchIO {
            val files = listDir(DevFtpFileMgr.LOCAL_IMG_DIR, DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR) +
                    listDir(DevFtpFileMgr.LOCAL_VIDEO_DIR, DevFtpFileMgr.LOCAL_VIDEO_HANDLER_DIR)
            allListLiveData.postValue(fileToBean(files.sortedByDescending { getFileCrateTime(it.name) }.toMutableList()))
        }
    }

    /** The glasses' recordings, newest first. */
    fun getAudioData() {
        launchIO {
            val list = FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_AUDIO_DIR)
                .sortedByDescending { getFileCrateTime(it.name) }
                .map { AudioItemBean(it.path, it.name, getFileCrateTime(it.name), getDuration(it.path)) }
            audioLiveData.postValue(list)
        }
    }

    /** A file the process manager replaced: the lists held here point at the processed copy. */
    fun notifyAlbumUpgrade(path: String, outputPath: String) {
        listOf(recentlyLiveData.value, allListLiveData.value).forEach { list ->
            list?.filter { it.file == path }?.forEach { it.file = outputPath }
        }
    }

    fun shareMediaList(context: Context, mac: String, list: List<ImageItemBean>) {
        val watermark = WatermarkMgr.getWatermark(mac)
        launchIO {
            if (watermark.enable) {
                postWatermarkedMedia(context, list, watermark)
            } else {
                waterMarkResult.postValue(list.map { it.file })
            }
        }
    }

    /** Stabilises a video through the process manager, for the glasses last connected. */
    fun startHandlerVideo(path: String) {
        val mac = DeviceDao.getLastDeviceMac()
        GlassesFileProcessMgr.registerListener(object : GlassesFileProcessMgr.GlassFileProcessListener {
            override fun onSteadyVideoSuccess(path1: String, outputPath: String) {
                if (path1 != path) return
                GlassesFileProcessMgr.unregisterListener(this)
                handleVideoLiveData.postValue(outputPath)
            }

            override fun onSteadyVideoFailed(path1: String, error: String) {
                if (path1 != path) return
                GlassesFileProcessMgr.unregisterListener(this)
                handleVideoLiveData.postValue(null)
            }
        })
        GlassesFileProcessMgr.setAiSteadyVideo(mac, DeviceDao.getDevice(mac)?.code ?: "", path, true)
        predictTimeLiveData.postValue(-1)
    }

    /** Uploads the cropped picture and makes it the user's avatar. */
    fun uploadAvatar(fileName: String, path: String) {
        launchIO {
            val userService = ServiceManager.getService("/data/users/api") as UserDataService
            val (isOk, url) = userService.uploadAvatar(fileName, path)
            LogUtils.i(TAG, "uploadAvatar $isOk")
            if (!isOk) return@launchIO
            val user = UserDao.getUser()
            user.avatar = url
            user.avatarLocalFile = path
            launchOnlyResult({ userAvatarFoUpdateRequest(user) }, { UserDao.editUser(user) })
        }
    }

    /** A file's creation time from its name (yyyyMMddHHmmss before the first dot); 0 if it has none. */
    fun getFileCrateTime(name: String): Long {
        return try {
            SimpleDateFormat("yyyyMMddHHmmss").parse(name.substringBefore("."))?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    suspend fun fileToBean(files: MutableList<File>?): List<ImageItemBean> {
        return files.orEmpty().map {
            val video = it.name.endsWith(".mp4", true) || it.name.endsWith(".avi", true)
            ImageItemBean(it.path, it.name, getFileCrateTime(it.name), if (video) getDuration(it.path) else 0, "")
        }
    }

    /** A media file's length in whole seconds; 0 where it has none. */
    protected suspend fun getDuration(file: String): Int {
        val retriever = MediaMetadataRetriever()
        var duration = 0L
        try {
            retriever.setDataSource(file)
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() / 1000
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDuration error: ", e)
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
        return duration.toInt()
    }

    fun loadBitmap(path: String): Bitmap? = WatermarkMgr.loadBitmap(path)

    /**
     * A folder's files and the processed copies (same name, in the handler folder; the process
     * manager may have deleted the original): a copy stands for its original.
     */
    private fun listDir(dir: String, handlerDir: String): List<File> {
        val handled = FileUtils.listFilesInDir(handlerDir)
        val names = handled.map { it.name }.toSet()
        return FileUtils.listFilesInDir(dir).filter { it.name !in names } + handled
    }

    private fun dayOf(time: Long): String = DateUtil.timestampConvertDate(time / 1000, "yyyy-MM-dd")
}
