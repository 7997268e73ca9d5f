/*
 * Replays a finished workout from cached SportData as an animated route and records the screen
 * while it plays. Tapping llPlay asks for screen-capture permission. The result goes through
 * activityResultLauncher to startDynamicTrail, which starts HBRecorder and the chosen music.
 * HBRecorderOnStart then launches startAnim, and the map fragment's DynamicCallback drives the km
 * counter, the chart pauses and the peak labels until onAnimEnd stops the recording.
 * HBRecorderOnComplete passes the file to mViewModel.mux, and the muxerResult observer saves it,
 * shares it and keeps its path so later taps only share. onPause sets isClearRecord when it aborts
 * a recording, which makes that completion skip the mux.
 */
package com.tormeria.feature.sport.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.google.android.gms.maps.GoogleMap
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.sport.Music
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PermissionsDialog
import com.tormeria.commonui.expand.SimpleAnimationListener
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.LocationStatisticsEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.commponent.module.sport.util.LocationUtil
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.adapter.CustomAdapter
import com.tormeria.feature.sport.bean.CustomItem
import com.tormeria.feature.sport.bean.CustomTrailEntity
import com.tormeria.feature.sport.databinding.ActivitySportDynamicTrailBinding
import com.tormeria.feature.sport.manager.SportTrailManager
import com.tormeria.feature.sport.map.SportGoogleMapFragment
import com.tormeria.feature.sport.map.SportMapFragment
import com.tormeria.feature.sport.trail.DynamicCallback
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.CustomTrailManager
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.feature.sport.viewmodel.SportTrailViewModel
import com.tormeria.module.record.HBRecorder
import com.tormeria.module.record.HBRecorderListener

class SportDynamicTrailActivity : BaseActivity<SportTrailViewModel, ActivitySportDynamicTrailBinding>() {

    /**
     * Assigned twice: once ahead of time in the preload callback, and again in startRecord for
     * each replay. onPause and onDestroy check isInitialized because the preload may not have
     * returned yet.
     */
    private lateinit var hbRecorder: HBRecorder
    private lateinit var sportData: SportData
    /**
     * Set in initMapFragment, which initViews calls before the preload, the commit button or any
     * replay can reach it.
     */
    private lateinit var fragment: SportMapFragment<*, *>
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Counts the distance up during a replay. It stays null until the first onStartMove, is paused
     * and resumed around each label animation, and is cancelled in onPause.
     */
    private var valueAnim: ValueAnimator? = null

    //真实的路线数据
    private var list: ArrayList<List<LocationEntity>> = ArrayList()
    /**
     * Widest measured width of the tvKm text so far. It is seeded with the full-distance string
     * and only grows, so the counter's view width never shrinks mid-animation.
     */
    private var maxKmWidth: Float = 0f
    /**
     * True from HBRecorderOnStart until the recording completes or onPause aborts it;
     * onBackPressed ignores back while it is true.
     */
    private var isRecording = false
    /**
     * Filled by the muxerResult observer. Once it is non-empty, llPlay shares this file instead of
     * starting a new recording.
     */
    private var shareFilePath: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Selection sources for the style panel: map style, trail style and music, in that order. In
     * the music adapter, position 0 is the no-music entry.
     */
    private val customMapAdapter: CustomAdapter = CustomAdapter()
    private val customTrailAdapter: CustomAdapter = CustomAdapter()
    private val customMusicAdapter: CustomAdapter = CustomAdapter()
    /**
     * A unit setting of 1 selects kilometre labels; any other value selects mile labels.
     */
    private var isKm: Boolean = true
    override fun initData() {
        super.initData()
        isRecording = false
        // Precondition: the cache must hold a SportData under this key. A null result fails the
        // non-null cast.
        sportData = CacheManager.getData<SportData>("CACHE_SPORT_DATA", SportData::class.java) as SportData
        // Each LocationStatisticsEntity adds its statisticsList as one route segment, in order.
        // The fragment gets these segments, and startAnim flattens them.
        sportData.mLocationList.forEach { statisticsEntity: LocationStatisticsEntity ->
            list.add(statisticsEntity.statisticsList)
        }
        isKm = (UnitConvertUtils.getUnit() == 1)
    }

    override fun initViews() {
        super.initViews()
        // Sizes the status bar spacer to the real status bar height so the content starts below
        // it.
        UIHelper.setViewSize(
            mBinding.statusBarLayout.statusBar,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.getStatusBarHeight()
        )
        UIHelper.hideBottomUIMenu(this)
        // Back first closes an open style panel; only when the panel is closed does it finish the
        // activity.
        mBinding.ivBack.setOnClickListener {
            if (isShowStyle()) {
                hidStyle()
            } else {
                finish()
            }
        }
        UserDao.getUser().let {
            Glide.with(this)
                .load(it.avatar).into(mBinding.ivAvatar)
            mBinding.tvName.text = it.nickname
        }
        // Every stat has two views: the plain one lives in clInfo and the "White" one in
        // clInfoWhite. preHideView and onPause switch which group is shown, so both copies must be
        // filled.
        mBinding.tvKmUnit.text = getString(if (isKm) CommonR.string.unit_gongli else CommonR.string.mile)
        mBinding.tvKmUnitWhite.text = getString(if (isKm) CommonR.string.unit_gongli else CommonR.string.mile)
        mBinding.tvPaceUnit.text = getString(if (isKm) CommonR.string.sport_gongli else CommonR.string.sport_yingli)
        mBinding.tvPaceUnitWhite.text = getString(if (isKm) CommonR.string.sport_gongli else CommonR.string.sport_yingli)
        mBinding.tvKcalUnit.text = getString(CommonR.string.sport_kcal)
        mBinding.tvKcalUnitWhite.text = getString(CommonR.string.sport_kcal)

        mBinding.ivType.setImageResource(TrailUtils.getSportTypeTrailImg(sportData.type))
        mBinding.ivTypeWhite.setImageResource(TrailUtils.getSportTypeTrailWhiteImg(sportData.type))
        // startTime is in seconds; DateUtils expects milliseconds, hence the factor of 1000.
        mBinding.tvDesc.text = DateUtils.formatDateTime(
            getContext(),
            sportData.startTime.toLong() * 1000,
            DateUtils.FORMAT_SHOW_YEAR
                    or DateUtils.FORMAT_SHOW_DATE
        )
        // distance is divided by 1000 before Km2Mile and formatted to 2 decimals. For example,
        // 5230 gives 5.23 before the unit conversion.
        val formatKm =
            NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(sportData.distance.toFloat() / 1000), 2)
        mBinding.tvKm.text = formatKm
        mBinding.tvKmWhite.text = formatKm
        // The final distance string sets the starting width, so the counting text keeps at least
        // the width of its end value.
        val floatValue = mBinding.tvKm.getPaint().measureText(formatKm)
        maxKmWidth = floatValue
        //时长
        mBinding.tvTime.text = SportUtils.formatDate(sportData.duration)
        mBinding.tvTimeWhite.text = SportUtils.formatDate(sportData.duration)
        //配速
        val formatPace: String = SportUtils.formatPace(
            SportUtils.paceConversion(sportData.otherEntity.averagePace.toInt(), isKm,
                SportTypeHelp.getSportCategoryID(sportData.type) == 1003)
        )
        mBinding.tvPace.text = formatPace
        mBinding.tvPaceWhite.text = formatPace
        //千卡
        mBinding.tvKcal.text = NumberUtils.formatNumberToInt(sportData.kcal).toString() + ""
        mBinding.tvKcalWhite.text = NumberUtils.formatNumberToInt(sportData.kcal).toString() + ""

        // After a replay has been muxed, this button only shares that file and hides the bottom UI
        // again 500 ms later. Otherwise it requests screen capture, and the result returns to
        // activityResultLauncher.
        mBinding.llPlay.setOnClickListener {
            if (!TextUtils.isEmpty(shareFilePath)) {
                ShareUtils.shareFile(this@SportDynamicTrailActivity, shareFilePath!!)
                mHandler.postDelayed({
                    UIHelper.hideBottomUIMenu(this@SportDynamicTrailActivity)
                }, 500)
                return@setOnClickListener
            }
            // 获取 MediaProjectionManager 对象
            val mediaProjectionManager: MediaProjectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // 启动屏幕录制请求
            activityResultLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        }
        // Saves the style panel choices. The music adapter's position 0 is the no-music entry, so
        // position p maps to musicList[p - 1]. For example, position 2 picks musicList[1].
        // Position 0, or a missing list, stores the literal "null", which startPlay and the music
        // observer treat as no music.
        mBinding.ivCommit.setOnClickListener {
            val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()
            val item = customMusicAdapter.getSelectPosition()
            val musicList: List<Music>? = mViewModel.trailMusicList.value
            if (item != 0 && musicList != null && musicList.size >= item) {
                customEntity.musicUrl = musicList[item - 1].filePath
            } else {
                customEntity.musicUrl = "null"
            }
            customEntity.trailType = customTrailAdapter.getSelect().type
            customEntity.mapType = customMapAdapter.getSelect().type
            // The map type is applied to the fragment right away, then the entity is saved, the
            // trail is reset and the text colours are redrawn for the new map type.
            fragment.refreshCustomMap(customMapAdapter.getSelect().type)
            CustomTrailManager.saveCustomEntity(customEntity)
            fragment.resetTrail()
            refreshTextColor()
            hidStyle()
        }

        // Opens the style panel. showCustomData rebuilds the map and trail items from the saved
        // entity, so choices made without committing are dropped. The music row keeps whatever the
        // observer last built.
        mBinding.tvCustom.setOnClickListener {
            mBinding.llBottom.setVisibility(View.VISIBLE)
            mBinding.ivCommit.setVisibility(View.VISIBLE)
            showCustomData()
            val animation: Animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.custom_trail_in_anim)
            mBinding.llBottom.startAnimation(animation)
        }
        initMapFragment()
        initCustomView()
        refreshTextColor()
        // The dialog stays up until the preload callback below cancels it.
        LoadingDialog.showLoading(getContext())


        // The zoom preload starts 300 ms after view setup, once the fragment committed in
        // initMapFragment is in place.
        mHandler.postDelayed({
            fragment.preLoadTrailZoom(object : BaseCallback<Boolean>() {
                override fun callback(code: Int, data: Boolean) {
                    //不能在子线程执行
                    runOnUiThread({
                        // The preload can return after the activity's views are detached; recorder
                        // setup is then skipped, though the loading dialog is still cancelled.
                        if (!mBinding.root.isAttachedToWindow) {
                            return@runOnUiThread
                        }

                        val windowWidth: Int = UIHelper.getWindowWidth(getContext())
                        val windowHeight: Int = UIHelper.getWindowHeight(getContext())
                        // This recorder is configured in advance with the same settings that
                        // startRecord uses; startRecord replaces it with a fresh instance for each
                        // replay.
                        hbRecorder = HBRecorder(this@SportDynamicTrailActivity, hbRecorderListener)
                        hbRecorder.setVideoEncoder("HEVC")
                        hbRecorder.recordHDVideo(false)
                        hbRecorder.isAudioEnabled(false)

                        hbRecorder.enableCustomSettings()
                        hbRecorder.setVideoFrameRate(45)
                        // The bitrate scales with the window area. For example, a 1080×2400 window
                        // gives 1080 × 2400 × 3 = 7,776,000.
                        hbRecorder.setVideoBitrate(windowWidth * windowHeight * 3)

                        // Each recording gets its own directory under the app's external cache,
                        // named by the current epoch second.
                        val outputFilePath =
                            PathUtils.getExternalAppCachePath() + "/trail/" + System.currentTimeMillis() / 1000
                        FileUtils.createOrExistsDir(outputFilePath)
                        hbRecorder.setOutputPath(outputFilePath)
                    })
                    LoadingDialog.cancelLoading()
                }

            })
        }, 300)
    }


    /**
     * Sets up three horizontal lists with 6 dp gaps between items and fills the map and trail rows
     * from the saved entity.
     */
    private fun initCustomView() {
        mBinding.rvMapStyle.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        mBinding.rvTrailStyle.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        mBinding.rvMusic.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        val decoration = UIHelper.dp2px(6f)
        mBinding.rvMapStyle.addItemDecoration(HorizontalItemDecoration(decoration))
        mBinding.rvTrailStyle.addItemDecoration(HorizontalItemDecoration(decoration))
        mBinding.rvMusic.addItemDecoration(HorizontalItemDecoration(decoration))

        mBinding.rvMapStyle.setAdapter(customMapAdapter)
        mBinding.rvTrailStyle.setAdapter(customTrailAdapter)
        mBinding.rvMusic.setAdapter(customMusicAdapter)
        showCustomData()

        // The map style row is hidden, yet the commit button still reads its selection and applies
        // the saved map type.
        mBinding.tvMapStyle.visibility = View.GONE
        mBinding.rvMapStyle.visibility = View.GONE
    }

    /**
     * Rebuilds the map and trail choices, types 0 to 3, and checks the item whose type matches the
     * saved CustomTrailEntity. Trail items carry only an image, with no label.
     */
    private fun showCustomData() {
        val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()
        val mapTypes: MutableList<CustomItem> = mutableListOf(
            CustomItem(
                imgResId = R.drawable.ic_map_type_0,
                label = getString(CommonR.string.sport_map_standard),
                type = 0,
                isCheck = customEntity.mapType == 0
            ),

            CustomItem(
                imgResId = R.drawable.ic_map_type_1,
                label = getString(CommonR.string.sport_map_satellite),
                type = 1,
                isCheck = customEntity.mapType == 1
            ),

            CustomItem(
                imgResId = R.drawable.ic_map_type_2,
                label = getString(CommonR.string.sport_map_autumn),
                type = 2,
                isCheck = customEntity.mapType == 2
            ),

            CustomItem(
                imgResId = R.drawable.ic_map_type_3,
                label = getString(CommonR.string.sport_map_summer),
                type = 3,
                isCheck = customEntity.mapType == 3
            )
        )
        customMapAdapter.setNewInstance(mapTypes)

        val lineTypes: MutableList<CustomItem> = mutableListOf(
            CustomItem(
                imgResId = R.drawable.img_tracksharing_1,
                type = 0,
                isCheck = customEntity.trailType == 0
            ),

            CustomItem(
                imgResId = R.drawable.img_tracksharing_2,
                type = 1,
                isCheck = customEntity.trailType == 1
            ),

            CustomItem(
                imgResId = R.drawable.img_tracksharing_3,
                type = 2,
                isCheck = customEntity.trailType == 2
            ),

            CustomItem(
                imgResId = R.drawable.img_tracksharing_4,
                type = 3,
                isCheck = customEntity.trailType == 3
            )
        )
        customTrailAdapter.setNewInstance(lineTypes)
    }

    /**
     * The fragment gets the sport type, the route segments and the km marks before it is attached.
     * commitNow attaches it synchronously, so the delayed preload can use it at once.
     */
    private fun initMapFragment() {
        fragment = SportGoogleMapFragment()
        fragment.setSportType(sportData.type)
        fragment.initType(3)
        fragment.initLocations(list)
        fragment.setKmNumberList(SportUtils.getKmList(sportData.distance))
        val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()
        // The map opens with the chosen type (1 satellite), read from SportTrailManager.
        SportTrailManager.showMapType = if (customEntity.mapType == 1) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, fragment)
            .commitNow()
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which the Activity Result API requires. A cancelled request shows the permission
     * dialog. Any other result code starts the replay 100 ms later and relies on result.data being
     * present.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_CANCELED -> {
                    val title = getString(CommonR.string.sport_trail_permission_title)
                    val content = getString(CommonR.string.sport_trail_permission_content)
                    val ok = getString(CommonR.string.tip38)
                    PermissionsDialog.create(title, content, ok)
                        .showNow(getSupportFragmentManager(), TAG)
                    return@registerForActivityResult
                }
            }
            mHandler.postDelayed({
                startDynamicTrail(
                    result.resultCode,
                    result.data!!
                )
            }, 100)

        }

    /**
     * Calls sharing this key within 500 ms are dropped, so a repeated permission result cannot
     * start a second recording.
     */
    private fun startDynamicTrail(code: Int, data: Intent) {
        if (!DebouncingUtils.isValid("SportDynamicTrailActivity", 500)) {
            return
        }

        // Order matters: the views are hidden before recording so the first frames match the
        // replay layout. The animation itself waits for HBRecorderOnStart.
        preHideView()

        startRecord(code, data)
        startPlay()
    }

    /**
     * Finds the peak entity for each chart metric, fills the chart, records where along the route
     * each peak happened, and hands the peaks to the fragment's animation.
     */
    private fun startAnim() {
        var speedEntity: SportSpeedEntity? = null
        var heartEntity: SportHeartEntity? = null
        var stepEntity: SportStepFrequencyEntity? = null
        if (sportData.type == 259) { //登山换成步频
            // Ties use >=, so the last maximum wins. For example, frequencies [90, 110, 110] give
            // temp 110 and the entity at index 2. With an empty list, temp stays Int.MIN_VALUE and
            // stepEntity stays null.
            val values: MutableList<Entry> = java.util.ArrayList()
            var temp = Int.MIN_VALUE
            for (i in sportData.stepFrequencyList.indices) {
                val data: SportStepFrequencyEntity = sportData.stepFrequencyList[i]
                if (data.stepFrequency >= temp) {
                    temp = data.stepFrequency
                    stepEntity = data
                }
                values.add(Entry(i.toFloat(), data.stepFrequency.toFloat()))
            }

            mBinding.tvLabelStep.text = "" + temp

            val color: Int = Color.parseColor("#DFBF43")
            mBinding.chartView.setColor(color)
            // The chart range runs from -temp to 1.5 × temp. For example, a peak of 110 gives -110
            // to 165.
            mBinding.chartView.setValueRange(-temp.toFloat(), temp * 1.5f)
            mBinding.chartView.setData(values)
            mBinding.tvChartDescribe.text = getString(CommonR.string.step_frequency_curve)
        } else {
            // Speed is capped at 70 for type 258 and at 40 for other types.
            val maxSpeed: Float = if (sportData.type == 258) 70f else 40f
            val values: MutableList<Entry> = java.util.ArrayList()

            var temp = Float.MIN_VALUE
            var speed: SportSpeedEntity? = null
            for (i in sportData.speedList.indices) {
                val data: SportSpeedEntity = sportData.speedList.get(i)
                val duration = data.duration
                // Metres per second times 3.6 gives km/h. For example, 500 over 100 gives 18. 900
                // over 60 gives 54, which is capped to 40 unless the type is 258.
                var speedKm: Float = (data.distance.toFloat() / duration) * 3.6f //M/S 转 KM/H
                if (speedKm > maxSpeed) {
                    speedKm = maxSpeed
                }

                values.add(
                    Entry(
                        i.toFloat(), speedKm
                    )
                )

                // The strict > keeps the first maximum. Float.MIN_VALUE is the smallest positive
                // float, so if every speed is 0, speed stays null and no speed label is anchored.
                if (speedKm > temp) {
                    temp = speedKm
                    speed = data
                }
            }

            speedEntity = speed
            val tempFormat = NumberUtils.formatNumber(UnitConvertUtils.Km2Mile(temp), 1)
            mBinding.tvLabelSpeed.text = tempFormat.toString()
            mBinding.tvLabelSpeedUnit.text = getString(if (isKm) CommonR.string.sport_gonglixiaoshi else CommonR.string.sport_yinglixiaoshi)

            val color: Int = Color.parseColor("#1EC972")
            mBinding.chartView.setColor(color)
            // The chart spans from -peak to peak + 2. For example, a 12.5 peak gives -12.5 to
            // 14.5.
            mBinding.chartView.setValueRange((-temp).toFloat(), temp + 2)
            mBinding.chartView.setData(values)
            mBinding.tvChartDescribe.text = getString(CommonR.string.velocity_curve)

        }

        // Uses >=, so the last peak heart rate wins. Without heart data, heartEntity stays null.
        if (CollectionUtils.isNotEmpty(sportData.heartRateList)) {
            var temp = Int.MIN_VALUE
            var position: Int = 0
            for (i in sportData.heartRateList.indices) {
                val heartRate: SportHeartEntity = sportData.heartRateList[i]
                if (heartRate.heart >= temp) {
                    temp = heartRate.heart
                    position = i
                }
            }

            heartEntity = sportData.heartRateList[position]
            mBinding.tvLabelHeart.text = "" + temp
        }

        //更新数据的锚点距离
        val list: MutableList<LocationEntity> = java.util.ArrayList()
        this.list.forEach { locationEntities ->
            locationEntities.forEach { locationEntity ->
                list.add(locationEntity)
            }
        }

        // For each pair of consecutive points whose time span covers a peak's timestamp, the
        // peak's anchor distance becomes the route length over points 0..i. The bounds are
        // inclusive, so a later pair overwrites an earlier one. For example, point times 10, 20,
        // 30 and a peak at 20 match i=0 and then i=1, which keeps the distance over the first two
        // points. A peak outside every span keeps its existing anchorDistance.
        for (i in 0 until list.size - 1) {
            val start = list[i].timeStamp
            val end = list[i + 1].timeStamp


            if (speedEntity != null) {
                val timeStamp = speedEntity!!.timeStamp
                if (start <= timeStamp && timeStamp <= end) {
                    val subList = list.subList(0, i + 1)
                    speedEntity!!.anchorDistance = LocationUtil.getDistance(subList)
                }
            }

            if (heartEntity != null) {
                val timeStamp = heartEntity.timeStamp
                if (start <= timeStamp && timeStamp <= end) {
                    val subList = list.subList(0, i + 1)
                    heartEntity.anchorDistance = LocationUtil.getDistance(subList)
                }
            }

            if (stepEntity != null) {
                val timeStamp = stepEntity.timeStamp
                if (start <= timeStamp && timeStamp <= end) {
                    val subList = list.subList(0, i + 1)
                    stepEntity.anchorDistance = LocationUtil.getDistance(subList)
                }
            }
        }

        // The fragment moves the trail and calls back at move start, at each peak label and at the
        // end.
        fragment.startDynamicAnim(object : DynamicCallback {
            override fun onStartMove() {
                mBinding.tvKm.visibility = View.VISIBLE
                mBinding.tvKmUnit.visibility = View.VISIBLE
                mBinding.ivType.visibility = View.VISIBLE
                // With a single value, ofInt counts from 0 up to the full distance, linearly over
                // 12 s. hideOtherView has already set the text to "0.00".
                valueAnim = ValueAnimator.ofInt(sportData.distance)
                valueAnim!!.interpolator = LinearInterpolator()
                valueAnim!!.duration = 12000
                valueAnim!!.start()
                valueAnim!!.addUpdateListener { it ->
                    val animatedValue = it.animatedValue as Int
                    val formatKm =
                        NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(animatedValue.toFloat() / 1000), 2)
                    val floatValue = mBinding.tvKm.getPaint().measureText(formatKm)

                    // The view is resized only when a longer string appears, so the text never
                    // jitters narrower.
                    if (floatValue > maxKmWidth) {
                        //记录最大宽度
                        maxKmWidth = floatValue
                        //动态设置公里数字的宽度
                        UIHelper.setViewSize(mBinding.tvKm, maxKmWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    mBinding.tvKm.text = formatKm
                }

                mBinding.chartView.startAnim()
            }

            // Timed sequence after the route ends: the map resets at 500 ms and the summary views
            // return at 600 ms. Recording stops at 1700 ms, which keeps the restored summary in
            // the video for about 1.1 s.
            override fun onAnimEnd() {
                mHandler.postDelayed({ fragment.resetLocation(true) }, 500)
                mHandler.postDelayed({
                    mBinding.maskView.visibility = View.GONE
                    mBinding.ivBack.visibility = View.VISIBLE
                    mBinding.tvTime.visibility = View.VISIBLE
                    mBinding.clPace.visibility = View.VISIBLE
                    mBinding.clKcal.visibility = View.VISIBLE
                }, 600)
                mHandler.postDelayed({ hbRecorder.stopScreenRecording() }, 1700)
            }

            // Type 3 shows the step label, 2 the heart label and 1 the speed label. The chart
            // stays paused until showLabelAnim's animation ends.
            override fun onStartLabelAnim(type: Int) {
                mBinding.chartView.pauseAnim()
                when (type) {
                    3 -> {
                        showLabelAnim(mBinding.llLabelStep)
                    }
                    2 -> {
                        showLabelAnim(mBinding.llLabelHeart)
                    }
                    1 -> {
                        showLabelAnim(mBinding.llLabelSpeed)
                    }
                }
            }
        }, speedEntity, heartEntity, stepEntity)
    }

    /**
     * Layout used before recording starts: the plain info card is shown, the controls are hidden
     * and the mask covers the screen.
     */
    private fun preHideView() {
        UIHelper.hideBottomUIMenu(this@SportDynamicTrailActivity)
        mBinding.clInfo.visibility = View.VISIBLE
        mBinding.clInfoWhite.visibility = View.INVISIBLE
        mBinding.tvCustom.visibility = View.INVISIBLE
        mBinding.llPlay.visibility = View.GONE
        mBinding.maskView.visibility = View.VISIBLE
        mBinding.ivBack.visibility = View.GONE
    }

    /**
     * Runs once recording has begun: the chart is shown, and the stats are hidden with km reset to
     * "0.00" so the replay reveals them.
     */
    private fun hideOtherView() {
        mBinding.clInfo.visibility = View.VISIBLE
        mBinding.clInfoWhite.visibility = View.INVISIBLE
        mBinding.tvCustom.visibility = View.INVISIBLE

        mBinding.chartView.visibility = View.VISIBLE
        mBinding.tvChartDescribe.visibility = View.VISIBLE

        mBinding.tvTime.visibility = View.GONE
        mBinding.clPace.visibility = View.GONE
        mBinding.clKcal.visibility = View.GONE
        mBinding.llPlay.visibility = View.GONE
        mBinding.tvKm.visibility = View.GONE
        mBinding.tvKmUnit.visibility = View.GONE
        mBinding.ivType.visibility = View.GONE
        mBinding.tvKm.text = "0.00"
    }

    /**
     * While a label animates, the km counter is paused and the fragment is assumed to be waiting.
     * When the label animation ends, the chart, the counter and the fragment animation all resume
     * together.
     */
    private fun showLabelAnim(view: View) {
        view.setVisibility(View.VISIBLE)
        val labelAnim: Animation = AnimationUtils.loadAnimation(getContext(), R.anim.trail_label_anim)
        view.startAnimation(labelAnim)
        if (valueAnim != null) {
            valueAnim!!.pause()
        }
        labelAnim.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                mBinding.chartView.resumeAnim()
                if (valueAnim != null) {
                    valueAnim!!.resume()
                }
                fragment.resumeDynamicAnim()
            }
        })
    }

    /**
     * Builds a fresh recorder for each replay, with the same settings as the preload. It resets
     * isClearRecord so this recording's completion is muxed.
     */
    private fun startRecord(code: Int, data: Intent) {
        hbRecorder = HBRecorder(this, hbRecorderListener)
        hbRecorder.setVideoEncoder("HEVC")
        hbRecorder.recordHDVideo(false)
        hbRecorder.isAudioEnabled(false)

        hbRecorder.enableCustomSettings()
        hbRecorder.setVideoFrameRate(45)
        hbRecorder.setVideoBitrate(UIHelper.getWindowWidth(getContext()) * UIHelper.getWindowHeight(getContext()) * 3)
        val outputFilePath =
            PathUtils.getExternalAppCachePath() + "/trail/" + System.currentTimeMillis() / 1000
        FileUtils.createOrExistsDir(outputFilePath)
        hbRecorder.setOutputPath(outputFilePath)

        // The permission intent and result code from the capture request are handed to the
        // recorder here.
        hbRecorder.startScreenRecording(data, code)
        isClearRecord = false
    }

    /**
     * The style panel counts as open exactly while llBottom is visible.
     */
    fun isShowStyle(): Boolean {
        return mBinding.llBottom.visibility == View.VISIBLE
    }

    /**
     * The panel is set to GONE before the out animation starts, so isShowStyle reports it closed
     * at once.
     */
    private fun hidStyle() {
        mBinding.ivCommit.visibility = View.GONE
        mBinding.llBottom.visibility = View.GONE
        val animation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.custom_trail_out_anim)
        mBinding.llBottom.startAnimation(animation)
    }

    /**
     * Recorder events drive the replay. Start runs the animation after 100 ms. Complete muxes the
     * file with the saved music URL, which can be the literal "null". Error only logs.
     */
    private val hbRecorderListener = object : HBRecorderListener {
        override fun HBRecorderOnStart() {
            LogUtils.i(TAG, "HBRecorder Start")
            isRecording = true
            mHandler.postDelayed({
                hideOtherView()
                startAnim()
            }, 100)
        }

        override fun HBRecorderOnComplete() {


            LogUtils.i(TAG, "HBRecorder Complete")
            // Set by onPause after an aborted recording; that partial file is not muxed or shared.
            if (isClearRecord) {
                LogUtils.i(TAG, "HBRecorder Complete isClearRecord")
                return
            }

            // The share button returns with new text. Its next tap requests a new recording until
            // muxerResult fills shareFilePath.
            if (!isFinishing) {
                LogUtils.i(TAG, "filePath：" + hbRecorder.filePath)

                mBinding.llPlay.visibility = View.VISIBLE
                mBinding.tvPlay.text = getString(CommonR.string.share_dynamic_trajectory)

                val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()
                ToastUtils.showToast(getString(CommonR.string.tracks_saved_album))
                mViewModel.mux(hbRecorder.filePath, customEntity.musicUrl)
                isRecording = false
            }
        }

        override fun HBRecorderOnError(errorCode: Int, reason: String?) {
            LogUtils.e(TAG, "HBRecorder Error errorCode" + errorCode + "reason:" + reason)
        }
    }

    /**
     * The music list returns through the trailMusicList observer in addObserve.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getTrailMusic()
    }

    /**
     * Releases any earlier player, then plays the saved track. An empty URL or the literal "null"
     * means no music and returns before a player is created.
     */
    private fun startPlay() {
        if (mediaPlayer != null) {
            mediaPlayer?.release()
        }

        val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()

        val url = customEntity.musicUrl
        if (TextUtils.isEmpty(url) || "null" == url) {
            return
        }
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setOnPreparedListener {
            //准备完成，可以在这播放
            it.start()
        }

        // A cached track is opened as a Uri with a context; otherwise the proxy URL string is
        // streamed. Playback starts in the prepared listener after prepareAsync, and setup errors
        // are only logged.
        val cached = ProxyVideoCacheManager.getMusicProxy().isCached(url)
        val proxyUrl = ProxyVideoCacheManager.getMusicProxy().getProxyUrl(url)
        try {

            if (cached) {
                val contentUri = Uri.parse(proxyUrl)
                mediaPlayer!!.setDataSource(getContext(), contentUri)
            } else {
                mediaPlayer!!.setDataSource(proxyUrl)
            }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            LogUtils.e(TAG, "setMedPlay error")
        }

    }

    override fun addObserve() {
        super.addObserve()
        // Each mux result is remembered for later shares, saved to the album and shared at once.
        // The result must not be null.
        mViewModel.muxerResult.observe(this) { currentFilePath: String? ->
            this.shareFilePath = currentFilePath
            mViewModel.saveToAlbum(getContext(), currentFilePath!!)
            ShareUtils.shareFile(this@SportDynamicTrailActivity, currentFilePath)
            mHandler.postDelayed({
                UIHelper.hideBottomUIMenu(this@SportDynamicTrailActivity)
            }, 500)
        }

        // Builds the music row with a no-music entry in front. With no saved URL, the first track
        // becomes the default and is saved; a saved "null" stays as no music.
        mViewModel.trailMusicList.observe(this) { musics ->
            val customItems: MutableList<CustomItem> = musics.map { CustomItem(imgUrl = it.cover, label = it.musicName) }.toMutableList()
            val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()
            if (TextUtils.isEmpty(customEntity.musicUrl) && musics.isNotEmpty()) { //默认选中第一个
                customEntity.musicUrl = musics[0].filePath
                CustomTrailManager.saveCustomEntity(customEntity)
            }

            val mutableList = customItems.toMutableList()
            mutableList.add(0, CustomItem(imgResId = R.drawable.ic_no_music, label = getString(CommonR.string.no_music), isCheck = false))

            // Position indexes mutableList, where the no-music item sits at 0, so it is one more
            // than the track index. It starts at 0 for the stored "null" no-music choice, and
            // otherwise at 1, so any other URL that matches no track highlights the first track.
            var position = if ("null" == customEntity.musicUrl) 0 else 1
            for (i in musics.indices) {
                val music = musics[i]
                if (customEntity.musicUrl == music.filePath) {
                    position = i + 1
                }
            }

            // With no tracks, only the no-music entry exists, so index 0 is checked instead of the
            // default position 1. For example, tracks [a, b] with b saved check index 2.
            if (mutableList.size > 1) {
                mutableList[position].isCheck = true
            } else {
                mutableList[0].isCheck = true
            }
            customMusicAdapter.setNewInstance(mutableList)

        }
    }

    /**
     * Set in onPause when it aborts a recording and cleared in startRecord; HBRecorderOnComplete
     * checks it.
     */
    private var isClearRecord = false
    /**
     * Back closes the style panel first; during a recording it is ignored.
     */
    override fun onBackPressed() {
        if (isShowStyle()) {
            hidStyle()
        } else if (!isRecording) {
            super.onBackPressed()
        }
    }

    /**
     * Releases the player and stops any recorder that was created, even one only prepared by the
     * preload.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        if (::hbRecorder.isInitialized) {
            hbRecorder.stopScreenRecording()
        }
    }

    /**
     * Leaving the screen during a recording aborts it. isClearRecord makes the completion callback
     * skip the mux, and the views return to the summary layout with peak labels hidden.
     */
    override fun onPause() {
        super.onPause()
        if (::hbRecorder.isInitialized) {
            if (hbRecorder.isBusyRecording() && isRecording) {
                isClearRecord = true
                isRecording = false
                hbRecorder.stopScreenRecording()
                mediaPlayer?.release()
                mBinding.chartView.clear()
                mBinding.clInfo.visibility = View.GONE
                mBinding.clInfoWhite.visibility = View.VISIBLE
                mBinding.tvCustom.visibility = View.VISIBLE
                mBinding.chartView.visibility = View.GONE
                mBinding.tvChartDescribe.visibility = View.GONE
                mBinding.tvTime.visibility = View.VISIBLE
                mBinding.clPace.visibility = View.VISIBLE
                mBinding.clKcal.visibility = View.VISIBLE
                mBinding.tvKm.visibility = View.VISIBLE
                mBinding.tvKmUnit.visibility = View.VISIBLE
                mBinding.ivType.visibility = View.VISIBLE
                mBinding.llPlay.visibility = View.VISIBLE
                mBinding.maskView.visibility = View.GONE
                mBinding.ivBack.visibility = View.VISIBLE
                mBinding.llLabelSpeed.visibility = View.GONE
                mBinding.llLabelHeart.visibility = View.GONE
                mBinding.llLabelStep.visibility = View.GONE
                if (valueAnim != null) {
                    valueAnim!!.cancel()
                }
                // The km counter is restored to the full workout distance, as set in initViews.
                mBinding.tvKm.text =
                    NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(sportData.distance.toFloat() / 1000), 2)
                fragment.stopDynamicAnim()

            }
        }
    }

    /**
     * Map type 1, satellite, switches to white text, shows the top and bottom masks, uses the
     * white logo and clears the type icon's tint. Every other type uses dark text and a black
     * tint.
     */
    private fun refreshTextColor() {
        val customEntity: CustomTrailEntity = CustomTrailManager.getCustomEntity()
        val isSatellite = customEntity.mapType == 1
        val color: Int = ContextCompat.getColor(
            getContext(),
            if (isSatellite) CommonR.color.white else CommonR.color.textBlack
        )
        mBinding.ivMasksTop.visibility = if (isSatellite) View.VISIBLE else View.GONE
        mBinding.ivMasksBottom.visibility = if (isSatellite) View.VISIBLE else View.GONE
        mBinding.tvName.setTextColor(color)
        mBinding.tvDesc.setTextColor(color)
        mBinding.tvKm.setTextColor(color)
        mBinding.tvKmUnit.setTextColor(color)
        mBinding.tvTime.setTextColor(color)
        mBinding.tvPace.setTextColor(color)
        mBinding.tvPaceUnit.setTextColor(color)
        mBinding.tvKcal.setTextColor(color)
        mBinding.tvKcalUnit.setTextColor(color)
        mBinding.tvLabelSpeed.setTextColor(color)
        mBinding.tvLabelSpeedUnit.setTextColor(color)
        mBinding.tvLabelHeart.setTextColor(color)
        mBinding.tvLabelHeartUnit.setTextColor(color)
        mBinding.ivLogo.setImageResource(if (isSatellite) R.drawable.ic_trail_logo_w else R.drawable.ic_trail_logo_b)
        mBinding.tvChartDescribe.setTextColor(color)

        if (isSatellite) {
            mBinding.ivType.colorFilter = (null)
        } else {
            mBinding.ivType.setColorFilter(ContextCompat.getColor(getContext(), CommonR.color.black))
        }
    }
}
