/*
 * Runs one workout session as a bound service, counting steps, taking location fixes and updating
 * the session record once a second. Clients drive it through the ISportInterface binder: a start
 * call loads or creates the record, startSport registers the step sensor and location updates, and
 * a ticker on a private HandlerThread calls SportDataTool, pushes a snapshot to the listener and
 * refreshes the notification. Pause and continue come from either the binder or the notification
 * button, and both flip the shared isRunning flag. stopSport either saves the record or reports it
 * as too short. onUnbind tears everything down.
 */
package com.tormeria.module.step

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RomUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.CoordinateUtils
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.common.network.entity.course.CourseBroadcastBean
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportCacheData
import java.util.Locale

class SportService : Service() {
    /**
     * Handler on mHandlerThread, and every ticker callback runs on it, so the per-second work
     * stays off the main thread.
     */
    private lateinit var mHandler: Handler
    private lateinit var mHandlerThread: HandlerThread
    /**
     * Replaced with a fresh instance in startStepDetector, so any code holding the old reference
     * stops seeing step updates.
     */
    private var mStepCounter = StepCounter()
    private var mSensorManager: SensorManager? = null

    private val notifyId = 1000
    private val channelId = "sportChannelId"
    private val channelName = "sport_channel_name"
    private var notification: Notification? = null
    private var remoteView: RemoteViews? = null
    private var notificationManager: NotificationManager? = null
    private lateinit var notificationBuild: Notification.Builder
    private var notifyUpdateTime = 0L
    private val pauseOrContinueClick = "pauseOrContinueClick"
    private var mSportData = SportData()
    /**
     * Kept as a delegate so the location manager is built only on first use; onUnbind calls
     * stopLocation on it, so it is built then even if no session ever started.
     */
    private val mLocationManagerDelegate = lazy {
        LocationManager.Builder()
            .apply { setOnceLocation(false) }
            .build()
    }
    private val mLocationManager: LocationManager by mLocationManagerDelegate
    private var mLocationEntity : LocationEntity? = null
    /**
     * One instance is refilled on every tick and also returned by getSportCacheData, so callers
     * share and see the latest values.
     */
    private var mSportCacheData = SportCacheData()
    /**
     * Written by binder calls, the broadcast receiver and onUnbind, and read on the ticker thread,
     * hence volatile.
     */
    @Volatile
    private var isRunning = false
    @Volatile
    private var isFinish = false   //是否结束运动数据存储

    private var mSportListener: ISportListener? = null
    private var mSportStatusListener: ISportStatusListener? = null

    override fun onCreate() {
        super.onCreate()
        LogUtils.i(TAG, "onCreate")

        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mHandlerThread = HandlerThread("count_sport")
        mHandlerThread.start()
        // The handler needs the looper of a started thread, so start must come first.
        mHandler = Handler(mHandlerThread.looper)
        mSportData = SportData()
    }

    @Synchronized
    private fun initNotification() {
        // Tapping the notification body fires this VIEW intent to open the app's deep link.
        val clickIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sportapp://app.example/def"))
        clickIntent.addCategory(Intent.CATEGORY_DEFAULT)
        val intentActivity = PendingIntent.getActivity(
            this,
            100,
            clickIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Must be set before createRemoteView, which also creates the channel through this
        // manager.
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        createRemoteView()
        val intentFilter = IntentFilter()
        intentFilter.addAction(pauseOrContinueClick)
        // Registering here, not in onCreate, means the receiver exists only after forceForeground;
        // onUnbind tolerates the unregistered case.
        registerReceiver(receiveBroadcast, intentFilter, RECEIVER_NOT_EXPORTED)
        // Fills the fresh remote view with current distance, duration and kcal before the
        // notification is built.
        updateRemoteView()
        notifyUpdateTime = System.currentTimeMillis()
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        notificationChannel.setSound(null, null)
        // The channel is created with high importance and lowered to low before it is registered,
        // so the registered channel is low importance and silent.
        notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
        notificationManager?.createNotificationChannel(notificationChannel)
        notificationBuild = Notification.Builder(this, channelId)
            .setSmallIcon(com.tormeria.commonui.R.mipmap.ic_logo_small)
            .setCustomContentView(remoteView)
            .setPriority(Notification.PRIORITY_LOW)
            .setContentText(getString(R.string.content_notification_bar))
            .setContentTitle(getString(R.string.title_notification_bar))
        notification = notificationBuild.setContentIntent(intentActivity).build()
        // Satisfies the startForeground call that startForegroundService in forceForeground
        // requires of the service.
        startForeground(notifyId, notification)
    }

    private fun createRemoteView() {
        // Rebuilds the view from scratch each call, so earlier button icon changes are not carried
        // over.
        remoteView = null
        val romUtils = RomUtils.getRomInfo()
        //华为荣耀使用单独的布局
        if (romUtils.name.lowercase(Locale.getDefault()) == "huawei" || romUtils.name.lowercase(Locale.getDefault()) == "honor") {
            this.remoteView = RemoteViews(packageName, R.layout.layout_notification_hw_view)
            remoteView?.setViewPadding(
                com.tormeria.commonui.R.id.rl_step_notify_root, UIHelper.dp2px(16f),
                UIHelper.dp2px(12f), UIHelper.dp2px(16f),
                UIHelper.dp2px(12f)
            )
        } else {
            this.remoteView = RemoteViews(packageName, R.layout.layout_notification_view)
            // Xiaomi gets 6dp vertical padding and every other ROM 12dp; horizontal padding is
            // 16dp in all cases.
            val padding = if (RomUtils.isXiaomi()) UIHelper.dp2px(6f) else UIHelper.dp2px(12f)
            remoteView?.setViewPadding(
                com.tormeria.commonui.R.id.rl_step_notify_root,
                UIHelper.dp2px(16f), padding, UIHelper.dp2px(16f), padding
            )
        }
        // On Android 12 and later the custom view hides its own logo and title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteView?.setViewVisibility(R.id.iv_logo, View.GONE)
            remoteView?.setViewVisibility(R.id.tv_title, View.GONE)
        }
        // Unit setting 2 shows the mile label; any other value shows the other unit string.
        remoteView?.setTextViewText(
            R.id.distance_unit,
            getString(if (UserDao.getUnit() == 2) com.tormeria.commonui.R.string.mile else com.tormeria.commonui.R.string.unit_gongli)
        )
        // setPackage limits the broadcast to this app, matching the not-exported receiver that
        // handles it.
        val pauseOrContinueIntent = Intent(pauseOrContinueClick).setPackage(packageName)
        val pauseOrContinuePre = PendingIntent.getBroadcast(
            this, 0, pauseOrContinueIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        remoteView?.setOnClickPendingIntent(R.id.btn, pauseOrContinuePre)
        // Repeats the channel setup so the builder below carries the new view; calling
        // createNotificationChannel again with the same id updates the existing channel.
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        notificationChannel.setSound(null, null)
        notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
        notificationManager?.createNotificationChannel(notificationChannel)
        notificationBuild = Notification.Builder(this, channelId)
            .setSmallIcon(com.tormeria.commonui.R.mipmap.ic_logo_small)
            .setCustomContentView(remoteView)
            .setPriority(Notification.PRIORITY_LOW)
            .setContentText(getString(R.string.content_notification_bar))
            .setContentTitle(getString(R.string.title_notification_bar))
    }

    private fun updateNotification() {
        // A partial wake lock with a 10 ms timeout keeps the CPU on while the notification is
        // rebuilt and posted; release below ends it early.
        val pm = BaseApplication.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock: PowerManager.WakeLock =
            pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
        wakeLock.acquire(10L)
        // updateRemoteView resets notifyUpdateTime on every call, so the view is rebuilt only
        // after a gap of more than 60 s between updates, e.g. after a long pause.
        if (System.currentTimeMillis() - notifyUpdateTime > 60 * 1000) {
            createRemoteView()
            notification = notificationBuild.setCustomContentView(remoteView).build()
        }
        updateRemoteView()
        try {
            // Failures to post are only logged, so one bad update never stops the ticker.
            notificationManager?.notify(notifyId, notification)
        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.e(TAG, "updateNotification error message is ${e.message}")
        }
        wakeLock.release()
    }

    private fun updateRemoteView() {
        remoteView?.setTextViewText(
            R.id.distance, NumberUtils.formatNumberToStr(
                UnitConvertUtils.Km2Mile(mSportData.distance / 1000f), 2
            )
        )
        remoteView?.setTextViewText(
            R.id.duration,
            CommonUtil.convertSecond(mSportData.duration)
        )
        remoteView?.setTextViewText(R.id.kcal, NumberUtils.formatNumberToStr(mSportData.kcal, 2))
        notifyUpdateTime = System.currentTimeMillis()
    }

    /**
     * Binder calls arrive on binder threads, while the ticker mutates mSportData on
     * mHandlerThread.
     */
    private val mIBinder: ISportInterface.Stub = object : ISportInterface.Stub() {
        override fun startStep(type: Int, timeStamp: Long) {
            // Ignored while a session is running, so repeated start calls cannot restart the timer
            // or reload data.
            if (isRunning()) return
            judgeSportData(type, timeStamp)
        }

        override fun continueSport() {
            onContinueSport()
        }

        override fun pauseSport() {
            onPauseSport()
        }

        // Same path as startStep; the type passed decides later whether location is started.
        override fun startLocation(type: Int, timeStamp: Long) {
            if (isRunning()) return
            judgeSportData(type, timeStamp)
        }

        // Starting the service as a foreground service keeps it alive independent of the binding;
        // initNotification must follow to call startForeground.
        override fun forceForeground() {
            //前台service
            val intent = Intent(this@SportService, SportService::class.java)
            ContextCompat.startForegroundService(this@SportService, intent)
            //通知栏
            initNotification()
        }

        override fun stopSport() {
            // After a successful finish, isFinish blocks a second save if stopSport is called
            // again.
            if (!isFinish) {
                this@SportService.isRunning = false
                mStepCounter.setRunning(false)
                //无效距离
                val invalid = if (mSportData.type == 258) 300 else 100
                if (mSportData.distance > invalid) {
                    isFinish = true
                    try {
                        // The SportDataTool steps run in this order before the record is replaced
                        // in storage and cached; only RemoteException from the listener is caught
                        // here.
                        SportDataTool.finishSportOperation(mSportData)//结束运动数据处理
                        SportDataTool.dealKmPaceLocation(mSportData)
                        SportDataTool.finishSportData(
                            mSportData, mLocationEntity,
                            mStepCounter.getCurrentStep()
                        )
                        HiDataManager.replaceSportData(mSportData)
                        CacheManager.saveData("CACHE_SPORT_DATA", mSportData)
                        mSportStatusListener?.onFinishData()
                    } catch (e: RemoteException) {
                        LogUtils.e(TAG, "onFinishData RemoteException: ${e.message}")
                        e.printStackTrace()
                    }
                } else {
                    try {
                        mSportStatusListener?.onUnreasonableData()
                    } catch (e: RemoteException) {
                        LogUtils.e(TAG, "onUnreasonableData RemoteException: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun stopUnreasonableSport() {
            //删除未达标的运动数据
            HiDataManager.deleteSportData(arrayListOf(mSportData))
        }

        override fun registerSport(listener: ISportListener) {
            mSportListener = listener
        }

        // Only one status listener is held; a new registration replaces the old one and
        // immediately gets onSportCreate.
        override fun registerSportStatus(listener: ISportStatusListener) {
            mSportStatusListener = listener
            try {
                mSportStatusListener!!.onSportCreate()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun getSportCacheData(): SportCacheData {
            return mSportCacheData
        }

        override fun onReceiveHeart(heart: Int) {
            // Heart rate from a connected device is merged into the current record by
            // SportDataTool.
            SportDataTool.dealSportHeart(heart, mSportData)
        }

        override fun onBindDeviceMac(mac: String) {
            mSportData.otherEntity.bindDeviceMac = mac
            // Binding a device clears any recorded disconnect time.
            mSportData.otherEntity.unBindDeviceTime = 0
        }

        override fun onRecordDisConnectTime(timeStamp: Long) {
            mSportData.otherEntity.unBindDeviceTime = timeStamp
        }

        override fun isRunning(): Boolean {
            return this@SportService.isRunning
        }

        // Reads two cached JSON lists and hands the non-empty ones to SportDataTool; Gson yields
        // null for a missing string, which the null checks skip.
        override fun transferCourseData() {
            try {
                val courseStr = CacheManager.getString("run_course_action_list")
                val courseActionList = Gson().fromJson<List<CourseActionDetail>>(
                    courseStr, object : TypeToken<List<CourseActionDetail>>() {}.type
                )
                courseActionList?.let { data ->
                    if (data.isNotEmpty()) {
                        SportDataTool.dealCoursePeriodData(data, mSportData)
                    }
                }
                val broadcastStr =
                    CacheManager.getString("run_course_broadcast_list")
                val courseActionBroadcastList = Gson()
                    .fromJson<List<CourseBroadcastBean>>(
                        broadcastStr, object : TypeToken<List<CourseBroadcastBean>>() {}.type
                    )
                courseActionBroadcastList?.let { data ->
                    if (data.isNotEmpty()) {
                        SportDataTool.dealCourseBroadcastData(data, mSportData)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "transferCourseData error = ${e.message}")
                e.printStackTrace()
            } finally {
                CacheManager.remove("run_course_action_list")
                CacheManager.remove("run_course_broadcast_list")
            }
        }

        override fun notifyVoice(isMute: Boolean) {
            SportDataTool.dealMuteVoice(isMute)
        }
    }
    /**
     * Toggles the session from the notification button: pauses when running, otherwise continues.
     */
    private val receiveBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == pauseOrContinueClick) {
                if (isRunning) {
                    onPauseSport()
                } else {
                    onContinueSport()
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        LogUtils.i(TAG, "onBind")
        // Clients get the stub's binder; the stub methods run on the binder thread pool.
        return mIBinder.asBinder()
    }

    override fun onUnbind(intent: Intent): Boolean {
        LogUtils.i(TAG, "onUnbind")
        // Teardown order: stop sensors and location first, then clear queued ticks and quit the
        // thread, so no tick runs against a released service.
        WakeLockUtils.getLock(this).release()
        mStepCounter.resetData()
        mSensorManager?.unregisterListener(mStepCounter)
        mLocationManager.stopLocation()
        mLocationManager.removeListener(mListener)
        mHandler.removeCallbacksAndMessages(null)
        mHandlerThread.quitSafely()
        mSportListener = null
        mSportStatusListener = null
        isRunning = false
        // Setting isFinish blocks any later stopSport call from saving data.
        isFinish = true
        try {
            // Throws IllegalArgumentException when initNotification never registered the receiver;
            // that case is only logged.
            unregisterReceiver(receiveBroadcast)
        } catch (e: IllegalArgumentException) {
            LogUtils.e(TAG, "unregisterReceiver error: ${e.message}")
        }
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        LogUtils.i(TAG, "onDestroy")
        cleanNotification()
        super.onDestroy()
    }

    /**
     * 清除通知
     */
    @Synchronized
    private fun cleanNotification() {
        // Passing true also removes the notification.
        stopForeground(true)
    }

    private fun startStepDetector() {
        // Uses the cumulative step counter sensor; without one no steps are counted and only an
        // error is logged.
        val countSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (countSensor != null) {
            // The old counter is unregistered before replacement, so a restarted session never has
            // two listeners.
            mSensorManager!!.unregisterListener(mStepCounter)
            mStepCounter = StepCounter()
            val isSuccess = mSensorManager!!.registerListener(
                mStepCounter,
                countSensor, SensorManager.SENSOR_DELAY_FASTEST
            )
            //设置开始计步初始值
            mStepCounter.setCounterStep(mSportData.step)
            LogUtils.i(TAG, "startStepDetector registerListener isSuccess: $isSuccess")
        } else {
            LogUtils.e(TAG, "startStepDetector countSensor is null")
        }
    }

    private fun judgeSportData(type: Int, timeStamp: Long) {
        LogUtils.e(TAG, "judgeSportData type = $type ; timeStamp = $timeStamp")
        // A positive timestamp resumes a specific record: records of this type at that time are
        // queried and the first with bit 0x40 of syncState set is taken, otherwise a new record is
        // created.
        if (timeStamp > 0) {
            HiDataManager.querySportData(
                SportConfig.Builder(
                    arrayListOf(type), timeStamp, timeStamp
                ).build(), object : BaseCallback<List<SportData>>() {
                    override fun callback(code: Int, t: List<SportData>) {
                        var sportData: SportData? = null
                        for (data in t) {
                            if ((data.syncState and 0x40) == 0x40) {
                                sportData = data
                                break
                            }
                        }
                        //查找temporary
                        mSportData = sportData ?: initSportData(type)
                        // dealTemporaryData runs on whichever record was chosen, before timers and
                        // sensors start.
                        SportDataTool.dealTemporaryData(mSportData)
                        startSport(type)
                        // Only a record found by the query is saved through saveTemporaryData, and
                        // only after startSport.
                        sportData?.let { SportDataTool.saveTemporaryData(it) }
                        CacheManager.saveData("CACHE_SPORT_DATA", mSportData)
                        mSportStatusListener?.onSportDataCreate()
                    }
                })
        } else {
            //如果之前有未处理完的运动
            HiDataManager.requestUncompletedData(object : BaseCallback<List<SportData>>() {
                override fun callback(code: Int, t: List<SportData>) {
                    LogUtils.i(TAG, "UncompletedData size = ${t.size}")
                    if (t.isNotEmpty()) {
                        // The first uncompleted record wins and is resumed with its own type,
                        // which can differ from the requested type.
                        mSportData = t[0]
                        SportDataTool.dealTemporaryData(mSportData)
                        startSport(mSportData.type)
                    } else {
                        // initSportData assigns mSportData itself, so no assignment is needed
                        // here.
                        initSportData(type)
                        startSport(type)
                        SportDataTool.saveTemporaryData(mSportData)
                    }
                    CacheManager.saveData("CACHE_SPORT_DATA", mSportData)
                    mSportStatusListener?.onSportDataCreate()
                }
            })
        }
    }

    private fun startSport(type: Int) {
        //获取wakeLock
        WakeLockUtils.getLock(this)
        isRunning = true
        isFinish = false
        startStepDetector()
        // Type 257 runs without location updates; every other type starts them.
        if (type != 257) {
            mLocationManager.startLocation(mListener)
        } else {
            mLocationManager.stopLocation()
        }
        // Clears any earlier ticker so a restart never leaves two tickers running at once.
        mHandler.removeCallbacksAndMessages(null)
        startTimer(object : TickerRunnable(mHandler) {
            // super.run schedules the next tick first, so ticks keep coming while paused and only
            // the work below is skipped.
            public override fun run() {
                super.run()
                if (!isRunning) {
                    return
                }
                mLocationEntity?.let {
                    // Accuracy of at most 10 maps to 1, more than 10 up to 30 to 0, anything else
                    // to -1; e.g. 25 gives 0 and 45 gives -1.
                    mSportData.gpsAccuracy = if (it.accuracy <= 10f) {
                        1
                    } else if (it.accuracy > 10f && it.accuracy <= 30f) {
                        0
                    } else {
                        -1
                    }
                }
                // The latest fix, possibly null or unchanged since the last tick, and the current
                // step count feed the per-second update of mSportData.
                SportDataTool.dealLocationEntity(
                    mLocationEntity, mSportData,
                    mStepCounter.getCurrentStep(), mSportListener
                )
                try {
                    mSportListener?.let {
                        it.onSportDataChange(mSportCacheData.apply {
                            this.type = mSportData.type
                            this.duration = mSportData.duration
                            this.distance = mSportData.distance
                            this.pace = mSportData.pace
                            this.speed = mSportData.speed
                            this.kcal = mSportData.kcal
                            this.step = mSportData.step
                            this.heart = mSportData.heart
                            this.climb = mSportData.otherEntity.climb
                            this.decline = mSportData.otherEntity.decline
                            this.altitude = mSportData.currentAltitude
                            this.gpsAccuracy = mSportData.gpsAccuracy
                            // Only the newest entry of each pace list is sent, or null when the
                            // list is empty.
                            this.paceData = if (mSportData.paceList.isNotEmpty()) mSportData.paceList[mSportData.paceList.size - 1] else null
                            this.milePaceData = if (mSportData.milePaceList.isNotEmpty()) mSportData.milePaceList[mSportData.milePaceList.size - 1] else null
                            this.courseRecord = if (mSportData.courseRecord != null) mSportData.courseRecord else null
                        })
                    }
                } catch (e: RemoteException) {
                    LogUtils.e(TAG, "startStep RemoteException: ${e.message}")
                    e.printStackTrace()
                }
                // Runs every second while running, and also rebuilds the view if updates were
                // stalled.
                updateNotification()
            }
        })
    }

    private fun onPauseSport() {
        isRunning = false
        // The step counter follows isRunning, so steps taken while paused are handled by
        // StepCounter's own paused state.
        mStepCounter.setRunning(isRunning)
        SportDataTool.dealPauseLocation(mSportData)
        SportDataTool.dealPauseOperation(mSportData)
        try {
            mSportStatusListener?.onSportPause()
        } catch (e: RemoteException) {
            LogUtils.e(TAG, "pauseSport RemoteException: ${e.message}")
            e.printStackTrace()
        }
        // isRunning is false here, so the button shows the continue icon.
        remoteView?.setImageViewResource(
            R.id.btn,
            if (isRunning) com.tormeria.commonui.R.drawable.ic_sport_pause else com.tormeria.commonui.R.drawable.ic_sport_continue
        )
        // Posts right away, since paused ticks skip their own notification update.
        updateNotification()
    }

    private fun onContinueSport() {
        isRunning = true
        mStepCounter.setRunning(isRunning)
        SportDataTool.dealContinueOperation(mSportData)
        try {
            mSportStatusListener?.onSportContinue()
        } catch (e: RemoteException) {
            LogUtils.e(TAG, "continueSport RemoteException: ${e.message}")
            e.printStackTrace()
        }
        // isRunning is true here, so the button shows the pause icon.
        remoteView?.setImageViewResource(
            R.id.btn,
            if (isRunning) com.tormeria.commonui.R.drawable.ic_sport_pause else com.tormeria.commonui.R.drawable.ic_sport_continue
        )
        // Only the view is refreshed; the next tick's updateNotification posts it.
        updateRemoteView()
    }

    private open class TickerRunnable(private val mHandler: Handler) : Runnable {
        override fun run() {
            val nowTime = SystemClock.uptimeMillis()
            // Aligns each tick to the next whole second of uptime: at 12345 ms the next run is
            // 13000, and at exactly 13000 it is 14000.
            val next = nowTime + (1000 - nowTime % 1000)
            mHandler.postAtTime(this, next)
        }
    }

    private fun startTimer(runnable: TickerRunnable) {
        // An uptime of 1000 ms has normally passed already, so the first tick runs as soon as the
        // handler thread is free, and each later tick aligns itself.
        mHandler.postAtTime(runnable, 1000)
    }

    private val mListener = ILocationListener {
        LogUtils.e(TAG, "ILocationListener = $it")
        // Converts the WGS-84 fix to GCJ-02; the result holds longitude at index 0 and latitude at
        // index 1.
        val doubles = CoordinateUtils.wgs84ToGcj02(it.lon, it.lat)
        // Only the latest fix is kept, with time converted from milliseconds to seconds, missing
        // speed, altitude or accuracy set to 0, and altitude rounded to one decimal.
        mLocationEntity = LocationEntity(
            lat = doubles[1],
            lon = doubles[0],
            timeStamp = it.getTime() / 1000,
            speed = it.speed ?: 0f,
            altitude = NumberUtils.formatNumber(it.altitude ?: 0.0, 1).toDouble(),
            accuracy = it.accuracy ?: 0f
        )
    }

    // 初始化运动数据
    private fun initSportData(type: Int): SportData {
        // Start time is in seconds; the user id falls back to 0 when no user is stored, and the
        // phone is recorded as the source.
        mSportData = SportData().apply {
            startTime = System.currentTimeMillis() / 1000
            val user = UserDao.getUser()
            uid = user?.uid ?: 0
            mac = "Phone"
            otherEntity.name = "Phone"
            otherEntity.sourceType = 1
            this.type = type
        }
        return mSportData
    }

    companion object {
        private const val TAG = "SportService"
    }
}
