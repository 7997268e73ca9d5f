/*
 * Shows MET totals for a week, month or year as a bar chart. Arrows and a calendar dialog change
 * the period, and a share action exports the view. The "type" argument picks the period kind (1
 * week, 2 month, 3 year) and "lastTime" gives the anchor time in seconds. Each change of
 * currentTime runs checkLastTime and then loadData, which works out beginTime and endTime, updates
 * the date labels and either draws a cached list or asks the view model. The healthLiveData
 * observer caches the reply under the same range key and draws it, and bar selection comes back
 * through onSelect to update the selected date and value labels.
 */
package com.tormeria.feature.health.valid

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.HealthUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.chart.IndicatorBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.databinding.FragmentValidnormalBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel
import java.util.Calendar

class ValidNormalFragment : BaseFragment<HealthDataViewModel, FragmentValidnormalBinding>(),
    IndicatorBarChart.OnSelectListener {
    private var today = 0L
    /**
     * Anchor time of the displayed period in seconds; every date helper and formatter here
     * multiplies it by 1000 where milliseconds are needed.
     */
    private var currentTime: Long = 0
    /**
     * Bounds of the displayed period in seconds, set only by loadData; together they form the
     * cache key and the chart data's start time.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0
    private lateinit var calendarDialog: CalendarSelectDialog
    /**
     * Period kind: 1 week, 2 month, 3 year; other values match no branch in any of the when
     * blocks.
     */
    private var mType = 1
    private val mDataType = 10010
    /**
     * Reply lists keyed by begin and end seconds joined with an underscore, e.g.
     * "1700000000_1700604799"; cleared in onDestroyView.
     */
    private val mCache: MutableMap<String, List<HealthData>?> = HashMap()

    override fun initData() {
        // A missing type falls back to the week view, but lastTime has no fallback, so the
        // fragment needs arguments such as those built by newInstance.
        mType = arguments?.getInt("type", 1) ?: 1
        currentTime = arguments!!.getLong("lastTime")
        today = DateUtil.getDayStartTime()
    }

    override fun initViews() {
        mBinding.tvTip1.text = getString(R.string.youxiaohuodong_benzhouleiji)
        mBinding.tvTip2.text = getString(R.string.youxiaohuodong_mubiao)
        mBinding.metEdit.visibility = View.GONE
        // Type 1 also shows the goal edit button and puts the stored goal (600 when none is saved)
        // in tvAvg; showChartData never overwrites tvAvg for this type.
        when (mType) {
            1 -> {
                mBinding.tvTip1.text = getString(R.string.youxiaohuodong_benzhouleiji)
                mBinding.tvTip2.text = getString(R.string.youxiaohuodong_mubiao)
                mBinding.metEdit.visibility = View.VISIBLE
                mBinding.tvAvg.text = CacheManager.getInt("met_data_goal", 600).toString()
            }

            2 -> {
                mBinding.tvTip1.text = getString(R.string.youxiaohuodong_benyueleiji)
                mBinding.tvTip2.text = getString(R.string.youxiaohuodong_meizhoupingjun)
            }

            3 -> {
                mBinding.tvTip1.text = getString(R.string.youxiaohuodong_bennianleiji)
                mBinding.tvTip2.text = getString(R.string.string_month_avg)
            }
        }

        // Picking a day re-anchors the view on the returned timestamp, then follows the same
        // checkLastTime then loadData order as the arrow buttons.
        calendarDialog = CalendarSelectDialog(mContext) { timeStamp: Long, year: Int, month: Int, day: Int ->
            currentTime = timeStamp
            checkLastTime(currentTime)
            loadData()
        }
        // When the dialog pages to another month, the view model is asked which days of it have
        // data; the answer arrives through dayListData and marks those days.
        calendarDialog.setMonthChange { year: Int, month: Int ->
            val ca = Calendar.getInstance()
            ca[Calendar.DAY_OF_MONTH] = 1
            ca[Calendar.YEAR] = year
            // Calendar months are zero-based while the dialog reports 1-based months. The day is
            // set to the 1st so the month cannot roll over; the time of day keeps the current values.
            ca[Calendar.MONTH] = month - 1
            // Calendar works in milliseconds, so the query time is divided by 1000 to match the
            // seconds used elsewhere.
            mViewModel.queryDataDay(
                ca.timeInMillis / 1000,
                mType,
                mDataType
            )
        }
        mBinding.llDate.setOnClickListener { showCalendarDialog() }
        // Hides the forward arrow from the start when the initial period is the current one.
        checkLastTime(currentTime)
        initChart()
        initListener()
    }

    override fun loadData() {
        when (mType) {
            1 -> {
                // Each branch sets the period bounds from currentTime and writes the same label to
                // both tvDay and tvDate.
                beginTime = DateUtil.getFirstDayOfWeekFromMonDay(currentTime)
                endTime = DateUtil.getEndDayOfWeekFromMonDay(currentTime)
                // Times are multiplied by 1000 because DateUtils expects milliseconds.
                val date = DateUtils.formatDateRange(
                    mContext,
                    beginTime * 1000,
                    endTime * 1000,
                    DateUtils.FORMAT_ABBREV_TIME
                )
                mBinding.tvDay.text = date
                mBinding.tvDate.text = date
            }

            2 -> {
                beginTime = DateUtil.getFirstDayOfMonth(currentTime)
                endTime = DateUtil.getEndDayOfMonth(currentTime)
                val month = DateUtils.formatDateTime(
                    mContext,
                    currentTime * 1000,
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
                )
                mBinding.tvDay.text = month
                mBinding.tvDate.text = month
            }

            3 -> {
                beginTime = DateUtil.getFirstDayOfYear(currentTime)
                endTime = DateUtil.getEndDayOfYear(currentTime)
                val year =
                    DateUtil.toString(currentTime * 1000, "yyyy") + mContext.getString(R.string.year)
                mBinding.tvDay.text = year
                mBinding.tvDate.text = year
            }
        }

        // 判断是否有缓存，有则不查询
        if (mCache.containsKey("" + beginTime + "_" + endTime)) {
            val healthDataList = mCache["" + beginTime + "_" + endTime]
            // A cached empty or null list does not count as a hit, so periods without data are
            // requested again on every visit.
            if (healthDataList != null && healthDataList.size > 0) {
                showChartData(healthDataList)
                return
            }
        }

        // The reply comes back through healthLiveData in addObserve, not as a return value.
        mViewModel.requestHealthData(
            mDataType,
            beginTime,
            endTime,
            "",
            1,
            true,
            true
        )
    }

    private fun initChart() {
        // Placeholder range with labels every 20 until showChartData rescales it from the data.
        mBinding.mNormalBarChart.setValueRange(0f, 100f)
        mBinding.mNormalBarChart.setCustomLabel(floatArrayOf(0f, 20f, 40f, 60f, 80f, 100f))

        mBinding.mNormalBarChart.setType(mType, beginTime)
        mBinding.mNormalBarChart.setBarType(BaseBarChart.BAR_TYPE_ROUND_TOP)
        mBinding.mNormalBarChart.setBarColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_79CBF8
            )
        )
        mBinding.mNormalBarChart.setHighlightColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_00A5FE
            )
        )
        mBinding.mNormalBarChart.setSelectListener(this)
        // Preselects the bar for currentTime within its period.
        val x = when (mType) {
            1 -> ChartUtils.timeToIndexFromWeek(currentTime)
            2 -> ChartUtils.timeToIndexFromMonth(currentTime)
            3 -> ChartUtils.timeToIndexFromYear(currentTime)
            else -> 0
        }
        mBinding.mNormalBarChart.selectIndex(x)
    }

    private fun initListener() {
        mBinding.ivLast.setOnClickListener { view -> onClick(view) }
        mBinding.ivRight.setOnClickListener { view -> onClick(view) }
        mBinding.metEdit.setOnClickListener { showEditMetDialog() }
    }

    /**
     * Steps currentTime one period back (iv_last) or forward (iv_right); the helpers take
     * milliseconds and their result is divided by 1000, and a year step is done as 12 months.
     */
    fun onClick(view: View) {
        if (view.id == com.tormeria.feature.health.R.id.iv_last || view.id == com.tormeria.feature.health.R.id.iv_right) {
            currentTime = when (mType) {
                1 -> DateUtil.addDay(currentTime * 1000,
                    if (view.id == com.tormeria.feature.health.R.id.iv_last) -7 else 7)

                2 -> DateUtil.addMonth(currentTime * 1000,
                    if (view.id == com.tormeria.feature.health.R.id.iv_last) -1 else 1)

                3 -> DateUtil.addMonth(currentTime * 1000,
                    if (view.id == com.tormeria.feature.health.R.id.iv_last) -12 else 12)

                else -> 0L
            } / 1000
            checkLastTime(currentTime)
            loadData()
        }
    }

    override fun addObserve() {
        super.addObserve()

        // Stores the reply under the range that is current when it arrives, then draws it.
        mViewModel.healthLiveData
            .observe(this) { pair: Pair<Int, List<HealthData>> ->
                val healthDataList = pair.second
                mCache["" + beginTime + "_" + endTime] = healthDataList
                showChartData(healthDataList)
            }

        mViewModel.dayListData
            .observe(this) { timestamps ->
                calendarDialog.setSchemeDate(timestamps)
            }
    }

    /**
     * Renders shareLayout to a JPEG whose name carries the current milliseconds, so each share
     * writes a new file, then passes its path and tabPath to the share screen.
     */
    fun share(tabPath: String) {
        val path = ImageUtils.viewSaveToImage(
            mBinding.shareLayout,
            "valid_" + "share_" + System.currentTimeMillis() + ".jpg"
        )
        ValidShareActivity.startValidShareActivity(mContext, path!!, tabPath)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache makes a recreated view fetch fresh data.
        mCache.clear()
    }

    // 显示运动有效的图表
    private fun showChartData(healthDataList: List<HealthData>) {
        // Replies can arrive after the fragment is detached, and drawing then would need a context
        // it no longer has.
        if (activity == null || !isAdded) return

        val entries = ArrayList<BarEntry>()
        var avg = 0
        var sum = 0
        var maxValue = 0
        // Only the first list item is read; its summary values fill the labels and each detail
        // becomes a bar at its position.
        if (healthDataList.isNotEmpty()) {
            val data = healthDataList[0] // 获取周、月、年趋势数据
            sum = data.getValue("sumMet")
            avg = if (mType == 1) data.getValue("goalMet")
                  else data.getValue("avgMet")
            val list = data.detailList!!
            for (healthDetail in list) {
                val position = healthDetail.position
                val count = healthDetail.getValueY("y")
                maxValue = count.coerceAtLeast(maxValue)
                entries.add(BarEntry(position.toFloat(), count.toFloat()))
            }
        }

        // Leaves 10 of headroom above the tallest bar: a peak of 90 gives a range of 0 to 100 with
        // labels 0, 20, 40, 60, 80, 100, and an empty list gives 0 to 10 in steps of 2.
        maxValue += 10

        // A zero or negative total shows "--".
        mBinding.tvAll.text = if (sum <= 0) "--" else sum.toString()
        if (mType != 1) mBinding.tvAvg.text =
            if (avg <= 0) "--" else avg.toString()
        mBinding.mNormalBarChart.setValueRange(0f, maxValue.toFloat())
        val avgValue = maxValue / 5.toFloat()
        mBinding.mNormalBarChart.setCustomLabel(
            floatArrayOf(
                0f, avgValue, avgValue * 2,
                maxValue - avgValue * 2, maxValue - avgValue, maxValue.toFloat()
            )
        )
        mBinding.mNormalBarChart.setData(BarChartData(beginTime, entries))
        // Sorting by x makes selectLast pick the bar with the highest position, not the last one
        // received.
        selectLast(entries.sortedBy { it.x })
    }

    /**
     * The index is used as is for the date lookup, and type 3 shows it with the month suffix, e.g.
     * 3 becomes "3" plus that string. A null entry leaves tvMetmin unchanged, and a zero value
     * shows "--".
     */
    override fun onSelect(index: Int, entry: BarEntry?) {
        @Suppress("LocalVariableName") val _index = (index - 1).coerceAtLeast(0)
        when (mType) {
            1 -> {
                @Suppress("LocalVariableName") val _timeByIndex = DateUtil.getTimeByWeekIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext,
                    _timeByIndex * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }

            2 -> {
                @Suppress("LocalVariableName") val _timeByIndex = DateUtil.getTimeByMonthIndex(currentTime, index)
                mBinding.tvTime.text = DateUtils.formatDateTime(
                    mContext,
                    _timeByIndex * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }

            3 -> {
                mBinding.tvTime.text = index.toString() + getString(R.string.month)
            }
        }

        entry?.apply { mBinding.tvMetmin.text = if (this.y == 0f) "--" else this.y.toInt().toString() }
    }

    // 设置日期控件右滑按钮显示状态
    private fun checkLastTime(time: Long) {
        // True when time falls in the current week, month or year, so forward steps stop at the
        // current period.
        val b = when (mType) {
            1 -> HealthUtils.isThisWeek(time)
            2 -> HealthUtils.isThisMonth(time)
            3 -> HealthUtils.isThisYear(time)
            else -> false
        }
        // INVISIBLE rather than GONE keeps the date row from shifting while the arrow is hidden.
        mBinding.ivRight.visibility = if (b) View.INVISIBLE else View.VISIBLE
    }

    // 选中最新一个柱子
    private fun selectLast(list: List<Entry>) {
        // With no data the last slot of the period is selected: 7 for a week, the month's day
        // count, or 12 for a year; otherwise the x of the last sorted entry is used.
        if (CollectionUtils.isEmpty(list)) mBinding.mNormalBarChart.selectIndex(
            when (mType) {
                1 -> 7
                2 -> ChartUtils.getDayCount(currentTime)
                3 -> 12
                else -> 0
            }
        ) else {
            mBinding.mNormalBarChart.selectIndex(list.last().x.toInt())
        }
    }

    /**
     * Opens the dialog at currentTime and requests its days with data, which arrive through
     * dayListData.
     */
    fun showCalendarDialog() {
        calendarDialog.show(currentTime)
        mViewModel.queryDataDay(
            currentTime,
            mType,
            mDataType
        )
    }

    /**
     * Saves the new goal under met_data_goal and shows it in tvAvg. When DeviceDao.isSupport(165)
     * passes, it also sends the goal through BleOrderManager's watch service.
     */
    private fun showEditMetDialog() {
        val metGoal = CacheManager.getInt("met_data_goal", 600)
        EditMetDialog(mContext, metGoal, object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                CacheManager.saveInt("met_data_goal", t)
                mBinding.tvAvg.text = t.toString()
                if (DeviceDao.isSupport(165)) {
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().syncMetGoal(t)
                    )
                }
            }
        }).show()
    }

    companion object {
        /**
         * Builds the argument bundle that initData reads; lastTime is expected in seconds.
         */
        fun newInstance(lastTime: Long, type: Int): ValidNormalFragment {
            val fragment = ValidNormalFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("lastTime", lastTime)
            fragment.arguments = bundle
            return fragment
        }
    }
}
