/*
 * Shows a single day's weight on a line chart and as a number, and lets the user step to the
 * previous or next day or pick a date from a calendar dialog. The current day is held in mTime as
 * epoch seconds. Every date change runs checkLastTime, refreshTime and refreshData in that order.
 * refreshData asks the view model for that day's range, and the weightData observer passes the
 * result to showData, which rescales the axis around the first record. A HealthChangeManager
 * listener registered in initData and removed in onDestroy triggers the same refresh when data of
 * type mDataType changes.
 */
package com.tormeria.feature.health.weight

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentWeightDayBinding
import com.tormeria.feature.health.viewmodel.WeightViewModel
import java.util.Calendar
import kotlin.math.ceil

class WeightDayFragment : BaseFragment<WeightViewModel, FragmentWeightDayBinding>() {

    private lateinit var calendarDialog: CalendarSelectDialog
    /**
     * Copied from mTime in initData and never read again in this code.
     */
    private var lastDataTime: Long = 0

    private val mDataType = 10011
    /**
     * Selected day in epoch seconds; multiplied by 1000 wherever a millisecond API is called.
     */
    private var mTime: Long = 0
    private var mType: Int = 0

    private var unit: Int = 1

    /**
     * Default axis labels; they match the 110 to 130 range that initChart and the empty case of
     * showData set.
     */
    private val scaleLabel = floatArrayOf(110f, 115f, 120f, 125f, 130f)

    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener {
        //刷新数据
        refreshData()
    }

    override fun initData() {
        super.initData()
        // Both arguments are required: a missing bundle throws, and a missing key yields 0.
        mTime = arguments!!.getLong("lastTime")
        mType = arguments!!.getInt("type")
        lastDataTime = mTime

        unit = UserDao.getUnit()
        // Must be unregistered with the same key and listener instance, which onDestroy does.
        HealthChangeManager.getInstance().registerListener(mDataType, dataChangeListener)
    }

    override fun initViews() {
        super.initViews()

        initChart()

        calendarDialog = CalendarSelectDialog(mContext) { time, _, _, _ ->
            mTime = time
            checkLastTime(mTime)
            refreshTime()
            refreshData()
        }
        // month arrives 1-based, hence month - 1; the query starts at day 1 of that month with the
        // current time of day, converted to seconds.
        calendarDialog.setMonthChange { year, month ->
            val calendar = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
            }
            mViewModel.queryDataDay(calendar.timeInMillis / 1000L, mType, mDataType)
        }

        mBinding.ivLeft.setOnClickListener { preClick() }
        mBinding.ivRight.setOnClickListener { afterClick() }
        mBinding.llDate.setOnClickListener { showCalendarDialog() }
        mBinding.tvUnit.text = getString(if (unit == 1) R.string.set_gongjin else R.string.lb)

        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun initChart() {
        val color = Color.parseColor("#4792FF")
        mBinding.chartView.setLineColor(color)
        mBinding.chartView.setIndicatorColor(color)
        mBinding.chartView.setValueRange(110f, 130f)
        mBinding.chartView.setCustomLabel(scaleLabel)

        mBinding.chartView.setSelectListener { index, data ->
            mBinding.tvTime.text = DateUtil.getDayTime(index)
            if (data != null) {
                mBinding.tvValue.text = NumberUtils.formatNumberToStr(data.y, 1)
            } else {
                mBinding.tvValue.text = "--"
            }
        }
        // Preselects the chart index for mTime before any data has arrived.
        val timeToIndex = ChartUtils.timeToIndex(mTime)
        mBinding.chartView.selectIndex(timeToIndex)
    }

    private fun preClick() {
        // Converts to milliseconds for addDay and back to seconds; afterClick does the same with
        // +1.
        mTime = DateUtil.addDay(mTime * 1000L, -1) / 1000
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    private fun afterClick() {
        mTime = DateUtil.addDay(mTime * 1000L, 1) / 1000
        checkLastTime(mTime)
        refreshTime()
        refreshData()
    }

    /**
     * 显示时间右侧按钮
     */
    private fun checkLastTime(timeS: Long) {
        val thisDay = HealthUtils.isThisDay(timeS)
        // INVISIBLE rather than GONE keeps the date row layout fixed while the user is on today.
        mBinding.ivRight.visibility = if (thisDay) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTime() {
        val date = DateUtils.formatDateTime(mContext, mTime * 1000L, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE)

        mBinding.tvTitleDate.text = date
        mBinding.tvDate.text = date
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.weightData.observe(this) { list: List<HealthData>? ->
            showData(list!!)
        }

        //显示日历小红点
        mViewModel.dayListData.observe(this) { dayList: List<Long>? ->
            calendarDialog.setSchemeDate(dayList!!)
        }
    }

    private fun showData(dataList: List<HealthData>?) {
        // With no records the index 1439 is selected, the default axis is restored and the value
        // shows "--".
        if (CollectionUtils.isEmpty(dataList)) {
            selectLast(null)
            mBinding.chartView.setCustomLabel(scaleLabel)
            mBinding.chartView.setValueRange(110f, 130f)
            mBinding.tvWeight.text = "--"
            return
        }
        // Only the first record is drawn, even if the day has several.
        val data = dataList!![0]
        val weight = data.valueF.toFloat()

        // Center the axis on the weight rounded up to a multiple of 5
        val bigWeight = 5.0
        // Example: 72.3 / 5 = 14.46, ceil gives 15 so xMid = 75, range 65 to 85 and labels 65, 70,
        // 75, 80, 85; an exact 70 stays at 70, giving 60 to 80.
        val x2 = ceil(weight / bigWeight.toFloat())
        val xMid = x2 * bigWeight
        val offsetVal = 10F
        val min = (xMid - offsetVal).toFloat()
        val max = (xMid + offsetVal).toFloat()
        val labels = floatArrayOf(min, (xMid - bigWeight.toFloat()).toFloat(), xMid.toFloat(), (xMid + bigWeight.toFloat()).toFloat(), max)
        mBinding.chartView.setCustomLabel(labels)
        mBinding.chartView.setValueRange(min, max)

        // The x position comes from the record's own time, not from mTime.
        val entry = Entry(ChartUtils.timeToIndex(data.time).toFloat(), weight)
        val newData: List<Entry> = listOf(entry)
        mBinding.chartView.setData(LineChartData(mTime, newData))
        mBinding.tvWeight.text = NumberUtils.formatNumberToStr(weight, 1)
    }

    private fun refreshData() {
        val dayStartTime = DateUtil.getDayStartTime(mTime)
        val dayEndTime = DateUtil.getDayEndTime(mTime)
        // The result arrives through the weightData observer; the chart is emptied right away so
        // the previous day's point is not shown meanwhile.
        mViewModel.requestWeight(dayStartTime, dayEndTime)

        mBinding.chartView.setData(LineChartData(mTime, listOf()))
    }

    //根据BMI体重等级获取字符串
    private fun getBIMLevel(bmi: Float): String {
        if (bmi < 18.5f) {
            return mContext.getString(R.string.tizhong_pianshou)
        } else if (bmi >= 18.5f && bmi < 24f) {
            return mContext.getString(R.string.home_zhengchang)
        } else if (bmi >= 24f && bmi < 27f) {
            return mContext.getString(R.string.tizhong_pianpang)
        } else if (bmi >= 27f && bmi < 30f) {
            return mContext.getString(R.string.tizhong_feipang)
        } else if (bmi >= 30f && bmi < 40f) {
            return mContext.getString(R.string.tizhong_zhongdufeipang)
        } else {
            return mContext.getString(R.string.tizhong_jizhongdufeipang)
        }
    }

    fun showCalendarDialog() {
        calendarDialog.show(mTime)
        // Passes mTime, in seconds, so the dialog can mark days that have data in the month shown.
        mViewModel.queryDataDay(mTime, mType, mDataType)
    }

    override fun onDestroy() {
        super.onDestroy()
        HealthChangeManager.getInstance().unregisterListener(mDataType, dataChangeListener)
    }

    fun share(position: Int) {
        //保存图片
        val path = ImageUtils.viewSaveToImage(mBinding.shareLayout, "weight_" + System.currentTimeMillis() + ".jpg")
        WeightShareActivity.startWeightShareActivity(mContext, path!!, position)
    }

    /**
     * 显示最后一个点的数据
     */
    private fun selectLast(data: List<Entry>?) {
        if (CollectionUtils.isEmpty(data)) {
            // With no entries the selection moves to index 1439; otherwise it moves to the x of
            // the last entry.
            mBinding.chartView.selectIndex(1440 - 1)
            return
        }
        mBinding.chartView.selectIndex(data!!.last().x.toInt())
    }
}
