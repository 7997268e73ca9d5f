/*
 * Follows one glasses call recording at a time, from device events to a finished WAV entry in a
 * saved list. A single listener registered by init drives it all. A call-record event with code 1
 * creates the current bean. A stream-start event attaches the opus path, saves the bean and fires
 * onStart. Stream data goes out to every callback. A call-record event with any other code, or a
 * device disconnect, finalizes the recording: the cached entry is marked ended, then converted
 * from opus to PCM to WAV on an IO coroutine with its duration and contact name filled in. All
 * saving goes through one JSON list under CACHE_KEY, with entries matched by createTime.
 */
package com.tormeria.module.ai.call

import android.Manifest
import android.content.ContentResolver
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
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
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CallRecordMgr {

    private const val TAG = "CallRecordMgr"
    private const val CACHE_KEY = "call_record_cache_key"

    /**
     * Read-only view of the recording in progress; it is null before a call starts and is reset to
     * null once finalizing finishes.
     */
    val callIngBean: CallRecordBean?
        get() = bean

    private var bean: CallRecordBean? = null
    /**
     * Keyed by tag, so registering again with the same tag replaces the earlier callback. onStart
     * is posted to the main looper and onEnd runs there after conversion, but onCallData and the
     * onEnd for an empty recording run on the thread that delivers the event.
     */
    private val callbacks = mutableMapOf<Any, Callback>()

    fun init() {
        // Must run before any recording events arrive, since the listener is the only entry point
        // for the state below.
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECEIVE_STREAM_START,
            EventType.TYPE_RECEIVE_STREAM,
            EventType.TYPE_GLASSES_CALL_RECORD,
            EventType.TYPE_DEVICE_STATE,
        )
    }

    fun registerCallback(tag: Any, callback: Callback) {
        callbacks[tag] = callback
    }

    fun unregisterCallback(tag: Any) {
        callbacks.remove(tag)
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val callTimeout = Runnable {
        LogUtils.i(TAG, "receive call timeout")
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_GLASSES_CALL_RECORD) {
                // createTime comes from the device's "time" extra and is the key later used to
                // find this recording in the cache; the phone value is later looked up in contacts
                // through bean.name.
                if (code == 1) {
                    data as Bundle
                    val time = data.getLong("time")
                    val phone = data.getString("phone") ?: ""
                    bean = CallRecordBean(phone, time)

                    DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.CALL_RECORD)

                } else {
                    // Passing -1 when no call is active makes preHandler return without touching
                    // the cache.
                    preHandler(bean?.createTime ?: -1)
                    RecordNotifyMgr.removeNotify()
                    RecordNotifyMgr.closeWindow()
                    RecordNotifyMgr.showRecordingCompletedNotify()

                    DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.CALL_RECORD)
                }

            } else if (type == EventType.TYPE_RECEIVE_STREAM_START) {
                if (code == 16) {
                    val filePath =
                        (data as Bundle).getString("filePath") ?: ""
                    LogUtils.i(TAG, "callback filePath $filePath")

                    bean?.opusPath = filePath
                    // The bean is first written to the cache here, so a call that ends before any
                    // stream start has no cached entry, and preHandler then does nothing. The !!
                    // needs a prior call-record start.
                    saveBean(bean!!)
                    handler.post {
                        callbacks.forEach {
                            it.value.onStart()
                        }

                        RecordNotifyMgr.createNotify()
                        RecordNotifyMgr.showWindow()
                    }
                }

            } else if (type == EventType.TYPE_RECEIVE_STREAM) {
                if (code == 16) {
                    // Not posted to the handler, so audio chunks reach callbacks synchronously and
                    // in arrival order on the event thread.
                    callbacks.forEach {
                        it.value.onCallData(data as ByteArray)
                    }
                }

            } else if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected, while a call is active, finalizes the recording
                // exactly like a normal end.
                if (code != DeviceState.STATE_CONNECTED && bean != null) {
                    LogUtils.i(TAG, "设备断连")
                    // 设备断连也停止
                    preHandler(bean?.createTime ?: -1)
                    RecordNotifyMgr.removeNotify()
                    RecordNotifyMgr.closeWindow()
                    RecordNotifyMgr.showRecordingCompletedNotify()

                    DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.CALL_RECORD)
                }
            }
        }
    }

    private fun preHandler(createTime: Long) {
        if (createTime == -1L) {
            LogUtils.i(TAG, "preHandler createTime == -1")
            return
        }
        // The entry decoded from the cache, not the in-memory bean, is the one marked ended and
        // converted; its opusPath comes from the stream-start save.
        val cacheList = getCacheList()
        val existBean = cacheList.firstOrNull { it.createTime == createTime }
        if (existBean == null) {
            LogUtils.i(TAG, "preHandler bean == null")
            return
        }
        // isEnd is stored at once, so an end and a disconnect of the same call convert it once.
        if (existBean.isEnd) {
            LogUtils.i(TAG, "preHandler bean already ended")
            return
        }
        existBean.isEnd = true
        saveBean(existBean)
        handlerFile(existBean)
    }

    private fun handlerFile(bean: CallRecordBean) {
        LogUtils.i(TAG, "handlerFile")
        val opusFile = bean.opusPath ?: ""
        // With no path or a zero-length file, the entry is dropped and onEnd fires at once on the
        // caller's thread, without starting a coroutine.
        if (TextUtils.isEmpty(opusFile) || FileUtils.getLength(bean.opusPath) == 0L) {
            LogUtils.w(TAG, "handlerFile opusFile is empty or file length == 0")
            deleteBean(bean)
            this.bean = null
            callbacks.forEach {
                it.value.onEnd()
            }
            return
        }
        // Conversion runs on a global IO coroutine, so it is not cancelled with any screen; the
        // bean is cleared and onEnd fires on Main only after convertFile returns.
        GlobalScope.launch(Dispatchers.IO) {
            convertFile(opusFile, bean)
            withContext(Dispatchers.Main) {
                this@CallRecordMgr.bean = null
                callbacks.forEach {
                    it.value.onEnd()
                }
            }
        }
    }

    suspend fun convertFile(opusFile: String, bean: CallRecordBean) {
        // 文件长度小于4000字节，认为无效删除
        val fileLen = FileUtils.getFileByPath(opusFile)?.length() ?: 0L
        if (fileLen < 4000L) {
            LogUtils.i(TAG, "convertFile fileLen < 4000L")
            FileUtils.delete(opusFile)
            deleteBean(bean)
            return
        }

        val nowTime = System.currentTimeMillis()
        // The PCM and WAV files share one millisecond stamp so they pair up; for nowTime 123 they
        // are callRecord/123.pcm and callRecord/123.wav under the AI file dir.
        val pcmFile = AppPath.getAiFileDir() + "callRecord/$nowTime.pcm"
        FileUtils.createOrExistsFile(pcmFile)
        // 将opus文件转为pcm文件
        val opus2Pcm = Opus2Pcm()
        opus2Pcm.start(opusFile, pcmFile)
        // 将pcm文件转换为wav文件
        val wavFile = AppPath.getAiFileDir() + "callRecord/$nowTime.wav"
        PcmUtils.pcmToWav(pcmFile, wavFile)
        bean.filePath = wavFile
        bean.duration = getDuration(wavFile)
        bean.isConvert = true
        // A failed contact lookup yields an empty name instead of stopping the save.
        val bookName = try {
            queryContactByPhoneNumber(bean.name)
        } catch (e: Exception) {
            LogUtils.e(TAG, "queryContactByPhoneNumber error: ", e)
            ""
        }
        bean.bookName = bookName
        // Merges into the cached entry by createTime; isConvert set to true marks the conversion
        // as done.
        saveBean(bean)

        // 保存完合成文件后删除原始文件和临时生成的pcm文件
        FileUtils.delete(pcmFile)
        FileUtils.delete(opusFile)
    }

    /**
     * Reads the whole list, copies every mutable field except name and createTime onto the
     * matching entry or appends a new one, then rewrites the full list.
     */
    fun saveBean(bean: CallRecordBean) {
        val cacheList = getCacheList()
        val existBean = cacheList.firstOrNull { it.createTime == bean.createTime }
        if (existBean != null) {
            existBean.filePath = bean.filePath
            existBean.opusPath = bean.opusPath
            existBean.isEnd = bean.isEnd
            existBean.isConvert = bean.isConvert
            existBean.duration = bean.duration
            existBean.bookName = bean.bookName
            existBean.callAsrContent = bean.callAsrContent
        } else {
            cacheList.add(bean)
        }
        saveList(cacheList)
    }

    fun deleteBean(bean: CallRecordBean) {
        val cacheList = getCacheList()
        // Removes every entry with this createTime, duplicates included.
        cacheList.removeIf { it.createTime == bean.createTime }
        saveList(cacheList)
    }

    /**
     * Each call decodes a fresh list, so changes only persist through saveList; an empty stored
     * string yields an empty list.
     */
    fun getCacheList(): MutableList<CallRecordBean> {
        val string = CacheManager.getString(CACHE_KEY)
        if (TextUtils.isEmpty(string)) {
            return mutableListOf()
        }
        val listType = object : TypeToken<List<CallRecordBean>>() {}.type
        return Gson().fromJson(string, listType)
    }

    private fun saveList(findByTime: List<CallRecordBean>) {
        val json = Gson().toJson(findByTime)
        CacheManager.saveString(CACHE_KEY, json)
    }

    /**
     * Returns whole seconds, truncated: 65432 ms gives 65. Any failure, including missing duration
     * metadata, leaves 0, and errors from release are ignored.
     */
    private suspend fun getDuration(file: String): Int {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        var duration = 0L
        try {
            mediaMetadataRetriever.setDataSource(file)
            duration = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong() / 1000
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDuration error: ", e)
        } finally {
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
            }
        }
        LogUtils.i(TAG, "getDuration file $file, duration: $duration")
        return duration.toInt()
    }


    /**
     * Returns an empty name when READ_CONTACTS is not granted, rather than querying.
     */
    private fun queryContactByPhoneNumber(phoneNumber: String): String {
        val hasPermission = PermissionsManager.checkPermission(Manifest.permission.READ_CONTACTS)
        if (!hasPermission) {
            LogUtils.i(TAG, "queryContactByPhoneNumber not permission")
            return ""
        }
        val contentResolver: ContentResolver = BaseApplication.getContext().contentResolver
        // Removes dashes, whitespace and parentheses, so "(555) 123-4567" becomes "5551234567"
        // before the lookup.
        val regex = "[-\\s()]".toRegex()
        val phone = phoneNumber.replace(regex, "")
        val uri: Uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)
        )
        val cursor: Cursor? = contentResolver.query(
            uri,
            arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER),
            null,
            null,
            null
        )
        var contactName = ""
        cursor?.use {
            // Only the first matching contact is used; no match or a null cursor leaves the name
            // empty.
            if (it.moveToFirst()) {
                contactName = it.getString(it.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
            }
        }
        LogUtils.i(TAG, "queryContactByPhoneNumber contactName: $contactName")
        return contactName
    }

    /**
     * For a recording that reaches stream start, a callback sees onStart, then any number of
     * onCallData chunks, then onEnd once the recording is finalized.
     */
    interface Callback {
        fun onStart()
        fun onCallData(data: ByteArray)
        fun onEnd()
    }
}
