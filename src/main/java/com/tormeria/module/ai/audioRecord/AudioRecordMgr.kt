/*
 * Tracks one device recording at a time and keeps every recording in a JSON list stored under a
 * single cache key. A stream-start event creates and stores the current bean. An end event, or the
 * first disconnect, marks the cached entry ended and converts it in a background coroutine.
 * Conversion turns Opus into PCM and then WAV, saves the path, duration and flags, and then calls
 * onEnd on the main thread. init must run first, because it registers the device listener.
 */
package com.tormeria.module.ai.audioRecord

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.blankj.utilcode.util.FileUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.PcmUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.RecordNotifyMgr
import com.tormeria.module.ai.call.Opus2Pcm

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AudioRecordMgr {
    private const val TAG = "AudioRecordMgr"
    private const val CACHE_KEY = "audio_record_cache_key"
    /**
     * The recording in progress; set on stream start and cleared only by the audio-record end
     * event, so a disconnect leaves it in place.
     */
    private var bean: AudioRecordBean? = null
    /**
     * Makes a run of non-connected state events end the recording only once; it is reset only when
     * an audio-record event arrives with code 1.
     */
    private var isDisconnect = false
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Keyed by the tag given to registerCallback, so registering again with the same tag replaces
     * the earlier listener.
     */
    internal val callbacks = mutableMapOf<Any, Callback>()
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_AUDIO_RECORD -> {
                    // Code 1 only re-arms the disconnect guard; any other code ends the current
                    // recording.
                    if (code == 1) {
                        isDisconnect = false
                    } else {
                        preHandler(bean?.createTime ?: -1)
                        bean = null
                        RecordNotifyMgr.removeNotify()
                        RecordNotifyMgr.closeWindow()
                        RecordNotifyMgr.showRecordingCompletedNotify()
                        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.AUDIO_RECORD)
                    }
                }

                EventType.TYPE_RECEIVE_STREAM_START -> {
                    if (code == 17) {
                        // A missing filePath becomes an empty string, which later makes
                        // handlerFile skip conversion.
                        val filePath = (data as Bundle).getString("filePath") ?: ""
                        val createTime = System.currentTimeMillis()
                        bean = AudioRecordBean(createTime)
                        bean!!.opusPath = filePath
                        // Stored at once, so preHandler can find the entry by createTime when the
                        // recording ends.
                        saveBean(bean!!)
                        // Listener calls and notification UI run on the main looper, while the
                        // cache write above runs on the calling thread.
                        handler.post {
                            callbacks.values.forEach {
                                it.onStart()
                            }
                            RecordNotifyMgr.createNotify()
                            RecordNotifyMgr.showWindow()
                        }
                        DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.AUDIO_RECORD)
                    }
                }

                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected counts as a disconnect, but only while a
                    // recording exists and the guard is not yet set.
                    if (code != DeviceState.STATE_CONNECTED && bean != null && !isDisconnect) {
                        isDisconnect = true
                        LogUtils.i(TAG, "设备断连")
                        preHandler(bean?.createTime ?: -1)
                        RecordNotifyMgr.removeNotify()
                        RecordNotifyMgr.closeWindow()
                        RecordNotifyMgr.showRecordingCompletedNotify()
                        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.AUDIO_RECORD)
                    }
                }

                else -> {}
            }
        }
    }

    fun init() {
        ServiceManager.getDeviceService()
            .registerListener(
                callback,
                EventType.TYPE_AUDIO_RECORD,
                EventType.TYPE_RECEIVE_STREAM_START,
                EventType.TYPE_DEVICE_STATE
            )
    }

    /**
     * Works on the cached copy, not the in-memory bean. The isEnd set here reaches storage only
     * through saveBean at the end of a successful conversion.
     */
    private fun preHandler(createTime: Long) {
        if (createTime == -1L) {
            LogUtils.i(TAG, "preHandler createTime == -1")
            return
        }
        val bean = getCacheList().firstOrNull { it.createTime == createTime }
        if (bean == null) {
            LogUtils.i(TAG, "preHandler bean == null")
            return
        }
        bean.isEnd = true
        handlerFile(bean)
    }

    private fun handlerFile(bean: AudioRecordBean) {
        LogUtils.i(TAG, "handlerFile")
        val opusFile = bean.opusPath
        if (TextUtils.isEmpty(opusFile)) {
            LogUtils.w(TAG, "handlerFile opusFile is empty")
            return
        }
        // Conversion runs on the IO dispatcher. onEnd is still delivered when a file under the
        // size limit was deleted instead of converted.
        GlobalScope.launch(Dispatchers.IO) {
            convertFile(opusFile, bean)
            withContext(Dispatchers.Main) {
                callbacks.values.forEach {
                    it.onEnd()
                }
            }
        }
    }

    suspend fun convertFile(opusFile: String, bean: AudioRecordBean) {
        val fileLen = FileUtils.getFileByPath(opusFile)?.length() ?: 0L
        // Files under 4000 bytes, including a missing file counted as 0, are discarded along with
        // their cache entry.
        if (fileLen < 4000L) {
            LogUtils.i(TAG, "convertFile fileLen < 4000L")
            FileUtils.delete(opusFile)
            deleteBean(bean)
            return
        }
        // Intermediate and final files are named <createTime>.pcm and <createTime>.wav under the
        // audioRecord folder.
        val pcmFile = AppPath.getAiFileDir() + "audioRecord/" + bean.createTime + ".pcm"
        FileUtils.createOrExistsFile(pcmFile)
        Opus2Pcm().let {
            it.start(opusFile, pcmFile)
        }
        val wavFile = AppPath.getAiFileDir() + "audioRecord/" + bean.createTime + ".wav"
        PcmUtils.pcmToWav(pcmFile, wavFile)
        bean.filePath = wavFile
        bean.duration = getDuration(wavFile)
        bean.isConvert = true
        saveBean(bean)
        // The PCM file is deleted only after the WAV is written and the bean saved; the Opus file
        // is kept.
        FileUtils.delete(pcmFile)
    }

    /**
     * Runs synchronously inside suspendCoroutine and resumes once. The metadata value is in
     * milliseconds and is truncated to whole seconds, so 65432 ms gives 65. Any failure, including
     * missing metadata, yields 0 rather than the bean's default of -1.
     */
    private suspend fun getDuration(file: String): Int = suspendCoroutine { continuation ->
        var duration = 0L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file)
            duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() / 1000
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDuration error: ", e)
        } finally {
            try {
                retriever.release()
            } catch (ignore: Exception) {
            }
        }
        LogUtils.i(TAG, "getDuration file $file, duration: $duration")
        continuation.resume(duration.toInt())
    }

    fun getRecordBean(): AudioRecordBean? {
        return bean
    }

    /**
     * Reads, changes and rewrites the whole stored list. An entry with the same createTime gets
     * five fields copied over, with isSelect left as stored; otherwise the bean is appended.
     */
    fun saveBean(bean: AudioRecordBean) {
        val cacheList = getCacheList()
        val cacheBean = cacheList.firstOrNull { it.createTime == bean.createTime }
        if (cacheBean != null) {
            cacheBean.filePath = bean.filePath
            cacheBean.opusPath = bean.opusPath
            cacheBean.isEnd = bean.isEnd
            cacheBean.isConvert = bean.isConvert
            cacheBean.duration = bean.duration
        } else {
            cacheList.add(bean)
        }
        saveList(cacheList)
    }

    fun deleteBean(bean: AudioRecordBean) {
        val cacheList = getCacheList()
        cacheList.removeAll { it.createTime == bean.createTime }
        saveList(cacheList)
    }

    /**
     * Parses the list on every call, so each caller gets fresh objects that persist only through
     * saveList.
     */
    fun getCacheList(): MutableList<AudioRecordBean> {
        val str = CacheManager.getString(CACHE_KEY)
        if (TextUtils.isEmpty(str)) {
            return mutableListOf()
        }
        return Gson().fromJson(str, object : TypeToken<MutableList<AudioRecordBean?>?>() {}.type)
    }


    private fun saveList(list: List<AudioRecordBean?>?) {
        val str = Gson().toJson(list)
        CacheManager.saveString(CACHE_KEY, str)
    }

    fun registerCallback(tag: Any, callback: Callback) {
        callbacks[tag] = callback
    }

    fun unregisterCallback(tag: Any) {
        callbacks.remove(tag)
    }

    /**
     * onStart and onEnd are invoked on the main thread.
     */
    interface Callback {
        fun onStart()
        fun onCallData(data: ByteArray)
        fun onEnd()
    }
}
