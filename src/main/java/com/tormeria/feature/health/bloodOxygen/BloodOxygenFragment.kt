/*
 * Charts blood-oxygen readings for a day, week, month or year as range bars, and lets the user
 * step through periods with arrows or jump to a date with a calendar. initData fixes the period
 * type and an anchor time in seconds, snapped to the start of its day. loadData turns the anchor
 * into a begin/end window and labels it. It then draws cached results for that window, or asks the
 * view model, whose healthLiveData observer caches and draws the reply. Because loadData and the
 * observer share beginTime and endTime, the cache key is always built from the most recently
 * loaded window.
 */
package com.tormeria.feature.health.bloodOxygen

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.RangeColor
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentBloodoxygenBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class BloodOxygenFragment : BaseFragment<HealthDataViewModel, FragmentBloodoxygenBinding>(),
    IndicatorBarChart.OnSelectListener {

    /**
     * Window bounds in seconds, set only by loadData; initChart runs before any load, so it passes
     * a beginTime of 0.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0
    /**
     * Period type from the when branches: 0 day, 1 week, 2 month, 3 year.
     */
    private var mType = 0
    /**
     * Constant data-type code sent with every health and calendar-day query.
     */
    private val mDataType = 10003
    private var calendarDialog: CalendarSelectDialog? = null
    /**
     * Anchor second for the shown period; the arrows and the calendar change it, then call
     * loadData.
     */
    private var currentTime: Long = 0
    private var today: Long = 0

    companion object {

        /**
         * The bundle keys here must match the ones initData reads back.
         */
        fun newInstance(lastTime: Long, type: Int): BloodOxygenFragment {
            val fragment = BloodOxygenFragment()
            val bundle = Bundle()
            bundle.putLong("lastTime", lastTime)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        // With no arguments the type falls back to 1, a week view.
        mType = arguments?.getInt("type", 1) ?: 1
        today = DateUtil.getDayStartTime()
        var lastTime = arguments?.getLong("lastTime", today) ?: today
        // Snapping to the day start keeps the windows, and so the cache keys, identical for any
        // time within the same day.
        lastTime = DateUtil.getDayStartTime(lastTime)
        currentTime = lastTime
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivLast.setOnClickListener { onClick(it) }
        mBinding.ivRight.setOnClickListener { onClick(it) }

        initChart()

        // Picking a date moves the anchor, refreshes the right arrow and reloads, in that order.
        calendarDialog = CalendarSelectDialog(mContext) { timestamp, _, _, _ ->
            currentTime = timestamp
            checkLastTime(timestamp)
            loadData()
        }
        calendarDialog?.setMonthChange { year, month ->
            // 周期切换后有数据的日期返回
            val instance = Calendar.getInstance()
            // Day 1 is set before the month, so a current day of 31 cannot roll a 30-day month
            // into the next one.
            instance[Calendar.DAY_OF_MONTH] = 1
            instance[Calendar.YEAR] = year
            instance[Calendar.MONTH] = month - 1
            val timeInMillis = instance.timeInMillis
            // Calendar millis are divided by 1000 because the view model is given seconds.
            mViewModel.queryDataDay(timeInMillis / 1000, mType, mDataType)
        }
        checkLastTime(currentTime)
        mBinding.llDate.setOnClickListener { showCalendarDialog() }

        mBinding.cardBgRange.tvTitle.text =
            mContext.getString(R.string.xueyang_xueyangfanwei) + "(%)"
        mBinding.cardBgRange.tvValue.text = "--"

        mBinding.cardBgAvg.tvTitle.text =
            mContext.getString(R.string.qinyou_pingjunxueyang) + "(%)"
        mBinding.cardBgAvg.tvValue.text = "--"
    }

    private fun initChart() {
        mBinding.chartView.setSelectListener(this)
        // With the vertical inversion, the axis spans 58 to 102, leaving margin around the 60 to
        // 100 labels.
        mBinding.chartView.setValueRange(58f, 102f)
        mBinding.chartView.setVerticalInversion(true)
        mBinding.chartView.setCustomLabel(floatArrayOf(60f, 70f, 80f, 90f, 100f))
        mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        mBinding.chartView.setType(mType, beginTime)

        val color1 = ContextCompat.getColor(mContext, R.color.color_blood_o1)
        val color2 = ContextCompat.getColor(mContext, R.color.color_blood_o2)
        val color3 = ContextCompat.getColor(mContext, R.color.color_blood_o3)

        // Colour bands: below 70, 70 to 89, and 89 up to 104, the last one covering the top of the
        // axis.
        mBinding.chartView.addRangeColor(RangeColor(0f, 70f, color1, color1))
        mBinding.chartView.addRangeColor(RangeColor(70f, 89f, color2, color2))
        mBinding.chartView.addRangeColor(RangeColor(89f, 104f, color3, color3))
    }

    override fun loadData() {
        when (mType) {
            0 -> {
                beginTime = DateUtil.getDayStartTime(currentTime)
                endTime = DateUtil.getDayEndTime(currentTime)
                mBinding.tvDay.text =
                    DateUtils.formatDateTime(
                        mContext,
                        currentTime * 1000,
                        DateUtils.FORMAT_SHOW_DATE
                    )
            }

            1 -> {
                // Weeks run Monday to Sunday; the same range fills both date labels.
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                val weekTime = DateUtils.formatDateRange(
                    mContext, beginTime * 1000, endTime * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
                mBinding.tvDay.text = weekTime
                mBinding.tvDate.text = weekTime
            }

            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                val monthTime =
                    DateUtils.formatDateTime(
                        mContext,
                        currentTime * 1000,
                        DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
                    )
                mBinding.tvDay.text = monthTime
                mBinding.tvDate.text = monthTime
            }

            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                val yearTime = DateUtil.toString(currentTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding.tvDay.text = yearTime
                mBinding.tvDate.text = yearTime
            }
        }

        // The key joins the window bounds, for example "1700000000_1700604799". A cached empty
        // list is not drawn and falls through to a new request.
        val key = "${beginTime}_$endTime"
        if (mCache.containsKey(key)) {
            val healthDataList = mCache[key]
            if (healthDataList != null && healthDataList.isNotEmpty()) {
                showChartData(healthDataList)
                return
            }
        }

        // The last argument is true for every period type except a single day.
        mViewModel.requestHealthData(
            mDataType,
            beginTime,
            endTime,
            "",
            1,
            true,
            mType != 0
        )
    }

    /**
     * Holds one result list per window for the life of the fragment and is never cleared.
     */
    private val mCache: MutableMap<String, List<HealthData>> = HashMap()

    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this) {
            val healthDataList = it.second
            // The key comes from the window current when the reply is observed, not when it was
            // requested.
            val key = "${beginTime}_$endTime"
            mCache[key] = healthDataList
            showChartData(healthDataList)
        }

        mViewModel.dayListData.observe(this) {
            // Marks the calendar dates that have data, as answered by queryDataDay.
            calendarDialog?.setSchemeDate(it)
        }
    }

    private fun onClick(view: View?) {
        when (view?.id) {
            com.tormeria.feature.health.R.id.iv_last, com.tormeria.feature.health.R.id.iv_right -> {
                var timeInMillis: Long = 0
                when (mType) {
                    // DateUtil works in milliseconds, so the anchor is multiplied here and divided
                    // back after the switch.
                    0 -> timeInMillis =
                        DateUtil.addDay(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1)

                    1 -> timeInMillis =
                        DateUtil.addDay(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -7 else 7)

                    2 -> timeInMillis =
                        DateUtil.addMonth(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1)

                    // A year step is twelve months. An mType outside 0 to 3 leaves timeInMillis at
                    // 0.
                    3 -> timeInMillis =
                        DateUtil.addMonth(currentTime * 1000, if (view.id == com.tormeria.feature.health.R.id.iv_last) -12 else 12)
                }
                currentTime = timeInMillis / 1000
                checkLastTime(currentTime)
                loadData()
            }
        }
    }

    /**
     * Hides the right arrow while the current period is shown, so the user cannot step into the
     * future. INVISIBLE keeps its layout space.
     */
    private fun checkLastTime(currentTime: Long) {
        val isNowHealth = when (mType) {
            0 -> HealthUtils.isThisDay(currentTime)
            1 -> HealthUtils.isThisWeek(currentTime)
            2 -> HealthUtils.isThisMonth(currentTime)
            3 -> HealthUtils.isThisYear(currentTime)
            else -> false
        }
        mBinding.ivRight.visibility = if (isNowHealth) View.INVISIBLE else View.VISIBLE
    }

    private fun showChartData(healthDataList: List<HealthData>) {
        // Replies can arrive after the fragment is detached, and the binding and context must not
        // be touched then.
        if (activity == null || !isAdded) {
            return
        }
        // 这里取样本中的极值进行转化，以在graph中正确显示出柱状图
        val entries = ArrayList<BarEntry>()
        if (healthDataList.isNotEmpty()) {
            // Only the first HealthData element is drawn.
            val healthData = healthDataList[0]
            for (healthItem in healthData.detailList) {
                val maxY = healthItem.getValueY("maxY")
                val minY = healthItem.getValueY("minY")
                val xPos = healthItem.position
                // The bar height is the midpoint of each sample's extremes; for example, max 98
                // and min 94 give 96.
                val value = (maxY + minY) / 2
                // A two-value stacked entry with a fixed base of 59, just under the 60 label, and
                // the midpoint above it.
                val vals = floatArrayOf(59f, value.toFloat())
                entries.add(BarEntry(xPos, vals))
            }
        }
        mBinding.chartView.setType(mType, beginTime)
        mBinding.chartView.setData(BarChartData(beginTime, entries))

        // 显示最后一个柱形被选中
        var selectIndex: Int
        // Selects the bar with the largest x. With no bars the fallback is 23 for hour, 7 for
        // weekday, 12 for month, or the month's day count.
        val max = entries.map { it.x }.maxOrNull()
        selectIndex = max?.toInt() ?: when (mType) {
            0 -> 23
            1 -> 7
            3 -> 12
            else -> ChartUtils.getDayCount(beginTime)
        }
        mBinding.chartView.selectIndex(selectIndex)
    }

    override fun onSelect(index: Int, entry: BarEntry?) {
        when (mType) {
            0 -> {
                // The hour index is zero-padded, for example 7 becomes "07:00".
                mBinding.tvTime.text = String.format(Locale.ENGLISH, "%02d:00", index)
            }

            1 -> {
                // Week and month indices are turned back into a day's time relative to the anchor.
                val time: Long = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding.tvTime.text =
                    DateUtils.formatDateTime(
                        mContext,
                        time * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
            }

            2 -> {
                val time: Long = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding.tvTime.text =
                    DateUtils.formatDateTime(
                        mContext,
                        time * 1000,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
            }

            3 -> {
                // The year index is shown as is, followed by the month suffix.
                mBinding.tvTime.text = index.toString() + getString(R.string.month)
            }
        }
        // 显示数值
        if (entry == null || entry.yVals == null || entry.yVals.size == 0) {
            mBinding.tvValue.text = "--%"
            mBinding.tvValueTag.visibility = View.GONE
        } else {
            mBinding.tvValueTag.visibility = View.VISIBLE
            // Takes the midpoint stored at index 1 by showChartData, truncates it to an int, and
            // maps it through reverseWithinRange with the 60 to 100 bounds.
            val result = ChartUtils.reverseWithinRange(entry.yVals[1].toInt(), 60, 100)
            var value = "$result%"
            mBinding.tvValue.text = value
        }
    }

    fun showCalendarDialog() {
        // Both the dialog and the data-day query get the anchor in seconds.
        calendarDialog?.show(currentTime)
        mViewModel.queryDataDay(currentTime, mType, mDataType)
    }

    fun share(position: Int) {
        // Rendering needs an attached view, so a detached fragment returns without sharing.
        if (!isAdded) {
            return
        }
        // Renders shareLayout to a JPEG named with the current millis. If no path is returned, the
        // !! below throws.
        val path = ImageUtils.viewSaveToImage(
            mBinding.shareLayout,
            "bloodOxygen_" + System.currentTimeMillis() + ".jpg"
        )
        BloodOxygenShareActivity.startShareBloodOxygenShareActivity(
            mContext,
            path!!,
            position
        )
    }
}
