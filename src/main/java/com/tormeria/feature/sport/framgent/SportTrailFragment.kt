/*
 * Shows the summary of one finished workout: distance, unit label, start time, sport type, the
 * user's nickname, the slowest and fastest pace or speed, and a three-column grid of stat cells.
 * initData splits sportData.mLocationList into one point list per segment in `list`. It gives a
 * one-point segment an extra point taken from a neighbouring segment. initViews returns at once if
 * sportData was never assigned; otherwise it wires the trail button, fills the header in showData
 * and fills the grid in initInfo. sportData must be assigned before these lifecycle hooks run.
 */
package com.tormeria.feature.sport.framgent

import android.os.Bundle
import android.text.format.DateUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.LocationStatisticsEntity
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.activity.SportDynamicTrailActivity
import com.tormeria.feature.sport.adapter.SportInfoAdapter
import com.tormeria.feature.sport.bean.SportInfoBean
import com.tormeria.feature.sport.databinding.FragmentSportTrailBinding
import com.tormeria.feature.sport.utils.SportUtils

class SportTrailFragment : BaseFragment<BaseViewModel, FragmentSportTrailBinding>() {

    /**
     * Assigned from outside the fragment. initData, initViews and showData check isInitialized
     * first; initInfo does not, so it is only safe to call after the guard in initViews.
     */
    lateinit var sportData: SportData

    /**
     * One point list per element of mLocationList, in the same order, appended to by initData.
     */
    var list = arrayListOf<List<LocationEntity>>()
    private val adapter = SportInfoAdapter()
    override fun initData() {
        super.initData()
        // A segment with a single point is joined to its neighbouring segment
        if (::sportData.isInitialized) sportData.let {
            // Each element is cast to LocationStatisticsEntity, so any other element type throws
            // ClassCastException here.
            for ((index, statisticsEntity) in it.mLocationList.withIndex()) {
                val item = statisticsEntity as LocationStatisticsEntity
                // groupList refers to the same list object as item.statisticsList, so the point
                // added below also changes the segment stored in sportData.
                val groupList = item.statisticsList
                // Segments are patched in order, so a segment may borrow a point that was itself
                // just added. For sizes [1, 1]: segment 0 takes the first point b of segment 1 and
                // becomes [a, b]; segment 1 then takes the last point of segment 0, b, and becomes
                // [b, b].
                if (item.statisticsList.size == 1) {
                    // last() on the previous segment throws NoSuchElementException if that segment
                    // is empty.
                    if (index > 0) {
                        val lastStatisticsEntity =
                            (it.mLocationList[index - 1] as LocationStatisticsEntity).statisticsList
                        groupList.add(lastStatisticsEntity.last())
                    }
                    // If the whole route is a single segment with one point, there is no
                    // neighbour, so it stays at one point.
                    if (index == 0 && it.mLocationList.size > 1) {
                        val lastStatisticsEntity =
                            (it.mLocationList[1] as LocationStatisticsEntity).statisticsList
                        groupList.add(lastStatisticsEntity.first())
                    }

                }
                // Every segment is added whatever its size, including empty ones.
                list.add(groupList)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        if (!::sportData.isInitialized) return
        mBinding.tvTrail.setOnClickListener {
            // The bundle stays empty; the workout reaches the next screen only through
            // CacheManager under the "CACHE_SPORT_DATA" key.
            var bundle = Bundle()
            CacheManager.saveData("CACHE_SPORT_DATA", sportData)
            Navigator.start(mContext, SportDynamicTrailActivity::class.java, bundle)
            // The page event is logged after navigation starts. Only the type codes 256, 258 and
            // 259 log an event; any other type logs nothing.
            when (sportData.type) {
                256 -> {
                    //户外跑步轨迹
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_TRAJECTORY)
                }
                258 -> {
                    //户骑行轨迹
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_TRAJECTORY)
                }
                259 -> {
                    //徒步轨迹
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_WALK_TRAJECTORY)
                }
                else -> {}
            }
        }

        // Header text is filled first. initInfo runs last so that its items go into the adapter
        // attached just below.
        showData()
        mBinding.detailRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mBinding.detailRecyclerView.adapter = adapter
        // Three columns to match the span count of the GridLayoutManager, with 24dp and 12dp
        // spacing converted to pixels.
        mBinding.detailRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, UIHelper.dp2px(24f), UIHelper.dp2px(12f)
            )
        )
        initInfo()
    }

    private fun showData() {
        if (!::sportData.isInitialized) return

        // distance is divided by 1000 before Km2Mile and then formatted to two decimals; for
        // example, 5230 becomes 5.23 before the conversion.
        mBinding.tvKm.text =
            NumberUtils.formatNumberToStr(
                UnitConvertUtils.Km2Mile(sportData.distance / 1000f),
                2
            )
        // A unit setting of 1 selects the kilometre label; any other value selects the mile label.
        mBinding.tvUnit.text =
            if (UnitConvertUtils.getUnit() == 1) getString(R.string.unit_gongli) else getString(
                R.string.mile
            )
        // startTime is multiplied by 1000 to give milliseconds; the 1000L keeps the product a
        // Long.
        mBinding.tvTime.text = DateUtils.formatDateTime(
            context,
            (sportData.startTime * 1000L),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )

        mBinding.tvSportType.text = getString(SportTypeHelp.getSportIdName(sportData.type))
        mBinding.tvUserName.text = if (UserDao.getUser() != null) UserDao.getUser().nickname else ""
        val unit = UnitConvertUtils.getUnit() == 1
        val dis = if (unit) sportData.distance else sportData.distance
        // Category 1003 shows the two extremes as speeds with per-hour units, converted from pace
        // by paceToSpeed and then kmSpeedConversion. Every other category shows them as formatted
        // paces.
        when (SportTypeHelp.getSportCategoryID(sportData.type)) {
            1003 -> {
                mBinding.tvPaceSlowest.text =
                    getString(R.string.sport_zuimanx) + (NumberUtils.formatNumberToStr(
                        SportUtils.kmSpeedConversion(
                            SportUtils.paceToSpeed(
                                if (unit) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace
                            ), true
                        ), 2
                    )) + if (unit) getString(R.string.sport_gonglixiaoshi) else getString(R.string.sport_yinglixiaoshi)

                mBinding.tvPaceFastest.text =
                    getString(R.string.sport_zuikuaix) + (NumberUtils.formatNumberToStr(
                        SportUtils.kmSpeedConversion(
                            SportUtils.paceToSpeed(
                                if (unit) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace
                            ), true
                        ), 2
                    )) + if (unit) getString(R.string.sport_gonglixiaoshi) else getString(R.string.sport_yinglixiaoshi)
            }
            else -> {
                // Here the pace goes through paceConversion with false and then formatPace, and no
                // unit suffix is appended.
                mBinding.tvPaceSlowest.text =
                    getString(R.string.sport_zuimanx) + (SportUtils.formatPace(
                        SportUtils.paceConversion(
                            if (unit) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace, false
                        )
                    ))

                mBinding.tvPaceFastest.text =
                    getString(R.string.sport_zuikuaix) + (SportUtils.formatPace(
                        SportUtils.paceConversion(
                            if (unit) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace, false
                        )
                    ))
            }
        }
    }

    /**
     * Builds the grid in display order. Time, calories and heart rate are always added. Pace,
     * speed, cadence, stride and steps are added only when the sport type supports them and the
     * value is positive.
     */
    private fun initInfo() {
        val unit = UnitConvertUtils.getUnit() == 1

        val items = mutableListOf<SportInfoBean>()
        items.add(
            SportInfoBean(
                SportInfoBean.TYPE_TIME,
                SportUtils.formatDate(sportData.duration)
            )
        )

        // kcal is truncated with toInt; a result of zero or less shows "--".
        items.add(
            SportInfoBean(
                SportInfoBean.TYPE_CALORIE, if (sportData.kcal.toInt() > 0) "${sportData.kcal.toInt()}" else "--", getString(
                    R.string.course_tip_97
                )
            )
        )

        val otherEntity: SportOtherEntity = sportData.otherEntity

        // Both a positive average pace and a sport type that has an average pace are required.
        // Whether the category is 1003 is passed to paceConversion.
        if (otherEntity.averagePace > 0 && SportTypeHelp.hasAvgPace(sportData.type)) {
            items.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_PACE,
                    if (otherEntity.averagePace > 0) SportUtils.formatPace(
                        SportUtils.paceConversion(
                            otherEntity.averagePace, unit,
                            1003 == SportTypeHelp.getSportCategoryID(sportData.type)
                        )
                    ) else "--",
                    getString(if (unit) R.string.sport_gongli else R.string.sport_yingli)
                )
            )
        }

        // Like pace, but the speed is formatted to two decimals and shown with per-hour units.
        if (otherEntity.averageSpeed > 0 && SportTypeHelp.hasAvgSpeed(sportData.type)) {
            items.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_SPEED,
                    if (otherEntity.averageSpeed > 0) NumberUtils.formatNumberToStr(
                        SportUtils.speedConversion(
                            otherEntity.averageSpeed, unit, 1003 == SportTypeHelp.getSportCategoryID(
                                sportData.type
                            )
                        ), 2
                    ) else "--",
                    getString(if (unit) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
                )
            )
        }

        if (SportTypeHelp.hasAvgCadenceAndStride(sportData.type)) {
            if (otherEntity.averageCadence > 0) {
                items.add(
                    SportInfoBean(
                        SportInfoBean.TYPE_AVG_STEP_FREQUENCY,
                        if (otherEntity.averageCadence > 0) otherEntity.averageCadence.toString() else "--",
                        getString(R.string.sport_bufenzhong)
                    )
                )
            }
            // Stride is distance*100/step passed through CM2Inch. With distance 1500 and 2000
            // steps, 150000/2000 gives 75 before the conversion. Without steps it stays 0 and is
            // skipped.
            var step = 0
            if (sportData.step > 0) {
                step =
                    UnitConvertUtils.CM2Inch((sportData.distance * 100 / sportData.step)).toInt()
            }
            // The cell is added only for a positive stride, and a value of 200 or more shows "--".
            // The unit label follows the unit setting.
            if (step > 0) {
                items.add(
                    SportInfoBean(
                        SportInfoBean.TYPE_AVG_STRIDE,
                        if (step < 200 && step > 0) step.toString() else "--",
                        getString(if (unit) R.string.set_limi else R.string.inch)
                    )
                )
            }

            if (sportData.step > 0) {
                items.add(
                    SportInfoBean(
                        SportInfoBean.TYPE_STEP,
                        if (sportData.step > 0) sportData.step.toString() else "--",
                        getString(R.string.qinyou_bu)
                    )
                )
            }
        }

        // Heart rate is always shown; a zero or negative average shows "--".
        items.add(
            SportInfoBean(
                SportInfoBean.TYPE_AVG_HEART,
                if (otherEntity.averageHeartRate > 0) otherEntity.averageHeartRate.toString() else "--",
                getString(R.string.qinyou_cifenzhong)
            )
        )
        // setNewInstance replaces the adapter's whole list with these items.
        adapter.setNewInstance(items)
    }


}
