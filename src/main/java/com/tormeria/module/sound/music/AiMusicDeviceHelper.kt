/*
 * Connects a paired device to AI-generated music. Recording commands from the device start a voice
 * recording, which is turned into text by ASR and passed to musicPort.createMusic. Playback and
 * creation state are sent back to the device as AiMusicOrder packets. musicList is the shared
 * in-memory playlist: deviceGetMusicList fills it from the server, createCallback puts new tracks
 * at its head, and playMusic and addMusic turn it into AudioEntity lists for AudioPlayManager,
 * with each entity's type holding its list index. init must run first because it registers all
 * three listeners, and syncTime and currentEntity link playMusic to the player listener.
 */
package com.tormeria.module.sound.music

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AICreateMusicBean
import com.tormeria.common.network.entity.ai.AIMusicBean
import com.tormeria.common.network.entity.ai.AIMusicLrc
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.music.CreateMusicHelper
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.play.AudioPlayListener
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity
import com.tormeria.module.sound.order.AiMusicOrder
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc   : 播放ai创作音乐
 * </pre>
 */
object AiMusicDeviceHelper {

    private const val TAG = "AiMusicDeviceHelper"
    private var maxLength = 0
    /**
     * Shared playlist written from IO coroutines and callbacks; every write here locks on the list
     * itself. An entry's index is also stored as AudioEntity.type, so inserting at the head
     * changes what an index refers to.
     */
    internal val musicList: MutableList<AIMusicBean> = arrayListOf()
    /**
     * Time the last recording started; operateRecord compares a stop request against it to spot
     * stops that come in under one second.
     */
    private var recordShortTime = 0L
    /**
     * Last entity the player listener reported. Its type (the list index) is compared with the
     * incoming entity to tell a pause or resume apart from a change of track.
     */
    private var currentEntity: AudioEntity? = null
    /**
     * While true, the next progress callback is forwarded to the device and the flag is cleared.
     * playMusic and track changes set it so the device gets a fresh position.
     */
    private var syncTime = false
    private val tsPort = AiPortFactory.createAsrSingle()

    /**
     * Shared with CreateMusicHelper; it supplies the creating state, the cache queried in
     * deviceGetMusicList, and createMusic, whose results arrive in createCallback.
     */
    internal var musicPort = CreateMusicHelper.musicPort


    /**
     * Created lazily and reused for every recording countdown; stopRecord cancels it.
     */
    private val timerUtil: RxTimerUtil by lazy {
        RxTimerUtil()
    }

    /**
     * Registers the device recording listener, the player progress listener and the creation
     * callback, then clears syncTime. Events that arrive before this call are not handled here.
     */
    fun init() {
        LogUtils.i(TAG, ">>init>>")
        ServiceManager.deviceService.registerListener(
            callback, EventType.TYPE_RECORDING_OPERATE
        )
        AudioPlayManager.registerProgressListener(audioPlayListener)
        musicPort.registerListener(createCallback)
        syncTime = false
    }

    /**
     * Sends the device the current track's info, its index with the play type, and its progress.
     * It does nothing unless the current entity's ext parses as AIMusicLrc. Play type is 0 for
     * business "1001" and 1 for anything else.
     */
    fun getCurrentMusic() {
        LogUtils.i(TAG, "getCurrentMusic")
        val currentEntity = AudioPlayManager.getCurrentPlay()
        if (currentEntity != null) {
            val lrc = GsonUtils.fromJson(currentEntity.ext, AIMusicLrc::class.java)
            if (lrc != null) {
                lrc.audioUser?.let { audioUser ->
                    currentEntity.name?.let {
                        sendSongInfo(it, audioUser)
                    }
                }
                val playType =
                    if (AudioPlayManager.getBusinessType() == "1001") 0 else 1
                ServiceManager.deviceService.sendData(
                    AiMusicOrder.sendPlayMusicOrder(currentEntity.type, playType)
                )
                ServiceManager.deviceService.sendData(
                    AiMusicOrder.playingProgress(AudioPlayManager.getDuration(), AudioPlayManager.getProgress()))
            }
        }
    }

    /**
     * Expects data to be a map with "type", "state" and "maxNum"; only type 4 is handled. A
     * missing key makes the !! throw, and that is caught and logged, as is a failed cast.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                try {
                    val recordDataInfo = data as MutableMap<String, Int>
                    val type = recordDataInfo["type"]
                    if (type == 4) {
                        val state = recordDataInfo["state"]!!.toInt()
                        maxLength = recordDataInfo["maxNum"]!!.toInt()
                        operateRecord(state)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "record operate err")
                }
            }
        }
    }


    /**
     * State 0 starts recording, 1 stops it, 2 discards and records again, 3 stops and discards.
     * Any other value is ignored.
     */
    private fun operateRecord(state: Int) {
        when (state) {
            0 -> {
                //开始录音
                startRecordAudio()
            }
            1 -> {
                //停止录音
                val time = System.currentTimeMillis()
                var isReset = false
                // Example: a start at 10,000 ms and a stop at 10,600 ms gives 600 < 1000. The
                // device then gets a result packet with 0, and the recording is reset rather than
                // stopped normally.
                if (time - recordShortTime < 1000) {
                    LogUtils.i(TAG, "stopRecord $recordShortTime")
                    ServiceManager.deviceService.sendData(
                        BleOrderManager.watchService.sendQuestionSteamResult(
                            4, 0, 0, 0, ""
                        )
                    )
                    isReset = true
                }
                stopRecord(isReset)
            }
            2 -> {
                //重置后重新录音
                RecordAudioUtil.resetRecord()
                startRecordAudio()
            }
            3 -> {
                //停止录音并重置
                stopRecord(true)
            }
        }
    }

    /**
     * Refuses to start while another recorder is busy (result code 255) or music is being created
     * (state 2). Otherwise it pauses playback, reports state 3, starts the timestamp, SCO and the
     * countdown, then records. Success leads into the ASR pipeline; failure or an exception
     * reports state 0.
     */
    private fun startRecordAudio() {
        LogUtils.i(TAG, "startRecordAudio")
        if (RecordManger.isWorking() || RecordAudioUtil.isWorking()) {
            ServiceManager.deviceService.sendData(
                BleOrderManager.watchService.sendQuestionSteamResult(
                    4, 255, 0, 0, ""
                )
            )
            return
        }
        //创作音乐中则退出
        if (musicPort.isCreating()) {
            ServiceManager.deviceService.sendData(AiMusicOrder.createMusicState(2))
            return
        }
        //播放中暂停
        if (AudioPlayManager.isPlaying())
            AudioPlayManager.playPause()
        ServiceManager.deviceService.sendData(
            AiMusicOrder.createMusicState(3)
        )
        recordShortTime = System.currentTimeMillis()

        // Paired with stopBluetoothSco in stopRecord, which runs on every stop path including the
        // countdown.
        ScoControl.startBluetoothSco()

        // The countdown starts before the recorder so the length limit covers the whole recording.
        recordCountDown()
        RecordAudioUtil.startRecord(4, BaseApplication.getContext(), object : BaseCallback<Boolean>() {
            override fun callback(code: Int, success: Boolean) {
                if (!success) {
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                    ServiceManager.deviceService.sendData(AiMusicOrder.createMusicState(0))
                    return
                }
                try {
                    startConvertAudio()
                } catch (e: Exception) {
                    ServiceManager.deviceService.sendData(AiMusicOrder.createMusicState(0))
                    LogUtils.i(TAG, "startRecordAudio record audio error:")
                }
            }
        })
    }


    /**
     * 语音转文字
     */
    internal fun startConvertAudio() {
        // File path handed to ASR. It is built here from AppPath rather than received from the
        // recorder callback.
        val savePath = AppPath.getVoicePath() + "record/encode.pcm"
        val macAddress = DeviceDao.getLastDeviceMac()
        // Resolves the language for the last connected device on channel 14; a null result reports
        // state 0 and stops the pipeline.
        ServiceManager.getAiService()
            .startAsrLan(macAddress, 14, object :
                BaseCallback<AiLanguage>() {
                override fun callback(code: Int, data: AiLanguage?) {
                    if (data == null) {
                        ServiceManager.deviceService.sendData(AiMusicOrder.createMusicState(0))
                        return
                    }
                    startAsr(data.languageId, savePath)
                }
            })
    }

    /**
     * A nonzero code or empty text reports state 0. Otherwise the text goes to createMusic, and
     * its progress and result come back through createCallback rather than here.
     */
    internal fun startAsr(languageId: Int, savePath: String) {

        tsPort.start(languageId, savePath, 14) { code, text ->
            LogUtils.i(TAG, code)
            if (code != 0) {
                ServiceManager.deviceService.sendData(AiMusicOrder.createMusicState(0))
                return@start
            }
            if (TextUtils.isEmpty(text)) {
                ServiceManager.deviceService.sendData(AiMusicOrder.createMusicState(0))
                return@start
            }
            LogUtils.i(TAG, "startAsr result: $text")
            musicPort.createMusic(text)
        }
    }

    /**
     * Cancels the countdown first so that it cannot trigger a second stop. Reset discards the
     * recording and stopRecord finishes it.
     */
    private fun stopRecord(isReset: Boolean) {
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        ScoControl.stopBluetoothSco()
        if (isReset) {
            RecordAudioUtil.resetRecord()
        } else
            RecordAudioUtil.stopRecord()
    }


    /**
     * stopRecord(false) runs when the tick value l is 1 or below, and stopRecord also cancels this
     * timer.
     */
    private fun recordCountDown() {
        //录音最长60s
        timerUtil.interval(1, 61) { l ->
            if (l <= 1) {
                stopRecord(false)
            }
        }
    }



    /**
     * States 0 and 1 toggle play/pause, 2 plays the previous track and 3 the next. With nothing
     * loaded, any state except 1 plays index 0 instead; for example, state 3 on an empty player
     * starts the first track.
     */
    fun controlMusic(state: Int) {
        if (AudioPlayManager.getCurrentPlay() == null && state != 1){ //播放为空
            LogUtils.w(TAG, "controlMusic  getCurrentPlay is null")
            playMusic(0)
        } else {
            when (state) {
                0, 1 -> {
                    AudioPlayManager.playPause()
                }
                2 -> {
                    AudioPlayManager.playPre()
                }
                3 -> {
                    AudioPlayManager.playNext()
                }
            }
        }
    }


    /**
     * An empty list sends musicControl(1) back; a position at or past the end is ignored. The
     * chosen track starts alone, and addMusic then adds the other entries in the background.
     */
    fun playMusic(position: Int) {
        if (CollectionUtils.isEmpty(musicList)) { //列表为空
            ServiceManager.deviceService.sendData(AiMusicOrder.musicControl(1))
            LogUtils.w(TAG, "playMusic  musicList isEmpty")
            return
        }
        if (position >= musicList.size) {
            return
        }
        // Makes the next progress callback report the position to the device.
        syncTime = true
        val currentPlay = AudioPlayManager.getCurrentPlay()
        val currentPlayBean = musicList[position]
        // The same index alone is not enough to skip playback, because head inserts shift indices.
        // After one new track is prepended, index 2 holds what was index 1, the ids differ, and
        // playback restarts.
        if (currentPlay != null && currentPlay.type == position) {
            val lrc = GsonUtils.fromJson(currentPlay.ext, AIMusicLrc::class.java)
            if (lrc != null) {
                if (currentPlayBean.id == lrc.id) { //播放
                    LogUtils.i(TAG, "playMusic some one id ${currentPlayBean.id}")
                    lrc.audioUser?.let { audioUser ->
                        currentPlay.name?.let { sendSongInfo(it, audioUser) }
                    }
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.playingProgress(AudioPlayManager.getDuration(), AudioPlayManager.getProgress()))
                    return
                }
            } else {
                // If the playing entity's ext does not parse as AIMusicLrc, nothing is played.
                return
            }
        }
        val gson = Gson()
        val playEntityList: ArrayList<AudioEntity> = arrayListOf()
        LogUtils.i(TAG, "playMusic position$position  id ${currentPlayBean.id}")
        val audio = AudioEntity(
            currentPlayBean.audioUrl,
            currentPlayBean.audioTitle,
            currentPlayBean.imageUrl
        )
        val aiLrc = AIMusicLrc(
            currentPlayBean.id,
            currentPlayBean.audioLyric,
            currentPlayBean.audioUser,
            ""
        )
        audio.type = position
        audio.ext = gson.toJson(aiLrc)
        playEntityList.add(audio)
        // Play mode is read from the cache, with 1 when "Ai_Play_Model" is unset.
        var model = CacheManager.getInt("Ai_Play_Model", 1)
        AudioPlayManager.startPlay(playEntityList, 0, model, "1003")
        // -1 is the type passed to AudioPlayManager.addMusicList, and position is left out because
        // it is already playing.
        addMusic(-1, position)
    }

    /**
     * The list is cleared on the calling thread before the fetch, so a playMusic call in between
     * finds it empty. Both the failure path and the normal path end with sendMusicListEnd.
     */
    fun deviceGetMusicList() {
        synchronized(musicList) { musicList.clear() }
        GlobalScope.launch(Dispatchers.IO) {
            val data = getMusicList()
            if (data == null || CollectionUtils.isEmpty(data)) {
                LogUtils.i(TAG, " 接口请求失败")
                ServiceManager.deviceService.sendData(AiMusicOrder.sendMusicListEnd())
                return@launch
            }
            // 最多取前100首
            val size = if (data.size > 100) 100 else data.size
            synchronized(musicList) {
                musicList.addAll(data.subList(0, size))
                LogUtils.i(TAG, " musicList  ${musicList.size}")
                musicList.forEach {
                    sendDeviceMusic(it.audioTitle, it.audioUser)
                }
            }
            // 缓存列表
            val cacheList = musicPort.getCache().toMutableList()
            if (!CollectionUtils.isEmpty(cacheList)) {
                ServiceManager.deviceService.sendData(
                    AiMusicOrder.createMusicCount(cacheList.size)
                )
                if (!musicPort.isCreating()) {
                    musicPort.queryCache()
                }
            }

            val currentEntity = AudioPlayManager.getCurrentPlay()
            // Sends the playing entity's type, which is its list index, so the device can mark the
            // current track in the list it just received.
            if (AudioPlayManager.isPlaying() && currentEntity != null ) {
                val playType =
                    if (AudioPlayManager.getBusinessType() == "1001") 0 else 1
                ServiceManager.deviceService.sendData(
                    AiMusicOrder.sendPlayMusicOrder(currentEntity.type, playType)
                )
            }

            ServiceManager.deviceService.sendData(
                AiMusicOrder.sendMusicListEnd()
            )
        }
    }

    /**
     * 发送歌曲名和歌手名到手表
     */
    internal fun sendDeviceMusic(audioTitle: String?, audioUser: String?) {
        // 发送歌曲名
        val title = if (TextUtils.isEmpty(audioTitle)) UserDao.getUser().nickname else audioTitle!!
        ServiceManager.deviceService.sendData(
            AiMusicOrder.createMusicInfo(true, title)
        )
        // 发送歌手名
        val nickName = if (TextUtils.isEmpty(audioUser)) UserDao.getUser().nickname else audioUser!!
        ServiceManager.deviceService.sendData(
            AiMusicOrder.createMusicInfo(false, nickName)
        )
    }

    /**
     * Requests page 1 with size 100 for business "1003" and the current user's uid, using channel
     * 14 headers. Any exception is logged and returns null, which callers treat as an empty
     * result.
     */
    internal suspend fun getMusicList(): List<AIMusicBean>? {
        val header: MutableMap<String, String> =
            DeviceChannel.getHeads(14).toMutableMap()
        val url = DeviceChannel.getTtmListUrl()
        val listBean = try {
            RetrofitManager.getInstance().apiWkAiSign.getMusicPiazza(
                url,
                header,
                "1003",
                1,
                100,
                UserDao.getUser().uid.toString()
            )
        } catch (e: Exception) {
            LogUtils.i(TAG, "getMusicList  err ${e.message}")
            null
        }
        LogUtils.i(TAG, "getMusicList ${listBean?.data?.records?.size}")
        return listBean?.data?.records
    }

    /**
     * Joins name and artist with a hyphen, for example "Title-Artist", and sends it with code 1.
     */
    private fun sendSongInfo(
        name: String,
        audioUser: String
    ) {
        ServiceManager.deviceService.sendData(
            AiMusicOrder.playMusicInfo(1, "$name-$audioUser")
        )
    }

    /**
     * Code 1 reports the count of creations in progress. Code 2 delivers finished tracks, which
     * are added to the list and sent to the device. Code -1 reports state 0 and count 0.
     */
    private val createCallback = object : BaseCallback<MutableList<AICreateMusicBean>?>() {
        override fun callback(code: Int, data: MutableList<AICreateMusicBean>?) {
            LogUtils.i(TAG, "createCallback code $code")
            when (code) {
                1 -> {
                    if (!CollectionUtils.isEmpty(data)) {
                        ServiceManager.deviceService.sendData(
                            AiMusicOrder.createMusicCount(data!!.size)
                        )
                    }
                }
                2 -> {
                    if (!CollectionUtils.isEmpty(data)) {
                        ServiceManager.deviceService.sendData(
                            AiMusicOrder.createMusicState(1)
                        )
                        ServiceManager.deviceService.sendData(
                            AiMusicOrder.createMusicCount(0)
                        )
                        // Reversing and then inserting each at index 0 keeps the callback's order:
                        // data [A, B] becomes [B, A], B goes in at 0 and then A, leaving A, B at
                        // the head. The caller's list is reversed in place.
                        Collections.reverse(data)
                        data!!.forEach {
                            val bean = AIMusicBean(
                                it.id,
                                type = false
                            )
                            bean.audioTitle = it.title
                            bean.audioUser = it.displayName
                            bean.audioLyric = it.metadata.prompt
                            bean.status = it.status
                            bean.audioUrl = it.audioUrl
                            bean.imageUrl = it.imageUrl
                            // Trims the tail once the list holds 100 or more before each head
                            // insert. Every head insert shifts the index of all existing entries.
                            synchronized(musicList) {
                                if (musicList.size >= 100) {
                                    musicList.removeAt(musicList.size - 1)
                                }
                                musicList.add(0, bean)

                                LogUtils.i(TAG, "COMPLETE_CODE bean.id" + bean.id + " data[0].id " + musicList[0].id)
                            }
                            ServiceManager.deviceService.sendData(
                                AiMusicOrder.createMusicInfo(true, it.title)
                            )
                            ServiceManager.deviceService.sendData(
                                AiMusicOrder.createMusicInfo(false, it.displayName)
                            )
                        }
                        // Passes the whole list to the player with type -2; the default position
                        // of -1 leaves no index out.
                        addMusic(-2)
                    }

                }
                -1 -> {
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.createMusicState(0)
                    )
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.createMusicCount(0)
                    )
                }

            }

        }
    }


    /**
     * Reacts only to business types "1001" and "1003" and logs anything else.
     */
    private val audioPlayListener = object : AudioPlayListener {
        override fun onProgressChange(progress: Int, duration: Int) {
            val businessType = AudioPlayManager.getBusinessType()
            if (businessType == "1001" || businessType == "1003") {
                // A progress of 0 marks the start of a track. Clearing syncTime afterwards means
                // one progress packet per sync request rather than one per tick.
                if (syncTime || progress == 0) { // 播放中第一个
                    LogUtils.i(TAG, "onProgressChange 发送歌曲进度")

                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.playingProgress(duration, progress)
                    )
                    syncTime = false
                }
            } else {
                LogUtils.i(TAG, "onProgressChange ${AudioPlayManager.getBusinessType()}")
            }

        }

        override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
            val businessType = AudioPlayManager.getBusinessType()
            if (businessType == "1001" || businessType == "1003") {
                entity ?: return
                //音乐播放状态变化指令
                val playType =
                    if (AudioPlayManager.getBusinessType() == "1001") 0 else 1
                // First entity seen: send the index, the play state and the song info. Same index:
                // send only the play state. Different index: treat it as a new track and resend
                // everything.
                if (currentEntity == null) {
                    currentEntity = entity
                    LogUtils.i(TAG, "onMusicPlayStateChange entity.type ${entity.type}")
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.sendPlayMusicOrder(entity.type, playType)
                    )
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.musicControl(if (!isPlay) 1 else 0)
                    )
                    syncTime = true
                    val lrcEntity = GsonUtils.fromJson(entity.ext, AIMusicLrc::class.java)
                    lrcEntity?.audioUser?.let {
                        sendSongInfo(currentEntity!!.name!!, it)
                    }
                } else if (currentEntity!!.type == entity.type) {
                    LogUtils.i(TAG, ">>>> 歌曲 syncTime ${syncTime}")
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.musicControl(if (!isPlay) 1 else 0)
                    )
                } else {
                    currentEntity = entity
                    LogUtils.i(TAG, ">>> ${entity.type}")
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.sendPlayMusicOrder(entity.type, playType)
                    )
                    ServiceManager.deviceService.sendData(
                        AiMusicOrder.musicControl(if (!isPlay) 1 else 0)
                    )
                    syncTime = true
                    val lrcEntity = GsonUtils.fromJson(entity.ext, AIMusicLrc::class.java)
                    lrcEntity?.audioUser?.let {
                        sendSongInfo(currentEntity!!.name!!, it)
                    }
                }
            } else {
                LogUtils.i(TAG, "onMusicPlayStateChange $businessType")
            }
        }

        override fun onPrepared() {

        }

    }

    /**
     * Takes a snapshot under the lock so that head inserts from createCallback cannot change the
     * list while it is being read. The index of each entry is stored as its entity type, and any
     * exception is logged.
     */
    private fun addMusic(type: Int, position: Int = -1) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val gson = Gson()
                val playEntityList: ArrayList<AudioEntity> = arrayListOf()
                val snapshot = synchronized(musicList) { musicList.toList() }
                for (index in snapshot.indices) {
                    if (position != index) {

                        val aiMusic = snapshot[index]
                        val audio =
                            AudioEntity(
                                aiMusic.audioUrl,
                                aiMusic.audioTitle,
                                aiMusic.imageUrl
                            )

                        val aiLrc = AIMusicLrc(
                            aiMusic.id,
                            aiMusic.audioLyric,
                            aiMusic.audioUser,
                            ""
                        )
                        audio.type = index
                        audio.ext = gson.toJson(aiLrc)
                        playEntityList.add(audio)
                    }
                }

                AudioPlayManager.addMusicList(playEntityList, type)
            } catch (e: Exception) {
                LogUtils.i(
                    TAG,
                    "addMusicList  err ${e.message}, $type ,position $position "
                )
            }
        }
    }


    /**
     * Removes only the progress listener; the device listener and creation callback added in init
     * remain registered.
     */
    fun unregister() {
        AudioPlayManager.unregisterProgressListener(audioPlayListener)
    }

}
