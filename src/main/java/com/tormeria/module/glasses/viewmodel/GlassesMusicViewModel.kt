/*
 * Manages music on the glasses over FTP and loads an online music list, reporting every outcome
 * only through the LiveData fields below. Each device job runs on an IO coroutine. If the stored
 * device supports the access-point feature, the phone first joins the device's access point. It
 * then looks up the device IP from the MAC and lists, deletes or downloads files by name. Finally
 * it posts the result and shuts the access point down. Uploads skip the access-point step and send
 * a copy made in the app cache.
 */
package com.tormeria.module.glasses.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.ftp.RemoteFile
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.commponent.module.device.work.devNet.DevApMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.module.glasses.bean.GlassesMusicBean
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GlassesMusicViewModel : BaseViewModel() {

    /**
     * Receives -1 when the IP lookup fails; otherwise it receives whatever type the FTP upload
     * callback reports.
     */
    val uploadResult = MutableLiveData<Int>()
    private var mCallback: BaseCallback<Any>? = null
    private var tempMac = ""
    private var tempFilePath = ""
    private var tempFileName = ""
    val musicLiveData = MutableLiveData<List<RemoteFile>>()
    val musicData = MutableLiveData<List<LocalMusicNewEntity>>()
    val deleteResult = MutableLiveData<Boolean>()
    /**
     * Holds an empty string when the named file is not on the device; otherwise it holds what
     * downloadFile returns.
     */
    val downloadResult = MutableLiveData<String>()

    fun uploadFile(mac: String, filePath : String, fileName :String, isRetry : Boolean, callback: BaseCallback<Any>?){
        mCallback = callback
        tempMac = mac
        tempFilePath = filePath
        tempFileName = fileName
        launchIO {
            // The FTP upload reads this cache copy, named after fileName, rather than the caller's
            // original path.
            val tempPath = PathUtils.getInternalAppCachePath() + "/" + fileName
            FileUtils.copy(filePath, tempPath)
            val ip = DevSocketMgr.getDeviceIpNotCache(mac)
            // A null or empty IP posts -1 and ends the job before any FTP call.
            if (TextUtils.isEmpty(ip)) {
                LogUtils.i(TAG, "uploadFile getDeviceIp fail")
                uploadResult.postValue(-1)
                return@launchIO
            }
            DevFtpFileMgr.uploadMusicFile(ip, tempPath, fileName){ type ->
                uploadResult.postValue(type)
            }
        }
    }

    fun loadDeviceMusic(mac : String) {
        launchIO {
            // The join has to finish before the IP lookup, because connectWifiAP suspends until
            // the access point reports success or failure.
            if (isWifiAp(mac)) {
                connectWifiAP()
            }
            val ip = DevSocketMgr.getDeviceIpNotCache(mac)
            val result = DevFtpFileMgr.getRemoteMusic(ip)
            musicLiveData.postValue(result)
            // The access point is stopped only after the list is posted, so observers get the
            // result before the connection drops.
            if (isWifiAp(mac)) {
                stopWifiAp()
            }
        }
    }

    fun getMusicData(page: Int) {
        // On failure an empty list is posted, so observers still get a value for the requested
        // page.
        launchOnlyResult({
            RetrofitManager.instance.apiLocalMusic.getNewLocalMusicData(page)
        }, {
            musicData.postValue(it)
        }, {
            musicData.postValue(ArrayList())
        })
    }

    fun deleteRemoteFiles(mac : String, musicFile : GlassesMusicBean) {
        launchIO {
            if (isWifiAp(mac)) {
                connectWifiAP()
            }

            val ip = DevSocketMgr.getDeviceIpNotCache(mac)
            val remoteMusic = DevFtpFileMgr.getRemoteMusic(ip)
            // The device is listed again and matched by exact file name, so deleteMusicFile gets
            // the device's own entry; only the first match is used.
            val find = remoteMusic.find { it.fileName.equals(musicFile.fileName) }
            val result = if (find == null) {
                LogUtils.w(TAG, "deleteRemoteFiles not find ${musicFile.fileName}")
                false
            } else {
                DevFtpFileMgr.deleteMusicFile(ip, find)
            }
            delay(1000)
            deleteResult.postValue(result)
            if (isWifiAp(mac)) {
                stopWifiAp()
            }
        }
    }

    fun downloadFiles(mac: String, musicFile: GlassesMusicBean) {
        launchIO {
            if (isWifiAp(mac)) {
                connectWifiAP()
            }

            val ip = DevSocketMgr.getDeviceIpNotCache(mac)
            val remoteMusic = DevFtpFileMgr.getRemoteMusic(ip)
            val find = remoteMusic.find { it.fileName.equals(musicFile.fileName) }
            val result = if (find == null) {
                LogUtils.w(TAG, "downloadFiles not find ${musicFile.fileName}")
                ""
            } else {
                DevFtpFileMgr.downloadFile(ip, find)
            }

            downloadResult.postValue(result)
            if (isWifiAp(mac)) {
                stopWifiAp()
            }
        }
    }

    /**
     * Resumes with true on connect success and false on failure; onClose and onOpenSuccess leave
     * it suspended. The callback is registered before start() so a fast result is not missed.
     */
    private suspend fun connectWifiAP() = suspendCoroutine { continuation ->
        LogUtils.i(TAG, "connectWifiAP")
        DevApMgr.registerCallback("GlassesMusicViewModel", object : DevApMgr.OnApCallback {
            override fun onConnectFail() {
                continuation.resume(false)
            }

            override fun onConnectSuccess() {
                continuation.resume(true)
            }

            override fun onClose() {
            }

            override fun onOpenSuccess() {
            }
        })
        DevApMgr.start()
    }

    fun stopWifiAp(){
        LogUtils.i(TAG, "stopWifiAp")
        // Uses the same key as the registration in connectWifiAP.
        DevApMgr.unregister("GlassesMusicViewModel")
        DevApMgr.stop()
    }

    private fun isWifiAp(mac : String) : Boolean{
        // A MAC with no stored device counts as unsupported, so the access-point step is skipped.
        val dev = DeviceDao.getDevice(mac) ?: return false
        // 260: device feature for file transfer over the Wi-Fi access point
        return DeviceDao.isSupport(dev, 260)
    }

}
