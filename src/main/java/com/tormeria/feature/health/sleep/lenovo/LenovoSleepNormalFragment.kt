/*
 * Shows one device's sleep records for a day, week, month or year, with a chart, stage totals or
 * averages, percentages, a score and nap details. The current period is kept as currentTime in
 * seconds. getSleepBeatListByHttp turns it into beginTime and endTime and either reuses a cached
 * list or asks HealthDataViewModel for data. The healthLiveData observer caches each result and
 * passes it to showSleepData, which fills every view and the fields later read by share and the
 * info links. Arrow clicks and calendar picks move currentTime and repeat that same path.
 */
package com.tormeria.feature.health.sleep.lenovo

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeFill
import com.tormeria.commonui.chart.data.SleepData
import com.tormeria.commonui.chart.data.SleepTypeData
import com.tormeria.commonui.chart.SleepChart
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HealthItem
import com.tormeria.feature.health.bean.SleepBean
import com.tormeria.feature.health.bean.SleepRadio
import com.tormeria.feature.health.bean.SleepShareChartModel
import com.tormeria.feature.health.databinding.LenovoFragmentSleepnormalBinding
import com.tormeria.feature.health.sleep.SleepInfoActivity
import com.tormeria.feature.health.sleep.lenovo.adapter.NapAdapter
import com.tormeria.feature.health.sleep.lenovo.adapter.SleepAdapter
import com.tormeria.feature.health.sleep.lenovo.adapter.SleepRadioAdapter
import com.tormeria.feature.health.util.HealthDataAlgorithmUtils
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class LenovoSleepNormalFragment :
    BaseFragment<HealthDataViewModel, LenovoFragmentSleepnormalBinding>(),
    IndicatorBarChart.OnSelectListener, SleepChart.OnSelectListener {

    /**
     * Period kind, as the navigation steps show: 0 moves by one day, 1 by seven days, 2 by one
     * month and 3 by twelve months. It picks the date math, the chart, the cache use and which
     * layouts are shown.
     */
    private var mType = 0
    /**
     * Whether the expanded analysis is open; foldSleepDetail reads it and the fold button flips
     * it.
     */
    private var showDetail = false
    /**
     * Anchor time of the shown period in seconds, since every use multiplies it by 1000 before the
     * date helpers. An arrow click shifts it and the period bounds are derived from it.
     */
    private var currentTime: Long = 0
    /**
     * Start and end of the shown period in seconds, set by getSleepBeatListByHttp before each
     * request. The observer builds the cache key from them, and share uses beginTime as its
     * timestamp.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0
    /**
     * Data type code passed unchanged to every health-data and calendar-day query made here.
     */
    private val mDataType = 10005
    /**
     * Created in initViews; showCalendarDialog dereferences it with !!, so it must not be called
     * before initViews.
     */
    private var calendarDialog: CalendarSelectDialog? = null

    companion object {
        /**
         * Packs the start time and the period kind into arguments; initData reads them back under
         * the same "type" and "lastTime" keys.
         */
        fun newInstance(lastTime: Long, type: Int): LenovoSleepNormalFragment {
            val fragment = LenovoSleepNormalFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("lastTime", lastTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads the arguments before initViews runs, because the layout choices there depend on mType.
     */
    override fun initData() {
        mType = arguments?.getInt("type", 0) ?: 0
        currentTime = arguments?.getLong("lastTime") ?: 0
        // The year view starts collapsed; every other kind starts expanded until showSleepData
        // resets the flag.
        showDetail = mType != 3
        // The nap row is hidden for the day view and shown for the aggregated views.
        mBinding.llNap.visibility = if (this.mType == 0) View.GONE else View.VISIBLE
    }

    /**
     * Wires the listeners, shows the year or the score layouts, sets up the lists and the calendar
     * dialog, then sets the right arrow's state for the starting time.
     */
    override fun initViews() {
        mBinding.sleepDistributionTitle.visibility = View.GONE
        mBinding.mSleepBarNormalChart.setSelectListener(this)
        mBinding.mSleepBarDayChart.setSelectListener(this)
        mBinding.ivLast.setOnClickListener {
            onClick(it)
        }
        mBinding.ivRight.setOnClickListener {
            onClick(it)
        }
        mBinding.sleepDetailList.foldLayout.setOnClickListener {
            onClick(it)
        }
        // The year view shows only the yearly total block, so the score, long text and percentage
        // list are hidden and their lists get no adapters.
        when (mType) {
            3 -> {
                mBinding.sleepDetailList.sleepScoreLayout.visibility = View.GONE
                mBinding.sleepDetailList.yearSleepLayout.visibility = View.VISIBLE
                mBinding.sleepDetailList.sleepLongDesc.visibility = View.GONE
                mBinding.sleepDetailList.rvSleepRadio.visibility = View.GONE
            }
            else -> {
                mBinding.sleepDetailList.sleepScoreLayout.visibility = View.VISIBLE
                mBinding.sleepDetailList.yearSleepLayout.visibility = View.GONE
                mBinding.sleepDetailList.sleepLongDesc.visibility = View.VISIBLE
                mBinding.sleepDetailList.rvSleepRadio.visibility = View.VISIBLE
                mBinding.sleepDetailList.rvSleepRadio.layoutManager =
                    LinearLayoutManager(mContext)
                mBinding.sleepDetailList.rvSleepRadio.adapter = sleepRadioAdapter
                mBinding.sleepDetailList.rvNap.layoutManager =
                    LinearLayoutManager(mContext)
                mBinding.sleepDetailList.rvNap.adapter = napAdapter
            }
        }
        mBinding.rvSleep.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding.rvSleep.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvSleep.adapter = sleepAdapter

        //评分的颜色
        val progressDrawable: Drawable = mBinding.sleepDetailList.ratingBar.progressDrawable
        // Tints layers 1 and 2 of the rating bar's layered drawable with SRC_ATOP, so filled and
        // partly filled stars take the color while their shapes stay. Layer 0, usually the empty
        // background, is left as it is.
        val layerDrawable = progressDrawable as LayerDrawable
        val second = layerDrawable.getDrawable(1) as Drawable
        second.setColorFilter(ContextCompat.getColor(mContext, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP)
        val third = layerDrawable.getDrawable(2) as Drawable
        third.setColorFilter(ContextCompat.getColor(mContext, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP)

        // Picking a date makes it the new anchor, refreshes the right arrow and reloads the data
        // for the period that holds it.
        calendarDialog = CalendarSelectDialog(
            mContext
        ) { time, _, _, _ ->
            currentTime = time
            checkLastTime(time)
            getSleepBeatListByHttp()
        }
        // The dialog's month is 1-based and Calendar.MONTH is 0-based, so month 3 becomes 2
        // (March). The day is set to the 1st so the month cannot roll over; the time of day keeps
        // the current moment. The query takes seconds.
        calendarDialog?.setMonthChange { year, month ->
            val instance = Calendar.getInstance()
            instance[Calendar.DAY_OF_MONTH] = 1
            instance[Calendar.YEAR] = year
            instance[Calendar.MONTH] = month - 1
            // The day view asks for days that have sleep records; the other views ask for days
            // with data of mType and mDataType. In both cases the reply reaches the dialog through
            // dayListData.
            if (mType == 0) {
                mViewModel.querySleepDay(
                    instance.timeInMillis / 1000,
                    DeviceDao.getCurrentDeviceMac()
                )
            } else {
                mViewModel.queryDataDay(
                    instance.timeInMillis / 1000, mType, mDataType,
                    DeviceDao.getCurrentDeviceMac()
                )
            }
        }
        // Runs once here so the right arrow is hidden from the start when the first period already
        // holds today.
        checkLastTime(currentTime)
    }

    /**
     * The first load uses the currentTime set in initData.
     */
    override fun loadData() {
        getSleepBeatListByHttp()
    }

    /**
     * Handles the two arrows and the fold button. Arrow clicks step currentTime back or forward by
     * one period and reload.
     */
    fun onClick(v: View) {
        when (v.id) {
            com.tormeria.feature.health.R.id.iv_last, R.id.iv_right -> {
                when (mType) {
                    // Each branch converts to milliseconds for DateUtil and back to seconds. For
                    // example, a week step from a Wednesday lands on the next or previous
                    // Wednesday, and getSleepBeatListByHttp then widens that to the Monday-based
                    // week.
                    0 -> currentTime = DateUtil.addDay(
                        currentTime * 1000,
                        if (v.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1
                    ) / 1000
                    1 -> currentTime = DateUtil.addDay(
                        currentTime * 1000,
                        if (v.id == com.tormeria.feature.health.R.id.iv_last) -7 else 7
                    ) / 1000
                    2 -> currentTime = DateUtil.addMonth(
                        currentTime * 1000,
                        if (v.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1
                    ) / 1000
                    3 -> currentTime = DateUtil.addMonth(
                        currentTime * 1000,
                        if (v.id == com.tormeria.feature.health.R.id.iv_last) -12 else 12
                    ) / 1000
                    else -> currentTime = 0
                }
                // The shown totals and the segment text are reset before reloading, so old values
                // are not seen while the new period loads.
                checkLastTime(currentTime)
                mBinding.tvSelectHour.text = "0"
                mBinding.tvSelectMin.text = "0"
                mBinding.sleepDesc.text = "--"
                getSleepBeatListByHttp()
            }
            com.tormeria.feature.health.R.id.fold_layout -> {
                // Flips the expanded state and redraws only the fold-dependent views; no data is
                // reloaded.
                showDetail = !showDetail
                foldSleepDetail()
            }
        }
    }

    /**
     * Gathers the shown texts, the stored percentages, the nap list and the day chart data into a
     * serializable model and opens the share screen. Nothing is shared when no user is stored.
     */
    fun share() {
        val userModel = UserDao.getUser() ?: return
        val shareChartModel = SleepShareChartModel()
        shareChartModel.avatar = userModel.avatar
        shareChartModel.nickName = userModel.nickname
        shareChartModel.timeStamp = beginTime
        // The score is parsed from the text that showSleepData wrote into scoreTv.
        shareChartModel.score = mBinding.sleepDetailList.scoreTv.text.toString().toInt()
        shareChartModel.shortWrite = mBinding.sleepDetailList.sleepInstructions.text.toString()
        shareChartModel.longWrite = mBinding.sleepDetailList.sleepLongDesc.text.toString()
        shareChartModel.percentDesc = mBinding.sleepDetailList.scoreDescTv.text.toString()
        shareChartModel.deepSleepDesc = mBinding.sleepDetailList.deepSleep.text.toString()
        shareChartModel.shallowSleepDesc = mBinding.sleepDetailList.lightSleep.text.toString()
        // REM text is only added when its row is shown, so the model's remSleepDesc stays unset on
        // screens that hide REM.
        if (mBinding.sleepDetailList.sleepRemLayout.visibility == View.VISIBLE) {
            shareChartModel.remSleepDesc = mBinding.sleepDetailList.remSleep.text.toString()
        }
        shareChartModel.awakeSleepDesc = mBinding.sleepDetailList.awakeSleep.text.toString()
        shareChartModel.totalSleepDuration = totalSleepDuration
        shareChartModel.deepPercent = deepPercent
        shareChartModel.shallowPercent = shallowPercent
        shareChartModel.awakePercent = awakePercent
        shareChartModel.remPercent = remPercent
        shareChartModel.setmNapList(napAdapter.data)
        shareChartModel.sleepData = mBinding.mSleepBarDayChart.getData()
        val intent = Intent(
            mContext,
            LenovoSleepShareActivity::class.java
        )
        intent.putExtra("info", shareChartModel as Serializable)
        startActivity(intent)
    }

    override fun addObserve() {
        super.addObserve()
        // Each response is stored under the "begin_end" key built from the current period fields,
        // which getSleepBeatListByHttp set before the request. It is then shown right away.
        mViewModel.healthLiveData.observe(this) { pair ->
            mCache[beginTime.toString() + "_" + endTime] = pair.second
            showSleepData(pair.second)
        }

        // Sends the days that have data to the calendar dialog so it can mark them.
        mViewModel.dayListData.observe(this) { uiState -> calendarDialog?.setSchemeDate(uiState) }
    }

    /**
     * Lazily built adapters. initViews attaches them and showSleepData refills them on every load.
     */
    private val sleepRadioAdapter: SleepRadioAdapter by lazy {
        SleepRadioAdapter()
    }

    private val napAdapter: NapAdapter by lazy {
        NapAdapter()
    }

    private val sleepAdapter: SleepAdapter by lazy {
        SleepAdapter()
    }

    /**
     * Stage shares in whole percent. The day view computes them; the other views read them from
     * the first record. The ring chart, the percentage list, the info links and share all read
     * these fields.
     */
    private var deepPercent = 0
    private var shallowPercent = 0
    private var awakePercent = 0
    private var remPercent = 0
    private var napPercent = 0

    /**
     * Sleep minutes: for the day view the sum of deep, light and REM; for the other views an
     * average per day that has sleep.
     */
    private var totalSleepDuration = 0

    /**
     * Rebuilt from scratch on each showSleepData call. The item click handler indexes it by
     * position, so it must stay in the same order as the adapter's list.
     */
    private var mSleepRadioList: MutableList<SleepRadio> = ArrayList()
    /**
     * True when the day's records hold REM or nap types, which turns on the detailed stage split;
     * queryNewSleep sets it.
     */
    private var isNewSleep:Boolean = false

    /**
     * Sets the title and the beginTime/endTime bounds from mType, then either serves a cached list
     * or starts a request whose answer arrives in healthLiveData.
     */
    private fun getSleepBeatListByHttp() {
        when (mType) {
            0 -> {
                val dateStr: String = DateUtils.formatDateTime(mContext, currentTime * 1000, DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_SHOW_DATE)
                mBinding.tvTime.text = dateStr

                // A day runs from the start to the end of the calendar day that holds currentTime;
                // the week runs Monday to Sunday, and month and year use their first and last
                // days.
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
            }
            1 -> {
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                val weekStr: String = DateUtils.formatDateRange(mContext, beginTime * 1000, endTime * 1000, DateUtils.FORMAT_ABBREV_TIME)
                mBinding.tvTime.text = weekStr
            }
            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                val monthStr: String = DateUtils.formatDateTime(mContext, currentTime * 1000,
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
                mBinding.tvTime.text = monthStr
            }
            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                mBinding.tvTime.text = DateUtil.toString(currentTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding.tvTotalDuration.text = getString(R.string.shuimian_rijun)
            }
        }
        // The cache is only used for week, month and year, so the day view always asks again. An
        // empty or null cached list falls through and is fetched again.
        if (mType != 0 && mCache.containsKey(beginTime.toString() + "_" + endTime)) {
            val list = mCache[beginTime.toString() + "_" + endTime]
            if (list != null && list.isNotEmpty()) {
                showSleepData(list)
                return
            }
        }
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

    // 显示睡眠数据
    private fun showSleepData(healthDataList: List<HealthData>) {
        // A response can arrive after the fragment has been detached; getString and mContext need
        // it attached, so the update is dropped then.
        if (activity == null || !isAdded) {
            return
        }
        // Every view starts from the no-data state, and the branches below switch on the parts
        // they fill.
        showDetail = false

        mBinding.sleepDetailLayout.visibility = View.GONE
        mBinding.sleepColorLayout.visibility = View.GONE
        mBinding.mSleepBarNormalChart.setCustomLabel(floatArrayOf())
        mBinding.noData.visibility = View.VISIBLE
        mBinding.sleepDesc.visibility = View.INVISIBLE
        //大图显示
        mBinding.mSleepBarNormalChart.visibility = if (mType == 0) View.GONE else View.VISIBLE
        mBinding.mSleepBarDayChart.visibility = if (mType == 0) View.VISIBLE else View.GONE
        mBinding.mSleepBarNormalChart.clearRangeFill()

        var sleepStartTime: Long = 0
        var sleepEndTime: Long = 0

        var deepDuration = 0
        var shallowDuration = 0
        var awakeDuration = 0
        var remDuration = 0
        var napDuration = 0

        // The stored percentages and the total are zeroed first, so an empty or partial result
        // cannot show the numbers of the previous period.
        this.awakePercent = 0
        this.remPercent = 0
        this.deepPercent = 0
        this.shallowPercent = 0
        this.totalSleepDuration = 0

        mBinding.cardDay.visibility = if (mType == 0) View.VISIBLE else View.GONE
        this.mSleepRadioList.clear()

        LogUtils.i(TAG, "sleepDistributionTitle : " + Gson().toJson(healthDataList))
        if (healthDataList.isNotEmpty()) {
            //处理分布条的显示
            mBinding.sleepDistributionTitle.visibility = View.VISIBLE
            mBinding.rvSleep.visibility = View.VISIBLE
            if (mType == 0) {
                val list: MutableList<SleepBean> = ArrayList<SleepBean>()
                // 最后一条非午睡的睡眠数据
                val lastSleepBean = healthDataList.lastOrNull { it.getValue("value_sleep_type") != 17 }
                val list2: MutableList<SleepTypeData> = ArrayList<SleepTypeData>()
                val napList: MutableList<SleepTypeData> = ArrayList<SleepTypeData>()
                //查询是否是新睡眠
                isNewSleep = queryNewSleep(healthDataList)
                val size = healthDataList.size
                for (i5 in 0 until size) {
                    val rawBeanData = healthDataList[i5]
                    val sleepStatus = rawBeanData.getValue("value_sleep_type")
                    val duration = rawBeanData.getValue("value_duration")
                    // When REM or nap records are present, types 1–4 go to light, deep, REM and
                    // awake, and 17 goes to the nap list only. Otherwise 1 and 2 are light and
                    // deep, and any other type counts as awake.
                    if (isNewSleep) {
                        when (sleepStatus) {
                            1 -> shallowDuration += duration
                            2 -> deepDuration += duration
                            3 -> remDuration += duration
                            4 -> awakeDuration += duration
                            17 -> {
                                napDuration += duration
                                napList.add(SleepTypeData(17, duration, rawBeanData.time))
                            }
                        }
                        //去除午睡的对象数值添加到sleepTypeList
                        if (sleepStatus != 17) {
                            list2.add(SleepTypeData(sleepStatus, duration, rawBeanData.time))
                        }
                    } else {
                        when (sleepStatus) {
                            1 -> shallowDuration += duration
                            2 -> deepDuration += duration
                            else -> awakeDuration += duration
                        }
                        list2.add(SleepTypeData(sleepStatus, duration, rawBeanData.time))
                    }

                    //获取第一次睡觉的开始时间
                    if (list2.size > 0) {
                        sleepStartTime = list2[0].sleepTime
                    } else if (napList.size > 0) { //午睡数据
                        LogUtils.i(
                            TAG,
                            napList[0].sleepTime.toString()
                        )
                        val sleepTime = napList[0].sleepTime
                        sleepStartTime = DateUtil.addDay(sleepTime * 1000, -1) / 1000
                    }

                    //获取最后一次睡眠的结束时间
                    if (i5 == healthDataList.size - 1) {
                        if (lastSleepBean != null) {
                            sleepEndTime = (lastSleepBean.getTime()
                                    + lastSleepBean.getValue("value_duration") * 60L)
                        } else {
                            sleepEndTime = (rawBeanData.getTime()
                                    + duration * 60L)
                        }
                    }
                }

                //处理午睡的显示状态
                if (napDuration > 0) {
                    mBinding.llNapView.visibility = View.VISIBLE
                    val napDurationText = StringBuilder()
                    // Above 60 minutes the nap reads as hours and minutes, so 95 becomes "1 hour
                    // 35 min"; exactly 60 stays "60 min".
                    if (napDuration > 60) {
                        napDurationText.append((napDuration / 60).toString() + " " + getString(R.string.hour) + " "
                                + (napDuration % 60) + " " + getString(R.string.min))
                    } else {
                        napDurationText.append(napDuration.toString() + " " + getString(R.string.min))
                    }
                    mBinding.tvNapDuration.text = napDurationText.toString()
                } else {
                    mBinding.llNapView.visibility = View.GONE
                }
                napAdapter.setList(napList)
                // Awake and nap minutes are left out of the total sleep time.
                totalSleepDuration = deepDuration + shallowDuration + remDuration

                // The guard keeps the divisor (sleep plus awake minutes) above zero. Example: deep
                // 90, light 240, REM 60 and awake 30 give a divisor of 420 and shares of 21, 57
                // and 14.
                if (deepDuration > 0 || shallowDuration > 0 || remDuration > 0 || awakeDuration > 0) {
                    this.deepPercent = (((deepDuration * 1.0f) / (this.totalSleepDuration + awakeDuration).toFloat()) * 100).roundToInt()
                    this.shallowPercent = (((shallowDuration * 1.0f) / (this.totalSleepDuration + awakeDuration).toFloat()) * 100).roundToInt()
                    this.remPercent = (((remDuration * 1.0f) / (this.totalSleepDuration + awakeDuration).toFloat()) * 100).roundToInt()
                }
                LogUtils.i(TAG, "deepPercent: " + this.deepPercent)
                LogUtils.i(TAG, "shallowPercent: " + this.shallowPercent)
                LogUtils.i(TAG, "remPercent: " + this.remPercent)
                // Awake takes whatever is left of 100 after rounding, so the four shares always
                // add up to 100. In the example above that is 100 − 21 − 57 − 14 = 8, not the
                // exact 7.1.
                this.awakePercent = (100 - this.shallowPercent - this.deepPercent - this.remPercent).toFloat().roundToInt()
                LogUtils.i(TAG, "awakePercent: " + this.awakePercent)
                showDetail = true

                // Only non-nap segments go to the day chart, between the start and end times found
                // above.
                mBinding.mSleepBarDayChart.setData(SleepData(
                    sleepStartTime,
                    sleepEndTime,
                    list2))
                mBinding.noData.visibility = View.GONE
                mBinding.tvSelectLayout.visibility = View.VISIBLE
                if (deepDuration > 0 || shallowDuration > 0 || awakeDuration > 0) {
                    mBinding.sleepDesc.visibility = View.VISIBLE
                } else {
                    mBinding.sleepDesc.visibility = View.GONE
                }

                mBinding.sleepDetailLayout.visibility = View.VISIBLE
                mBinding.sleepColorLayout.visibility = View.VISIBLE
                var result = arrayOf("", "")
                // The minutes are turned into milliseconds and formatted as "H:m" to split hours
                // and minutes for the two total fields.
                if (this.totalSleepDuration > 0) {
                    // 计算总的睡眠时间的小时数
                    val ms: Long = this.totalSleepDuration.toLong()*60*1000
                    val timeStr = CommonUtil.toString(Date(ms), "H:m")
                    result = timeStr.split(":").toTypedArray()
                } else {
                    result[0] = "0"
                    result[1] = "0"
                }
                mBinding.tvSelectHour.text = result[0]
                mBinding.tvSelectMin.text = result[1]

                // Selecting the last segment fills sleepDesc with its stage, length and clock
                // range as soon as data loads.
                if (list2.size > 0) {
                    onSelect(list2[list2.size - 1])
                }

                // Codes in the stage grid match those counted above: 2 deep, 1 light and 4 awake,
                // plus 3 REM only in detailed mode.
                list.add(SleepBean(2,deepDuration))
                list.add(SleepBean(1,shallowDuration))
                list.add(SleepBean(4,awakeDuration))
                if(isNewSleep){
                    list.add(SleepBean(3,remDuration))
                }
                sleepAdapter.setList(list)
                mBinding.sleepDetailList.rvNap.visibility = if(isNewSleep) View.VISIBLE else View.GONE
            } else {
                // In the aggregated views the first record carries the stage ratios, sumDuration
                // and one detail item per chart column.
                val bean = healthDataList[0]

                val barEntries = ArrayList<BarEntry>()
                mBinding.llNapView.visibility = View.GONE

                mBinding.tvNightSleep.visibility = View.GONE

                var deepCount = 0
                var shallowCount = 0
                var awakeCount = 0
                var remCount = 0
                var napCount = 0

                var deepSum = 0
                var shallowSum = 0
                var awakeSum = 0
                var remSum = 0
                var napSum = 0

                var sumAsleep = 0
                var asleepCount = 0

                var maxSum = 0

                if (healthDataList.isNotEmpty()) {
                    val detailList: List<HealthItem> = healthDataList[0].detailList
                    if (CollectionUtils.isNotEmpty(detailList)) {
                        for (bean in detailList) {
                            val deep = bean.getValueY("deepY")
                            val shallow = bean.getValueY("shallowY")
                            val awake = bean.getValueY("awakeY")
                            val rem =bean.getValueY("remY")
                            val nap = bean.getValueY("napY")
                            LogUtils.i(
                                TAG, "deepY: $deep" +
                                        "  shallowY: $shallow" +
                                        "  awakeY:$awake" +
                                        "  remY:$rem" +
                                        "  napY:$nap"
                            )
                            // Each column stacks deep, light, awake, REM and nap in hours, in the
                            // same order as the colors below. The library's stacked BarEntry sets
                            // y to the sum of the stack, which onSelect later reads back.
                            val x = bean.position.toFloat()
                            val ys = floatArrayOf((deep / 60f), (shallow / 60f), (awake / 60f), (rem/60f),
                                (nap/60f))

                            barEntries.add(BarEntry(x, ys, bean))

                            // Sleep counts deep, light and REM. A column only counts toward the
                            // average when it has deep or light minutes.
                            val sleep = deep + shallow + rem
                            sumAsleep += sleep
                            if (deep > 0 || shallow > 0) {
                                asleepCount++
                            }

                            if (deep > 0) {
                                deepCount++
                            }

                            // Each stage sum takes every column, but each count only takes columns
                            // where that stage is above zero. So deep values 60, 0 and 90 average
                            // to 150 / 2 = 75.
                            deepSum = deepSum + deep

                            if (rem > 0) {
                                remCount++
                            }

                            remSum += rem

                            if(nap > 0){
                                napCount++
                            }

                            napSum = napSum + nap

                            if (shallow > 0) {
                                shallowCount++
                            }
                            shallowSum += shallow

                            if (awake > 0) {
                                awakeCount++
                            }
                            awakeSum = awakeSum + awake

                            // The largest daily sleep is tracked here but is not read later in
                            // this method.
                            maxSum = maxOf(sleep, maxSum)
                        }
                    } else {
                        mBinding.sleepDistributionTitle.visibility = View.GONE
                    }
                }

                // The average sleep divides all deep, light and REM minutes by the days with deep
                // or light sleep. For example, days of 420 and 480 minutes plus one empty day give
                // 450.
                this.totalSleepDuration = if (asleepCount == 0) 0 else sumAsleep / asleepCount
                LogUtils.i(
                    TAG,
                    "totalSleepDuration: $totalSleepDuration   $sumAsleep   $asleepCount"
                )
                deepDuration = if (deepCount == 0) 0 else deepSum / deepCount
                shallowDuration = if (shallowCount == 0) 0 else shallowSum / shallowCount
                awakeDuration = if (awakeCount == 0) 0 else awakeSum / awakeCount
                remDuration = if(remCount == 0) 0 else remSum/remCount
                napDuration = if(napCount == 0) 0 else napSum/napCount

                this.deepPercent = bean.getValue("deepRatio")
                this.shallowPercent = bean.getValue("shallowRatio")
                this.awakePercent = bean.getValue("awakeRatio")
                this.remPercent = bean.getValue("remRatio")
                this.napPercent = bean.getValue("napRatio")

                // These labels change to their average wording because the stage texts below show
                // per-day averages here.
                mBinding.sleepDetailList.deepSleepTitle.text = getString(R.string.avg_deep_sleep)
                mBinding.sleepDetailList.lightSleepTitle.text = getString(R.string.avg_light_sleep)
                mBinding.sleepDetailList.awakeSleepTitle.text = getString(R.string.avg_awake_sleep)

                val chartData = BarChartData(beginTime, barEntries)
                // The color order must follow the stack order built above: deep, light, awake,
                // REM, nap.
                val color = intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_sleep_deep),
                    ContextCompat.getColor(mContext, R.color.color_sleep_shallow),
                    ContextCompat.getColor(mContext, R.color.color_sleep_wake),
                    ContextCompat.getColor(mContext, R.color.color_sleep_rem),
                    ContextCompat.getColor(mContext, R.color.color_sleep_nap))
                val highLightColor = intArrayOf(
                    ContextCompat.getColor(mContext, R.color.color_sleep_deep),
                    ContextCompat.getColor(mContext, R.color.color_sleep_shallow),
                    ContextCompat.getColor(mContext, R.color.color_sleep_wake),
                    ContextCompat.getColor(mContext, R.color.color_sleep_rem),
                    ContextCompat.getColor(mContext, R.color.color_sleep_nap))
                chartData.setColors(color)
                chartData.setHighlightColors(highLightColor)
                mBinding.mSleepBarNormalChart.setBarType(BaseBarChart.BAR_TYPE_NORMAL)
                mBinding.mSleepBarNormalChart.setType(mType, beginTime)
                mBinding.mSleepBarNormalChart.setData(chartData)

                // The chart selects the rightmost column that has data. Without columns it falls
                // back to 7 for a week, 12 for a year, or the day count of the month that holds
                // beginTime.
                val maxX: Number = barEntries.map { it.x }.maxOrNull()
                    ?: when (mType) {
                        1 -> 7
                        3 -> 12
                        else -> {
                            ChartUtils.getDayCount(beginTime)
                        }
                    }
                mBinding.mSleepBarNormalChart.selectIndex(maxX.toInt())

                // A positive sumDuration in the first record opens the detail layouts. A period
                // with only naps instead hides the score and analysis blocks through showNapView.
                if (bean.getValue("sumDuration") > 0) {
                    showDetail = true
                    mBinding.noData.visibility = View.GONE
                    mBinding.tvSelectLayout.visibility = View.VISIBLE
                    mBinding.sleepDesc.visibility = View.VISIBLE

                    mBinding.sleepDetailLayout.visibility = View.VISIBLE
                    mBinding.sleepColorLayout.visibility = View.VISIBLE
                    val height = (this.totalSleepDuration * 1.0f / 60)
                    RangeFill(0f, height, ContextCompat.getColor(mContext, R.color.color_eeeeee), 0)
                } else if (napCount > 0) {
                    mBinding.noData.visibility = View.GONE
                    mBinding.sleepDistributionTitle.visibility = View.GONE
                    showNapView()
                }
                selectLast(barEntries)
                // sleepStartTime only feeds the day score, which the aggregated views never use.
                sleepStartTime = 0
            }
            // The REM row and its detail row are shown when any REM minutes exist or when
            // DeviceDao.isSupport(123) is true; the same test gates the REM list item below.
            mBinding.llRem.visibility = if(remDuration > 0 || DeviceDao.isSupport(123)) View.VISIBLE else View.GONE
            mBinding.sleepDetailList.sleepRemLayout.visibility = if(remDuration > 0 || DeviceDao.isSupport(123)) View.VISIBLE else View.GONE
        } else {
            mBinding.llNapView.visibility = View.GONE
            mBinding.sleepDistributionTitle.visibility = View.GONE
            mBinding.rvSleep.visibility = View.GONE
            // With no records the day chart still spans 12 hours on each side of beginTime, and
            // the bar chart gets an empty data set for the period.
            mBinding.mSleepBarDayChart.setData(SleepData(beginTime - 12 * 60 * 60, 12 * 60 * 60 + beginTime,
                ArrayList()))
            mBinding.mSleepBarNormalChart.setType(mType, beginTime)
            mBinding.mSleepBarNormalChart.setData(BarChartData(beginTime, ArrayList()))
            // Passing null makes selectLast use the default column index for the period kind.
            selectLast(null)
            napDuration = 0
            remDuration = 0
            shallowDuration = 0
            deepDuration = 0
            awakeDuration = 0
            sleepStartTime = 0
        }
        //显示近期睡眠时长环形图
        mBinding.sleepDetailList.mSleepCircleView.setSleepPercentageData(deepPercent, shallowPercent, awakePercent, remPercent)

        //显示睡眠百分比明细
        mSleepRadioList.add(SleepRadio(this.mType == 0, 0, this.totalSleepDuration, getString(R.string.sleep_info_1)))
        mSleepRadioList.add(SleepRadio(this.mType == 0, 2, deepPercent, getString(R.string.sleep_info_7)))
        mSleepRadioList.add(SleepRadio(this.mType == 0, 1, shallowPercent, getString(R.string.sleep_info_12)))
        // Rounding can push the other shares past 100, so a negative awake share is shown as 0.
        mSleepRadioList.add(SleepRadio(this.mType == 0, 4, if (awakePercent < 0) 0 else awakePercent, getString(R.string.sleep_info_16)))
        if (remDuration > 0 || DeviceDao.isSupport(123)) {
            mSleepRadioList.add(SleepRadio(this.mType == 0, 3, remPercent, getString(R.string.sleep_info_rem)))
        }
        if (this.mType != 0) {
            mSleepRadioList.add(SleepRadio(false, 17, napDuration, "", false))
        }
        sleepRadioAdapter.setList(mSleepRadioList)

        // 点击睡眠信息链接到不同的咨询页面
        this.sleepRadioAdapter.setOnItemClickListener { adapter, view, position ->
            when (mSleepRadioList[position].sleepType) {
                0 -> SleepInfoActivity.startSleepInfoActivity(mContext, 0, totalSleepDuration)
                1 -> SleepInfoActivity.startSleepInfoActivity(mContext, 2, shallowPercent)
                2 ->  SleepInfoActivity.startSleepInfoActivity(mContext, 1, deepPercent)
                3 -> SleepInfoActivity.startSleepInfoActivity(mContext, 5, remPercent)
                4 ->  SleepInfoActivity.startSleepInfoActivity(mContext, 3, awakePercent)
            }
        }

        //深睡、浅睡、清醒文本的显示
        mBinding.sleepDetailList.deepSleep.text = StringBuilder().append(deepDuration / 60).append(getString(R.string.shuimian_xiaoshi)).append(
            deepDuration % 60).append(getString(R.string.shuimian_fenzhong)).toString()
        mBinding.sleepDetailList.lightSleep.text = StringBuilder().append(shallowDuration / 60).append(getString(R.string.shuimian_xiaoshi)).append(
            shallowDuration % 60).append(getString(R.string.shuimian_fenzhong)).toString()
        // 快速眼动睡眠
        mBinding.sleepDetailList.remSleep.text = StringBuilder().append(remDuration / 60).append(getString(R.string.shuimian_xiaoshi)).append(
            remDuration % 60).append(getString(R.string.shuimian_fenzhong)).toString()
        // 清醒
        LogUtils.i(TAG, "awakeDuration: $awakeDuration")
        mBinding.sleepDetailList.awakeSleep.text = StringBuilder().append(awakeDuration / 60).append(getString(R.string.shuimian_xiaoshi)).append(
            awakeDuration % 60).append(getString(R.string.shuimian_fenzhong)).toString()
        if (mType != 3) {
            if (mType == 0) {
                // The day score and its text both use the total sleep minutes and the start time
                // of the first segment.
                val scoreAndCopyWriting: Pair<Int, Int> = HealthDataAlgorithmUtils.getSleepDayScore(totalSleepDuration, sleepStartTime)
                val score: Int = scoreAndCopyWriting.first
                val exceeded = scoreAndCopyWriting.second

                val copyPair = HealthDataAlgorithmUtils.getSleepDayCopyWriting(mContext, totalSleepDuration,sleepStartTime)
                val copy: String = copyPair.first
                val longCopy: String = copyPair.second
                mBinding.sleepDetailList.scoreTv.text = score.toString()
                mBinding.sleepDetailList.scoreDescTv.text = getString(R.string.percentage_users_exceeded,"$exceeded%")
                // The score out of 100 maps to five stars, so 80 becomes 4.0.
                mBinding.sleepDetailList.ratingBar.rating = (score * 1.0f / 100 * 5)
                mBinding.sleepDetailList.sleepInstructions.text = copy
                mBinding.sleepDetailList.sleepLongDesc.text = longCopy
            } else {

                // The week and month helpers return the score, the share of users beaten and the
                // long text together. The short text is built here from the score and the average
                // as hours and minutes, so 450 minutes passes 7 and 30.
                val scoreAndCopyWriting = if (mType == 1) HealthDataAlgorithmUtils.getSleepWeekScoreAndCopyWriting(mContext, totalSleepDuration, beginTime)
                else HealthDataAlgorithmUtils.getSleepMonthScore(mContext, totalSleepDuration, beginTime)
                val score: Int = scoreAndCopyWriting.first
                val exceeded = scoreAndCopyWriting.second
                val copy =scoreAndCopyWriting.third

                mBinding.sleepDetailList.scoreTv.text = score.toString()
                mBinding.sleepDetailList.scoreDescTv.text = getString(R.string.percentage_users_exceeded,"$exceeded%")
                mBinding.sleepDetailList.ratingBar.rating = (score * 1.0f / 100 * 5)
                mBinding.sleepDetailList.sleepInstructions.text =if (mType == 1) mContext.getString(R.string.sleep_short_describe_11, score, totalSleepDuration / 60, (totalSleepDuration % 60
                )) else mContext.getString(R.string.sleep_short_describe_12, score, totalSleepDuration / 60, (totalSleepDuration % 60))
                mBinding.sleepDetailList.sleepLongDesc.text = copy
            }
        } else {
            // The year view shows only the average sleep as hours and minutes.
            mBinding.sleepDetailList.yearSleepHour.text = (totalSleepDuration / 60).toString()
            mBinding.sleepDetailList.yearSleepMinute.text = (totalSleepDuration % 60).toString()
        }
        // Applied last so the fold state set in this pass decides which detail views stay visible.
        foldSleepDetail()
    }

    /**
     * Applies showDetail to the expandable views. The year view stops after the outer layout, and
     * a day without sleep minutes hides the whole analysis.
     */
    private fun foldSleepDetail() {
        mBinding.sleepDetailList.sleepLayout.visibility = if (showDetail) View.VISIBLE else View.GONE
        if (mType == 3) {
            return
        }

        if (mType == 0 && this.totalSleepDuration <= 0) { //无数据的情况
            showNapView()
            return
        }

        mBinding.sleepDetailList.rvSleepRadio.visibility = if (showDetail) View.VISIBLE else View.GONE
        if (showDetail) {
            DeviceDao.isSupport(123)
        }
        // The nap list is only shown expanded and when the nap adapter holds items.
        mBinding.sleepDetailList.rvNap.visibility =
            if (showDetail && napAdapter.data.size > 0) View.VISIBLE else View.GONE

        mBinding.sleepDetailList.foldLayout.visibility = View.VISIBLE
        mBinding.sleepDetailList.sleepLongDesc.visibility = if (showDetail) View.VISIBLE else View.GONE
        mBinding.sleepDetailList.customerServiceDescription.visibility = if (showDetail) View.VISIBLE else View.GONE
        mBinding.sleepDetailList.foldTv.text = getString(if (showDetail) R.string.put_away else R.string.more_analysis)
        mBinding.sleepDetailList.foldIv.setImageResource(if (showDetail) R.drawable.ic_jiantou_top else R.drawable.ic_jiantou_bottom)
    }

    /**
     * Called by the day chart for a tapped segment and once after loading for the last one. Writes
     * the stage name, the length and the clock range into sleepDesc.
     */
    override fun onSelect(data: SleepTypeData) {
        if (activity == null || !isAdded) {
            return
        }
        val type = data.type
        var str = ""
        str = when (type) {
            1 -> "" + getString(R.string.light_sleep)
            2 -> "" + getString(R.string.deep_sleep)
            3 -> "" + getString(R.string.string_rem)
            4 -> "" + getString(R.string.wake)
            else -> ""
        }
        // The minutes are formatted as "HH:mm" and split. Each part is parsed to an int, so "01"
        // reads as 1 and a zero part is left out.
        val timeStr = CommonUtil.toString(Date(data.duration * 60L * 1000), "HH:mm")
        val result = timeStr.split(":").toTypedArray()
        LogUtils.i(
            TAG, "timeStr: " + data.duration * 60L * 1000 + "  0: " + result[0] + " 1: " + result[1]
        )
        var hStr = ""
        if (result[0].toInt() > 0) {
            hStr = result[0].toInt().toString() + getString(R.string.hour)
        }
        var minStr = ""
        if (result[1].toInt() > 0) {
            minStr = result[1].toInt().toString() + getString(R.string.min)
        }
        str += " $hStr$minStr"
        // The range runs from the segment start to start plus duration × 60 seconds, both shown as
        // HH:mm.
        str += " " + DateUtil.toString(data.sleepTime * 1000, "HH:mm") + "-" +
                DateUtil.toString((data.sleepTime + data.duration * 60) * 1000, "HH:mm")
        mBinding.sleepDesc.visibility = View.VISIBLE
        mBinding.sleepDesc.text = str
    }

    /**
     * Called by the bar chart for a tapped column. Shows that column's date and its sleep time
     * without awake minutes.
     */
    override fun onSelect(index: Int, entry: BarEntry) {
        if (activity == null || !isAdded) {
            return
        }
        var dateStr = ""
        // Week and month turn the column index into a date inside the current period; the year
        // uses the index as a month number.
        when (mType) {
            1 -> {
                dateStr =
                    DateUtils.formatDateTime(mContext, DateUtil.getTimeByWeekIndex(currentTime, index) * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            }
            2 -> {
                dateStr = DateUtils.formatDateTime(mContext, DateUtil.getTimeByMonthIndex(currentTime, index) * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
            }
            3 -> {
                dateStr = index.toString() + getString(R.string.month)
            }
        }
        mBinding.tvDate.text = dateStr
        mBinding.tvNightSleep.visibility = if (mType == 0) View.VISIBLE else View.GONE

        // 睡眠总时长=总时长-清醒
        val sum = (entry.y * 60).roundToInt()

        // An empty column resets the totals to zero and hides the date and segment views.
        if (sum == 0) {
            mBinding.tvSelectHour.text = "0"
            mBinding.tvSelectMin.text = "0"
            mBinding.llDate.visibility = View.INVISIBLE
            mBinding.sleepDesc.visibility = View.INVISIBLE
            return
        }
        var awake = 0
        if (entry.data != null) {
            val data = entry.data as HealthItem
            awake = data.getValueY( "awakeY")
        }
        // Awake minutes from the column's HealthItem are taken off the stack total, and nap
        // minutes stay in. In the example, 270 − 30 = 240 shows as 4 hours 0 minutes.
        val result = (sum - awake)
        mBinding.sleepDesc.visibility = View.GONE
        mBinding.llDate.visibility = View.VISIBLE
        mBinding.llDuration.visibility = View.GONE
        mBinding.llNapView.visibility = View.GONE

        mBinding.sleepWHour.text = (result / 60).toString()
        mBinding.sleepWMin.text = (result % 60).toString()
        mBinding.tvSleepDate.text = dateStr
        mBinding.tvSelectHour.text = (result / 60).toString()
        mBinding.tvSelectMin.text = (result % 60).toString()
    }

    /**
     * Opens the dialog on the current period and asks for the days that have data, so the dialog
     * can mark them through dayListData.
     */
    fun showCalendarDialog() {
        calendarDialog!!.show(currentTime)
        if (mType == 0) {
            mViewModel.querySleepDay(currentTime, DeviceDao.getCurrentDeviceMac())
        } else {
            mViewModel.queryDataDay(currentTime, mType, mDataType, DeviceDao.getCurrentDeviceMac())
        }
    }

    /**
     * Responses by "beginTime_endTime" in seconds. It lives as long as the fragment, and
     * getSleepBeatListByHttp only reads it for week, month and year.
     */
    private val mCache: MutableMap<String, List<HealthData>> = HashMap()

    /**
     * Selects the column of the last entry. With no entries it picks 7 for a week, the month's day
     * count for currentTime, 12 for a year, or 0 otherwise.
     */
    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.mSleepBarNormalChart.selectIndex(when (mType) {
                1 -> 7
                2 -> ChartUtils.getDayCount(currentTime)
                3 -> 12
                else -> 0
            })
            return
        }
        mBinding.mSleepBarNormalChart.selectIndex(list!!.last().x.toInt())
    }

    /**
     * The right arrow is made invisible, but keeps its space, while the period holding time
     * includes now, so forward steps stop at the current period.
     */
    private fun checkLastTime(time: Long) {
        val flag = when (mType) {
            0 -> HealthUtils.isThisDay(time)
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        mBinding.ivRight.visibility = if (flag) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Any record of type 3 or 17 turns on the detailed split, where REM and nap are counted on
     * their own.
     */
    private fun queryNewSleep(list: List<HealthData>): Boolean {
        return list.any { it.getValue("value_sleep_type") ==3 || it.getValue("value_sleep_type") == 17}
    }

    /**
     * Hides the score, year, long text, expanded layout, percentage list, footer text and fold
     * button. The chart and stage texts stay visible.
     */
    private fun showNapView(){
        mBinding.sleepDetailList.sleepScoreLayout.visibility = View.GONE
        //年的时候显示
        mBinding.sleepDetailList.yearSleepLayout.visibility = View.GONE
        //点击更多状态下，文本的显示
        mBinding.sleepDetailList.sleepLongDesc.visibility = View.GONE
        //更多的展开布局
        mBinding.sleepDetailList.sleepLayout.visibility = View.GONE
        //文本的描述列表
        mBinding.sleepDetailList.rvSleepRadio.visibility = View.GONE
        //底部整体描述
        mBinding.sleepDetailList.customerServiceDescription.visibility = View.GONE
        //折叠按钮
        mBinding.sleepDetailList.foldLayout.visibility = View.GONE
    }
}
