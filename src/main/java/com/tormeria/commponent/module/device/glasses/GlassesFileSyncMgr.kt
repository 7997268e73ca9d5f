/*
 * Downloads the files listed on a connected glasses device over FTP, reports progress to
 * registered listeners and, when the device supports it, post-processes each finished file.
 * downloadFiles looks up the device IP from a MAC, and downloadFilesByIp takes an IP directly.
 * Both set the isWork flag and continue in startDownloadFiles, which lists the remote files and
 * passes DevFtpFileMgr's start, progress and end events on to the callbacks. isWork is cleared
 * only when the listing is empty or when the last file ends at -1 or 100 percent. A JSON list of
 * sound path/name pairs is also kept in CacheManager.
 */
package com.tormeria.commponent.module.device.glasses

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.ftp.RemoteFile
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlassesFileSyncMgr {

    private const val TAG = "GlassesFileSyncMgr"
    /**
     * Coroutines start on the main thread; only the IP lookup in downloadFiles switches to IO.
     */
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var isWork = false

    /**
     * Keyed by tag, so registering an existing tag replaces its callback; every event loops over
     * all entries.
     */
    private val callbacks = mutableMapOf<Any, Callback>()
    /**
     * Holds (fileProgress, index, totalCount) of the run in progress; it is null before the first
     * run and again after the last file ends.
     */
    var progress: Triple<Int, Int, Int>? = null
        private set

    fun downloadFiles(mac: String) {
        if (isWork) return
        isWork = true
        scope.launch {
            val ip = withContext(Dispatchers.IO) {
                DevSocketMgr.getDeviceIpNotCache(mac)
            }
            val model = DeviceDao.getDevice(mac)
            val postProcessType = getSupportProcessType(model)
            startDownloadFiles(ip, mac, postProcessType)
        }
    }

    fun downloadFilesByIp(ip: String) {
        if (isWork) return
        isWork = true
        // This is paired with DevP2PMgr.stopFile, which startDownloadFiles calls when the listing
        // is empty or 500 ms after the final file.
        DevP2PMgr.setFile()
        scope.launch {
            val mac = DeviceDao.getLastDeviceMac()
            // This path always uses AKW_AI post-processing, whatever the device model.
            startDownloadFiles(ip, mac, FilePostProcessType.AKW_AI)
        }
    }

    private suspend fun startDownloadFiles(ip: String, mac: String, postProcessType: FilePostProcessType) {
        val files = getRemoteFiles(ip)
        val totalCount = files.size
        // onStart fires before the empty check, so an empty listing gives listeners onStart
        // followed by onFail.
        callbacks.forEach { (_, callback) ->
            callback.onStart()
        }
        if (totalCount <= 0) {
            DevP2PMgr.stopFile()
            callbacks.forEach { (_, callback) ->
                callback.onFail()
            }
            isWork = false
            return
        }
        // With 3 remote files this starts at (0, 0, 3), and listeners get the same numbers.
        progress = Triple(0, 0, totalCount)
        callbacks.forEach { (_, callback) ->
            callback.onProgress(0, 0, totalCount)
        }
        DevFtpFileMgr.downloadFiles(ip, files, object : DevFtpFileMgr.OnDownloadFtpFileCallback {
            override fun onDownloadStart(index: Int, totalProgress: Int) {
                // An index past the end of the list is ignored, so no start event is sent for it.
                if (index >= files.size) return
                val deFileType = DevFtpFileMgr.getFileType(files[index])
                DeviceBuryPointMgr.sendDeviceStartExportPoint(deFileType)
            }

            override fun onDownloadProgress(index: Int, fileProgress: Int) {
                progress = Triple(fileProgress, index, totalCount)
                callbacks.forEach { (_, callback) ->
                    callback.onProgress(fileProgress, index, totalCount)
                }
            }

            override fun onDownloadEnd(isSuccess: Boolean, serialNumber: Int, filePercentage: Int, errorMessage: String) {
                // The run ends only on the last file. With 3 files that is serialNumber 2 at 100
                // percent, or at -1, which means failure and sends onFail before onComplete.
                // Earlier files that end leave isWork set.
                if (serialNumber + 1 == totalCount
                    && (filePercentage == -1 || filePercentage == 100)
                ) {
                    progress = null
                    if (filePercentage == -1) {
                        callbacks.forEach { (_, callback) ->
                            callback.onFail()
                        }
                    }
                    callbacks.forEach { (_, callback) ->
                        callback.onComplete()
                    }
                    isWork = false
                    // The P2P file mode is stopped 500 ms later on the main looper, after
                    // listeners have been told the run is complete.
                    handler.postDelayed({
                        DevP2PMgr.stopFile()
                    }, 500)
                }
                // export event tracking (end)
                if (serialNumber < files.size) {
                    val file = files[serialNumber]
                    val deFileType = DevFtpFileMgr.getFileType(file)
                    DeviceBuryPointMgr.sendDeviceEndExportPoint(file.fileSize.toString(), if (isSuccess) 0 else 1, errorMessage, deFileType)
                }
                // Only files that succeed at 100 percent are post-processed, 1 s later.
                // files[serialNumber] is read inside the delayed block.
                if (isSuccess && filePercentage == 100 && postProcessType != FilePostProcessType.NONE) {
                    handler.postDelayed({
                        setFilePostProcess(mac, files[serialNumber], postProcessType)
                    }, 1000)
                }
            }
        })
    }

    private suspend fun getRemoteFiles(ip: String): List<RemoteFile> {
        val files = DevFtpFileMgr.getRemoteFiles(ip)
        LogUtils.i(TAG, "getRemoteFiles: $files")
        return files
    }

    fun register(tag: Any, callback: Callback) {
        callbacks[tag] = callback
    }

    fun unregister(tag: Any) {
        callbacks.remove(tag)
    }

    /**
     * Updates the entry for an existing path in place, otherwise appends a new one, then writes
     * the whole list back.
     */
    fun saveSoundName(path: String, name: String) {
        val currList = getSoundCache().toMutableList()
        val node = currList.firstOrNull { it.path == path }
        if (node != null) {
            node.name = name
        } else {
            currList.add(SoundNameCache(path, name))
        }
        saveSoundCache(currList)
    }

    fun removeSoundName(path: String) {
        val currList = getSoundCache().toMutableList()
        currList.removeIf { it.path == path }
        saveSoundCache(currList)
    }

    /**
     * A missing or empty cache value gives an empty list; otherwise Gson parses the stored JSON
     * array.
     */
    fun getSoundCache(): List<SoundNameCache> {
        val jsonStr = CacheManager.getString(SOUND_CACHE_KEY)
        if (TextUtils.isEmpty(jsonStr)) {
            return emptyList()
        }
        return Gson().fromJson(jsonStr, object : TypeToken<List<SoundNameCache>?>() {}.type)
    }

    private fun saveSoundCache(list: List<SoundNameCache>) {
        CacheManager.saveString(SOUND_CACHE_KEY, Gson().toJson(list))
    }

    /**
     * A null model or an unsupported product gives NONE. For example, productId 25 with chipType 1
     * gives BT_UPSCALE, and chipType 3 gives AKW_AI.
     */
    private fun getSupportProcessType(deviceModel: DeviceModel?): FilePostProcessType {
        if (!isSupportPostProcessProduct(deviceModel?.productId)) return FilePostProcessType.NONE
        if (deviceModel != null && deviceModel.chipType == 3) {
            return FilePostProcessType.AKW_AI
        }
        return FilePostProcessType.BT_UPSCALE
    }

    /**
     * Only productId 11 or 25 qualifies; null does not.
     */
    private fun isSupportPostProcessProduct(productId: Int?): Boolean {
        return (productId != null && 11 == productId) || (productId != null && 25 == productId)
    }

    private fun setFilePostProcess(mac: String, remoteFile: RemoteFile, postProcessType: FilePostProcessType) {
        val fileType = DevFtpFileMgr.getFileType(remoteFile)
        // The local path is the directory DevFtpFileMgr gives for the file type, joined with the
        // remote file name, where the download is expected to be.
        val path = "${DevFtpFileMgr.getLocalFileDirByType(fileType)}/${remoteFile.fileName}"
        val device = DeviceDao.getDevice(mac)
        when (postProcessType) {
            FilePostProcessType.NONE -> {
                // nothing
            }

            FilePostProcessType.AKW_AI -> {
                // fileType 0 and 1 go to different processing calls; other types are not
                // processed. A missing device code is passed as an empty string.
                if (fileType == 0) {
                    GlassesFileProcessMgr.setAiNoiseReduction(mac, device?.code ?: "", path, false)
                } else if (fileType == 1) {
                    GlassesFileProcessMgr.setAiSteadyVideo(mac, device?.code ?: "", path, false)
                }
            }

            FilePostProcessType.BT_UPSCALE -> {
                if (fileType == 0) {
                    GlassesFileProcessMgr.setBtImageUpscale(mac, device?.code ?: "", path, false)
                } else if (fileType == 1) {
                    // BT videos are not converted. They are copied to the album on IO only when
                    // auto-store is enabled for this MAC.
                    scope.launch(Dispatchers.IO) {
                        val isAutoStore = ServiceManager.getGlassesAiService().isAutoStore(mac)
                        if (isAutoStore) {
                            val isSuccess = FileUtils.saveVideoToAlbum(BaseApplication.getContext(), path)
                            LogUtils.i(TAG, "BT video autoStore path=$path, saved=$isSuccess")
                        }
                    }
                }
            }
        }
    }

    /**
     * Events arrive as onStart, then onProgress (first 0, 0, total), then onComplete, with onFail
     * before it if the last file fails. An empty listing gives onStart then onFail only.
     */
    interface Callback {
        fun onStart()

        fun onProgress(currProgress: Int, currCount: Int, totalCount: Int)

        fun onComplete()

        fun onFail()
    }

    private enum class FilePostProcessType {
        // get files only, no convert and process, for default
        NONE,

        // need get files, and call convert api, for akw ai
        AKW_AI,

        // need get files, and call bt convert api, for bt up scaling
        BT_UPSCALE,
    }

    /**
     * name is a var so saveSoundName can rename a cached entry in place.
     */
    data class SoundNameCache(val path: String, var name: String)

    private const val SOUND_CACHE_KEY = "glasses_sound_name_cache_key"
}
