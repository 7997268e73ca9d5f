/*
 * Shows the user's tasbih counts: today's count, a seven-day bar chart and a total over the last
 * three months, along with the user's avatar and a link to the history screen. Today's count is
 * read first from ReligionCacheHelper, keyed by today's date as a yyyyMMdd number. The view model
 * is asked for it only when that cached value is zero or less. loadData requests the week and the
 * total, and addObserve turns the weekData, dayData and tasibhTotal results into the chart and the
 * text views. A tasbih event either refreshes today's count from the cache or reloads the week and
 * the total, and the subscription is dropped in onDestroy.
 */
package com.tormeria.module.religion.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.gms.common.util.CollectionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.TasbihBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.activity.ReligionHistoryActivity
import com.tormeria.module.religion.chart.PrayRecordManager
import com.tormeria.module.religion.databinding.FragmentReligionDataBinding
import com.tormeria.module.religion.model.ReligionViewModel
import com.tormeria.module.religion.util.ReligionCacheHelper
import java.util.ArrayList
import java.util.Date

class ReligionDataFragment :
    BaseFragment<ReligionViewModel, FragmentReligionDataBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The bottom area gets half the window height, less a tenth of that half, less 30dp; a
        // 2000px window gives 1000 - 100 - dp2px(30).
        val condtionLayoutHeight = UIHelper.getWindowHeight(activity) / 2
        val codeSpace = (condtionLayoutHeight / 10)
        val bottomLayoutHeight = condtionLayoutHeight - codeSpace - UIHelper.dp2px( 30f)
        mBinding.religionDataBottomLayout.layoutParams.height = bottomLayoutHeight
        mBinding.religionDataHistory.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_LOOK_HISTORY)
            Navigator.start(mContext,ReligionHistoryActivity::class.java)
        }
        // The cache key is today's yyyyMMdd string turned into a Long. A stored count above zero
        // is shown at once, and otherwise the day query's result arrives later through dayData.
        var dateStr = DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd")
        var dayTasibh = ReligionCacheHelper.getDayTasbih(dateStr.toLong())
        if (dayTasibh>0){
            updateDayTasibh(dayTasibh)
        }else{
            mViewModel.getTasbihByDay(DateUtil.getDayStartTime(),DateUtil.getDayEndTime())
        }
        // The avatar is loaded only while the fragment is attached to an activity, because Glide
        // is bound to that activity here.
        activity?.let {
            Glide.with(it).load(UserDao.getUser().avatar).into(mBinding.religionUserHead)
        }
    }

    /**
     * getDayStartTime is in seconds while addDay and addMonth take milliseconds, so the start is
     * scaled by 1000 and back. The week range runs from six days before today's start to today's
     * end, seven days in all, and the total range starts three months before today.
     */
    override fun loadData() {
        super.loadData()
        // 最近七天（含今天）的默数
        mViewModel.getTasbihByWeek(DateUtil.addDay(DateUtil.getDayStartTime()*1000,-6)/1000,DateUtil.getDayEndTime())
        //获取日咏后总默数
        mViewModel.getTasbihTotal(DateUtil.addMonth(DateUtil.getDayStartTime()*1000,-3)/1000,DateUtil.getDayEndTime())


    }

    /**
     * 生成最近七天的数据
     */
    private fun createWeekData(list: List<TasbihBean>?): List<TasbihBean> {
        val weekData = ArrayList<TasbihBean>()
        // Counting down from 6 puts the oldest day first and today last, which settingBarChart
        // relies on when it writes today's cached count into the last slot.
        for (i in 6 downTo 0) {
            val dayTime = DateUtil.addDay(System.currentTimeMillis(),-i)/1000
            val date = Date(DateUtil.getDayStartTime(dayTime) * 1000)
            val time = TimeUtils.toString(date, "yyyyMMdd").toInt()
            // Each slot starts at zero and carries its day as a yyyyMMdd number, which
            // settingBarChart later reads as appTime to build its labels.
            val tasbihBean = TasbihBean(0, time)
            if (list!=null){
                for (j in list.indices) {
                    // Each entry's appTime is normalised to the start of its day and formatted the
                    // same way before comparing. The first match wins, and days with no entry stay
                    // at zero.
                    if (time == TimeUtils.toString(Date(DateUtil.getDayStartTime(list[j].appTime) * 1000), "yyyyMMdd").toInt()) {
                        tasbihBean.iqibla = list[j].iqibla
                        break
                    }
                }
                weekData.add(tasbihBean)
            }else{
                // With no list at all, every day is filled from the local cache instead.
                tasbihBean.iqibla =  ReligionCacheHelper.getDayTasbih(time.toLong())
                weekData.add(tasbihBean)
            }

        }
        return weekData
    }
    private fun settingBarChart(list: List<TasbihBean>){
        LogUtils.i(TAG,"settingBarChart")
        val date = createWeekData(list)
        var dateStr = DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd")
        var dayTasibh = ReligionCacheHelper.getDayTasbih(dateStr.toLong())
        // A positive cached count for today overrides whatever the fetched list gave for the last
        // slot.
        if (dayTasibh>0){
            date[date.lastIndex].iqibla = dayTasibh
        }

        val absLineCharEntity = PrayRecordManager(mBinding.religionDataChart)
        // 1 画一个直方图 ,需灰要迭代传入点数值纵坐标的情况。
        val xAxiss = mutableListOf<Int>()
        val values = mutableListOf<Int>()
        // The seven labels line up with the seven slots from createWeekData, and every entry is
        // rewritten in the loop below.
        val xAxisValues = arrayOf("03.08","03.09","03.10","03.11","03.12","03.13","03.14")
        for (index in date.indices){
            xAxiss.add(index)
            // Characters 4-5 and 6-7 of the yyyyMMdd number give the month and day, joined by a
            // dot.
            xAxisValues[index]= date[index].appTime.toString().substring(4,6)+"."+date[index].appTime.toString().substring(6,8)
            val today = TimeUtils.toString(
                Date(DateUtil.getDayStartTime() * 1000),
                "yyyyMMdd",
            ).toInt()
            // The slot that matches today's start-of-day date is labelled with the localized today
            // string instead.
            if (date[index].appTime.toLong() == today.toLong()){
                xAxisValues[index]=this.getString(R.string.course_today)
            }
            values.add(date[index].iqibla)
        }
        val colors = mutableListOf<Int>()
        colors.add(Color.parseColor("#64DA83"))
        // The chart receives the slot indices as x positions, the counts as bar heights, the
        // labels, and only the first colour.
        absLineCharEntity.showBarChart(xAxiss, values,xAxisValues,colors[0])






    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.weekData.observe(this){ list ->
            if (CollectionUtils.isEmpty(list) || (list.size==1 && list[0].iqibla==0) ){
                mBinding.religionDataChart.visibility=View.GONE
                mBinding.dataNoContentIv.visibility=View.VISIBLE
            }else{
                mBinding.religionDataChart.visibility=View.VISIBLE
                mBinding.dataNoContentIv.visibility=View.GONE
                settingBarChart(list)
            }
        }
        // Only the first entry of the day query is used, and an empty result shows zero.
        mViewModel.dayData.observe(this){ list ->
            if (CollectionUtils.isEmpty(list)){
                updateDayTasibh(0)
            }else{
                updateDayTasibh(list[0].iqibla)
            }
        }
        mViewModel.tasibhTotal.observe(this){
            mBinding.religionDataZanzhu.text = it.toString()
        }
        EventMgr.getTasibhEvent().subscribe(this){
            // An event value of 0 refreshes today's count from the cache. Any other value reloads
            // the week chart and the three-month total, using the same ranges as loadData.
            if (it as Int == 0){
                LogUtils.i(TAG,"refreshTasibh")
                updateDayTasibh(ReligionCacheHelper.getDayTasbih())
            }else{
                LogUtils.i(TAG,"saveTasibh")
                mViewModel.getTasbihByWeek(
                    DateUtil.addDay(DateUtil.getDayStartTime() * 1000, -6) / 1000,
                    DateUtil.getDayEndTime()
                )
                //获取日咏后总默数
                mViewModel.getTasbihTotal(
                    DateUtil.addMonth(DateUtil.getDayStartTime() * 1000, -3) / 1000,
                    DateUtil.getDayEndTime()
                )
            }

        }
    }

    private fun updateDayTasibh(tasibh:Int){
        LogUtils.i(TAG,"updateDayTasibh ",tasibh)
        // Counts above 9999 are capped for display, so 10000 shows as 9999+ while 9999 shows as
        // itself.
        mBinding.religionDataCount.text = if (tasibh > 9999) "9999+" else tasibh.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription made in addObserve, so the event source no longer calls back
        // into this fragment.
        EventMgr.getTasibhEvent().unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Page timing starts here and ends in onPause, so each visible stretch is reported as one
        // page visit.
        PageEventManager.get().onPageStart(PageEventConstants.EVENT_QIBLA_REMAIN_2)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.EVENT_QIBLA_REMAIN_2)
    }

}
