/*
 * Runs one process-wide MediaPlayer that plays numbered Koran sura audio files. It keeps a UI
 * callback, a device callback and a connected device (through the device service) informed of play
 * state, track changes, progress and cache progress. A track starts with setPlay, which finds the
 * id in the lazily loaded sura list, builds a zero-padded file URL, and on one background thread
 * sets the cache-proxy data source and calls prepareAsync. onPrepared then starts playback,
 * applies any pending seek, takes audio focus and starts the 300 ms progress loop. onCompletion
 * either replays the same id or moves on through playNext, depending on the mode field, and audio
 * focus changes pause, duck or resume playback until onDestroy releases everything.
 */
package com.tormeria.module.religion.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnSeekCompleteListener
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.danikula.videocache.CacheListener
import com.tormeria.common.EventMgr
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.KoranBean
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.religion.ble.MuslimBle
import com.zj.easyfloat.EasyFloat
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Description:古兰经播放管理
 */
class KoranPlayerManager private constructor() : OnPreparedListener, OnErrorListener,
  OnCompletionListener, OnAudioFocusChangeListener, OnSeekCompleteListener {

  //系统回调播放 暂停，播放，上一首，下一首，正在加载
  //0，1，2，3，4
  private var mPlayerState = DEVICE_PAUSE_STATE

  /**
   * Listener for the screen that shows playback; only one is held at a time, and remove() drops
   * it.
   */
  interface KoranPlayCallback {
    fun playState(state: Boolean)             //播放状态
    fun switchMusic(currentMusicId: Int, title: String)        //播放音乐更新
    fun playbackProgress(progress: Int, duration: Int) //播放进度
    fun cachePercentsAvailable(percentsAvailable: Int)  //获取缓存进度
    fun playLastOrFirst(lastOrFirst: Boolean)      //是否是第一首或者是最后一首
    fun onSeekComplete()
  }

  /**
   * 播放设备状态回调
   */
  interface KoranPlayDeviceCallback {
    /**
     * Device-facing listener; switchState uses the DEVICE_* codes 0 to 4 from the companion, and
     * title is empty while a track is loading.
     */
    fun playState(switchState: Int = -1, title: String) //播放状态
  }

  private val TAG = "KoranPlayerManager"
  /**
   * Bound to the main looper, so progress ticks from timerRunnable run on the main thread.
   */
  private val mProgressHandler = Handler(Looper.getMainLooper())
  private var mContext: Context? = null
  private var mPlayer: MediaPlayer? = null
  private var mMusicList: MutableList<KoranBean> = mutableListOf()
  /**
   * The last focus change seen; audioFocusGained reads it to tell a duck apart from a full loss.
   */
  private var mPrevAudioFocusState = 0
  /**
   * True when playback was active as focus was lost or ducked, so regaining focus resumes only
   * what was playing.
   */
  private var mWasPlayingAtFocusLost = false
  private var mAudioManager: AudioManager? = null
  private var audioFocusRequest: AudioFocusRequest? = null
  private var mCallback: KoranPlayCallback? = null
  private var mDeviceCallback: KoranPlayDeviceCallback? = null
  /**
   * -1 means no track; valid ids are positive, and getSuraTitle also uses them as list positions
   * via id - 1.
   */
  private var mPlayMusicId: Int = -1
  /**
   * Guards the one-time event post in onPrepared; onDestroy clears it again.
   */
  private var mFloatShow: Boolean = false
  /**
   * Pending seek target in ms, applied on the next onPrepared or resumePlay; cleared when the
   * track changes or completes.
   */
  private var mSeekToDuration: Int = 0  //拖动到某个进度
  // One thread prepares the tracks, in the order they are asked for.
  private val mPrepareDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

  /**
   * Runs only once, because the constructor is private and the instance comes from the lazy
   * singleton.
   */
  init {
    LogUtils.i(TAG, "Init")
    init()
  }

  fun isPlaying(): Boolean{
    return mPlayer != null && mPlayer!!.isPlaying
  }
  /**
   * Called on transient or permanent focus loss; it pauses and records whether playback should
   * resume when focus returns.
   */
  private fun audioFocusLost() {
    if (isPlaying()) {
      mWasPlayingAtFocusLost = true
      pausePlay()
    } else {
      mWasPlayingAtFocusLost = false
    }
  }


  fun setPlayerCallback(callback: KoranPlayCallback) {
    mCallback = callback
  }

  fun setPlayerDeviceCallback(callback: KoranPlayDeviceCallback) {
    mDeviceCallback = callback
  }

  /**
   * Returns at once when the player and context already exist, so setPlay, resumePlay and
   * pausePlay can all call it first; the seek-complete listener is attached in setSeek instead.
   */
  private fun init() {
    if (mPlayer != null && mContext != null) {
      return
    }
    mContext = BaseApplication.getContext()
    mAudioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val player = MediaPlayer()
    player.setWakeMode(BaseApplication.getContext(), PowerManager.PARTIAL_WAKE_LOCK)
    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
    player.setOnPreparedListener(this)
    player.setOnCompletionListener(this)
    player.setOnErrorListener(this)
    mPlayer = player
  }

  //设置播放

  fun setPlay(musicId: Int, switchState:Int = -1) {
    init()
    if (mPlayer == null || mContext == null) {
      LogUtils.w(TAG, "setPlay mPlayer is null")
      return
    }
    // The reset comes before the id is checked, so even a rejected call stops the current track.
    mPlayer!!.reset()
    if (musicId <= 0) {
      LogUtils.w(TAG, "setPlay musicId <= 0")
      return
    }
    val musicEntity = getPlayEntity(musicId)
    if (musicEntity == null) {
      LogUtils.w(TAG, "setPlay musicEntity is null")
      mCallback?.playState(false)
      //播放状态
      mDeviceCallback?.playState(0, getSuraTitle())
      return
    }
    mPlayMusicId = musicId
    // E.g. id 7 gives "007" and the file name "007.mp3", while id 114 gives "114.mp3";
    // Locale.ENGLISH keeps the digits ASCII.
    val url = String.format(Locale.ENGLISH, "%03d", musicId)
    val playUrl = musicUrl + "$url.mp3"
    LogUtils.d(TAG, "setPlay url ", playUrl)
    // Data sources are set off the main thread because the proxy URL and the retriever may read
    // over the network. prepareAsync then reports back through onPrepared. Each prepare starts
    // from its own reset, so a later track replaces an earlier one still being prepared.
    GlobalScope.launch(mPrepareDispatcher) {
      try {
        LogUtils.i(TAG, "setPlay start prepare")
        mPlayer!!.reset()
        // Saved for onPrepared, which turns the default -1 into DEVICE_PLAY_STATE when it reports
        // to the device callback.
        mPlayerState = switchState
        // The device is told the state is loading before any data source is set.
        ServiceManager.getDeviceService().sendData(MuslimBle.sendKoranPlayState(DEVICE_LOADING))
        val isCache = ProxyVideoCacheManager.getKoranProxy().isCached(playUrl)
        val proxyUrl = ProxyVideoCacheManager.getKoranProxy().getProxyUrl(playUrl)
        val mmr = MediaMetadataRetriever()
        // A cached file is opened by parsing the proxy URL into a Uri read through the context;
        // otherwise the proxy URL is streamed, and cacheProgress is registered to report download
        // progress.
        if (isCache) {
          val uri = Uri.parse(proxyUrl)
          mmr.setDataSource(mContext!!, uri)
          mPlayer!!.setDataSource(mContext!!, uri)
        } else {
          mmr.setDataSource(proxyUrl, mapOf())
          mPlayer!!.setDataSource(proxyUrl)
          //缓存监听
          ProxyVideoCacheManager.getKoranProxy().registerCacheListener(cacheProgress, playUrl)
        }
        // Completion arrives later in onPrepared; the catch below only logs, so a failed source
        // sends no playState callback.
        mPlayer!!.prepareAsync()
        //先设置流音量
        setStreamVolume()
      } catch (e: Exception) {
        LogUtils.e(TAG, "setPlay error: ${e.message}")
      }
    }
  }

  /**
   * Forwards cache percentages to the UI and unregisters itself once the file is fully cached at
   * 100.
   */
  private val cacheProgress = CacheListener { cacheFile, url, percentsAvailable ->
    mCallback?.cachePercentsAvailable(percentsAvailable)
    if(percentsAvailable == 100){
      unregister()
    }
  }



  /**
   * Starts the prepared track and tells both callbacks, the device, audio focus and the progress
   * loop.
   */
  override fun onPrepared(mp: MediaPlayer) {
    LogUtils.i(TAG, "player onPrepared ", mSeekToDuration)
    // E.g. setPlay(5) keeps -1, so the device sees 1; playNext passes 3, so the device sees 3.
    var switchState = mPlayerState
    if(mPlayerState == -1){
      switchState = DEVICE_PLAY_STATE
    }
    mDeviceCallback?.playState(switchState,getSuraTitle())
    // Seeking before start lets a position picked while stopped (handlePlayDuration) take effect
    // on the fresh track.
    if(mSeekToDuration > 0){
      setSeek(mp,mSeekToDuration)
    }
    mp.start()
    mCallback?.playState(true)
    // Event 3 is posted only on the first prepare after creation or after onDestroy.
    if (!mFloatShow) {
      mFloatShow = true
      EventMgr.getCommonEvent().post(3)
    }

    // Focus is requested after start, and the progress loop starts only if the player reports that
    // it is playing.
    requestAudioFocus(this)
    handleProgressHandler(isPlaying())
  }

  /**
   * Returning false means, by MediaPlayer's contract, that the completion listener is also called
   * after the error.
   */
  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    if (mPlayer != null) {
      mPlayer!!.reset()
    }
    return false
  }

  override fun onCompletion(mp: MediaPlayer?) {
    // Cleared first so the replay or the next track starts from zero, and progress 0 resets the UI
    // bar.
    mSeekToDuration = 0
    LogUtils.i(TAG, "player onCompletion")
    broadcastTrackProgress(0)
    //1.如果是单曲循环，就一直循环当前的这首歌
    if (getKoranPlayerMode() == KoranPlayerMode.SINGE_LOOPER) {
      // Replays the same id with the default switchState, so the device sees state 1 once it is
      // prepared.
      setPlay(mPlayMusicId)
    } else {
      //播放下一曲
      //先回到 4：正在加载
      mDeviceCallback?.playState(DEVICE_LOADING,"")
      playNext()
    }
  }

  override fun onAudioFocusChange(focusChange: Int) {
    when (focusChange) {
      AudioManager.AUDIOFOCUS_GAIN -> audioFocusGained()
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duckAudio()
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
        destroyFloat()
        audioFocusLost()
      }
    }
    // Recorded after the change is handled, so audioFocusGained sees the state that came before
    // the gain.
    mPrevAudioFocusState = focusChange
    LogUtils.i(TAG, "onAudioFocusChange ", focusChange)
  }

  fun abandonAudioFocus() {
    if (audioFocusRequest != null && mAudioManager != null) {
      mAudioManager!!.abandonAudioFocusRequest(audioFocusRequest!!)
    }
  }

  /**
   * Builds a new gain request on each call and keeps it, so abandonAudioFocus releases the latest
   * one.
   */
  fun requestAudioFocus(audioFocusChangeListener: OnAudioFocusChangeListener) {
    val audioAttributes = AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_MEDIA)
      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
      .build()
    audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
      .setOnAudioFocusChangeListener(audioFocusChangeListener)
      .setAudioAttributes(audioAttributes)
      .build()
    if (mAudioManager != null) {
      mAudioManager!!.requestAudioFocus(audioFocusRequest!!)
    }
  }

  /*************************播放控制************************/
  //播放上一首
  fun handlePrevious() {
    //先回到 4：正在加载
    mDeviceCallback?.playState(DEVICE_LOADING,"")
    playPre()
  }

  //播放下一首
  fun handleNext() {
    mDeviceCallback?.playState(DEVICE_LOADING,"")
    playNext()
  }

  //播放或者暂停
  fun handlePlayPause() {
    // Toggles on the player's real state, then posts event 3 in either case.
    if (isPlaying()) {
      pausePlay()
    } else {
      resumePlay()
    }
    EventMgr.getCommonEvent().post(3)
  }

  //调整进度
  fun handlePlayDuration(duration: Int, showLoading: Boolean = false) {
    // The loading state is sent only when the caller asks for it.
    if(showLoading){
      ServiceManager.getDeviceService().sendData(MuslimBle.sendKoranPlayState(DEVICE_LOADING))
    }
    // While playing it seeks at once. Otherwise the target is stored: a reported duration of 0 is
    // taken to mean no prepared track, so setPlay reloads mPlayMusicId and onPrepared seeks; if
    // not, resumePlay starts and then seeks.
    if (isPlaying()) {
      setSeek(mPlayer,duration)
    } else {
      mSeekToDuration = duration
      if (mPlayer != null && mPlayer!!.duration == 0) {
        setPlay(mPlayMusicId)
      }else{
        resumePlay()
      }
    }
  }

  /**
   * Starts first and then applies any pending seek; mSeekToDuration stays set here until a track
   * change or completion.
   */
  private fun resumePlay() {
    init()
    mPlayer?.start()
    if(mSeekToDuration > 0){
      setSeek(mPlayer,mSeekToDuration)
    }
    requestAudioFocus(this)
    mCallback?.playState(true)
    mDeviceCallback?.playState(DEVICE_PLAY_STATE, getSuraTitle())
    handleProgressHandler(true)
  }


  /**
   * Pausing also stops the progress loop, so no ticks are sent while paused.
   */
  private fun pausePlay() {
    init()
    mPlayer?.pause()
    mDeviceCallback?.playState(DEVICE_PAUSE_STATE, getSuraTitle())
    mCallback?.playState(false)
    handleProgressHandler(false)
  }


  private fun playPre() {
    mSeekToDuration = 0
    val currEntity = getPlayEntity(mPlayMusicId)
    if (currEntity == null) {
      LogUtils.w(TAG, "playPre currEntity is null")
      mCallback?.playState(false)
      return
    }


    // currEntity came from mMusicList, so indexOf finds its position there.
    var index = mMusicList.indexOf(currEntity)
    //当前在第一的时候,针对只有单曲循环，第一首的时候，循环播放按钮的切换需要提前知道
    if (index == 0 && getPlayerMode()) {
      LogUtils.w(TAG, "playPre index == 0")
      //需要更新状态与最后的count
      mCallback?.playState(isPlaying())
      //播放状态
      mDeviceCallback?.playState(if(isPlaying()) "1".toInt() else "0".toInt(), getSuraTitle())
      mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
      mCallback?.playLastOrFirst(false)
      return
    }
    // Other modes wrap around; e.g. with 114 entries, index 0 moves to index 113.
    if (--index < 0) {
      index = mMusicList.size - 1
    }
    mPlayMusicId = mMusicList[index].id
    LogUtils.i(TAG, "playPre MusicId ", mPlayMusicId)
    mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
    // DEVICE_PRE_STATE (2) is what onPrepared reports to the device for this change.
    setPlay(mPlayMusicId, DEVICE_PRE_STATE) //正常播放的话，先播放再设置不是加载了，这里的加载是只有切换上一首和下一首的间隔
  }

  private fun playNext() {
    mSeekToDuration = 0
    val currEntity = getPlayEntity(mPlayMusicId)
    if (currEntity == null) {
      LogUtils.w(TAG, "playNext currEntity is null")
      mCallback?.playState(false)
      return
    }
    // Left at 0 when the current track is last, so list mode wraps to the first entry.
    var nextIndex = 0
    // At the last index in single-loop mode the track stays as it is, and playLastOrFirst(true)
    // marks the end.
    var index = mMusicList.indexOf(currEntity)
    //当前在最后一首的时候，针对只有单曲循环，第一首的时候，循环播放按钮的切换需要提前知道
    if (index == mMusicList.size - 1  && getPlayerMode()) {
      //需要更新状态与最后的count
      mCallback?.playState(isPlaying())
      //播放状态
      mDeviceCallback?.playState(if(isPlaying())"1".toInt() else "0".toInt(), getSuraTitle())
      mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
      mCallback?.playLastOrFirst(true)
      return
    }
    if (index != mMusicList.size - 1) {
      nextIndex = index + 1
    }
    mPlayMusicId = mMusicList[nextIndex].id
    LogUtils.i(TAG, "playNext MusicId ", mPlayMusicId)
    mCallback?.switchMusic(mPlayMusicId, getSuraTitle())
    //正常播放的话，先播放再设置不是加载了，这里的加载是只有切换上一首和下一首的间隔
    setPlay(mPlayMusicId, DEVICE_NEXT_STATE)
  }

  /*****************针对音频焦点监听***********************/
  private fun audioFocusGained() {
    // Resumes only what was playing before: after a duck it restores the volume, and after a loss
    // it resumes playback; the flag is then cleared either way.
    if (mWasPlayingAtFocusLost) {
      if (mPrevAudioFocusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
        unduckAudio()
      } else {
        resumePlay()
      }
    }
    mWasPlayingAtFocusLost = false
  }

  private fun duckAudio() {
    if (mPlayer != null) {
      // Ducks to 30% on both channels; unduckAudio sets them back to 1.0.
      mPlayer!!.setVolume(0.3f, 0.3f)
    }
    // Recorded here as well, so the later gain knows to unduck.
    mWasPlayingAtFocusLost = isPlaying()
  }

  private fun unduckAudio() {
    if (mPlayer != null) {
      mPlayer!!.setVolume(1.0f, 1.0f)
    }
  }

  //根据id地址判断是否缓存
  fun isCache(musicId:Int):Boolean{
    // Builds the URL the same way as setPlay and returns false for an id that is not in the sura
    // list.
    val musicEntity = getPlayEntity(musicId)
    if (musicEntity == null) {
      LogUtils.w(TAG, "setPlay musicEntity is null")
      return false
    }
    val url = String.format("%03d", musicId)
    val playUrl = musicUrl + "$url.mp3"
    return ProxyVideoCacheManager.getKoranProxy().isCached(playUrl)
  }

  /***************** 最后的状态回收********************* */

  //更新进度条
  private fun handleProgressHandler(isPlaying: Boolean) {
    // Posting starts the self-rescheduling loop, and removing it stops the loop.
    if (isPlaying) {
      mProgressHandler.post(timerRunnable)
    } else {
      mProgressHandler.removeCallbacks(timerRunnable)
      mProgressHandler.removeCallbacksAndMessages(null)
    }
  }

  private val timerRunnable = object : Runnable {
    override fun run() {
      // Progress is reported only while playing, but the loop keeps rescheduling until
      // handleProgressHandler(false) removes it.
      if (mPlayer != null && mPlayer!!.isPlaying) {
        broadcastTrackProgress(mPlayer!!.currentPosition)
      }
      // Clearing every pending message before reposting keeps at most one tick queued, even if
      // post was called again.
      mProgressHandler.removeCallbacksAndMessages(null)
      mProgressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
    }
  }

  //    获取音频实体列表
  private fun getPlayEntity(musicId: Int): KoranBean? {
    // Loads the sura list on first use, then does a linear search; returns null when no entry has
    // that id.
    if (CollectionUtils.isEmpty(mMusicList)) {
      mMusicList.addAll(KoranHelper.getKoranSuraConfig(mContext!!))
    }
    val size = mMusicList.size
    for (i in 0 until size) {
      val entity = mMusicList[i]
      if (entity.id == musicId) {
        return entity
      }
    }
    return null
  }

  private fun broadcastTrackProgress(progress: Int) {
    //如果时长为-1的话，存一下当前的单曲总时长
    val duration = ReligionCacheHelper.getKoranPlayDuration(mPlayMusicId)
    if (duration == -1) {
      ReligionCacheHelper.saveKoranPlayDuration(mPlayMusicId, mPlayer?.duration ?: 0)
    }
    mCallback?.playbackProgress(progress, mPlayer?.duration ?: 0)
  }

  fun onCreate() {
    mSeekToDuration = 0
  }


  /**
   * Ends the session: stops and resets the player, dismisses the float, tells the device it is
   * paused, stops progress, releases focus and drops the cache listener.
   */
  fun onDestroy() {
    LogUtils.i(TAG, "destroy")
    mFloatShow = false
    mPlayMusicId = -1
    // Cleared so the next session raises the music volume again.
    mHasSettingVolume = false
    mSeekToDuration = 0
    if (mPlayer != null) {
      mPlayer!!.stop()
    }
    if (mPlayer != null) {
      mPlayer!!.reset()
    }
    destroyFloat()
    ServiceManager.getDeviceService().sendData(MuslimBle.sendKoranPlayState(DEVICE_PAUSE_STATE))
    handleProgressHandler(false)
    abandonAudioFocus()
    unregister()
  }

  /**
   * Posts event 3, then dismisses the float on the top activity if there is one.
   */
  private fun destroyFloat() {
    EventMgr.getCommonEvent().post(3)
    val topActivity = ActivityUtils.getTopActivity()
    if (topActivity != null) {
      EasyFloat.dismiss(topActivity)
    }
  }

  /**
   * Exceptions are swallowed, so calling this when no listener is registered is harmless.
   */
  private fun unregister() {
    try {
      ProxyVideoCacheManager.getKoranProxy().unregisterCacheListener(cacheProgress)
    } catch (e: Exception) {
    }
  }

  /**
   * 获取当前播放的音乐名称
   */
  fun getSuraTitle(): String {
    // Indexes by id - 1, so the list must hold id n at position n - 1; e.g. id 1 reads entry 0.
    if (mPlayMusicId <= 0) return ""
    if (CollectionUtils.isEmpty(mMusicList)) {
      mMusicList.addAll(KoranHelper.getKoranSuraConfig(mContext!!))
    }
    return mMusicList[mPlayMusicId - 1].content
  }

  /**
   * Same lookup as the no-argument version, but for any id; an id of 0 or less gives an empty
   * title.
   */
  fun getSuraTitle(id:Int): String {
    LogUtils.i(TAG,"getSuraTitle id ",id)
    if (id <= 0) return ""
    if (CollectionUtils.isEmpty(mMusicList)) {
      mMusicList.addAll(KoranHelper.getKoranSuraConfig(mContext!!))
    }
    return mMusicList[id - 1].content
  }

  /**
   * 设置当前id
   */
  fun setPlayMusicId(musicId: Int) {
    mPlayMusicId = musicId
  }

  /**
   * 获取当前id
   */
  fun getPlayMusicId(): Int {
    return mPlayMusicId
  }

  /**
   * 设置播放模式
   */
  fun setKoranPlayerMode() :Boolean{
    // Toggles between the two modes and returns true when the new mode is SINGE_LOOPER.
    if (getKoranPlayerMode() == KoranPlayerMode.SINGE_LOOPER) {
      mModel = KoranPlayerMode.LOOPER
      return false
    } else {
      mModel = KoranPlayerMode.SINGE_LOOPER
      return true
    }
  }

  /**
   * 设置播放模式
   */
  fun setKoranPlayerMode(mode:KoranPlayerMode) {
      mModel = mode
  }

  /**
   * 获取是否是单曲循环
   */
  fun getPlayerMode():Boolean{
    return getKoranPlayerMode() == KoranPlayerMode.SINGE_LOOPER
  }

  /**
   * 播放设备状态
   */
  //播放状态
  //停止 0，
  //播放 1，
  //上一首 2,
  //下一首 3,
  //正在加载 4,

  /**
   * 播放模式类型
   */
  enum class KoranPlayerMode {
    SINGE_LOOPER,   //单曲循环
    LOOPER,       //列表循环
  }

  /**
   * Starts in SINGE_LOOPER, so completion replays the current track until the mode is changed.
   */
  private var mModel: KoranPlayerMode = KoranPlayerMode.SINGE_LOOPER

  private fun getKoranPlayerMode(): KoranPlayerMode {
      return mModel
  }

  //只在首次播放时把媒体音量调到最大
  private var mHasSettingVolume: Boolean = false
  private val musicUrl = "https://oss.audio.example/quranicaudio_mp3/"
  /**
   * Raises the music stream to its maximum once per session; onDestroy clears the flag.
   */
  private fun setStreamVolume() {
    if (mHasSettingVolume) {
      return
    }
    mHasSettingVolume = true
    if (mAudioManager != null) {
      val streamVolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
      mAudioManager!!.setStreamVolume(
        AudioManager.STREAM_MUSIC,
        streamVolume,
        AudioManager.FLAG_PLAY_SOUND
      )
    }
    if (mAudioManager != null) {
      mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
    }
    if (mAudioManager != null) {
      mAudioManager!!.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }
  }

  fun remove() {
    mCallback = null
  }
  companion object {
    private const val PROGRESS_UPDATE_INTERVAL = 300L //更新播放进度的周期毫秒
    /**
     * The lazy, synchronized holder creates the one instance on the first getInstance call.
     */
    private val singleton: KoranPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      KoranPlayerManager()
    }
    fun getInstance(): KoranPlayerManager = singleton
    /**
     * Codes sent to the device callback and device service: 0 pause, 1 play, 2 previous, 3 next, 4
     * loading.
     */
    const val DEVICE_PAUSE_STATE = 0
    const val DEVICE_PLAY_STATE = 1
    const val DEVICE_PRE_STATE = 2
    const val DEVICE_NEXT_STATE = 3
    const val DEVICE_LOADING = 4

  }

  /**
   * Attaches this as the seek listener on each seek, so onSeekComplete then reports play state 1
   * to the device.
   */
  private fun setSeek(mp: MediaPlayer?, duration: Int) {
    mp?.seekTo(duration)
    mp?.setOnSeekCompleteListener(this);
  }

  override fun onSeekComplete(mp: MediaPlayer?) {
    LogUtils.i(TAG,"onSeekComplete")
    mCallback?.onSeekComplete()
    mDeviceCallback?.playState(DEVICE_PLAY_STATE, getSuraTitle())
  }
}
