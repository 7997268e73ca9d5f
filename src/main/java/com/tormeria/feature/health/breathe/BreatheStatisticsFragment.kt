/*
 * Shows breathing-rate statistics for one week, month or year as a range bar chart with a range
 * card and an average card. mTime (epoch seconds) and mType come from the arguments. Each
 * navigation path (arrow clicks, calendar pick) updates mTime and then calls checkLastTime,
 * refreshTime and refreshData in that order. refreshData clears the chart and asks the view model
 * for data, tagged with mTime. The observer drops replies whose tag no longer matches, and
 * showChartData fills bars and cards before selecting a bar, whose listener writes the value and
 * time labels.
 */
package com.tormeria.feature.health.breathe

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentBreatheStatisticsBinding
import com.tormeria.feature.health.viewmodel.BreatheViewModel
import java.util.Calendar

class BreatheStatisticsFragment : BaseFragment<BreatheViewModel, FragmentBreatheStatisticsBinding>() {

    /**
     * Created in initViews before addObserve's dayListData observer can use it.
     */
    private lateinit var calendarDialog: CalendarSelectDialog

    /**
     * Epoch seconds; every DateUtils/DateUtil millisecond call multiplies by 1000 and divides
     * back.
     */
    private var mTime: Long = 0

    /**
     * 1 selects week, 2 month, 3 year; any other value leaves range, title and arrows without a
     * period.
     */
    private var mType: Int = 0

    /**
     * Passed unchanged to every queryDataDay call.
     */
    private val mDataType = 10008

    override fun initData() {
        super.initData()
        // Throws if the fragment has no arguments bundle; a missing key yields 0.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
    }

    override fun initViews() {
        calendarDialog =
            CalendarSelectDialog(mContext) { date: Long, _: Int, _: Int, _: Int ->
                mTime = date
                checkLastTime(mTime)
                refreshTime()
                refreshData()
            }.apply {
                // The month listener gives a 1-based month, so month 3 becomes Calendar.MONTH 2.
                // DAY_OF_MONTH is set to 1 first so a current day such as 31 cannot roll February
                // into March when the month is applied.
                setMonthChange { year, month ->
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month - 1)
                    mViewModel.queryDataDay(
                        calendar.timeInMillis / 1000,
                        mType,
                        mDataType
                    )
                }
            }

        initChart()

        // Both cards show "--" until showChartData has values.
        mBinding.cardBreatheRange.tvTitle.text =
            mContext.getString(R.string.tip_21_0629_liu_1)
        mBinding.cardBreatheRange.tvValue.text = "--"
        mBinding.cardBreatheRange.tvUnit.text =
            mContext.getString(R.string.qinyou_cifenzhong)
        mBinding.cardBreatheRate.tvTitle.text =
            mContext.getString(R.string.tip_21_0629_liu_2)
        mBinding.cardBreatheRate.tvValue.text = "--"
        mBinding.cardBreatheRate.tvUnit.text =
            mContext.getString(R.string.qinyou_cifenzhong)

        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }
        mBinding.llDate.setOnClickListener { showCalendarDialog() }

        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.breatheStatisticsData.observe(this, Observer {
            val time: Long = it.first
            val list = it.second
            // A reply for a period the user already left is ignored, so a slow response cannot
            // overwrite the current chart.
            if (time != mTime) {
                return@Observer
            }
            showChartData(list)
        })

        mViewModel.dayListData.observe(this, Observer {
            calendarDialog.setSchemeDate(it)
        })
    }

    private fun initChart() {
        // The axis runs from 8 to 48 breaths with labels every 8.
        mBinding.chartView.setValueRange(8f, 48f)
        mBinding.chartView.setCustomLabel(floatArrayOf(8f, 16f, 24f, 32f, 40f, 48f))
        mBinding.chartView.setBarColor(Color.parseColor("#94D894"))
        mBinding.chartView.setHighlightColor(Color.parseColor("#41BA41"))
        // Only the initial period is given here; later periods reach the chart through the
        // BarChartData passed in refreshData.
        mBinding.chartView.setType(mType, mTime)
        mBinding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        mBinding.chartView.setSelectListener { index, entry ->
            if (activity == null || !isAdded) {
                return@setSelectListener
            }

            // Bars built in showChartData hold [minY, maxY]; toInt truncates, so 12.7 shows as 12.
            if (entry.yVals == null || entry.yVals.size == 0) {
                mBinding.tvValue.text = "--"
            } else {
                val low: Int = entry.yVals.get(0).toInt()
                val high: Int = entry.yVals.get(1).toInt()
                mBinding.tvValue.text = "$low-$high"
            }
            mBinding.tvTime.text = when (mType) {
                1 -> {
                    // index is the bar's slot in the week, converted to that day's time in
                    // seconds.
                    val itemTime = DateUtil.getTimeByWeekIndex(mTime, index.toInt())
                    DateUtils.formatDateTime(
                        mContext,
                        itemTime * 1000,
                        DateUtils.FORMAT_ABBREV_TIME
                    )
                }

                2 -> {
                    val itemTime = DateUtil.getTimeByMonthIndex(mTime, index.toInt())
                    DateUtils.formatDateTime(
                        mContext,
                        itemTime * 1000,
                        DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_MONTH_DAY
                    )
                }

                // Year bars are labelled by index directly, so index 3 reads "3" plus the month
                // string.
                3 -> {
                    val month: Int = index.toInt()
                    "$month${getString(R.string.month)}"
                }

                else -> ""
            }
        }

        // Initially highlights the bar that contains mTime.
        mBinding.chartView.selectIndex(
            when (mType) {
                1 -> ChartUtils.timeToIndexFromWeek(mTime)
                2 -> ChartUtils.timeToIndexFromMonth(mTime)
                3 -> ChartUtils.timeToIndexFromYear(mTime)
                else -> 0
            }
        )
    }

    /**
     * Steps back one period; with an unknown type mTime is unchanged but the refresh still runs.
     */
    private fun preClick() {
        if (mType == 1) {
            mTime = DateUtil.addWeek(mTime * 1000, -1) / 1000
        } else if (mType == 2) {
            mTime = DateUtil.addMonth(mTime * 1000, -1) / 1000
        } else if (mType == 3) {
            mTime = DateUtil.addYear(mTime * 1000, -1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Steps forward one period, mirroring preClick.
     */
    private fun afterClick() {
        if (mType == 1) {
            mTime = DateUtil.addWeek(mTime * 1000, 1) / 1000
        } else if (mType == 2) {
            mTime = DateUtil.addMonth(mTime * 1000, 1) / 1000
        } else if (mType == 3) {
            mTime = DateUtil.addYear(mTime * 1000, 1) / 1000
        }
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * Hides the forward arrow while the shown period contains now, so navigation stops at the
     * current period; INVISIBLE keeps its layout space.
     */
    private fun checkLastTime(time: Long) {
        var last = false
        if (mType == 1) {
            last = HealthUtils.isThisWeek(time)
        } else if (mType == 2) {
            last = HealthUtils.isThisMonth(time)
        } else if (mType == 3) {
            last = HealthUtils.isThisYear(time)
        }
        mBinding.ivRight.setVisibility(if (last) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * The same label goes to both the title and the date selector.
     */
    private fun refreshTime() {
        if (mType == 1) {
            val firstDay = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
            val lastDay = DateUtil.getEndDayOfWeekFromMonDay(mTime)
            val dateStr = DateUtils.formatDateRange(
                mContext,
                firstDay * 1000,
                lastDay * 1000,
                DateUtils.FORMAT_ABBREV_TIME
            )
            mBinding.tvTitleDate.text = dateStr
            mBinding.tvDate.text = dateStr
        } else if (mType == 2) {
            val dateStr = DateUtils.formatDateTime(
                mContext,
                mTime * 1000,
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
            )
            mBinding.tvTitleDate.text = dateStr
            mBinding.tvDate.text = dateStr
        } else if (mType == 3) {
            val dateStr =
                DateUtil.toString(mTime * 1000, "yyyy") + mContext.getString(R.string.year)
            mBinding.tvTitleDate.text = dateStr
            mBinding.tvDate.text = dateStr
        }
    }

    /**
     * Other types send a 0..0 range.
     */
    private fun refreshData() {
        var startTime = 0L
        var endTime = 0L
        if (mType == 1) {
            startTime = DateUtil.getFirstDayOfWeekFromMonDay(mTime)
            endTime = DateUtil.getEndDayOfWeekFromMonDay(mTime)
        } else if (mType == 2) {
            startTime = DateUtil.getFirstDayOfMonth(mTime)
            endTime = DateUtil.getEndDayOfMonth(mTime)
        } else if (mType == 3) {
            startTime = DateUtil.getFirstDayOfYear(mTime)
            endTime = DateUtil.getEndDayOfYear(mTime)
        }
        // The chart is emptied before the request so the previous period's bars never show under
        // the new label. Only the range card resets here; the rate card keeps its old text until
        // the reply arrives.
        mBinding.chartView.setData(BarChartData(mTime, emptyList()))
        mBinding.cardBreatheRange.tvValue.text = "--"

        // mTime travels with the request and comes back as the pair's first value for the stale
        // check.
        mViewModel.requestBreatheStatistics(mTime, startTime, endTime)
    }

    /**
     * Only the first HealthData is read; its minimum, maximum and average fill the cards, and its
     * detail entries become bars.
     */
    private fun showChartData(list: List<HealthData>) {
        if (activity == null || !isAdded) {
            return
        }

        if (CollectionUtils.isEmpty(list)) {
            mBinding.cardBreatheRange.tvValue.text = "--"
            mBinding.cardBreatheRate.tvValue.text = "--"
            // With no data, the last slot of the period is selected: 7 for a week, the day count
            // for a month, 12 for a year.
            selectLast(null)
            return
        }
        val data = list.get(0)
        val detailList = data.detailList
        if (CollectionUtils.isEmpty(detailList)) {
            mBinding.cardBreatheRange.tvValue.text = "--"
            mBinding.cardBreatheRate.tvValue.text = "--"
            selectLast(null)
            return
        }
        val minValue = list.get(0).getValue("minimum")
        val maxValue = list.get(0).getValue("maximum")

        val entries =
            mutableListOf<BarEntry>()
        for (entity in detailList) {
            val position = entity.position
            val minY = entity.getValueY("minY")
            val maxY = entity.getValueY("maxY")
            // Each bar spans minY to maxY at its position, as BAR_TYPE_RANGE expects.
            val barEntry = BarEntry(position, floatArrayOf(minY.toFloat(), maxY.toFloat()))
            entries.add(barEntry)
        }

        mBinding.cardBreatheRange.tvValue.text = "$minValue-$maxValue"
        mBinding.chartView.setData(BarChartData(mTime, entries))
        val average = data.getValue("average")
        mBinding.cardBreatheRate.tvValue.text = average.toString()
        // Highlights the last bar that has data, which also fills the labels through the select
        // listener.
        selectLast(entries)
    }

    /**
     * Unlike the month listener, this query passes mTime itself rather than the first day of its
     * month.
     */
    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        mViewModel.queryDataDay(
            mTime,
            mType,
            mDataType
        )
    }

    fun share(position: Int) {
        // Renders shareLayout to a JPEG named with the current milliseconds; the !! below throws
        // if saving returns null.
        val imgPath = ImageUtils.viewSaveToImage(
            mBinding.shareLayout,
            "breathe_${System.currentTimeMillis()}.jpg"
        )
        BreatheShareActivity.startBreatheShareActivity(mContext, imgPath!!, position);
    }

    private fun selectLast(list: List<Entry>?) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.chartView.selectIndex(
                when (mType) {
                    1 -> 7
                    2 -> ChartUtils.getDayCount(mTime)
                    3 -> 12
                    else -> 0
                }
            )
        } else {
            // list is non-null here because CollectionUtils.isEmpty returns true for null; the
            // float x position becomes the index.
            mBinding.chartView.selectIndex(list!!.last().x.toInt())
        }
    }

}
