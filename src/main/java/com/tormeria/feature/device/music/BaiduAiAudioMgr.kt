/*
 * Drives a device-triggered voice query and two kinds of playback through one singleton. A device
 * event starts or stops a recording. A finished recording is sent for speech recognition in the
 * device's language, and the recognised text becomes an audio result from BaiduAiAudio. That
 * result is cached in AiAudioCacheMgr and either announced to the device or played at once. Music
 * library classes are served from a same-day cache or fetched on the IO dispatcher, then sent to
 * the device as a list of at most 20 items or played as a playlist. Device play commands pass
 * through a main-thread Handler with a 100 ms delay, and a player listener reports play-state
 * changes back only for playlists started under BUSINESS_TYPE; init must run first so events and
 * player changes reach this object.
 */
package com.tormeria.feature.device.music

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.baidu.AudioModel
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.feature.device.music.order.AiAudioOrder
import com.tormeria.module.play.AudioPlayListener
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BaiduAiAudioMgr {
    /**
     * Message codes for library playback commands and for generated-result commands; because they
     * differ, a pending message of one kind can be removed without touching the other.
     */
    private const val HANDLER_CODE = 1000
    private const val AI_HANDLER_CODE = 1001
    private const val TAG = "BaiduAiAudioMgr"
    const val BUSINESS_TYPE = "BaiduAiAudioMgr"
    private val timerUtil: RxTimerUtil by lazy {
        RxTimerUtil()
    }
    /**
     * Overwritten with the maxNum value carried by each recording event of type 2.
     */
    private var maxLength = 300
    /**
     * Most items sent in one song list; names longer than maxString characters are cut to that
     * length plus an ellipsis.
     */
    private const val maxSize = 20
    private const val maxString = 15
    /**
     * Runs queued commands on the main looper, so the player calls made from here happen on the
     * main thread whatever thread posted the command.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.handleMessage(msg)
            // Both codes read their arguments from the bundle, so a message without one is
            // dropped.
            if (msg.data == null) {
                return
            }
            when (msg.what) {
                HANDLER_CODE -> {
                    val bundle = msg.data
                    val classId: Int = bundle.getInt("classId")
                    val musicId: Int = bundle.getInt("musicId")
                    val operate: Int = bundle.getInt("operate")
                    handlerOperatePlay(classId, musicId, operate)
                }

                AI_HANDLER_CODE -> {
                    when (msg.data.getInt("operate")) {
                        // Operate 0 plays a freshly generated result once and then clears it, so a
                        // second 0 with nothing cached just toggles whatever the player holds.
                        0 -> {
                            if (AiAudioCacheMgr.getAiMusic() != null) {
                                playAiMusic()
                                AiAudioCacheMgr.clearAiMusic()
                            } else {
                                AudioPlayManager.playPause()
                            }
                        }

                        1 -> {
                            if (AudioPlayManager.isPlaying()) {
                                AudioPlayManager.playPause()
                            }
                        }

                        // Previous and next are not playlist moves here: fixed text goes through
                        // getAudioUrl with isOperate true, so a new result is generated, cached
                        // and played directly instead of being announced.
                        2 -> {
                            getAudioUrl("上一首", true)
                        }

                        3 -> {
                            getAudioUrl("下一首", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 事件监听器
     */
    private val callback = OnEventListener { eventType, eventCode, params ->
        if (eventType == EventType.TYPE_RECORDING_OPERATE) {
            // The cast and the two !! lookups throw on a differently shaped map or on missing
            // keys; the catch logs and drops such events.
            try {
                val map = params as MutableMap<String, Int>
                val type = map["type"]
                // Only type 2 events are handled; state selects the branch in operateRecord.
                if (type != null && type == 2) {
                    val state = map["state"]!!
                    maxLength = map["maxNum"]!!
                    operateRecord(state)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "record operate err")
            }
        }
    }


    private val audioPlayCallback = object : AudioPlayListener {
        override fun onPrepared() {
        }

        override fun onProgressChange(currentPosition: Int, duration: Int) {
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
            // Ignores changes for playlists started elsewhere in the app; startPlay and
            // playAiMusic both pass BUSINESS_TYPE.
            if (!BUSINESS_TYPE.equals(AudioPlayManager.getBusinessType())) {
                return
            }

            if (entity == null) {
                LogUtils.i(TAG, "onMusicPlayStateChange entity is null")
                return
            }

            // Type values follow what this object assigns: 2 for library entries built in
            // startPlay, 3 for generated results from playAiMusic; 1 or lower is left alone.
            if (entity.type <= 1) {
                LogUtils.i(TAG, "onMusicPlayStateChange localMusic not change")
                // 不需要处理
                return
            }

            if (entity.type == 2) {
                LogUtils.i(TAG, "onMusicPlayStateChange configMusic change")
                sendAiMusicConfig(entity, isPlay)
            } else if (entity.type == 3) {
                LogUtils.i(TAG, "onMusicPlayStateChange resultMusic change")
                // State is 0 while playing and 1 when paused or stopped.
                ServiceManager.getDeviceService().sendData(AiAudioOrder.sendPlayAiAudioState(if (isPlay) 0 else 1, 0, entity.name!!))
            }
        }
    }

    /**
     * Recovers the library item from the JSON that startPlay stored in ext and reports its type,
     * class, id and display name to the device. A null ext or name throws at the !!. Example: a
     * 20-character name is sent as its first 15 characters followed by "…".
     */
    private fun sendAiMusicConfig(entity: AudioEntity, isPlay: Boolean) {
        val config = entity.ext?.let { GsonUtils.fromJson(it, MusicLibraryEntity::class.java) }
        var name: String = config?.name!!
        if (name.length > BaiduAiAudioMgr.maxString) {
            name = name.substring(0, BaiduAiAudioMgr.maxString) + "…"
        }
        ServiceManager.getDeviceService().sendData(
            AiAudioOrder.sendPlayAudioState(if (isPlay) 0 else 1, config.musicType, config.musicClassify, config.id, name)
        )
    }


    /**
     * 录音状态操作
     *
     * @param state 0 开始录音；1 结束录音并上传；2 重置录音；3 重置录音并不上传
     */
    private fun operateRecord(state: Int) {
        // Values outside 0 to 3 are ignored.
        when (state) {
            0 -> {
                startRecordAudio()
            }

            1 -> {
                stopRecord(false)
            }

            2 -> {
                // Resetting before starting again discards the current take, so the restart begins
                // from an empty recording.
                RecordAudioUtil.resetRecord()
                startRecordAudio()
            }

            3 -> {
                stopRecord(true)
            }
        }
    }

    /**
     * Must run before any device recording event is expected; nothing else in this object
     * registers the two listeners.
     */
    fun init() {
        // 监听录制 、 播放
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_RECORDING_OPERATE)
        AudioPlayManager.registerProgressListener(audioPlayCallback)
    }

    /**
     * 开始录音并上传
     */
    private fun startRecordAudio() {
        // 权限判断
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            // Each outcome reports a status through sendQuestionSteamResult: 2 for missing
            // permission, 255 when another recorder is busy, and 3 once recording starts.
            LogUtils.i(TAG, "handlerRecord not Permission ")
            ServiceManager.getDeviceService().sendData(
                AiAudioOrder.sendQuestionSteamResult(
                    2,
                    0,
                    0,
                    ""
                )
            )
            return
        }
        // 判断是否其他正在录音
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking()) {
            // 通知设备不能录音
            ServiceManager.getDeviceService().sendData(
                AiAudioOrder.sendQuestionSteamResult(
                    255,
                    0,
                    0,
                    ""
                )
            )
            return
        }
        // Drops any earlier generated result so operate 0 cannot replay a stale answer while a new
        // question is being recorded.
        AiAudioCacheMgr.clearAiMusic()
        // 开启蓝牙声道
        ScoControl.startBluetoothSco()
        // 60s录音计时
        recordCountDown()
        // 通知设备开始录音
        ServiceManager.getDeviceService().sendData(
            AiAudioOrder.sendQuestionSteamResult(
                3,
                0,
                0,
                ""
            )
        )
        // 开始录音
        RecordAudioUtil.startRecord(
            2,
            BaseApplication.getContext(),
            object : BaseCallback<Boolean>() {
                // On failure result 1 is sent; on success recognition starts with the last
                // connected device's MAC, and any exception there, such as a missing language
                // setting, sends result 3.
                override fun callback(code: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        // 录音失败通知设备状态
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        ServiceManager.getDeviceService().sendData(AiAudioOrder.sendAudioResult(1, ""))
                        return
                    }
                    try {
                        // 开始转换音频
                        val lastDeviceMac = DeviceDao.getLastDeviceMac()
                        startConvertAudio(lastDeviceMac)
                    } catch (e: Exception) {
                        LogUtils.i(TAG, "handlerRecord record audio error:")
                        ServiceManager.getDeviceService().sendData(AiAudioOrder.sendAudioResult(3, ""))
                    }
                }
            })
    }

    /**
     * 转换语音
     */
    private fun startConvertAudio(mac: String) {
        // The device's language setting picks the recognition language; a null language throws,
        // which the caller's catch reports as result 3.
        val deviceSetting = DeviceSettingDao.getDeviceSettingModel(mac)
        // 将录音上传识别
        ServiceManager.getTtsService().startRecognition(
            deviceSetting.language!!, startConvertAudioCallback()
        )
    }

    /**
     * The recognised question is asked for its spoken answer; no text or a failure is reported
     * to the device as not heard (1) or failed (3).
     */
    private fun startConvertAudioCallback() = object : AsrCallback {
        override fun onProcess(text: String) {
        }

        override fun onFail(code: Int, msg: String) {
            LogUtils.i(TAG, "startConvertAudio fail code $code msg $msg")
            ServiceManager.getDeviceService().sendData(AiAudioOrder.sendAudioResult(3, ""))
        }

        override fun onComplete(content: String) {
            if (content.isEmpty()) {
                ServiceManager.getDeviceService().sendData(AiAudioOrder.sendAudioResult(1, ""))
                return
            }
            getAudioUrl(content)
        }
    }

    /**
     * 获取文本播放音频结果
     */
    private fun getAudioUrl(text: String, isOperate: Boolean = false) {
        // On code 0 the payload is parsed as AudioModel and cached. With isOperate false only its
        // name is sent as result 0, and the device later asks for playback through
        // operatePlayAiMusicId(0); with isOperate true it plays at once. Any other code sends
        // result 1.
        BaiduAiAudio.genAudio(text, object : BaseCallback<String>() {
            override fun callback(code: Int, s: String) {
                LogUtils.i(TAG, "getAudioUrl code $code s $s")
                if (code == 0) {
                    val musicModel = Gson().fromJson(s, AudioModel::class.java)
                    LogUtils.i(TAG, "getAudioUrl $musicModel")
                    AiAudioCacheMgr.saveAiMusic(musicModel!!)
                    if (!isOperate) {
                        ServiceManager.getDeviceService().sendData(AiAudioOrder.sendAudioResult(0, musicModel.name))
                    } else {
                        playAiMusic()
                    }
                } else {
                    // 通知失败
                    ServiceManager.getDeviceService().sendData(AiAudioOrder.sendAudioResult(1, ""))
                }
            }
        })
    }

    /**
     * 停止录音
     */
    private fun stopRecord(isReset: Boolean) {
        // Cancelling the timer first means a manual stop also ends the countdown, so the countdown
        // does not call stopRecord again afterwards.
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        ScoControl.stopBluetoothSco()
        // isReset true discards the recording (state 3); false stops it normally, which per
        // operateRecord's doc leads to the upload.
        if (isReset) {
            RecordAudioUtil.resetRecord()
        } else {
            RecordAudioUtil.stopRecord()
        }
    }

    private fun recordCountDown() {
        // The tick callback stops the recording normally, not by reset, once the emitted value is
        // 1 or less, so a recording that reaches the time limit still goes on to recognition.
        timerUtil.interval(1, 61) { aLong ->
            if (aLong <= 1) {
                stopRecord(false)
            }
        }
    }

    fun getMusicByClass(classId: Int) {
        val classData = AiAudioCacheMgr.getMusicByClassData(classId)
        // The cache counts only if it was saved on the current calendar day; both timestamps are
        // milliseconds reduced to seconds before DateUtil compares them, and a missing cache gives
        // false.
        val isLoad = classData?.let { DateUtil.isSameDay((classData.time / 1000).toInt(), (System.currentTimeMillis() / 1000).toInt()) } ?: false
        if (isLoad) {
            // Example: 35 cached items give totalNum 20; 8 items give 8.
            var totalNum = maxSize
            if (classData!!.data.size < maxSize) {
                totalNum = classData.data.size
            }
            val data = convertMusicClassData(classData.data, totalNum)
            ServiceManager.getDeviceService().sendData(AiAudioOrder.sendSongList(totalNum, data))
            return
        }
        // The fetch runs on the IO dispatcher, and the list is sent from there without returning
        // to the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            loadMusicByClass(classId)
        }
    }

    /** Fetches every piece of the class, caches it for the day and sends the device its list. */
    private suspend fun loadMusicByClass(classId: Int) {
        val data = fetchMusicByClass(classId) ?: return
        val totalNum = if (data.size < maxSize) data.size else maxSize
        ServiceManager.getDeviceService().sendData(AiAudioOrder.sendSongList(totalNum, convertMusicClassData(data, totalNum)))
    }

    /** Fetches every piece of the class, caches it for the day and plays the asked one. */
    private suspend fun loadAndPlayMusicId(classId: Int, musicId: Int) {
        val data = fetchMusicByClass(classId) ?: return
        // The fetch happens on IO, but the playlist is started on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            startPlay(musicId, data)
        }
    }

    /**
     * Returns null, after logging, both when the response is not a success and when the call
     * throws, so callers simply stop; only successful data is cached.
     */
    private suspend fun fetchMusicByClass(classId: Int): List<MusicLibraryEntity>? {
        return try {
            val result = RetrofitManager.getInstance().apiMusicLibrary.getMusicClassAllData(classId)
            if (result.isSuccess) {
                AiAudioCacheMgr.saveMusicByClassData(classId, result.data)
                result.data
            } else {
                LogUtils.e(TAG, "getMusicClassAllData code ${result.code}")
                null
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getMusicClassAllData fail ${e.message}")
            null
        }
    }

    /**
     * Keeps the first totalNum items and appends "|" to each name as a separator. Example: an
     * 18-character name becomes its first 15 characters plus "…|"; a 10-character name becomes the
     * name plus "|".
     */
    private fun convertMusicClassData(data: List<MusicLibraryEntity>, totalNum: Int): MutableList<Pair<Int, String>> {
        val trueData = ArrayList<MusicLibraryEntity>()
        if (data.size > totalNum) {
            trueData.addAll(data.subList(0, totalNum))
        } else {
            trueData.addAll(data)
        }
        return trueData.map {
            if (it.name.length > maxString) {
                Pair<Int, String>(it.id, it.name.substring(0, maxString) + "…|")
            } else {
                Pair<Int, String>(it.id, it.name + "|")
            }
        }.toMutableList()
    }

    /**
     * Debounces device commands: a pending command is removed and the new one posted 100 ms later,
     * so of a burst within that window only the last one runs.
     */
    fun operatePlayMusicId(classId: Int, musicId: Int, operate: Int) {
        if (mHandler.hasMessages(HANDLER_CODE)) {
            mHandler.removeMessages(HANDLER_CODE)
        }
        val msg = Message.obtain()
        msg.what = HANDLER_CODE
        val bundle = Bundle()
        bundle.putInt("classId", classId)
        bundle.putInt("musicId", musicId)
        bundle.putInt("operate", operate)
        msg.data = bundle
        mHandler.sendMessageDelayed(msg, 100)
    }

    private fun handlerOperatePlay(
        classId: Int,
        musicId: Int,
        operate: Int
    ) {
        // 如果是下一曲，但是需要判断是否当前正在播放的音乐是否能够播放下一曲
        if (3 == operate) {
            // The end-of-list check compares the last playlist entry's id with the musicId the
            // device sent; on a match the device is told playback stopped (state 1, id 0) and the
            // player is paused instead of moving on.
            val audioEntities = AudioPlayManager.getPlayList()
            if (audioEntities.isNotEmpty()) {
                val entity = audioEntities[audioEntities.size - 1]
                val last = entity.ext?.let { GsonUtils.fromJson(it, MusicLibraryEntity::class.java) }
                if (last != null && (last.id == musicId)) {
                    // 已经是最后一首了,并且当前正在播放，直接暂停，发送当前是停止播放的消息
                    LogUtils.i(TAG, "下一曲没有更多资源")
                    ServiceManager.getDeviceService().sendData(
                        AiAudioOrder.sendPlayAudioState(
                            1,
                            last.musicType,
                            last.musicClassify,
                            0,
                            last.name
                        )
                    )

                    if (AudioPlayManager.isPlaying()) {
                        AudioPlayManager.playPause()
                    }
                    return
                }
            }
        }

        if (0 == operate) {
            // 如果当前播放的不是同一首歌，才需要加载歌单和播放
            val currentPlay = AudioPlayManager.getCurrentPlay()
            if (currentPlay != null) {
                // Operate 0 on the item already loaded only toggles play and pause; any other id
                // rebuilds the playlist for its class, starting at that item.
                val entity = GsonUtils.fromJson(currentPlay.ext, MusicLibraryEntity::class.java)
                if ((entity != null) && (entity.id == musicId)) {
                    // 是同一首歌切换播放状态即可
                    AudioPlayManager.playPause()
                    LogUtils.i(TAG, "operatePlayMusicId same one")
                    return
                }
            }

            // 通知加载播放列表，拼装数据，播放歌单
            playMusicId(classId, musicId)
            return
        }

        // Operates 2 and 3 move within the current playlist; operate 3 only gets here when the
        // end-of-list check above did not return.
        when (operate) {
            1 -> {
                // 暂停
                if (AudioPlayManager.isPlaying()) {
                    AudioPlayManager.playPause()
                }
            }

            2 -> {
                // 上一曲
                AudioPlayManager.playPre()
            }

            3 -> {
                // 下一曲
                AudioPlayManager.playNext()
            }
        }
    }

    private fun playMusicId(classId: Int, musicId: Int) {
        // Uses the same same-day cache rule as getMusicByClass, falling back to a fetch that plays
        // once loaded.
        val classData = AiAudioCacheMgr.getMusicByClassData(classId)
        val isLoad = classData?.let { DateUtil.isSameDay((classData.time / 1000).toInt(), (System.currentTimeMillis() / 1000).toInt()) } ?: false
        if (isLoad) {
            startPlay(musicId, classData!!.data)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            loadAndPlayMusicId(classId, musicId)
        }
    }

    private fun startPlay(
        musicId: Int,
        data: List<MusicLibraryEntity>
    ) {
        // The index is the first item whose id matches; an id not in the class list logs an error
        // and plays nothing.
        var index = -1
        for (i in data.indices) {
            if (data[i].id == musicId) {
                index = i
                break
            }
        }
        if (index == -1) {
            LogUtils.e(TAG, "playMusicId position error ")
            return
        }
        val gson = Gson()
        // Each entry keeps its library item as JSON in ext and has type 2, which audioPlayCallback
        // and handlerOperatePlay read back to learn the id, class and name.
        val audioEntities = data.map {
            val entity = AudioEntity(it.link, it.name, it.icon)
            entity.ext = gson.toJson(it)
            entity.type = 2
            entity
        }
        AudioPlayManager.startPlay(
            ArrayList(audioEntities),
            index = index,
            businessType = BUSINESS_TYPE,
        )
    }

    /**
     * Same 100 ms debounce as operatePlayMusicId, on its own message code.
     */
    fun operatePlayAiMusicId(operate: Int) {
        if (mHandler.hasMessages(AI_HANDLER_CODE)) {
            mHandler.removeMessages(AI_HANDLER_CODE)
        }
        val msg = Message.obtain()
        msg.what = AI_HANDLER_CODE
        val bundle = Bundle()
        bundle.putInt("operate", operate)
        msg.data = bundle
        mHandler.sendMessageDelayed(msg, 100)
    }

    private fun playAiMusic() {
        val musicModel = AiAudioCacheMgr.getAiMusic()
        // With no cached result the device is told state 1, with 1 as the second value and an
        // empty name.
        if (musicModel == null) {
            LogUtils.i(TAG, "playAiMusic aiMusic is null")
            ServiceManager.getDeviceService().sendData(AiAudioOrder.sendPlayAiAudioState(1, 1, ""))
            return
        }
        val entity = AudioEntity(musicModel.url, musicModel.name, musicModel.coverImage)
        // Type 3 marks a generated result, so its play changes are reported through
        // sendPlayAiAudioState with the entry's name; it is played as a one-item list.
        entity.type = 3
        val audioEntities = ArrayList<AudioEntity>()
        audioEntities.add(entity)
        AudioPlayManager.startPlay(audioEntities, index = 0, businessType = BUSINESS_TYPE)
    }
}
