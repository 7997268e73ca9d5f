/*
 * Singleton that manages note recordings made on the connected device: it creates a record when
 * recording starts, keeps all records as a JSON list in CacheManager, converts each finished Opus
 * capture to WAV and plays saved recordings back. devStart creates the in-progress bean once file
 * permission is granted. The stream-start event then stores the Opus path, persists the record and
 * calls onStart on the registered callbacks. devClose or a disconnect goes through preHandler,
 * which marks the record ended; handlerFile then converts it on the IO dispatcher, sends the
 * updated list to the device, clears bean and calls onEnd. Playback uses one lazily created
 * AudioPort, tracked by tempPlayId.
 */
package com.tormeria.feature.device.note

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.PcmUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.RecordNotifyMgr
import com.tormeria.module.ai.call.Opus2Pcm
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.AudioPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecordNoteMgr {

    private const val TAG = "RecordNoteMgr"

    private const val CACHE_KEY = "note_record_cache_key"

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The recording in progress, or null when there is none; getCacheList prunes unfinished
     * records only while this is null.
     */
    internal var bean: NoteRecordBean? = null

    private var playCallback: BaseCallback<Int>? = null

    /**
     * The ten allowed record ids; generateId hands out the lowest free one, and devStart refuses a
     * new recording once ten records exist.
     */
    private val idsSet = setOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

    var play: AudioPort? = null
        private set
    /**
     * Id of the record loaded in the player; -1 means nothing is loaded and makes mAudioPlay
     * ignore player events.
     */
    private var tempPlayId = -1

    /**
     * Keyed by tag, so registering again with the same tag replaces the earlier callback.
     */
    internal val callbacks = mutableMapOf<Any, Callback>()

    internal val recording = StringUtils.getString(R.string.call_record_ing)

    private val record = StringUtils.getString(R.string.memorandum_record)

    fun getCallIngBean(): NoteRecordBean? {
        return bean
    }

    fun getPlayId(): Int {
        return tempPlayId
    }

    fun registerCallback(tag: Any, callback: Callback) {
        callbacks[tag] = callback
    }

    fun unregisterCallback(tag: Any) {
        callbacks.remove(tag)
    }

    private val callback = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            when (eventType) {
                EventType.TYPE_RECEIVE_STREAM_START -> {
                    when (code) {
                        // Only code 5 is handled. The data must be a Bundle carrying filePath, and
                        // bean must already have been set by devStart's onGranted.
                        5 -> {
                            val bundle = data as Bundle
                            val filePath = bundle.getString("filePath") ?: ""
                            LogUtils.i(TAG, "callback filePath $filePath")
                            bean?.opusPath = filePath

                            saveBean(bean!!)

                            // Callbacks, the notification and the floating window are all run on
                            // the main looper.
                            handler.post {
                                for ((_, callback) in callbacks) {
                                    callback.onStart()
                                }
                                // 创建通知
                                RecordNotifyMgr.createNotify()
                                // 打开录音浮窗
                                RecordNotifyMgr.showWindow()
                            }
                        }
                    }
                }

                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected ends the current recording, with the same
                    // teardown as devClose.
                    if (code != DeviceState.STATE_CONNECTED && bean != null) {
                        LogUtils.i(TAG, "设备断连")
                        preHandler(bean?.createTime ?: -1L)
                        // 移除通知
                        RecordNotifyMgr.removeNotify()
                        // 关闭录音浮窗
                        RecordNotifyMgr.closeWindow()
                        // 提示录音完成
                        RecordNotifyMgr.showRecordingCompletedNotify()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Runs once, when the object is first accessed, so events are only received after something
     * has touched RecordNoteMgr.
     */
    init {
        ServiceManager.getDeviceService().registerListener(callback,
            EventType.TYPE_RECEIVE_STREAM_START, EventType.TYPE_RECEIVE_STREAM,
            EventType.TYPE_DEVICE_STATE)
    }

    /**
     * Looks up the persisted copy by createTime rather than using the in-memory bean. The isEnd
     * guard means a disconnect after devClose does not process the same recording twice.
     */
    private fun preHandler(createTime: Long) {
        if (createTime == -1L) {
            LogUtils.i(TAG, "preHandler createTime == -1")
            return
        }

        // 获取bean
        val bean = getCacheList().find { it.createTime == createTime }
        if (bean == null) {
            LogUtils.i(TAG, "preHandler bean == null")
            return
        }
        if (bean.isEnd) {
            LogUtils.i(TAG, "preHandler bean already ended")
            return
        }
        bean.isEnd = true
        saveBean(bean)

        // 开始处理文件
        handlerFile(bean)
    }

    /**
     * With no Opus path or an empty file, the record is dropped and onEnd fires on the calling
     * thread. Otherwise conversion runs on the IO dispatcher, and bean stays set until it
     * finishes.
     */
    private fun handlerFile(bean: NoteRecordBean) {
        LogUtils.i(TAG, "handlerFile")
        val opusPath = bean.opusPath
        if (TextUtils.isEmpty(opusPath) || FileUtils.getLength(bean.opusPath) == 0L) {
            LogUtils.w(TAG, "handlerFile opusFile is empty or file length == 0")
            deleteBean(bean)
            RecordNoteMgr.bean = null
            for ((_, callback) in callbacks) {
                callback.onEnd()
            }
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            // 将opus文件转换为pcm, 再转换为wav文件
            convertFile(opusPath!!, bean)

            // The refreshed list is sent even when convertFile discarded the record as too short.
            ServiceManager.getDeviceService().sendData(
                NoteAudioOrder.sendNoteAudioList(getCacheList()))

            // bean is cleared only after conversion, so the getCacheList calls made during
            // conversion keep the unfinished record.
            withContext(Dispatchers.Main) {
                RecordNoteMgr.bean = null
                for ((_, callback) in callbacks) {
                    callback.onEnd()
                }
            }
        }
    }

    /**
     * Captures under 4000 bytes are deleted together with their record. Otherwise Opus is decoded
     * to PCM and wrapped as WAV, both named after the same millisecond timestamp, for example
     * noteRecord/<millis>.pcm and noteRecord/<millis>.wav. Only the WAV is kept, and the record is
     * saved before the PCM and Opus files are deleted.
     */
    suspend fun convertFile(opusFile: String, bean: NoteRecordBean) {
        val len = FileUtils.getFileByPath(opusFile)?.length() ?: 0L
        LogUtils.i(TAG, "convertFile fileLen $len")
        if (len < 4000) {
            LogUtils.i(TAG, "convertFile fileLen < 4000L")
            FileUtils.delete(opusFile)
            deleteBean(bean)
            return
        }

        val millis = System.currentTimeMillis()
        // pcm文件
        val pcmFile = AppPath.getAiFileDir() + "noteRecord/$millis.pcm"
        FileUtils.createOrExistsFile(pcmFile)

        // opus转pcm
        val opus2Pcm = Opus2Pcm()
        opus2Pcm.start(opusFile, pcmFile)

        // pcm转wav
        val wavFile = AppPath.getAiFileDir() + "noteRecord/$millis.wav"
        PcmUtils.pcmToWav(pcmFile, wavFile)

        // 更新bean
        bean.filePath = wavFile
        // 名称
        bean.name = record + bean.id
        // 时长
        bean.duration = getDuration(wavFile)
        // 转换完成
        bean.isConvert = true

        saveBean(bean)

        // 删除文件
        FileUtils.delete(pcmFile)
        FileUtils.delete(opusFile)
    }

    /**
     * Upserts by createTime. An existing entry receives the mutable fields, while its stored id
     * and createTime are kept; a new createTime is appended to the list.
     */
    fun saveBean(bean: NoteRecordBean) {
        val cacheList = getCacheList()
        val index = cacheList.indexOfFirst { it.createTime == bean.createTime }
        if (index != -1) {
            val beanTemp = cacheList[index]
            beanTemp.filePath = bean.filePath
            beanTemp.opusPath = bean.opusPath
            beanTemp.isEnd = bean.isEnd
            beanTemp.isConvert = bean.isConvert
            beanTemp.duration = bean.duration
            beanTemp.name = bean.name
            beanTemp.callAsrContent = bean.callAsrContent

        } else {
            cacheList.add(bean)
        }

        saveList(cacheList)
    }

    /**
     * Removes the entry matched by createTime and deletes its WAV file. If the passed bean's id is
     * loaded in the player, playback is torn down as well.
     */
    fun deleteBean(bean: NoteRecordBean) {
        val cacheList = getCacheList()
        val index = cacheList.indexOfFirst { it.createTime == bean.createTime }
        if (index != -1) {
            val beanTemp = cacheList.removeAt(index)

            FileUtils.delete(beanTemp.filePath)
        }
        saveList(cacheList)

        if (bean.id == tempPlayId) {
            playDestroy(tempPlayId)
        }
    }

    /**
     * Deserializes a fresh list on every call, so changes to the returned list persist only
     * through saveBean, deleteBean or saveList. While no recording is in progress, unfinished
     * records are dropped and the pruned list is written back. The result is sorted newest first.
     */
    fun getCacheList(): MutableList<NoteRecordBean> {
        val strList = CacheManager.getString(CACHE_KEY)
        if (TextUtils.isEmpty(strList)) {
            return mutableListOf()
        }

        val newList = mutableListOf<NoteRecordBean>()
        val type = object : TypeToken<List<NoteRecordBean>>() {}.type
        newList.addAll(Gson().fromJson(strList, type))

        if (bean == null) {
            newList.removeIf { !it.isEnd }
            saveList(newList)
        }

        if (newList.size > 1) {
            newList.sortByDescending { it.createTime }
        }
        return newList
    }

    private fun saveList(list: MutableList<NoteRecordBean>) {
        val mGson = Gson()
        val listStr = mGson.toJson(list)
        CacheManager.saveString(CACHE_KEY, listStr)
    }

    private suspend fun getDuration(file: String): Int {
        var duration = 0L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file)
            // Converts milliseconds to whole seconds by truncation, so 65900 ms gives 65. Any
            // failure leaves the duration at 0.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() / 1000
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDuration error: ", e)
        } finally {
            try {
                retriever.release()
            } catch (_: Exception) { }
        }
        LogUtils.i(TAG, "getDuration file $file, duration: $duration")
        return duration.toInt()
    }

    /**
     * With ten or more records the device is sent sendNoteAudio(2, null) and nothing else happens.
     * When permission is missing, sendNoteAudio(1, null) is sent, but the permission query still
     * runs; the bean is created only if permission is granted.
     */
    fun devStart() {
        val cacheList = getCacheList()
        if (cacheList.size >= 10) {
            ServiceManager.getDeviceService().sendData(
                NoteAudioOrder.sendNoteAudio(2, null))
            return
        }

        if (!PermissionsManager.checkPermission(*PermissionGroup.getFilePermissions())) {
            ServiceManager.getDeviceService().sendData(
                NoteAudioOrder.sendNoteAudio(1, null))
        }

        PermissionsManager.queryFilePermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    bean = NoteRecordBean(
                        generateId(), recording, System.currentTimeMillis())
                }

                override fun onDenied() {
                    ActivityUtils.getTopActivity()?.run {
                        CommonTipDialog.showPermissionsTip(this, null)
                    }

                    ServiceManager.getDeviceService()
                        .sendData(NoteAudioOrder.sendNoteAudio(1, null))
                }
            })
    }

    /**
     * The set difference leaves the unused ids; for example, taken ids 1, 2 and 4 give 3. When all
     * ten are taken, it returns the smallest id in idsSet, which is 1.
     */
    internal fun generateId(): Int {
        val cacheList = getCacheList()
        val diff = idsSet - cacheList.map { it.id }.toSet()
        return diff.minOrNull() ?: idsSet.minOrNull()!!
    }

    /**
     * Ends the recording from the app side, using the same sequence as the disconnect branch.
     */
    fun devClose() {
        preHandler(bean?.createTime ?: -1L)
        // 移除通知
        RecordNotifyMgr.removeNotify()
        // 关闭录音浮窗
        RecordNotifyMgr.closeWindow()
        // 提示录音完成
        RecordNotifyMgr.showRecordingCompletedNotify()
    }

    /**
     * Ignores unknown ids and records that are not yet converted (empty filePath). Asking again
     * for the loaded id resumes playback unless it is already playing. A different id switches to
     * that file and reports (1, 1) to playCallback.
     */
    fun noteAudioPlay(id: Int) {
        getCacheList().find { it.id == id }?.let {
            if (TextUtils.isEmpty(it.filePath)) {
                return
            }

            if (play == null) {
                tempPlayId = -1
                play = AiPortFactory.createAudio(true)
                play?.setCallback(mAudioPlay)
            }

            if (tempPlayId == id) {
                if (play?.isPlaying == true) {
                    return
                }

                play?.resumePlay()
            } else {
                tempPlayId = id
                playCallback?.callback(1, 1)
                play?.startPlay(it.filePath)
            }
        }
    }

    fun noteAudioPause(id: Int) {
        if (tempPlayId == id) {
            play?.pausePlay()
        }
    }

    fun unPlayCallback() {
        playCallback = null
    }

    fun setPlayCallback(callback: BaseCallback<Int>) {
        playCallback = callback
    }


    /**
     * Forwards player events to playCallback while an item is loaded; code 1 with value 2 releases
     * the player through playDestroy.
     */
    private val mAudioPlay = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            if (tempPlayId == -1) {
                return
            }
            playCallback?.callback(code, t)

            if (code == 1 && t == 2) {
                playDestroy(getPlayId())
            }
        }
    }

    /**
     * Sends noteAudioControl(id, 0) to the device, then releases the player. Resetting play to
     * null and tempPlayId to -1 makes the next noteAudioPlay create a fresh player.
     */
    fun playDestroy(id: Int) {
        ServiceManager.getDeviceService().sendData(
            NoteAudioOrder.noteAudioControl(id, 0))

        play?.destroy()
        play = null
        tempPlayId = -1
    }

    /**
     * onStart fires once the device stream starts and the record is saved; onEnd fires after the
     * recording has been processed or dropped.
     */
    interface Callback {
        fun onCallData(data: ByteArray)
        fun onStart()
        fun onEnd()
    }
}
