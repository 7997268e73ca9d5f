/*
 * Drives the live workout screen. It binds to the sport service through SportServiceManger,
 * receives SportCacheData ticks and GPS points through mSportListener, and formats them into the
 * m* display strings. Those strings go into the selectable data slots, the map fragment and the
 * voice prompts, and also to the paired watch while syncing is on. Watch events arrive through
 * mCallback and call the same pause, continue and stop handlers the buttons use, with an
 * isNeedSendData flag that keeps a watch-originated change from being sent back. Startup either
 * calls initializeSport directly or, when isJumpSport is set, goes through the uncompleted-sport
 * check and the permission chain requestStepPermission → checkGps → checkPermissions →
 * checkBackgroundLocationPermission. After a stop, the service's status callbacks in
 * mISportStatusListener close the screen through finishSport.
 */
package com.tormeria.feature.sport.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.SportMusicManager
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.view.SlideUnlockView
import com.tormeria.commonui.view.SportStopView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.*
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.ble.DeviceSportStatus
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportCacheData
import com.tormeria.commponent.module.sport.SportCourseEntity
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.activity.music.SportAlbumListActivity
import com.tormeria.feature.sport.databinding.ActivitySportBinding
import com.tormeria.feature.sport.dialog.MotionCalibrationDialog
import com.tormeria.feature.sport.manager.BroadcastManager
import com.tormeria.feature.sport.manager.SportServiceManger
import com.tormeria.feature.sport.map.SportGoogleMapFragment
import com.tormeria.feature.sport.map.SportMapFragment
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.feature.sport.viewmodel.SportViewModel
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity
import com.tormeria.module.step.ISportListener
import com.tormeria.module.step.ISportStatusListener

/**
 * Most state lives in plain fields read and written on the main thread. AIDL stub callbacks can
 * run off the main thread, which is why most of them wrap their view work in runOnUiThread.
 */
class SportActivity : BaseActivity<SportViewModel, ActivitySportBinding>() {
    /**
     * Sport type code. 257 takes the step-counting path and hides the GPS and map controls, 258
     * selects the cycling title, ride sounds and thresholds, and 259 changes the default first
     * data slot and the task rule. The value is read from the intent in initData and replaced by
     * the service's type in onSportDataCreate when they differ.
     */
    private var mType = 256
    /**
     * Set only when the watch sends STOP. It makes onUnreasonableData end quietly instead of
     * asking, and makes onFinishData skip the calibration dialog.
     */
    private var isFromDeviceStop = false//是否从设备停止
    /**
     * Holds the dialog created by onUnreasonableData, so onSportContinue and onDestroy can dismiss
     * it.
     */
    private var mUnreasonableDialog: CommonBottomTipDialog? = null
    /**
     * Set on each successful device connection and cleared by the next handlerDisConnectStatus
     * call. While true, that call skips the START_SPORT it would otherwise send for a session with
     * no bound MAC.
     */
    private var isReConnectDevice = false//蓝牙是否重新连接，连接成功后为true
    /**
     * Created in initMapView for every type except 257, and removed again in initViewLayout when
     * the type is 257. refreshMap draws only once the fragment is added.
     */
    private var mapFragment: SportMapFragment<*, *>? = null

    /**是否允许同步到设备*/
    private var isResponseSendData = false
    /**
     * GPS track stored as groups of points, addressed by onSportGps's groupIndex and index. The
     * whole structure is handed to the map fragment on every refresh.
     */
    private val mLocationList = ArrayList<MutableList<LocationEntity>>()
    private var mCourseActionPosition = -1//计划上次数据位置

    /**
     * Result handler for a data-type picker. The result carries the chosen showType (default 3)
     * and the target slot in dataType (default 0), and showSportData both paints that slot and
     * records the choice for later ticks.
     */
    private val selectTypeResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            showSportData(it.getIntExtra("showType", 3), it.getIntExtra("dataType", 0))
        }
    }

    private fun startSelectDataType(showType: Int, dataType: Int) {
    }

    /**
     * Registered in initializeSport for TYPE_DEVICE_STATE and TYPE_DEVICE_SPORT. Sport codes carry
     * different payloads: 0 is a heartbeat Pair, 1 a status Pair, and 2 a disconnect-status Int.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    handlerConnectEvent(code)
                }

                EventType.TYPE_DEVICE_SPORT -> {
                    when (code) {
                        0 -> {
                            handlerHeartEvent(data as Pair<Int, Int>)
                        }

                        1 -> {
                            val status = (data as Pair<Int, Int>).first
                            // A START_SPORT status from the watch is ignored, so only continue,
                            // stop and pause reach handlerSportStatus.
                            if (status != DeviceSportStatus.START_SPORT.status) {
                                handlerSportStatus(status)
                            }
                        }

                        2 -> {
                            handlerDisConnectStatus(data as Int)
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    /*
       蓝牙连接状态
     */
    private fun handlerConnectEvent(code: Int) {
        // On connect, sends the checkSportDisConnectStatus command and marks the link as just
        // reconnected.
        if (code == DeviceState.STATE_CONNECTED) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().checkSportDisConnectStatus())
            isReConnectDevice = true
        } else if (code == DeviceState.STATE_CONNECT_FAIL || code == DeviceState.STATE_NO_CONNECTION) {
            isResponseSendData = false
            try {
                SportServiceManger.getServiceBinder()?.onRecordDisConnectTime(System.currentTimeMillis() / 1000)
            } catch (e: RemoteException) {
            }
        }
    }

    /*
     心跳状态
   */
    private fun handlerHeartEvent(data: Pair<Int, Int>) {
        val status: Int = data.first
        // Status 2 is answered with APP_ANSWER for the current type. A positive second value is
        // passed to the service through onReceiveHeart.
        if (status == 2) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSportStatus(DeviceSportStatus.APP_ANSWER, mType))
            if (data.second > 0) {
                try {
                    SportServiceManger.getServiceBinder()?.onReceiveHeart(data.second)
                } catch (e: RemoteException) {
                }
            }
        }
        // Status 3 turns syncing on and gives the service the connected device's MAC. From then
        // on, each tick is sent to the watch while connected.
        if (status == 3) {
            isResponseSendData = true
            try {
                SportServiceManger.getServiceBinder()?.onBindDeviceMac(ServiceManager.getDeviceService().getCurrentDeviceMac())
            } catch (e: RemoteException) {
            }
        }
    }

    /*
      蓝牙断开手表处理状态
     */
    private fun handlerDisConnectStatus(status: Int) {
        // Does nothing unless the service holds an active SportData.
        val sportData = SportServiceManger.getSportData()
        if (sportData != null) {
            val unBindDeviceMac: String = sportData.otherEntity.bindDeviceMac
            var needStartSport = false
            // For status 1, the watch is told to start only when the session's recorded MAC is
            // non-empty and equals the connected device; otherwise it is told to stop. For
            // example, an empty recorded MAC always sends STOP_SPORT.
            if (status == 1) {
                needStartSport = !TextUtils.isEmpty(unBindDeviceMac) && unBindDeviceMac == ServiceManager.getDeviceService().getCurrentDeviceMac()
                val needStopSport = (sportData.otherEntity.unBindDeviceTime > 0 && System.currentTimeMillis() / 1000 - sportData.otherEntity.unBindDeviceTime >= 60)
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService()
                        .sendSportStatus(if (needStartSport) DeviceSportStatus.START_SPORT else DeviceSportStatus.STOP_SPORT, mType)
                )
            } else {
                // For any other status, a session with no bound MAC asks the watch to start,
                // unless this reply follows a fresh reconnect.
                if (TextUtils.isEmpty(unBindDeviceMac)) {
                    if (!isReConnectDevice) ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSportStatus(DeviceSportStatus.START_SPORT, mType))
                }
            }
            // Cleared on every reply, so the reconnect suppression covers exactly one reply.
            isReConnectDevice = false
        }
    }

    /*
      手表端处理状态，同步到手机按钮操作
     */
    private fun handlerSportStatus(status: Int) {
        // Watch commands are ignored until syncing is on. Pause and continue are called with
        // isNeedSendData false, so the change is not sent back to the watch that made it.
        if (isResponseSendData) {
            if (status == DeviceSportStatus.CONTINUE_SPORT.status) {
                onContinueSport(false)
            } else if (status == DeviceSportStatus.STOP_SPORT.status) {
                isFromDeviceStop = true //手表输入数据
                onStopSport()
            } else if (status == DeviceSportStatus.PAUSE_SPORT.status) {
                onPauseSport(false)
            }
        }
    }

    /**
     * Receives ticks from the service. mSportDuration is written before the UI hop because
     * onStopSport reads it to decide whether to show the loading dialog.
     */
    private val mSportListener: ISportListener = object : ISportListener.Stub() {
        override fun onSportDataChange(sportData: SportCacheData) {
            // Ticks that arrive after the activity started finishing are dropped.
            if (isFinishing || isDestroyed) return
            mSportDuration = sportData.duration
            runOnUiThread {
                // distance is divided by 1000 into mDistance. For example, 2350 becomes 2.35,
                // which the bottom bar and slot type 1 show with two decimals.
                mDuration = CommonUtil.convertSecond(sportData.duration)
                mDistance = sportData.distance / 1000f
                // Pace shows -- when it is zero or below paceThreshold (90 by default, 51 for
                // 258). For example, pace 80 with the default threshold shows --.
                mPace = if (sportData.pace == 0 || sportData.pace < paceThreshold) "--" else SportUtils.formatPace(sportData.pace)
                // Speed is multiplied by 3.6 (the m/s to km/h factor) and hidden above
                // speedThreshold. For example, 5 becomes 18.00, while 12 becomes 43.2, which
                // exceeds the default 40 and shows --.
                mSpeed = if (sportData.speed == 0f || sportData.speed * 3.6f > speedThreshold) "--" else NumberUtils.formatNumberToStr(sportData.speed * 3.6f, 2)
                // A zero value means no reading and renders as --. The same rule applies to heart
                // rate, climb, decline and altitude.
                mCalories = if (sportData.kcal == 0f) "--" else NumberUtils.formatNumberToStr(sportData.kcal, 2)
                mHeartRate = if (sportData.heart == 0) "--" else sportData.heart.toString() + ""
                mCumulativeClimb = if (sportData.climb == 0.0) "--" else NumberUtils.formatNumberToStr(sportData.climb, 2)
                mCumulativeDecline = if (sportData.decline == 0.0) "--" else NumberUtils.formatNumberToStr(sportData.decline, 2)
                mAltitude = if (sportData.altitude == 0.0) "--" else NumberUtils.formatNumberToStr(sportData.altitude, 2)
                // Stride is distance*100/step, shown only below 200. For example, distance 1200
                // over 1000 steps gives 120 and is shown, while 2500 over 1000 steps gives 250 and
                // shows --.
                mStride = if (sportData.step > 0 && sportData.distance * 100 / sportData.step < 200) (sportData.distance * 100 / sportData.step).toString() else "--"
                // Steps per minute from step and duration in seconds. For example, 1800 steps in
                // 600 s gives 1800/10 = 180.
                val pace = (sportData.step / (sportData.duration / 60f)).toInt()
                mCadence = if (pace <= 0) "--" else pace.toString() + ""
                mStepCount = if (sportData.step == 0) "--" else sportData.step.toString() + ""
                // Every tick repaints the five primary slots with the types they currently hold,
                // then the three map slots.
                showSportData(topShowType, 0)
                showSportData(data1ShowType, 1)
                showSportData(data2ShowType, 2)
                showSportData(data3ShowType, 3)
                showSportData(data4ShowType, 4)
                showMapData()
                mBinding.distanceBottom.text = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(mDistance), 2)
                mBinding.durationBottom.text = mDuration
                // The GPS indicator and its popup are updated for every type except 257.
                if (sportData.type != 257) {
                    refreshGpsView(sportData.gpsAccuracy)
                }
                checkBroadcast(sportData)

                // Each tick is sent to the watch only while syncing is on and the device is
                // connected.
                if (isResponseSendData && ServiceManager.getDeviceService().isConnected()) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSportData(sportData))
                }
                // A null course record is replaced with a newly built SportCourseEntity before
                // refreshCourseAction runs.
                refreshCourseAction(sportData.courseRecord ?: SportCourseEntity())
            }
        }

        // An index already in its group replaces that point and returns without redrawing. An
        // index at or past the group's end appends to it. A groupIndex at or past the list's end
        // always starts a new group at the next position, so with two groups, groupIndex 5 creates
        // group 2.
        override fun onSportGps(entity: LocationEntity?, groupIndex: Int, index: Int) {
            if (entity == null) {
                return
            }
            LogUtils.d(TAG, "location = ${entity.latitude} ; ${entity.longitude} ; $groupIndex ; $index")
            if (groupIndex < mLocationList.size) {
                if (index < mLocationList[groupIndex].size) {
                    mLocationList[groupIndex][index] = entity
                    return
                } else {
                    mLocationList[groupIndex].add(entity)
                }
            } else {
                mLocationList.add(mutableListOf(entity))
            }
            refreshMap()
        }
    }

    /**
     * Set from UnitConvertUtils.getUnit() == 1 in initializeSport. It chooses kilometre or mile
     * strings and the distance interval in checkBroadcast.
     */
    private var isKm = true
    private var broadcastSwitch = false
    private var broadcastType = 0 //broadcastType = 0/1 / = 距离/时间播报
    /**
     * Announcement interval: minutes in time mode, kilometres or miles in distance mode.
     * initializeSport uses 5 or 0.5 when the stored value is not positive.
     */
    private var broadcastData = 0f
    /**
     * Number of distance intervals already announced. Reset to 0 by handlerPlaySetting whenever
     * the type or interval changes.
     */
    private var broadcastDistance = 0//距离播报标识(千米or英里)
    /**
     * Spoken label placed before the distance figure; set by setCurrentSportTitle.
     */
    private var broadcastTypeName = ""

    /**
     * Builds at most one TTS utterance per tick from a weak-GPS warning plus an optional time or
     * distance announcement. Nothing is spoken when prompts are off, the screen is muted, the
     * service is not running, or the interval is not positive.
     */
    private fun checkBroadcast(sportData: SportCacheData) {
        if (!broadcastSwitch || isMute || !SportServiceManger.isSportRunning() || broadcastData <= 0f) {//未开启语音指导、选择了开启静音模式后，不进行语音播报
            return
        }
        val tipBuilder = StringBuilder()
        // A weak-GPS warning is added on every 300th second of duration while gpsAccuracy is -1
        // and the type is not 257. For example, durations 300, 600 and 900 qualify.
        if (sportData.type != 257 && sportData.duration > 0 && sportData.duration % 300 == 0 && sportData.gpsAccuracy == -1) {
            tipBuilder.append(getString(CommonR.string.gps_weak_signal))//gps信号弱
        }
        val tip = StringBuilder().append(broadcastTypeName)
        // The distance figure is metres/1000 passed through UnitConvertUtils.Km2Mile. A whole
        // number drops its decimals, so 3.0 becomes "3" while 3.25 stays "3.25".
        val distance = UnitConvertUtils.Km2Mile((sportData.distance / 1000f))
        val distanceInt = distance.toInt()
        tip.append(if ((distance - distanceInt) * 100 <= 0) distanceInt.toString() else NumberUtils.formatNumberToStr(distance, 2))
        if (broadcastType == 1) {//播报时间
            // Time mode fires when duration is a multiple of the interval in seconds. For example,
            // an interval of 5 announces at 300, 600 and 900 s.
            if (sportData.duration > 0 && sportData.duration % (broadcastData * 60) == 0f) {
                tipBuilder.append(
                    getString(
                        if (isKm) CommonR.string.sport_broadcast_duration else CommonR.string.sport_broadcast_duration_mile,
                        tip.toString(),
                        SportUtils.getDurationDesc(this, sportData.duration)
                    )
                )
            }
        } else if (broadcastType == 0) {//播报距离
            // Distance mode counts whole intervals covered. With 0.5 km, needDistance is 500, and
            // at 1520 m the count is 3; if broadcastDistance is 2, this announces once and stores
            // 3.
            val needDistance = if (isKm) broadcastData * 1000 else broadcastData * 1609.344f
            val distanceDifference = ((sportData.distance / needDistance).toInt())
            if (sportData.distance > 0 && distanceDifference > broadcastDistance) {
                LogUtils.i(
                    TAG,
                    "distanceDifference = " + distanceDifference + " ; distance = " + sportData.distance + " ; broadcastData = " + broadcastData + " ; broadcastDistance = " + broadcastDistance
                )
                val tip2Need = if (isKm) sportData.paceData != null else sportData.milePaceData != null
                // The shorter form is used when no split-pace data exists or distance is under
                // 1500 (km) or 2414 (mile). Otherwise the second form also speaks the last split's
                // duration.
                if (!tip2Need || sportData.distance < if (isKm) 1500 else 2414)
                    tipBuilder.append(
                        getString(
                            if (isKm) CommonR.string.sport_broadcast_distance_1 else CommonR.string.sport_broadcast_distance_1_mile,
                            tip.toString(),
                            SportUtils.getDurationDesc(this, sportData.duration)
                        )
                    )
                else {
                    tipBuilder.append(
                        getString(
                            if (isKm) CommonR.string.sport_broadcast_distance_2 else CommonR.string.sport_broadcast_distance_2_mile,
                            tip.toString(),
                            SportUtils.getDurationDesc(this, sportData.duration),
                            SportUtils.getDurationDesc(this, if (isKm) sportData.paceData?.duration ?: 0 else sportData.milePaceData?.duration ?: 0)
                        )
                    )
                }
                broadcastDistance = distanceDifference
            }
        }
        if (tipBuilder.isNotEmpty()) {
            // Speaks in Chinese when the system language contains "zh", and in English otherwise.
            BaiduMapToolManager.startTtsPlay(tipBuilder.toString(), if (!SystemUtils.getLanguage().language.contains("zh")) "en" else "zh")
        }
    }

    /**
     * Show type currently held by each slot. Slots 1–4 are reset in initViews, and showSportData
     * overwrites a slot's entry whenever it paints that slot.
     */
    private var topShowType = 1
    private var data1ShowType = 3
    private var data2ShowType = 5
    private var data3ShowType = 6
    private var data4ShowType = 2
    private var data5ShowType = 10
    private var data6ShowType = 11
    private var data7ShowType = 7
    private var data8ShowType = 12
    private var data9ShowType = 9
    private var mDistance = 0f //累计跑步距离单位公里。
    /**
     * Main-looper handler, used only to re-enable a button 100 ms after its slide animation ends.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Guards against binding or unbinding the sport service twice.
     */
    private var isBindService = false //绑定服务
    /**
     * Lets onPauseSport run only when not paused and onContinueSport only when paused.
     */
    private var isSportPause = false //运动是否暂停按钮
    private var isLockScreen = false
    private var isMute = false //是否静音模式

    /**
     * One short clip at a time; it is released when playback completes.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private var indoorBgAnim: AnimationDrawable? = null
    private var mPop: PopupWindow? = null
    /**
     * Seconds, taken from the latest tick.
     */
    private var mSportDuration = 0//运动时长

    /**
     * Passed to startStep or startLocation. A value above 0 also makes onStartSport start music.
     */
    var startTimeStamp = 0L //运动启动时间戳

    /**
     * Display strings rebuilt on every tick; "--" means no data.
     */
    private var mDuration = "--"
    private var mPace = "--"
    private var mSpeed = "--"
    private var mCalories = "--"
    private var mHeartRate = "--"
    private var mCumulativeClimb = "--"
    private var mCumulativeDecline = "--"
    private var mAltitude = "--"
    private var mStride = "--"
    private var mCadence = "--"
    private var mStepCount = "--"

    /**
     * Placeholders until initViewLayout sets the per-type values.
     */
    private var speedThreshold = 999f
    private var paceThreshold = 1.0f

    /**
     * Reads the launch extras. The listeners are registered right away only when no
     * uncompleted-sport check is requested.
     */
    override fun initData() {
        super.initData()
        mType = intent.getIntExtra("type", 256)
        startTimeStamp = intent.getLongExtra("timeStamp", 0)
        // param_1 defaults to true, so syncing starts off unless the caller passes false. A
        // status-3 heartbeat can still turn it on later.
        isResponseSendData = !intent.getBooleanExtra("param_1", true)
        isJumpSport = intent.getBooleanExtra("param_2", false)
        setCurrentSportTitle()
        // With isJumpSport set, the hasUncompletedSportLiveData observer in addObserve chooses
        // between the resume dialog and the permission chain.
        if (isJumpSport) {
            mViewModel.hasUncompletedSport()
        } else {
            initializeSport()
        }
    }

    /**
     * Binds the service and registers the sport, status, music and device listeners; onDestroy
     * undoes all of them. It also loads the broadcast settings, so it must run before ticks are
     * expected.
     */
    fun initializeSport() {
        startService()
        SportServiceManger.registerSportListener(mSportListener)
        SportServiceManger.registerSportStatusListener(mISportStatusListener)
        MusicPlayManager.registerProgressListener(progressListener)
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_SPORT)
        broadcastType = BroadcastManager.getBroadcastFrequencyType()
        broadcastData = BroadcastManager.getBroadcastFrequencyData()
        // A missing or zero stored interval defaults to 5 in time mode and 0.5 in distance mode.
        if (broadcastData <= 0) {
            broadcastData = if (broadcastType == 1) 5f else 0.5f
        }
        broadcastSwitch = BroadcastManager.getBroadcastFrequencySwitch()
        isKm = UnitConvertUtils.getUnit() == 1
    }

    /**
     * Distance in pixels (43 dp) that the continue and stop buttons slide apart when paused.
     */
    private var moveValue = 0f

    override fun initViews() {
        mBinding.statusBarLayout.statusBar.layoutParams.height = UIHelper.getStatusBarHeight()
        moveValue = UIHelper.dp2px(43f).toFloat()
        mBinding.topTv.setOnClickListener { onClick(it) }
        mBinding.topUnitTv.setOnClickListener { onClick(it) }
        mBinding.data1Tv.setOnClickListener { onClick(it) }
        mBinding.data1UnitTv.setOnClickListener { onClick(it) }
        mBinding.data2Tv.setOnClickListener { onClick(it) }
        mBinding.data2UnitTv.setOnClickListener { onClick(it) }
        mBinding.data3Tv.setOnClickListener { onClick(it) }
        mBinding.data3UnitTv.setOnClickListener { onClick(it) }
        mBinding.data4Tv.setOnClickListener { onClick(it) }
        mBinding.data4UnitTv.setOnClickListener { onClick(it) }
        mBinding.data5Tv.setOnClickListener { onClick(it) }
        mBinding.data5UnitTv.setOnClickListener { onClick(it) }
        mBinding.data6Tv.setOnClickListener { onClick(it) }
        mBinding.data6UnitTv.setOnClickListener { onClick(it) }
        mBinding.data7Tv.setOnClickListener { onClick(it) }
        mBinding.data7UnitTv.setOnClickListener { onClick(it) }
        mBinding.data8Tv.setOnClickListener { onClick(it) }
        mBinding.data8UnitTv.setOnClickListener { onClick(it) }
        mBinding.data9Tv.setOnClickListener { onClick(it) }
        mBinding.data9UnitTv.setOnClickListener { onClick(it) }
        mBinding.ivPause.setOnClickListener { onPauseSport(true) }
        mBinding.ivContinue.setOnClickListener { onContinueSport(true) }
        // Toggles the data list between one row and three rows of data1Layout's measured height,
        // so it relies on layout having already run.
        mBinding.listDataOperate.setOnClickListener {
            val layoutParams = mBinding.listDataScroll.layoutParams
            // isExpanda starts true, so the first tap collapses the list and shows the "open"
            // label.
            isExpanda = !isExpanda
            val img = ContextCompat.getDrawable(
                context, if (isExpanda) {
                    CommonR.drawable.ic_jiantou_top
                } else {
                    CommonR.drawable.ic_jiantou_bottom
                }
            )!!
            img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
            mBinding.listDataOperate.setCompoundDrawables(null, null, img, null)
            if (isExpanda) {
                layoutParams.height = mBinding.data1Layout.measuredHeight * 3
                mBinding.listDataOperate.text = getString(CommonR.string.put_away)
            } else {
                layoutParams.height = mBinding.data1Layout.measuredHeight
                mBinding.listDataOperate.text = getString(CommonR.string.open)
            }
            mBinding.listDataScroll.layoutParams = layoutParams
        }
        mBinding.ivMap.setOnClickListener {
            showMap()
        }
        mBinding.ivSportMapClose.setOnClickListener { //返回控制台页面
            showControlView()
        }

        mBinding.ivLock.setOnClickListener {
            onLockSport()
        }
        // Mute silences local voice prompts and sounds, and is also forwarded to the service. A
        // RemoteException only leaves the service's state unchanged.
        mBinding.ivVoice.setOnClickListener {
            isMute = !isMute
            mBinding.ivVoice.setImageResource(if (isMute) R.drawable.ic_sport_mute else R.drawable.ic_sport_voice)
            try {
                SportServiceManger.getServiceBinder()?.notifyVoice(isMute)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        mBinding.unlockLayout.setCallback(object : SlideUnlockView.UnlockCallback {
            override fun onUnlock() {
                onUnLockSport()
            }
        })
        mBinding.ivStop.setCallback(object : SportStopView.FinishCallback {
            override fun onFinish() {
                onStopSport()
            }
        })
        mBinding.ivSportSet.setOnClickListener {
            Navigator.start(context, SportSettingActivity::class.java)
        }
        // Initial slot contents: slot 1 shows type 3, or type 4 when the type is 259, then types
        // 2, 5 and 6.
        data1ShowType = if (mType != 259) 3 else 4
        data2ShowType = 2
        data3ShowType = 5
        data4ShowType = 6
        // Type 257 has no map button, because it gets no map fragment.
        mBinding.ivMap.visibility = if (mType == 257) View.GONE else View.VISIBLE
        initViewLayout()
        initMusicView()
    }

    /**
     * Applies the per-type thresholds and switches between the GPS layout with a map fragment and
     * the indoor description without one. It runs again from onSportDataCreate when the service
     * reports a different type.
     */
    private fun initViewLayout() {
        speedThreshold = if (mType == 258) 70f else 40f
        paceThreshold = if (mType == 258) 51f else 90f
        if (mType != 257) {
            mBinding.indoorRunDesc.visibility = View.GONE
            mBinding.gpsLayout.visibility = View.VISIBLE
            mBinding.pauseContinueLayout.layoutParams.height = UIHelper.dp2px(120f)
            mBinding.pauseContinueLayout.setPadding(0, 0, 0, 0)
            initMapView()
        } else {
            mBinding.gpsLayout.visibility = View.GONE
            mBinding.indoorRunDesc.visibility = View.VISIBLE
            mBinding.pauseContinueLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.pauseContinueLayout.setPadding(0, UIHelper.dp2px(12f), 0, UIHelper.dp2px(12f))
            mapFragment?.let {
                // commitAllowingStateLoss lets the removal go through even after the activity's
                // state has been saved.
                supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Only the top slot and slots 1–4 react to taps; taps on slots 5–9 fall into the empty else
     * branch.
     */
    private fun onClick(v: View) {
        when (v) {
            mBinding.topTv, mBinding.topUnitTv -> {
                startSelectDataType(topShowType, 0)
            }

            mBinding.data1Tv, mBinding.data1UnitTv -> startSelectDataType(data1ShowType, 1)

            mBinding.data2Tv, mBinding.data2UnitTv -> startSelectDataType(data2ShowType, 2)

            mBinding.data3Tv, mBinding.data3UnitTv -> startSelectDataType(data3ShowType, 3)

            mBinding.data4Tv, mBinding.data4UnitTv -> startSelectDataType(data4ShowType, 4)
            else -> {
            }
        }
    }

    /**
     * Starts expanded, matching the first-tap behaviour of listDataOperate.
     */
    private var isExpanda = true

    /**
     * Builds a track-only map fragment for the current type and adds it to fl_map_container.
     */
    private fun initMapView() {
        mapFragment = SportGoogleMapFragment()
        mapFragment?.setSportType(mType)
        mapFragment?.initType(1)//只看轨迹
        supportFragmentManager.beginTransaction().add(R.id.fl_map_container, mapFragment!!).commitAllowingStateLoss()
    }

    override fun addObserve() {
        super.addObserve()
        // When an album loads, its tracks are converted to MusicEntity and playback starts at the
        // first track. An empty album starts nothing.
        mViewModel.albumInfo.observe(this) {
            it.let { res ->
                val list = ArrayList<MusicEntity>()
                list.addAll(res.second.musicList.map {
                    MusicEntity(it.musicId, it.filePath, it.musicName, it.cover, it.source)
                })
                if (list.isNotEmpty()) {
                    list[0].let {
                        MusicPlayManager.startPlay(list, it.musicId, res.first)
                    }
                }
            }
        }
        // Live updates from the settings screen arrive here as (type, interval, switch).
        EventMgr.getSportPlaySetEvent().subscribe(this, {
            handlerPlaySetting(it)
        })
        // A non-empty result offers to continue or abandon the earlier session. An empty result
        // goes straight to the permission chain.
        mViewModel.hasUncompletedSportLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                val mUnreasonableDialog =
                    CommonBottomTipDialog(this, getString(CommonR.string.tip144), getString(CommonR.string.sport_uncomplete_tip), arrayOf(getString(CommonR.string.dialog_fangqi), getString(CommonR.string.string_continue)))
                mUnreasonableDialog.setCallBack(SportObserveTipCallback(it, this))
                mUnreasonableDialog.show()
            } else {
                requestStepPermission()
            }
        }

    }

    /**
     * Changing the type or interval resets the distance counter, so a new interval starts from
     * zero instead of staying behind the old count.
     */
    private fun handlerPlaySetting(setting: Triple<Int, Float, Boolean>) { //跑步提示和骑车提示
        broadcastSwitch = setting.third
        if (setting.first != broadcastType || setting.second != broadcastData) {
            broadcastDistance = 0
        }
        broadcastType = setting.first
        broadcastData = setting.second
    }

    /**
     * Unbinds the service and removes every listener registered in initializeSport, then stops
     * music, TTS, the popup and the dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopService()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        SportServiceManger.unregisterSportListener(mSportListener)
        SportServiceManger.unregisterSportStatusListener(mISportStatusListener)
        MusicPlayManager.unregisterProgressListener(progressListener)
        MusicPlayManager.finishPlay()
        mPop?.dismiss()
        mUnreasonableDialog?.dismiss()
        ServiceManager.getTtsService().removeCallback()
        indoorBgAnim?.stop()
        EventMgr.getSportPlaySetEvent().unsubscribe(this)
    }

    /**
     * Whether the music bar was visible, so showControlView can restore it after the map view.
     */
    private var isShowMusic = false

    /**
     * Maps showType to a label and value, then writes them into the slot given by direction. Slots
     * 0–9 also record the type, so later ticks keep showing it.
     */
    private fun showSportData(showType: Int, direction: Int) {
        var unit = ""
        var value = ""
        // Types without a branch, such as 8, leave both strings empty, so the slot is blanked.
        when (showType) {
            1 -> {
                unit = getString(if (isKm) CommonR.string.unit_gongli else CommonR.string.mile)
                value = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(mDistance), 2)
            }

            2 -> {
                unit = getString(CommonR.string.sport_total_duration)
                value = mDuration
            }

            3 -> {
                unit = getString(CommonR.string.sport_real_time_pace)
                value = mPace
            }

            4 -> {
                unit = getString(CommonR.string.sport_real_time_speed)
                value = mSpeed
            }

            5 -> {
                unit = getString(CommonR.string.tip_21_0625_liu_2)
                value = mCalories
            }

            6 -> {
                unit = getString(CommonR.string.heart_rate)
                value = mHeartRate
            }

            10 -> {
                unit = getString(CommonR.string.sport_stride)
                value = mStride
            }

            11 -> {
                unit = getString(CommonR.string.sport_pingjunbuping)
                value = mCadence
            }

            12 -> {
                unit = getString(CommonR.string.tip_21_0113_2)
                value = mStepCount
            }

            7 -> {
                unit =  getString(CommonR.string.sport_leijipasheng)
                value = mCumulativeClimb
            }

            9 -> {
                unit =  getString(CommonR.string.sport_altitude)
                value = mAltitude
            }

            else -> {
            }
        }
        when (direction) {
            0 -> {
                mBinding.topUnitTv.text = unit
                mBinding.topTv.text = value
                topShowType = showType
            }

            1 -> {
                mBinding.data1UnitTv.text = unit
                mBinding.data1Tv.text = value
                data1ShowType = showType
            }

            2 -> {
                mBinding.data2UnitTv.text = unit
                mBinding.data2Tv.text = value
                data2ShowType = showType
            }

            3 -> {
                mBinding.data3UnitTv.text = unit
                mBinding.data3Tv.text = value
                data3ShowType = showType
            }

            4 -> {
                mBinding.data4UnitTv.text = unit
                mBinding.data4Tv.text = value
                data4ShowType = showType
            }

            5 -> {
                mBinding.data5UnitTv.text = unit
                mBinding.data5Tv.text = value
                data5ShowType = showType
            }

            6 -> {
                mBinding.data6UnitTv.text = unit
                mBinding.data6Tv.text = value
                data6ShowType = showType
            }

            7 -> {
                mBinding.data7UnitTv.text = unit
                mBinding.data7Tv.text = value
                data7ShowType = showType
            }

            8 -> {
                mBinding.data8UnitTv.text = unit
                mBinding.data8Tv.text = value
                data8ShowType = showType
            }

            9 -> {
                mBinding.data9UnitTv.text = unit
                mBinding.data9Tv.text = value
                data9ShowType = showType
            }

            // Map slots 10–12 are always filled by showMapData with fixed types, so nothing is
            // recorded for them.
            10 -> {
                mBinding.map1UnitTv.text = unit
                mBinding.map1Tv.text = value
            }

            11 -> {
                mBinding.map2UnitTv.text = unit
                mBinding.map2Tv.text = value
            }

            12 -> {
                mBinding.map3UnitTv.text = unit
                mBinding.map3Tv.text = value
            }

            else -> {
                mBinding.data9UnitTv.text = unit
                mBinding.data9Tv.text = value
                data9ShowType = showType
            }
        }
    }

    /**
     * Service lifecycle callbacks: creation starts tracking, continue and pause mirror the
     * buttons, and the last two end the session.
     */
    private val mISportStatusListener = object : ISportStatusListener.Stub() {
        override fun onSportCreate() {
            // Called directly, not through runOnUiThread; onStartSport only calls the service
            // binder and music control.
            this@SportActivity.onStartSport()
        }

        override fun onSportContinue() {
            // The end-or-continue dialog is closed when the service resumes the session.
            mUnreasonableDialog?.dismiss()
            runOnUiThread {
                onContinueSport(true)
            }
        }

        override fun onSportPause() {
            runOnUiThread {
                onPauseSport(true)
            }
        }

        override fun onUnreasonableData() {
            LoadingDialog.dismissLoading()
            // A stop that came from the watch ends the session without asking: the data is
            // dropped, the service unbound and the screen closed.
            if (isFromDeviceStop) {
                onStopUnreasonableSport()
                stopService()
                finishSport()
                return
            }
            mUnreasonableDialog = CommonBottomTipDialog(
                context,
                "",
                getString(CommonR.string.string_sport_too_short_tip),
                arrayOf(
                    getString(CommonR.string.string_end),
                    getString(CommonR.string.string_continue)
                )
            )
            // UnreasonableDialogCallBack receives this activity, so its end or continue choice can
            // call the public stop, finish and continue methods.
            mUnreasonableDialog?.setCallBack(UnreasonableDialogCallBack(this@SportActivity))
            mUnreasonableDialog?.show()
        }

        // Runs once the service has a SportData. It adopts the service's type if it differs, then
        // either binds the watch MAC (syncing on) or asks the watch for its disconnect status
        // (syncing off).
        override fun onSportDataCreate() {
            SportServiceManger.getSportData()?.let { sportData ->
                runOnUiThread {
                    // A different type rebuilds the title, layout and thresholds, and starts
                    // music.
                    if (mType != sportData.type) {
                        mType = sportData.type
                        setCurrentSportTitle()
                        initViewLayout()
                        playMusic()
                    }
                    SportServiceManger.getServiceBinder()?.transferCourseData()
                    if (ServiceManager.getDeviceService().isConnected()) {
                        if (isResponseSendData) { //手机数据同步到手表，触发手表数据主动求取数据
                            try {
                                SportServiceManger.getServiceBinder()?.onBindDeviceMac(ServiceManager.getDeviceService().getConnectingMac())
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        } else {
                            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().checkSportDisConnectStatus())
                        }
                    }
                    refreshCourseAction(sportData.courseRecord)
                }
            }
        }

        override fun onFinishData() {
            SportServiceManger.getSportData()?.let { sportData ->
                runOnUiThread {
                    LoadingDialog.dismissLoading()
                    // Type 257 sessions not stopped from the watch go through the calibration
                    // dialog, which receives the distance. Every other case opens the detail
                    // screen and closes this one.
                    if (sportData.type == 257 && !isFromDeviceStop) {
                        showMotionCalibrationDialog(sportData)
                    } else {
                        SportDetailsActivity.startSportDetailActivity(this@SportActivity, true, sportData)
                        stopService()
                        finishSport()
                    }
                    // Task rewards are checked on both paths.
                    completeTask(sportData)
                }
            }
        }
    }

    /**
     * Does nothing while music plays. A known track id is resumed with playPause; otherwise the
     * saved album, if its id is positive, is loaded, and the albumInfo observer starts it.
     */
    private fun playMusic() {
        if (!MusicPlayManager.isPlaying()) {
            if (MusicPlayManager.getPlayMusicId() > 0) {
                MusicPlayManager.playPause()
            } else {
                val albumId = SportMusicManager.getAlbumId()
                if (albumId > 0) {
                    mViewModel.getSportAlbumInfo(albumId)
                }
            }
        }
    }

    /**
     * Type 257 starts step counting, and every other type starts location tracking, both from
     * startTimeStamp.
     */
    private fun onStartSport() {
        setCurrentSportTitle()
        if (mType == 257) {
            SportServiceManger.getServiceBinder()?.startStep(mType, startTimeStamp)
        } else {
            SportServiceManger.getServiceBinder()?.startLocation(mType, startTimeStamp)
        }
        if (startTimeStamp > 0){
            playMusic()
        }
    }

    /**
     * The pause/continue row slides off by the window width. The unlock bar slides the same way,
     * and on its last frame, if still GONE, it is made visible and slides back by the same width,
     * ending at its original position.
     */
    private fun onLockSport() {
        val windowWidths = UIHelper.getWindowWidth(this)
        mBinding.pauseContinueLayout.visibility = View.INVISIBLE
        mBinding.pauseContinueLayout.animate().translationXBy(-1 * windowWidths.toFloat()).start()
        // ViewPropertyAnimator reports animatedValue as a 0–1 fraction, so 1f marks the final
        // frame.
        mBinding.unlockLayout.animate().translationXBy(-1 * windowWidths.toFloat()).setDuration(50).setUpdateListener {
            if (it.animatedValue == 1f && mBinding.unlockLayout.visibility == View.GONE) {
                mBinding.unlockLayout.visibility = View.VISIBLE
                mBinding.unlockLayout.animate().translationXBy(windowWidths.toFloat()).setDuration(200).start()
            }
        }.start()
        isLockScreen = true
    }

    /**
     * Reverses onLockSport: the unlock bar slides out, is hidden, and returns to its original
     * offset; the control row slides back in.
     */
    private fun onUnLockSport() {
        val windowWidths = UIHelper.getWindowWidth(this)
        mBinding.unlockLayout.animate().translationXBy(windowWidths.toFloat()).setDuration(200).setUpdateListener {
            if (it.animatedValue == 1f && mBinding.unlockLayout.visibility == View.VISIBLE) {
                mBinding.unlockLayout.visibility = View.GONE
                mBinding.unlockLayout.animate().translationXBy(windowWidths * -1f).start()
            }
        }.start()
        mBinding.pauseContinueLayout.visibility = View.VISIBLE
        mBinding.pauseContinueLayout.animate().translationXBy(windowWidths.toFloat()).setDuration(200).start()
        isLockScreen = false
    }

    /**
     * Debounced to one call per 600 ms on ivPause. It needs a bound service, and each pause splits
     * continue and stop apart by moveValue. The watch is told only when the pause came from this
     * screen and syncing is on.
     */
    private fun onPauseSport(isNeedSendData: Boolean) {
        if (DebouncingUtils.isValid(mBinding.ivPause, 600) && !isSportPause) {
            if (SportServiceManger.getServiceBinder() != null) {
                isSportPause = true
                mBinding.ivPause.visibility = View.GONE
                mBinding.ivStop.visibility = View.VISIBLE
                mBinding.ivContinue.visibility = View.VISIBLE
                startSportContinueOrPauseAnimate(mBinding.ivContinue, moveValue * -1, isUpdateListener = true, isVisibility = true)
                startSportContinueOrPauseAnimate(mBinding.ivStop, moveValue, isUpdateListener = true, isVisibility = true)
                if (broadcastSwitch && !isMute) {
                    // Type 258 uses the ride clip; every other type uses the run clip.
                    setMediaPlay(if (mType == 258) R.raw.sport_ride_pause else R.raw.sport_run_pause)
                }
                try {
                    SportServiceManger.getServiceBinder()?.pauseSport()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                if (isNeedSendData && isResponseSendData) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSportStatus(DeviceSportStatus.PAUSE_SPORT, mType))
                }
            }
        }
    }

    /**
     * Mirror of onPauseSport: it slides the buttons back together, resumes the service, and tells
     * the watch under the same conditions.
     */
    fun onContinueSport(isNeedSendData: Boolean) {
        if (DebouncingUtils.isValid(mBinding.ivContinue, 600) && isSportPause) {
            if (SportServiceManger.getServiceBinder() != null) {
                isSportPause = false
                startSportContinueOrPauseAnimate(mBinding.ivContinue, moveValue, isUpdateListener = true, isVisibility = false)
                startSportContinueOrPauseAnimate(mBinding.ivStop, moveValue * -1, isUpdateListener = true, isVisibility = false)
                if (broadcastSwitch && !isMute) {
                    setMediaPlay(if (mType == 258) R.raw.sport_ride_continue else R.raw.sport_run_continue)
                }
                try {
                    SportServiceManger.getServiceBinder()?.continueSport()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                if (isNeedSendData && isResponseSendData) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSportStatus(DeviceSportStatus.CONTINUE_SPORT, mType))
                }
            }
        }
    }

    /**
     * Disables the view during the 200 ms slide and re-enables it 100 ms after the last frame, so
     * a quick double tap cannot start a second slide.
     */
    private fun startSportContinueOrPauseAnimate(view: View, moveValue: Float, isUpdateListener: Boolean, isVisibility: Boolean) {
        view.isEnabled = false
        view.animate().translationXBy(moveValue).setDuration(200).setUpdateListener {
            if (it.animatedValue == 1f) {
                mHandler.postDelayed({
                    view.isEnabled = true
                }, 100)
                if (isUpdateListener) {
                    // isVisibility true shows stop and continue and hides pause (paused layout);
                    // false shows only pause.
                    mBinding.ivStop.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
                    mBinding.ivContinue.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
                    mBinding.ivPause.visibility = if (isVisibility) View.GONE else View.VISIBLE
                }
            }
        }.start()
    }

    /**
     * Loading is shown only after more than 1200 s (20 min), and onFinishData or
     * onUnreasonableData dismisses it. The service's reply arrives through those callbacks.
     */
    private fun onStopSport() {
        if (mSportDuration > 20 * 60) { //运动时长超过20分钟
            LoadingDialog.showLoading(context)
        }
        try {
            SportServiceManger.getServiceBinder()?.stopSport()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the service to end the session through stopUnreasonableSport instead of stopSport.
     */
    fun onStopUnreasonableSport() {
        try {
            SportServiceManger.getServiceBinder()?.stopUnreasonableSport()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    private fun setCurrentSportTitle() {
        broadcastTypeName = getString(if (mType == 258) CommonR.string.cycling else CommonR.string.main_yundong)
    }

    private var isJumpSport = false

    /**
     * Binding and unbinding are each idempotent, because both the finish paths and onDestroy call
     * stopService.
     */
    private fun startService() {
        if (!isBindService) {
            isBindService = true
            SportServiceManger.bindSportService()
        }
    }

    fun stopService() {
        if (isBindService) {
            isBindService = false
            SportServiceManger.unBindSportService()
        }
    }

    /**
     * Stops audio and plays the end clip when prompts are on. It tells the watch to stop if
     * syncing, posts the sport-over event, then closes the screen.
     */
    fun finishSport() {
        MusicPlayManager.finishPlay()
        ServiceManager.getTtsService().stopPlay()
        if (broadcastSwitch && !isMute) {
            setMediaPlay(if (mType == 258) R.raw.sport_ride_end else R.raw.sport_run_end)
        }
        if (isResponseSendData) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendSportStatus(DeviceSportStatus.STOP_SPORT, mType))
        }
        EventMgr.getSportOverEvent().post(true)
        finish()
    }

    /**
     * Not calling super means the back key does not close this activity.
     */
    override fun onBackPressed() {

    }

    private val progressListener = object : MusicPlayListener {

        override fun onProgressChange(position: Int, duration: Int) {
        }

        override fun onPrepared() {
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // The music bar stays visible while a track id is set, even when paused. The GPS
            // indicator is re-anchored next to whichever icon remains visible.
            if (isPlay || MusicPlayManager.getPlayMusicId() != -1L) {
                mBinding.ivMusic.visibility = View.INVISIBLE
                isShowMusic = true
                mBinding.clMusicLayout.visibility = View.VISIBLE
                refreshMusicView(musicId, MusicPlayManager.getPlayList(), isPlay)
                changeGpsPosition(false)
            } else {
                mBinding.ivMusic.visibility = View.VISIBLE
                isShowMusic = false
                mBinding.clMusicLayout.visibility = View.GONE
                mBinding.ivMusicCover.clearAnimation()
                changeGpsPosition(true)
            }
        }

        override fun onCompletion() {
        }
    }


    /**
     * Re-anchors gps_layout vertically to iv_music (when called with true, where the music bar is
     * hidden) or to iv_sport_set. It has no effect while the GPS layout is hidden.
     */
    private fun changeGpsPosition(isMusic: Boolean) {
        if (mBinding.gpsLayout.visibility == View.VISIBLE) {
            val rightId = if (isMusic) {
                R.id.iv_music
            } else {
                R.id.iv_sport_set
            }
            with(ConstraintSet()) {
                clone(mBinding.topLayout)
                this.connect(R.id.gps_layout, ConstraintSet.TOP, rightId, ConstraintSet.TOP)
                this.connect(R.id.gps_layout, ConstraintSet.BOTTOM, rightId, ConstraintSet.BOTTOM)
                applyTo(mBinding.topLayout)
            }
        }
    }

    /**
     * The popup is created once, then reshown under the GPS indicator, 20 px down, when it is not
     * already showing.
     */
    private fun showGpsPopupWindow() {
        if (mPop == null) {
            val contentView: View = layoutInflater.inflate(R.layout.layout_gps_pop, null)
            mPop = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mPop!!.isOutsideTouchable = false
            mPop!!.isFocusable = false
            mPop!!.showAsDropDown(mBinding.gpsLayout, 0, 20)
        } else {
            if (!mPop!!.isShowing) {
                mPop!!.showAsDropDown(mBinding.gpsLayout, 0, 20)
            }
        }
    }

    private fun showMotionCalibrationDialog(sportData: SportData) {
        MotionCalibrationDialog(context, sportData.distance, MotionCalibrationCallBack(sportData, this)).show()
    }

    /**
     * Any clip still held is reset before a new one is created. The completion listener releases
     * the player and clears the field.
     */
    private fun setMediaPlay(resId: Int) {
        mMediaPlayer?.reset()
        mMediaPlayer = MediaPlayer.create(this, resId)
        mMediaPlayer?.start()
        mMediaPlayer?.setOnCompletionListener {
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }

    /**
     * -1 shows the weak icon and the popup; 0 and 1 show the other icons and dismiss the popup.
     * Other values change nothing.
     */
    private fun refreshGpsView(gpsStatus: Int) {
        if (isDestroyed || isFinishing) return
        when (gpsStatus) {
            -1 -> {
                mBinding.gpsStatus.setImageResource(R.drawable.img_gps_1)
                showGpsPopupWindow()
            }

            0 -> {
                mBinding.gpsStatus.setImageResource(R.drawable.img_gps_2)
                if (mPop != null) {
                    mPop!!.dismiss()
                }
            }

            1 -> {
                mBinding.gpsStatus.setImageResource(R.drawable.img_gps_3)
                if (mPop != null) {
                    mPop!!.dismiss()
                }
            }
        }
    }

    /**
     * Created on first use: one full turn every 10 s around the view's centre, repeated
     * indefinitely at constant speed.
     */
    private val musicAnim: RotateAnimation by lazy {
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 10 * 1000L

        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        animation.interpolator = LinearInterpolator()
        animation
    }

    private fun initMusicView() {
        mBinding.ivMusic.setOnClickListener {
            Navigator.start(context, SportAlbumListActivity::class.java)
        }
        mBinding.ivMusicCover.setOnClickListener {
            Navigator.start(context, SportAlbumListActivity::class.java)
        }
        mBinding.tvMusicName.setOnClickListener {
            Navigator.start(context, SportAlbumListActivity::class.java)
        }
        // Marquee scrolling runs only while the TextView is single-line and selected, so both are
        // forced on here.
        mBinding.tvMusicName.ellipsize = TextUtils.TruncateAt.MARQUEE
        mBinding.tvMusicName.setSingleLine(true)
        mBinding.tvMusicName.isSelected = true
        mBinding.tvMusicName.isFocusable = true
        mBinding.tvMusicName.isFocusableInTouchMode = true
        mBinding.flMusicPlay.setOnClickListener {
            MusicPlayManager.playPause()
        }
        mBinding.flMusicPre.setOnClickListener {
            MusicPlayManager.playPre()
        }
        mBinding.flMusicNext.setOnClickListener {
            MusicPlayManager.playNext()
        }
    }

    /**
     * Swaps the control sheet and music bar for the map data overlay and refreshes its three
     * values.
     */
    private fun showMap() {
        mBinding.sheetLayout.visibility = View.GONE
        mBinding.bottomLayout.visibility = View.GONE
        mBinding.clMusicLayout.visibility = View.GONE
        mBinding.ivMusic.visibility = View.INVISIBLE
        mBinding.ivSportSet.visibility = View.INVISIBLE
        mBinding.mapDataLayout.visibility = View.VISIBLE
        mBinding.ivSportMapClose.visibility = View.VISIBLE
        showMapData()
    }

    private fun showControlView() {
        mBinding.sheetLayout.visibility = View.VISIBLE
        mBinding.bottomLayout.visibility = View.VISIBLE
        // Restores the music bar or its icon from isShowMusic, which the music listener keeps
        // current.
        mBinding.clMusicLayout.visibility = if (isShowMusic) View.VISIBLE else View.GONE
        mBinding.ivMusic.visibility = if (isShowMusic) View.INVISIBLE else View.VISIBLE
        mBinding.ivSportSet.visibility = View.VISIBLE
        mBinding.mapDataLayout.visibility = View.GONE
        mBinding.ivSportMapClose.visibility = View.GONE
    }

    /**
     * Map slots 10, 11 and 12 show distance, duration and calories.
     */
    private fun showMapData() {
        showSportData(1, 10)
        showSportData(2, 11)
        showSportData(5, 12)
    }

    /**
     * Finds the playing track in the list to set the cover, title and play icon. Previous is
     * disabled at index 0 and next at the last index, so in a three-track list index 2 disables
     * next.
     */
    private fun refreshMusicView(musicId: Long, musicList: List<MusicEntity>, isPlay: Boolean) {
        for (i in musicList.indices) {
            musicList[i].let { music ->
                if (musicId == music.musicId) {
                    Glide.with(this).load(music.imgUrl).into(mBinding.ivMusicCover)
                    mBinding.tvMusicName.text = music.name
                    mBinding.ivMusicPlay.setBackgroundResource(if (isPlay) R.drawable.ic_music_stop else R.drawable.ic_music_play)
                    if (i == 0) {
                        mBinding.ivMusicPre.setBackgroundResource(R.drawable.ic_music_upgray)
                        mBinding.flMusicPre.isEnabled = false
                    } else {
                        mBinding.ivMusicPre.setBackgroundResource(R.drawable.ic_music_up)
                        mBinding.flMusicPre.isEnabled = true
                    }
                    if (i == musicList.size - 1) {
                        mBinding.ivMusicNext.setBackgroundResource(R.drawable.ic_music_downgray)
                        mBinding.flMusicNext.isEnabled = false
                    } else {
                        mBinding.ivMusicNext.setBackgroundResource(R.drawable.ic_music_down)
                        mBinding.flMusicNext.isEnabled = true
                    }
                    if (isPlay) {
                        mBinding.ivMusicCover.startAnimation(musicAnim)
                    } else {
                        mBinding.ivMusicCover.clearAnimation()
                    }
                }
            }
        }
    }

    /**
     * ACTIVITY_RECOGNITION is a runtime permission only from Android Q, so older versions skip the
     * request. Type 257 then starts directly, and every other type continues to the GPS checks.
     */
    fun requestStepPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
            if (257 == mType) {
                initializeSport()
            } else {
                checkGps()
            }
        } else {
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    if (257 == mType) {
                        initializeSport()
                    } else {
                        checkGps()
                    }
                }

                override fun onDenied() {
                    showPermissionTip(getString(CommonR.string.sport_step_permission_title), getString(CommonR.string.sport_step_permission_content))
                }
            }, Manifest.permission.ACTIVITY_RECOGNITION)
        }
    }

    /**
     * A disabled GPS shows the settings dialog, whose dismissal still starts the session.
     */
    private fun checkGps() {
        if (!LocationUtils.isGpsEnabled()) {
            showGpsTipDialog()
        } else {
            checkPermissions()
        }
    }

    /**
     * Location permission is requested first; background location follows only once it is granted.
     */
    private fun checkPermissions() {
        if (PermissionsManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkBackgroundLocationPermission()
        } else {
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    checkBackgroundLocationPermission()
                }

                override fun onDenied() {
                    showPermissionTip(getString(CommonR.string.sport_location_permission_title), getString(CommonR.string.permission_tip_01))
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Background location is requested separately, and only from Android Q.
     */
    private fun checkBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || PermissionsManager.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            initializeSport()
        } else {
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    initializeSport()
                }

                override fun onDenied() {
                    showPermissionTip(getString(CommonR.string.sport_location_permission_title), getString(CommonR.string.permission_tip_01))
                }
            }, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * The dialog offers the app settings screen, but any dismissal still calls initializeSport, so
     * the session starts with or without the permission.
     */
    private fun showPermissionTip(title: String, content: String) {
        val mDialog = CommonBottomTipDialog(
            this,
            title,
            content,
            arrayOf(
                getString(CommonR.string.tip40),
                getString(CommonR.string.setting_permission)
            )
        )
        mDialog.setCallBack {
            AppUtils.launchAppDetailsSettings()
        }
        mDialog.setOnDismissListener { initializeSport() }
        mDialog.show()
    }

    private fun showGpsTipDialog() {
        val mDialog = CommonBottomTipDialog(
            this,
            getString(CommonR.string.tip32),
            getString(CommonR.string.tip31),
            arrayOf(
                getString(CommonR.string.tip40),
                getString(CommonR.string.tip33)
            )
        )
        mDialog.setCallBack {
            LocationUtils.openGpsSettings()
        }
        mDialog.setOnDismissListener { initializeSport() }
        mDialog.show()
    }

    /**
     * Redraws only when the fragment is attached and at least one group exists, passing the full
     * track each time.
     */
    private fun refreshMap() {
        if (isDestroyed || isFinishing) return
        mapFragment?.let {
            if (!it.isAdded || !CollectionUtils.isNotEmpty(mLocationList)) {
                return
            } else {
                it.initSportTrail(mLocationList)
                it.refreshMap(mLocationList)
            }
        }
    }

    /**
     * Shows the current course step and its countdown in the top slot. An empty action list hides
     * the plan bar.
     */
    private fun refreshCourseAction(courseRecord: SportCourseEntity) {
        if (courseRecord.courseActionDetailList.isEmpty()) {
            mBinding.planLayout.visibility = View.GONE
            return
        }
        val courseActionListSize = courseRecord.courseActionDetailList.size
        val playPosition = courseRecord.coursePosition
        // A position equal to the list size means every step is done: the finish text, an empty
        // progress bar, and the total course duration.
        if (playPosition == courseActionListSize) {
            mBinding.planDesc.text = "$playPosition / $courseActionListSize  ${getString(CommonR.string.run_goal_finish_tip)}"
            mBinding.progressBar.progress = 0
            showSportData(2, 0)
            mBinding.topTv.text = CommonUtil.convertMinuteSecond(courseRecord.courseDuration)
        } else {
            mBinding.planLayout.visibility = View.VISIBLE
            // A position past the end falls back to the last action.
            val actionDetail = if (playPosition < courseActionListSize) {
                courseRecord.courseActionDetailList[playPosition]
            } else {
                courseRecord.courseActionDetailList[courseActionListSize - 1]
            }
            // Step length is count × actionCount + rest. For example, 60 × 3 + 30 = 210 s, shown
            // as 3 minutes 30 seconds.
            val maxProgress = actionDetail.count * actionDetail.actionCount + actionDetail.rest
            mBinding.progressBar.max = maxProgress
            mBinding.progressBar.progress = courseRecord.courseDuration
            val minute: Int = maxProgress / 60
            val second: Int = maxProgress % 60
            val tip = StringBuilder().append("${playPosition + 1} / $courseActionListSize").append("  ").append(actionDetail.name)
                .append(if (minute > 0) getString(CommonR.string.adjust_minute, minute) else "")
                .append(if (second > 0) getString(CommonR.string.unit_seconds, second) else "")
            if (actionDetail.heartbeatHigh > 0 && actionDetail.heartbeatLow > 0) {
                tip.append(" | ").append(getString(CommonR.string.run_course_heart_time, "${actionDetail.heartbeatLow}-${actionDetail.heartbeatHigh}"))
            }
            mBinding.planDesc.text = tip.toString()
            showSportData(2, 0)
            // The top slot shows the time left in the step (210 − courseDuration), and taps on it
            // are disabled so the picker cannot replace it.
            mBinding.topTv.text = CommonUtil.convertMinuteSecond((maxProgress - courseRecord.courseDuration))
            mBinding.topTv.isEnabled = false
            mBinding.topUnitTv.isEnabled = false
        }
    }

    /**
     * Types 256 and 257 always complete the first-run task and add the daily run above 1000
     * distance. Type 258 completes the daily ride above 1000, 259 the daily step task above 3000
     * steps, and other types complete nothing.
     */
    private fun completeTask(sportData: SportData) { //任务完成
        when (sportData.type) {
            256, 257 -> {
                ServiceManager.getApService().completeTask(AP_TASK_FIRST_RUN)
                if (sportData.distance > 1000) {
                    ServiceManager.getApService().completeTask(AP_TASK_DAILY_RUN)
                }
            }

            258 -> {
                if (sportData.distance > 1000) {
                    ServiceManager.getApService().completeTask(AP_TASK_DIALY_RIDE)
                }
            }

            259 -> {
                if (sportData.step > 3000) { //每日行走3000步完成
                    ServiceManager.getApService().completeTask(AP_TASK_DIALY_STEP)
                }
            }
        }
    }

}
