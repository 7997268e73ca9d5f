/*
 * Coordinates white-noise playback between the app's music player and a connected BLE device, as
 * one shared singleton. init must run first to subscribe to device events and player callbacks.
 * Then pageInit, or a device request (code 0) with no track loaded, fills idList and currId.
 * getMusicInfoById loads that track into bean, sends its name to the device and starts playback
 * when isAutoPlay is set. Device events call the same pause, resume, setModel and load methods the
 * page uses, and player state changes are sent back to the device as orders; a countdown in modes
 * 2 to 6 pauses and resumes with playback.
 */
package com.tormeria.feature.health.fatigue

import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse.MusicInfo
import com.tormeria.common.utils.AdvancedCountdownTimer
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SLEPP_MUSIC
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.health.fatigue.order.WriteNoiseOrder
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WriteNoisePlayMgr {

    private const val TAG = "WriteNoisePlayMgr"
    /**
     * Info of the loaded track; null until a fetch succeeds, and reset clears it, so the next
     * device code 0 refetches the list.
     */
    var bean: MusicInfo? = null
    /**
     * Mode 1 plays once with no countdown; 0 repeats with no countdown; 2 to 6 repeat under a 15,
     * 30, 60, 90 or 120 minute countdown.
     */
    var playModel = 1
    /**
     * When true, a successful getMusicInfoById starts playback at once; loadPre and loadNext
     * always set it.
     */
    private var isAutoPlay = false
    /**
     * True only while the last device code 3 carried 1; appExit uses it to decide whether to tear
     * playback down.
     */
    private var isDevReceive = false
    var uiCallback: UiCallback? = null
    private val scope = MainScope()
    private var currId:Long = 0
    private var idList: MutableList<Long> =  mutableListOf()
    /**
     * Guards startTimer so only one countdown is built at a time; cleared on finish, cancel and by
     * setModel.
     */
    private var isCountDown = false
    private var timer: AdvancedCountdownTimer? = null
    private val musicPlayListener = object : MusicPlayListener {
        override fun onProgressChange(progress: Int, total: Int) {
            uiCallback?.onProgressChange(progress, total)
        }

        // Keeps the countdown in step with real playback, so paused audio does not use up the
        // timer, and reports 1 or 0 to the device.
        override fun onMusicPlayStateChange(isPlaying: Boolean, currentMusicId: Long) {
            if (isPlaying) {
                timer?.resume()
            } else {
                timer?.pause()
            }
            sendOrder(WriteNoiseOrder.sendPlayState(if (isPlaying) 1 else 0))
            uiCallback?.onMusicPlayStateChange(isPlaying, currentMusicId)
        }

        override fun onPrepared() {
            uiCallback?.onPrepared()
        }

        override fun onCompletion() {
            // Auto-advances only in timed modes while a countdown runs; loadNext does nothing at
            // the last id.
            if (playModel != 0 &&playModel != 1 && isCountDown) {
                //单次时停止不操作
                loadNext()
            }
            uiCallback?.onCompletion()
        }
    }


    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any device state other than connected pauses playback through devExit.
                if (code != DeviceState.STATE_CONNECTED) {
                    devExit()
                    return
                }
            } else if (type == EventType.TYPE_WRITE_NOISE) {
                when (code) {
                    0-> {
                        // With no track loaded, the device's request makes this object fetch the
                        // list itself; otherwise it just re-sends the current name.
                        if(bean==null){
                            initDevice()
                        }else{
                            sendOrder(WriteNoiseOrder.sendName(bean!!.name.orEmpty()))
                        }
                    }
                    // Codes 1 and 2 expect an Int payload; any other payload throws at the cast.
                    1->handlerDeviceState(data as Int)
                    2-> handlerDeviceModel(data as Int)
                    3->{
                        // Any payload other than the Int 1 counts as not receiving and pauses
                        // playback.
                        isDevReceive = data == 1
                        if (!isDevReceive) {
                            devExit()
                        }
                    }
                }
            }
        }
    }

    private fun handlerDeviceState(state: Int) {
        LogUtils.i(TAG, "handlerDeviceState: $state")
        // 0 pauses, 1 plays (resuming an initialised player or starting bean afresh), 2 and 3 step
        // to the previous or next id.
        when (state) {
            0 -> pause()
            1 -> {
                if (MusicPlayManager.isInit()) {
                    resume()
                } else {
                    startPlay()
                }
                // Runs on each play request; startTimer does nothing if a countdown already runs
                // or the mode is 0 or 1.
                startTimer()

            }
            2 -> loadPre()
            3 -> loadNext()
        }

    }

    private fun handlerDeviceModel(model: Int) {
        LogUtils.i(TAG, "handlerDeviceModel: $model")
        setModel(model)
        uiCallback?.onSelectModel()
    }


    /**
     * Must run before device events or player callbacks can reach this object; no other method
     * registers these listeners.
     */
    @Synchronized
    fun init() {
        ServiceManager.deviceService.registerListener(callback, EventType.TYPE_WRITE_NOISE,EventType.TYPE_DEVICE_STATE)
        MusicPlayManager.registerProgressListener(musicPlayListener)
    }

    /**
     * reset runs first, so the old track, timer and mode are dropped and the device told playback
     * stopped; the mode sent afterwards is therefore always 1.
     */
    fun pageInit(currId: Long,idList: List<Long>,isAutoPlay : Boolean){
        LogUtils.i(TAG, "pageInit: $currId $idList")
        reset()
        this.isAutoPlay = isAutoPlay
        this.currId = currId
        this.idList = idList.toMutableList()
        sendOrder(WriteNoiseOrder.sendPlayModel(playModel))
        scope.launch {
            getMusicInfoById(currId)
        }
    }

    /**
     * Shared with device code 2: starts bean if the player is not initialised, otherwise unpauses
     * it, then sets repeat and restarts the countdown at full length.
     */
    fun setModel(model: Int) {
        LogUtils.i(TAG, "setModel: $model")
        playModel = model
        sendOrder(WriteNoiseOrder.sendPlayModel(playModel))
        if(!MusicPlayManager.isInit()){
            startPlay()
        }
        if(MusicPlayManager.isInit()&&!MusicPlayManager.isPlaying()){
            MusicPlayManager.playPause();
        }
        MusicPlayManager.setPlayRepeat(playModel != 1)
        timer?.cancel()
        // Cleared here too, so the guard in startTimer lets the new countdown start.
        isCountDown = false
        startTimer()
    }

    fun startPlay() {
        LogUtils.i(TAG, "startPlay")
        // No-op while bean is null. Each start builds a one-item playlist, so skipping goes
        // through loadNext and loadPre, not the player.
        bean?.let {
            val list = arrayListOf(MusicEntity(it.id, it.filePath, it.name, it.cover, singer = null))
            MusicPlayManager.startPlay(list, musicId = it.id, -1L, playModel != 1)
            submitPlayTime(it.id)
            ServiceManager.apService.completeTask(AP_TASK_DIALY_SLEPP_MUSIC)
        }
    }

    fun resume() {
        LogUtils.i(TAG, "resume")
        MusicPlayManager.playContinue()
        timer?.resume()
    }

    fun pause() {
        LogUtils.i(TAG, "pause")
        MusicPlayManager.pause()
        timer?.pause()
    }

    fun startTimer(){
        LogUtils.i(TAG, "startTimer playModel:$playModel")
        if (playModel != 0 &&playModel != 1 && !isCountDown) {
            // Example: mode 3 gives 30*60 = 1800 s, so a 1,800,000 ms timer ticking every 200 ms.
            val trainDuration = getItemTrainDuration() * 1000
            isCountDown = true

            timer = object : AdvancedCountdownTimer(trainDuration.toLong(), 200) {
                override fun onTick(millisUntilFinished: Long, percentage: Int) {
                    // Example: 125,400 ms left gives 125 s, minute 2 and 125 - 120 = 5, shown as
                    // "02" and "05".
                    val seconds = millisUntilFinished.div(1000)
                    val minute = (seconds / 60).toInt()
                    val minuteStr = String.format(Locale.ENGLISH, "%02d", minute)
                    val secondStr =
                        String.format(Locale.ENGLISH, "%02d", (seconds - (minute * 60)).toInt())
                    uiCallback?.onTimer(min = minuteStr, second = secondStr)
                }

                // Only pauses the player, keeping the track loaded; clearing isCountDown lets a
                // later play request start a new countdown.
                override fun onFinish() {
                    isCountDown = false
                    MusicPlayManager.pause()
                    timer = null
                    uiCallback?.onTimerFinish()
                }

                override fun onCancel() {
                    isCountDown = false
                    timer = null
                }
            }.also {
                it.start()
            }
        }
    }

    private fun getItemTrainDuration(): Int{
        // Returns seconds, or 0 when no track is loaded, which gives a zero-length timer.
        if(bean ==null)return 0
        return when(playModel){
            1-> bean!!.duration
            2-> 15 * 60
            3->30*60
            4-> 60*60
            5-> 90*60
            6-> 120*60
            else -> 0
        }
    }

    fun loadPre() {
        LogUtils.i(TAG, "loadPre")
        isAutoPlay = true
        // Does nothing when currId is missing or already first; no wrap-around. The old track is
        // finished before the async fetch, and playback restarts only if that fetch succeeds.
        val index = idList.indexOf(currId)
        if(index>=0&&index-1>=0) {
            MusicPlayManager.finishPlay()
            currId = idList[index - 1]
            scope.launch {
                getMusicInfoById(currId)
            }
        }

    }

    fun loadNext() {
        LogUtils.i(TAG, "loadNext")
        isAutoPlay = true
        val index = idList.indexOf(currId)
        // Mirror of loadPre: stops at the last id without wrapping.
        if(index>=0&&index+1<idList.size){
            MusicPlayManager.finishPlay()
            currId = idList[index + 1]
            scope.launch {
                getMusicInfoById(currId)
            }
        }
    }

    private fun initDevice() {
        LogUtils.i(TAG, "initDevice")
        scope.launch {
            // An empty result, whether a real empty list or any fetch failure, sends the fail
            // order to the device.
            val ids = getIds()
            if(ids.isEmpty()){
                sendOrder(WriteNoiseOrder.sendFail())
                return@launch
            }
            idList = ids.toMutableList()
            currId  = idList[0]
            // isDevFirst makes a failed info fetch also send the fail order; playback starts only
            // if isAutoPlay is already set.
            getMusicInfoById(currId, isDevFirst = true)
        }
    }

    private suspend fun getIds() :List<Long>{
        LogUtils.i(TAG, "getIds start")
        var info = emptyList<Long>()
        try {
            // Only the request runs on IO; state updates after it run on the main dispatcher of
            // scope.
            val response = withContext(Dispatchers.IO){
                RetrofitManager.instance.apiBreath.getWriteNoiseList(1,100,4)
            }
            if (!response.isSuccess) {
                LogUtils.e(TAG, "getIds fail code: ${response.code}, msg: ${response.msg}")
                return emptyList()
            }
            LogUtils.i(TAG, "getIds success")
            // Ids are kept in server order; initDevice takes the first as the current track.
            info = response.data.data.map { it.id }
        }catch (e: Exception){
            LogUtils.e(TAG, "getIds error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
        return info
    }

    private suspend fun getMusicInfoById(musicId: Long,isDevFirst:Boolean = false){
        LogUtils.i(TAG, "getMusicInfoById start")
        try {
            val response = withContext(Dispatchers.IO){
                RetrofitManager.instance.apiBreath.getMusicInfo(musicId)
            }
            // On success the UI, the device (track name) and, with isAutoPlay, the player are
            // updated in that order; on failure the UI gets null and bean keeps its old value.
            if (response.isSuccess) {
                LogUtils.i(TAG, "getMusicInfoById success")
                val info = response.data
                bean = info
                uiCallback?.onLoadMusic(info)
                sendOrder(WriteNoiseOrder.sendName(bean!!.name.orEmpty()))
                if(isAutoPlay){
                    startPlay()
                }
            } else {
                uiCallback?.onLoadMusic(null)
                if(isDevFirst) sendOrder(WriteNoiseOrder.sendFail())
                LogUtils.e(TAG, "getMusicInfoById fail code: ${response.code}, msg: ${response.msg}")
            }
        }catch (e: Exception){
            uiCallback?.onLoadMusic(null)
            if(isDevFirst) sendOrder(WriteNoiseOrder.sendFail())
            LogUtils.e(TAG, "getMusicInfoById error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
    }

    private fun submitPlayTime(songId: Long) {
        // Fire-and-forget on IO; errors are swallowed so a failed report does not stop playback.
        scope.launch(Dispatchers.IO) {
            try {
                RetrofitManager.instance.apiBreath.submitPlayTime(songId = songId)
            }catch (_:Exception){

            }
        }
    }

    private fun sendOrder(order: BleOrderModel){
        ServiceManager.deviceService.sendData(order)
    }

    /**
     * Returns to mode 1 and drops track, list and countdown; the player is stopped and the device
     * told playback is off.
     */
    private fun reset(){
        currId = 0
        idList = mutableListOf()
        bean = null
        playModel = 1
        timer?.cancel()
        MusicPlayManager.stop()
        sendOrder(WriteNoiseOrder.sendPlayState(0))

    }

    /**
     * Always pauses and tells the device; full teardown happens only when the device has not
     * confirmed receiving, so a listening device keeps control.
     */
    fun appExit(){
        LogUtils.i(TAG, "appExit")
        timer?.pause()
        MusicPlayManager.pause()
        sendOrder(WriteNoiseOrder.sendPlayState(0))
        if(!isDevReceive){
            timer?.cancel()
            timer = null
            MusicPlayManager.finishPlay()
        }

    }

    fun isWorking(): Boolean {
        return MusicPlayManager.isPlaying()
    }

    /**
     * Called on disconnect or when the device stops receiving; releases the player only when no
     * page is attached through uiCallback.
     */
    private fun devExit(){
        timer?.pause()
        MusicPlayManager.pause()
        if(uiCallback==null){
            timer?.cancel()
            timer = null
            MusicPlayManager.finishPlay()
        }
    }

    /**
     * Extends MusicPlayListener, so the page gets the forwarded progress, state, prepared and
     * completion events along with load, mode and timer updates.
     */
    interface UiCallback: MusicPlayListener {
        fun onLoadMusic(info: MusicInfo?)
        fun onSelectModel()
        fun onTimer(min: String, second: String)
        fun onTimerFinish()
    }
}
