/*
 * Shows sleep statistics for one day, week, month or year, picked by the type argument, using a
 * day timeline chart or a stacked bar chart plus a score, ratios and status labels. initData
 * normalises the start time, initViews wires the clicks and the calendar dialog, and loadData
 * starts the first fetch. Every later navigation goes through getSleepBeatListByHttp, which sets
 * beginTime/endTime, labels the header and either replays a cached list or asks
 * HealthDataViewModel. Results come back through the healthLiveData or supplementSleepLiveData
 * observer, which store them in mCache and call showSleepData to rebuild every view.
 * supplementAnchor and plainSupplementBar carry the state of the one supplementary day request
 * between the two observers.
 */
package com.tormeria.feature.health.sleep

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.SleepChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.chart.data.SleepData
import com.tormeria.commonui.chart.data.SleepTypeData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.bean.SleepShareChartModel
import com.tormeria.feature.health.databinding.FragmentSleepnormalBinding
import com.tormeria.feature.health.util.HealthDataAlgorithmUtils
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Listens to both charts: the day chart reports a SleepTypeData segment, and the bar chart reports
 * a bar index with its entry. Both end up in the selected-time header.
 */
class SleepNormalFragment : BaseFragment<HealthDataViewModel, FragmentSleepnormalBinding>(), IndicatorBarChart.OnSelectListener,
    SleepChart.OnSelectListener {


    /***
     * 0 日 1 周 2 月 3 年
     */
    private var mType = 0

    /**
     * 选中天
     */
    private var currentTime: Long = 0

    /**
     * 睡眠详细是否展开
     */
    private var showDetail = false


    /**
     * 总睡眠
     */
    private var totalSleepDuration = 0

    /**
     * 深睡眠
     */
    private var deepPercent = 0

    /**
     * 浅睡眠
     */
    private var shallowPercent = 0

    /**
     * 清醒眠
     */
    private var awakePercent = 0

    private var calendarDialog: CalendarSelectDialog? = null

    /**
     * Passed as the data type to requestHealthData and queryDataDay. querySleepDay and
     * loadSupplementSleepDay do not receive it.
     */
    private val mDataType = 10005

    /**
     * Keyed "beginTime_endTime". Both observers write to it, but getSleepBeatListByHttp reads it
     * only for non-day views and only when the stored list is non-empty, so an empty period is
     * always fetched again.
     */
    private val mCache: MutableMap<String, List<HealthData>> = HashMap()

    /**
     * Range in seconds of the last request. In the day view it covers the day after currentTime.
     * beginTime is also the share timestamp and the base time of the bar chart.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0

    /** 恢复实验中发起补充日睡眠请求时的日期，-1 表示未请求 */
    private var supplementAnchor: Long = -1L

    /** 为 true 时当前数据来自补充日睡眠，单条数据按平铺条显示 */
    private var plainSupplementBar = false

    /**
     * The arguments are in epoch seconds. The !! fails only when no Bundle was set; a missing key
     * in a present Bundle yields 0.
     */
    override fun initData() {
        mType = arguments?.getInt(ARGUMENTS_PARAMS_TYPE)!!
        currentTime = arguments?.getLong(ARGUMENTS_PARAMS_LAST_TIME)!!

        // Year view starts collapsed; showSleepData later recomputes this from the data.
        showDetail = mType != 3

        //13 点前的时间按前一天计
        val hour = DateUtil.getHour(currentTime)
        // Hours 0 to 12 count as the previous day. For example, 08:00 on the 15th becomes the
        // 14th, then is cut to 00:00, and the day request then covers the 15th.
        currentTime = if (hour >= 0 && hour < 13) DateUtil.addDay(currentTime * 1000, -1) / 1000 else currentTime
        currentTime = DateUtil.getDayStartTime(currentTime)
    }

    override fun initViews() {
        mBinding.mSleepBarNormalChart.setSelectListener(this)
        mBinding.mSleepBarDayChart.setSelectListener(this)

        mBinding.ivLast.setOnClickListener(this::onClick)
        mBinding.ivRight.setOnClickListener(this::onClick)
        mBinding.sleepDetailList.foldLayout.setOnClickListener(this::onClick)
        mBinding.sleepDetailList.totalSleepLayout.setOnClickListener(this::onClick)
        mBinding.sleepDetailList.deepSleepLayout.setOnClickListener(this::onClick)
        mBinding.sleepDetailList.lightSleepLayout.setOnClickListener(this::onClick)
        mBinding.sleepDetailList.awakeSleepLayout.setOnClickListener(this::onClick)
        // The year view has no score, long text or per-phase rows, only the year summary block.
        if (mType == 3) {
            //年
            mBinding.sleepDetailList.sleepScoreLayout.visibility = View.GONE
            mBinding.sleepDetailList.yearSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.sleepLongDesc.visibility = View.GONE
            mBinding.sleepDetailList.totalSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.deepSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.lightSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.awakeSleepLayout.visibility = View.GONE
        } else {
            mBinding.sleepDetailList.sleepScoreLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.yearSleepLayout.visibility = View.GONE
            mBinding.sleepDetailList.sleepLongDesc.visibility = View.VISIBLE
            mBinding.sleepDetailList.totalSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.deepSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.lightSleepLayout.visibility = View.VISIBLE
            mBinding.sleepDetailList.awakeSleepLayout.visibility = View.VISIBLE
        }

        // Only layers 1 and 2 of the rating bar drawable are tinted; layer 0 keeps its own colour.
        val ratingDrawables = mBinding.sleepDetailList.ratingBar.progressDrawable as LayerDrawable
        ratingDrawables.getDrawable(1).setColorFilter(
            ContextCompat.getColor(mContext, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP
        )
        ratingDrawables.getDrawable(2).setColorFilter(
            ContextCompat.getColor(mContext, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP
        )

        // The picked timestamp is stored as it is, without the 13-hour shift or day-start cut from
        // initData. The arrow state is then refreshed and a fetch is made.
        calendarDialog = CalendarSelectDialog(mContext) { timestamp: Long, _: Int, _: Int, _: Int ->
            currentTime = timestamp
            checkLastTime(currentTime)
            getSleepBeatListByHttp()
        }

        // The dialog reports a 1-based month, while Calendar.MONTH is 0-based. The day is set to
        // the 1st before year and month are overwritten, so the time of day comes from now.
        calendarDialog?.setMonthChange { year: Int, month: Int ->
            val calendar = Calendar.getInstance()
            // Resetting the day to 1 before changing the month keeps, for example, the 31st from
            // rolling into the following month.
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            // These queries fetch the days that have data, for the calendar marks. The answer
            // arrives through dayListData and is passed to setSchemeDate.
            if (mType == 0) {
                //日视图
                mViewModel.querySleepDay(
                    calendar.timeInMillis / 1000, DeviceDao.getCurrentDeviceMac()
                )
            } else {
                mViewModel.queryDataDay(
                    calendar.timeInMillis / 1000, mType, mDataType, DeviceDao.getCurrentDeviceMac()
                )
            }
        }
        mBinding.llDate.setOnClickListener { showCalendarDialog() }

        // Hides the right arrow when the starting period is already the current one.
        checkLastTime(currentTime)
    }

    override fun loadData() {
        getSleepBeatListByHttp()
    }

    /**
     * One handler for every clickable view. The arrows move currentTime by one period of the
     * current type and refetch; the fold row toggles the details; the four phase rows open
     * SleepInfoActivity with index 0 to 3 and the matching value.
     */
    fun onClick(view: View) {
        if (view.id == com.tormeria.feature.health.R.id.iv_last || view.id == com.tormeria.feature.health.R.id.iv_right) {
            // Stays 0 if mType is outside 0 to 3.
            var time: Long = 0
            when (mType) {
                3 -> {
                    //年
                    time = DateUtil.addMonth(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -12 else 12) / 1000
                }

                2 -> {
                    //月
                    time = DateUtil.addMonth(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1) / 1000
                }

                1 -> {
                    //周
                    time = DateUtil.addDay(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -7 else 7) / 1000
                }

                0 -> {
                    //日
                    time = DateUtil.addDay(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1) / 1000
                }
            }
            // Day and week steps add days and month and year steps add months, so the time of day
            // in currentTime is kept.
            currentTime = time
            checkLastTime(currentTime)
            // Clears the header until the new data sets it again.
            mBinding.tvSelectHour.setText("--")
            mBinding.tvSelectMin.setText("--")
            mBinding.sleepDesc.text = "--"
            getSleepBeatListByHttp()
        } else if (view.id == com.tormeria.feature.health.R.id.fold_layout) {
            showDetail = !showDetail
            foldSleepDetail()
        } else if (view.id == com.tormeria.feature.health.R.id.total_sleep_layout) {
            // Passes minutes of sleep without awake time; the other three rows pass whole
            // percentages.
            SleepInfoActivity.startSleepInfoActivity(
                mContext, 0, totalSleepDuration
            )
        } else if (view.id == com.tormeria.feature.health.R.id.deep_sleep_layout) {
            SleepInfoActivity.startSleepInfoActivity(
                mContext, 1, deepPercent
            )
        } else if (view.id == com.tormeria.feature.health.R.id.light_sleep_layout) {
            SleepInfoActivity.startSleepInfoActivity(
                mContext, 2, shallowPercent
            )
        } else if (view.id == com.tormeria.feature.health.R.id.awake_sleep_layout) {
            SleepInfoActivity.startSleepInfoActivity(
                mContext, 3, awakePercent
            )
        }
    }

    /**
     * Does nothing when no user is stored. Every other value is read back from the texts currently
     * shown, plus the fields set by the last showSleepData. The sleep data always comes from the
     * day chart, even in the other views.
     */
    fun share() {
        val user = UserDao.getUser() ?: return
        val model = SleepShareChartModel()
        model.setAvatar(user.getAvatar())
        model.setNickName(user.getNickname())
        model.setTimeStamp(beginTime)
        model.setScore(Integer.parseInt(mBinding.sleepDetailList.scoreTv.text.toString()))
        model.setShortWrite(mBinding.sleepDetailList.sleepInstructions.text.toString())
        model.setLongWrite(mBinding.sleepDetailList.sleepLongDesc.text.toString())
        model.setPercentDesc(mBinding.sleepDetailList.scoreDescTv.text.toString())
        model.setDeepSleepDesc(mBinding.sleepDetailList.deepSleep.text.toString())
        model.setShallowSleepDesc(mBinding.sleepDetailList.lightSleep.text.toString())
        model.setAwakeSleepDesc(mBinding.sleepDetailList.awakeSleep.text.toString())

        model.setTotalSleepDuration(totalSleepDuration)
        model.setDeepPercent(deepPercent)
        model.setShallowPercent(shallowPercent)
        model.setAwakePercent(awakePercent)
        model.setSleepData(mBinding.mSleepBarDayChart.data)
        val intent = Intent(mContext, SleepShareActivity::class.java)
        // SleepShareActivity reads the model back under the "info" extra key.
        intent.putExtra("info", model as Serializable)
        startActivity(intent)
    }

    override fun addObserve() {
        super.addObserve()
        // pair.second is the fetched list; pair.first is not used here.
        mViewModel.healthLiveData.observe(this) { pair ->
            val healthDataList = pair.second
            // In the day view under the experiment, an empty result is neither cached nor shown.
            // Instead the day is recorded as the anchor and a supplementary request is made, and
            // its answer arrives in the supplementSleepLiveData observer.
            if (mType == 0 && healthDataList.isEmpty() && isRecoveryExperiment()) {
                supplementAnchor = currentTime
                mViewModel.loadSupplementSleepDay(currentTime)
                return@observe
            }
            // Any normal result cancels a pending supplement and leaves plain-bar mode.
            supplementAnchor = -1L
            plainSupplementBar = false
            // The key uses beginTime/endTime as they are when the result arrives. If the user
            // navigated before the answer came, it is stored under the new period.
            mCache[beginTime.toString() + "_" + endTime] = healthDataList
            showSleepData(healthDataList)
        }

        mViewModel.supplementSleepLiveData.observe(this) { pair ->
            val dayStart = pair.first
            val healthDataList = pair.second
            // Drops stale answers. Navigating away changes currentTime, and a normal result in
            // between resets supplementAnchor to -1, so either case makes the answer ignored.
            if (mType != 0 || dayStart != currentTime || dayStart != supplementAnchor) return@observe
            supplementAnchor = -1L
            // Tells showSleepData to draw a single record as a plain bar.
            plainSupplementBar = true
            mCache[beginTime.toString() + "_" + endTime] = healthDataList
            showSleepData(healthDataList)
        }

        mViewModel.dayListData.observe(this) { calendarList ->
            calendarDialog?.setSchemeDate(calendarList)
        }
    }

    /**
     * Sets the range and the labels for the current type, then shows cached data or requests new
     * data. It needs currentTime to be set first.
     */
    private fun getSleepBeatListByHttp() {
        when (mType) {
            3 -> {
                //年
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                val label = DateUtil.toString(
                    currentTime * 1000, "yyyy"
                ) + mContext.getString(R.string.year)
                mBinding.tvTime.text = label
                mBinding.tvDate.text = label
            }

            2 -> {
                //月
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                val label = DateUtils.formatDateTime(
                    mContext, currentTime * 1000, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
                )
                mBinding.tvTime.text = label
                mBinding.tvDate.text = label
            }

            1 -> {
                //周
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                val label = DateUtils.formatDateRange(
                    mContext, beginTime * 1000, endTime * 1000, DateUtils.FORMAT_ABBREV_TIME
                )
                mBinding.tvTime.text = label
                mBinding.tvDate.text = label
            }

            0 -> {
                //日
                val label = DateUtils.formatDateTime(
                    mContext, currentTime * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
                mBinding.tvTime.text = label
                mBinding.tvDate.text = label
                // The day view asks for the day after currentTime. For example, currentTime at
                // 00:00 on the 14th gives a range over the 15th.
                val timeStamp = DateUtil.addDay(currentTime * 1000, 1) / 1000
                beginTime = DateUtil.getDayStartTime(timeStamp)
                endTime = DateUtil.getDayEndTime(timeStamp)
            }
        }
        // The day view never uses the cache, so every day visit refetches and can trigger the
        // supplement flow again.
        if (mType != 0 && mCache.containsKey(beginTime.toString() + "_" + endTime)) {
            val healthDataList = mCache[beginTime.toString() + "_" + endTime]
            if (healthDataList != null && healthDataList.isNotEmpty()) {
                showSleepData(healthDataList)
                return
            }
        }
        // The last flag is true for every view except the day view.
        mViewModel.requestHealthData(
            mDataType,
            beginTime,
            endTime,
            DeviceDao.getCurrentDeviceMac(),
            1,
            false,
            mType != 0
        )
    }

    /**
     * 显示数据
     */
    private fun showSleepData(healthDataList: List<HealthData>) {
        // A late LiveData answer after the fragment has detached is dropped here.
        if (activity == null || !isAdded) {
            return
        }
        // Puts everything back in the no-data state and zeroes the four shared fields, so each
        // branch below only has to switch on what it fills.
        showDetail = false
        mBinding.sleepDetailLayout.visibility = View.GONE
        mBinding.sleepColorLayout.visibility = View.GONE
        mBinding.mSleepBarNormalChart.setCustomLabel(FloatArray(0))
        mBinding.noData.visibility = View.VISIBLE
        mBinding.sleepDesc.visibility = View.INVISIBLE
        mBinding.mSleepBarNormalChart.visibility = if (mType == 0) View.GONE else View.VISIBLE
        mBinding.mSleepBarDayChart.visibility = if (mType == 0) View.VISIBLE else View.GONE
        mBinding.mSleepBarNormalChart.clearRangeFill()
        var startTime: Long = 0
        var endTime: Long = 0
        var deepSleepSum = 0
        var shallowSleepSum = 0
        var awakeSleepSum = 0
        deepPercent = 0
        shallowPercent = 0
        awakePercent = 0
        totalSleepDuration = 0
        if (healthDataList.isNotEmpty()) {
            if (mType == 0) {
                //日视图
                val sleepTypeDataList = ArrayList<SleepTypeData>()
                // Type 1 counts as light, type 2 as deep and any other value as awake. The chart
                // starts at the first record's time and ends at the last record's time plus its
                // duration, in seconds. For example, a last record at T lasting 30 minutes ends at
                // T + 1800.
                for (index in healthDataList.indices) {
                    val healthData = healthDataList[index]
                    val sleepType = healthData.getValue("value_sleep_type")
                    val duration = healthData.getValue("value_duration")
                    if (sleepType == 1) {
                        shallowSleepSum += duration
                    } else if (sleepType == 2) {
                        deepSleepSum += duration
                    } else {
                        awakeSleepSum += duration
                    }
                    sleepTypeDataList.add(SleepTypeData(sleepType, duration, healthData.time))
                    if (index == 0) {
                        startTime = healthData.time
                    }
                    if (index == healthDataList.size - 1) {
                        endTime = healthData.time + duration * 60L
                    }
                }
                // A single supplement record gets its end from its own duration here, as in the
                // loop.
                if (plainSupplementBar && healthDataList.size == 1) {
                    val onlyData = healthDataList[0]
                    endTime = onlyData.time + onlyData.getValue("value_duration") * 60L
                }
                // Plain-bar mode is set only for a single supplementary record; it is turned off
                // in every other case.
                mBinding.mSleepBarDayChart.setPlainBar(
                    plainSupplementBar && healthDataList.size == 1
                )
                // Total sleep leaves out awake time, but the percentages divide by the total
                // including awake. For example, deep 120, light 240 and awake 40 give 360 minutes
                // of sleep and 30% deep, 60% light and 10% awake.
                totalSleepDuration = deepSleepSum + shallowSleepSum
                val total = totalSleepDuration + awakeSleepSum
                deepPercent = (deepSleepSum * 1f / total * 100).roundToInt()
                shallowPercent = (shallowSleepSum * 1f / total * 100).roundToInt()
                // Awake is taken as the remainder, so the three shown percentages add up to 100.
                awakePercent = (100 - deepPercent - shallowPercent).toFloat().roundToInt()

                showDetail = true
                val sleepData = SleepData(startTime, endTime, sleepTypeDataList)
                mBinding.mSleepBarDayChart.setData(sleepData)
                mBinding.noData.visibility = View.GONE
                mBinding.tvSelectLayout.visibility = View.VISIBLE
                mBinding.sleepDesc.visibility = View.VISIBLE
                mBinding.sleepDetailLayout.visibility = View.VISIBLE
                mBinding.sleepColorLayout.visibility = View.VISIBLE
                val minuteString = CommonUtil.toString(
                    Date(totalSleepDuration.toLong() * 60 * 1000),
                    "HH:mm"
                )
                // Splits the HH:mm text into the hour and minute header fields.
                val splitTime = minuteString.split(":".toRegex()).toTypedArray()
                mBinding.tvSelectHour.text = splitTime[0]
                mBinding.tvSelectMin.text = splitTime[1]
                // Selecting the last segment fills tvSelectTime and sleepDesc with that segment's
                // start time and type.
                onSelect(sleepTypeDataList[sleepTypeDataList.size - 1])
            } else {
                //非日视图
                val healthData = healthDataList[0]
                val entries = ArrayList<BarEntry>()
                var itemCount = 0
                var shallowCount = 0
                var deepCount = 0
                var awakeCount = 0
                var totalDeepTime = 0
                var totalShallowTime = 0
                var totalAwakeTime = 0
                var sumTime = 0
                var maxValue = 0
                if (healthDataList.isNotEmpty()) {
                    for (detailHealthData in healthDataList[0].detailList) {
                        val deepSleep = detailHealthData.getValueY("deepY")
                        val shallowSleep = detailHealthData.getValueY("shallowY")
                        val awakeSleep = detailHealthData.getValueY("awakeY")
                        entries.add(
                            BarEntry(
                                detailHealthData.position.toFloat(), floatArrayOf(
                                    deepSleep / 60f,
                                    shallowSleep / 60f,
                                    awakeSleep / 60f,
                                )
                            )
                        )
                        // The period total counts deep and light only, like the day view.
                        sumTime += deepSleep + shallowSleep
                        ++itemCount
                        totalDeepTime += deepSleep
                        if (deepSleep > 0) {
                            ++deepCount
                        }
                        totalShallowTime += shallowSleep
                        if (shallowSleep > 0) {
                            ++shallowCount
                        }
                        totalAwakeTime += awakeSleep
                        if (awakeSleep > 0) {
                            ++awakeCount
                        }

                        maxValue = (deepSleep + shallowSleep).coerceAtLeast(maxValue)
                    }
                }
                // Total sleep is averaged over every item, but each phase is averaged only over
                // items where that phase is above 0. For example, deep values 60, 0 and 90 give
                // 150 / 2 = 75 minutes.
                totalSleepDuration = if (itemCount == 0) 0 else sumTime / itemCount
                deepSleepSum = if (deepCount == 0) 0 else totalDeepTime / deepCount
                shallowSleepSum = if (shallowCount == 0) 0 else totalShallowTime / shallowCount
                awakeSleepSum = if (awakeCount == 0) 0 else totalAwakeTime / awakeCount
                // The ratios come as they are from fields of the first record and are not computed
                // from the bars.
                deepPercent = healthData.getValue("deepRatio")
                shallowPercent = healthData.getValue("shallowRatio")
                awakePercent = healthData.getValue("awakeRatio")

                mBinding.sleepDetailList.deepSleepTitle.setText(getString(R.string.avg_deep_sleep))
                mBinding.sleepDetailList.lightSleepTitle.setText(getString(R.string.avg_light_sleep))
                mBinding.sleepDetailList.awakeSleepTitle.setText(getString(R.string.avg_awake_sleep))
                // 条形图添加数据
                val set1 = BarChartData(beginTime, entries)
                val colors = intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_sleep_deep),
                    ContextCompat.getColor(mContext, R.color.color_sleep_shallow),
                    ContextCompat.getColor(mContext, R.color.color_sleep_wake)
                )
                val highlightColors = intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_sleep_deep),
                    ContextCompat.getColor(mContext, R.color.color_sleep_shallow),
                    ContextCompat.getColor(mContext, R.color.color_sleep_wake)
                )
                set1.setColors(colors)
                set1.setHighlightColors(highlightColors)
                mBinding.mSleepBarNormalChart.setBarType(BaseBarChart.BAR_TYPE_NORMAL)
                mBinding.mSleepBarNormalChart.setType(mType, beginTime)
                mBinding.mSleepBarNormalChart.setData(set1)
                // Selects the highest x, or a default end index when there are no bars. selectLast
                // below then selects again, using the last entry's x.
                mBinding.mSleepBarNormalChart.selectIndex(
                    entries.map { it.x }.maxOrNull()?.toInt() ?: when (mType) {
                        1 -> {
                            7
                        }

                        3 -> {
                            12
                        }

                        else -> ChartUtils.getDayCount(beginTime)
                    }
                )

                // The summary, header and average line appear only when sumDuration is above 0.
                // Otherwise the bars are drawn but the no-data state stays.
                if (healthData.getValue("sumDuration") > 0) {
                    showDetail = true
                    mBinding.noData.visibility = View.GONE
                    mBinding.tvSelectLayout.visibility = View.VISIBLE
                    mBinding.sleepDesc.visibility = View.VISIBLE
                    mBinding.sleepDetailLayout.visibility = View.VISIBLE
                    mBinding.sleepColorLayout.visibility = View.VISIBLE
                    // Shaded band from 0 up to the average in hours, labelled in hours and
                    // minutes. For example, 450 minutes gives 7.5 and the label "7 h 30 min".
                    val value = totalSleepDuration * 1f / 60
                    val fill = RangeFill(
                        0f, value, ContextCompat.getColor(
                            mContext, R.color.color_eeeeee
                        ), 0
                    )
                    fill.setRangText(
                        (totalSleepDuration / 60).toString() + getString(R.string.shuimian_xiaoshi) + totalSleepDuration % 60 + getString(
                            R.string.shuimian_fenzhong
                        )
                    )
                    fill.setRangTextColor(
                        ContextCompat.getColor(mContext, R.color.color_333333)
                    )
                    mBinding.mSleepBarNormalChart.addRangFill(fill)
                }
                selectLast(entries)
            }
        } else {
            // No data: the day chart gets an empty 24-hour window centred on beginTime, and the
            // bar chart gets no bars.
            mBinding.mSleepBarDayChart.setPlainBar(false)
            mBinding.mSleepBarDayChart.setData(
                SleepData(
                    beginTime - 60 * 60 * 12,
                    beginTime + 60 * 60 * 12,
                    ArrayList())
            )
            mBinding.mSleepBarNormalChart.setType(mType, beginTime)
            mBinding.mSleepBarNormalChart.setData(
                BarChartData(
                    beginTime, ArrayList<BarEntry>()
                )
            )
            selectLast(null)
        }
        // This runs for every view, including empty results, which then show zeros.
        mBinding.sleepDetailList.mSleepCircleView.setSleepPercentageData(
            deepPercent, shallowPercent, awakePercent
        )
        mBinding.sleepDetailList.totalSleepRatio.text = getString(R.string.night_sleep) + " " +
                totalSleepDuration / 60 + getString(R.string.shuimian_xiaoshi) + totalSleepDuration % 60 + getString(R.string.shuimian_fenzhong)
        mBinding.sleepDetailList.deepSleepRatio.text =
            getString(R.string.shuimian_shenshuibili) + deepPercent + "%"
        mBinding.sleepDetailList.lightSleepRatio.text =
            getString(R.string.shuimian_qianshuibili) + shallowPercent + "%"
        mBinding.sleepDetailList.awakeSleepRatio.text =
            getString(R.string.shuimian_qingxingbili) + awakePercent + "%"
        mBinding.sleepDetailList.deepSleep.text = (deepSleepSum / 60).toString() + getString(R.string.shuimian_xiaoshi) + deepSleepSum % 60 + getString(
            R.string.shuimian_fenzhong
        )
        mBinding.sleepDetailList.lightSleep.text = (shallowSleepSum / 60).toString() + getString(R.string.shuimian_xiaoshi) + shallowSleepSum % 60 + getString(
            R.string.shuimian_fenzhong
        )
        mBinding.sleepDetailList.awakeSleep.text = (awakeSleepSum / 60).toString() + getString(R.string.shuimian_xiaoshi) + awakeSleepSum % 60 + getString(
            R.string.shuimian_fenzhong
        )

        // Thresholds are in minutes: above 600 is high, below 360 is low, so 450 shows as normal.
        // In the other views they apply to the averages.
        val statusTotalSleep =
            if (totalSleepDuration > 600) 1 else if (totalSleepDuration < 360) 2 else 0
        setStatusText(statusTotalSleep, mBinding.sleepDetailList.totalSleepRatioStatus)

        // Deep sleep is high above 60% and low below 20%. Light sleep and awake only have a high
        // level, above 55% and 10%.
        val statusDeepSleep = if (deepPercent > 60) 1 else if (deepPercent < 20) 2 else 0
        setStatusText(statusDeepSleep, mBinding.sleepDetailList.deepSleepRatioStatus)

        val statusLightSleep = if (shallowPercent > 55) 1 else 0
        setStatusText(statusLightSleep, mBinding.sleepDetailList.lightSleepRatioStatus)

        val statusAwakeSleep = if (awakePercent > 10) 1 else 0
        setStatusText(statusAwakeSleep, mBinding.sleepDetailList.awakeSleepRatioStatus)


        // The year view shows only the average nightly sleep, split into hours and minutes.
        if (mType == 3) {
            //年
            mBinding.sleepDetailList.yearSleepHour.text = (totalSleepDuration / 60).toString()
            mBinding.sleepDetailList.yearSleepMinute.text = (totalSleepDuration % 60).toString()
        } else {
            if (mType == 0) {
                // The day score uses total sleep and the first record's start time, which stays 0
                // when the list is empty.
                val score = HealthDataAlgorithmUtils.getSleepDayScore(
                    totalSleepDuration, startTime
                )
                val sleepScore = score.first
                val percent = score.second
                val (text, text1) = HealthDataAlgorithmUtils.getSleepDayCopyWriting(
                    mContext, totalSleepDuration, startTime
                )

                mBinding.sleepDetailList.scoreTv.text = sleepScore.toString()
                mBinding.sleepDetailList.scoreDescTv.text = getString(
                    R.string.percentage_users_exceeded, "$percent%"
                )
                // Maps the score to five stars: 80 gives 80 / 100 × 5 = 4.0.
                mBinding.sleepDetailList.ratingBar.rating = sleepScore * 1f / 100 * 5
                mBinding.sleepDetailList.sleepInstructions.text = text
                mBinding.sleepDetailList.sleepLongDesc.text = text1
            } else {
                // 周和月
                val score = if (mType == 1) {
                    HealthDataAlgorithmUtils.getSleepWeekScoreAndCopyWriting(
                        mContext, totalSleepDuration, beginTime
                    )
                } else {
                    HealthDataAlgorithmUtils.getSleepMonthScore(
                        mContext, totalSleepDuration, beginTime
                    )
                }
                // Week and month scores return three parts. The third becomes the long text, and
                // the short text is built here from the score and the average hours and minutes.
                val (sleepScore, percent, text) = score
                mBinding.sleepDetailList.scoreTv.text = sleepScore.toString()
                mBinding.sleepDetailList.scoreDescTv.text = getString(
                    R.string.percentage_users_exceeded, "$percent%"
                )
                mBinding.sleepDetailList.ratingBar.rating = sleepScore * 1f / 100 * 5

                val scoreContent = if (mType == 1) {
                    mContext.getString(R.string.sleep_short_describe_11, sleepScore, totalSleepDuration / 60, totalSleepDuration % 60)
                } else {
                    mContext.getString(R.string.sleep_short_describe_12, sleepScore, totalSleepDuration / 60, totalSleepDuration % 60)
                }
                mBinding.sleepDetailList.sleepInstructions.text = scoreContent
                mBinding.sleepDetailList.sleepLongDesc.text = text
            }
        }
        // Applies showDetail, which the branches above set to true only when data was shown.
        foldSleepDetail()
    }


    /**
     * 折叠详情
     */
    private fun foldSleepDetail() {
        // In the year view the per-phase rows and long text stay hidden whatever showDetail is.
        mBinding.sleepDetailList.sleepLayout.visibility = if (showDetail) View.VISIBLE else View.GONE
        if (mType != 3) {
            mBinding.sleepDetailList.totalSleepLayout.visibility = if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.deepSleepLayout.visibility = if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.lightSleepLayout.visibility = if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.awakeSleepLayout.visibility = if (showDetail) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.sleepLongDesc.visibility = if (showDetail) View.VISIBLE else View.GONE
        }

        mBinding.sleepDetailList.customerServiceDescription.visibility =
            if (showDetail) View.VISIBLE else View.GONE

        mBinding.sleepDetailList.foldTv.text = getString(if (showDetail) R.string.put_away else R.string.more_analysis)
        mBinding.sleepDetailList.foldIv.setImageResource(
            if (showDetail) R.drawable.ic_jiantou_top else R.drawable.ic_jiantou_bottom
        )

    }

    /**
     * 1 占比高 2 占比低
     */
    private fun setStatusText(status: Int, textView: TextView) {
        // Any status other than 1 or 2 shows as normal.
        when (status) {
            1 -> {
                textView.text = getString(R.string.to_high)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_EC6657))
            }

            2 -> {
                textView.text = getString(R.string.to_low)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4EACFF))
            }

            else -> {
                textView.text = getString(R.string.bp_level_normal)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_75D26D))
            }
        }
    }
    companion object {
        private val ARGUMENTS_PARAMS_LAST_TIME = "lastTime"
        private val ARGUMENTS_PARAMS_TYPE = "type"

        /**
         * lastTime is in epoch seconds; type is 0 for day, 1 for week, 2 for month and 3 for year.
         */
        fun newInstance(
            lastTime: Long, type: Int
        ): SleepNormalFragment {
            val fragment = SleepNormalFragment()
            val fragmentArgs = Bundle().apply {
                putInt(ARGUMENTS_PARAMS_TYPE, type)
                putLong(ARGUMENTS_PARAMS_LAST_TIME, lastTime)
            }
            fragment.arguments = fragmentArgs
            return fragment
        }
    }

    /**
     * Called by the day chart and directly by showSleepData. Types other than 1, 2 and 3 leave the
     * label empty.
     */
    override fun onSelect(sleepTypeData: SleepTypeData) {
        if (activity == null || !isAdded) {
            return
        }
        var type = ""
        when (sleepTypeData.type) {
            1 -> type += getString(R.string.light_sleep)
            2 -> type += getString(R.string.deep_sleep)
            3 -> type += getString(R.string.wake)
        }

        mBinding.tvSelectTime.text = DateUtil.toString(sleepTypeData.getSleepTime() * 1000, "HH:mm")
        mBinding.sleepDesc.visibility = View.VISIBLE
        mBinding.sleepDesc.text = type
    }

    /**
     * Called by the bar chart. Year labels are the index followed by the month text; week and
     * month labels come from the index resolved against currentTime; the day view gets an empty
     * label.
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        if (activity == null || !isAdded) {
            return
        }
        val label = when (mType) {
            3 -> {
                // 年
                index.toString() + getString(R.string.month)
            }

            2 -> {
                // 月
                val timeByMonthIndex = DateUtil.getTimeByMonthIndex(currentTime, index)
                DateUtils.formatDateTime(mContext, timeByMonthIndex*1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            }

            1 -> {
                // 周
                val timeByWeekIndex = DateUtil.getTimeByWeekIndex(currentTime, index)
                DateUtils.formatDateTime(mContext, timeByWeekIndex*1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            }

            else -> ""
        }

        mBinding.sleepDesc.text = ""
        mBinding.tvSelectTime.text = label

        // For a stacked BarEntry, y is the sum of all three stacks, so this value includes awake
        // time. For example, y = 7.5 gives 450 minutes, shown as 7 h 30 min.
        val minutes = (entry.y * 60).roundToInt()
        // A zero value hides the minute fields, and only a later non-zero selection shows them
        // again.
        if (minutes == 0) {
            mBinding.tvSelectHour.text = "--"
            mBinding.tv1.visibility = View.GONE
            mBinding.tv2.visibility = View.GONE
            mBinding.tvSelectMin.visibility = View.GONE
            return
        } else {
            mBinding.tv1.visibility = View.VISIBLE
            mBinding.tv2.visibility = View.VISIBLE
            mBinding.tvSelectMin.visibility = View.VISIBLE
        }
        mBinding.tvSelectHour.text = (minutes / 60).toString()
        mBinding.tvSelectMin.text = (minutes % 60).toString()
    }

    /**
     * 显示选择天dialog
     */
    fun showCalendarDialog() {
        // Needs initViews to have created the dialog. It also requests the calendar marks for the
        // month of currentTime.
        calendarDialog!!.show(currentTime)
        if (mType == 0) {
            mViewModel.querySleepDay(currentTime, DeviceDao.getCurrentDeviceMac())
        } else {
            mViewModel.queryDataDay(
                currentTime, mType, mDataType, DeviceDao.getCurrentDeviceMac()
            )
        }
    }

    /**
     * True when either of the two experiment flags is on; both default to false.
     */
    private fun isRecoveryExperiment(): Boolean {
        return NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enablewatchrecoveryA", false)
                || NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enablewatchrecoveryB", false)
    }

    /**
     * With no entries, selects a default end index: 7 for a week, 12 for a year, the day count of
     * currentTime's month for a month, and 0 otherwise. Otherwise selects the last entry's x.
     */
    private fun selectLast(entries: List<Entry>?) {
        if (CollectionUtils.isEmpty(entries)) {
            mBinding.mSleepBarNormalChart.selectIndex(
                when (mType) {
                    1 -> 7
                    3 -> 12
                    2 -> {
                        ChartUtils.getDayCount(currentTime)
                    }

                    else -> 0
                }
            )
        } else {
            mBinding.mSleepBarNormalChart.selectIndex(entries!!.last().x.toInt())
        }
    }

    /**
     * Makes the right arrow invisible, and so not clickable, when the time is in the current
     * period. This keeps navigation from passing the present.
     */
    private fun checkLastTime(time: Long) {
        val isCurrent = when (mType) {
            3 -> {
                //年
                HealthUtils.isThisYear(time)
            }
            2 -> {
                //月
                HealthUtils.isThisMonth(time)
            }
            1 -> {
                //周
                HealthUtils.isThisWeek(time)
            }
            0 -> {
                //日
                HealthUtils.isThisDay(time)
            }
            else -> false
        }
        mBinding.ivRight.visibility = if (isCurrent) View.INVISIBLE else View.VISIBLE
    }
}
