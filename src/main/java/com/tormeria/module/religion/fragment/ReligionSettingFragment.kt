/*
 * Shows the prayer-time settings screen: a switch that turns per-prayer time offsets on or off, a
 * list of those offsets adjusted one step at a time, and two rows that open the calculation-method
 * and school pickers. Offsets live in mList, which is loaded from ReligionCacheHelper. Every
 * change is sent to the device through the view model and then saved back to the cache. The method
 * and school labels are re-read in onResume, so a choice made in either picker shows on return.
 */
package com.tormeria.module.religion.fragment

import android.os.Bundle
import android.view.View
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.activity.ReligionMethodActivity
import com.tormeria.module.religion.activity.ReligionTimeActivity
import com.tormeria.module.religion.adapter.AdjustPrayAdapter
import com.tormeria.module.religion.databinding.FragmentReligionSettingBinding
import com.tormeria.module.religion.model.ReligionViewModel
import com.tormeria.module.religion.util.ReligionCacheHelper

class ReligionSettingFragment  : BaseFragment<ReligionViewModel,FragmentReligionSettingBinding>() {

    private var mAdapter:AdjustPrayAdapter?=null
    /**
     * Reassigned, not mutated, by showPrayTimes, so the adapter callback must read this field
     * rather than a captured list to see the current data.
     */
    private var mList:MutableList<PrayerTimeBean> = mutableListOf()

    private val adjustMaxTime = 120
    private val adjustMinTime = -120

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.EVENT_QIBLA_REMAIN_5)

        // Stored values are read on every resume, so the labels pick up a choice just saved by
        // ReligionMethodActivity or ReligionTimeActivity.
        val pos = ReligionViewModel.convertMethodsTag(ReligionCacheHelper.getMethodType(1))
        // tags from 7 upward share the last method name
        val sourceName = ReligionMethodActivity.selectListName[if (pos >= 7) 6 else pos]
        val schoolName = ReligionTimeActivity.selectListName[ReligionCacheHelper.getSchoolType(1)]
        mBinding.religionSettingCalculationContent.text=getString(sourceName)
        mBinding.religionSettingPrayTimeContent.text=getString(schoolName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // When CommonUtil.isAr() is true, both arrow images are turned 180 degrees.
        if (CommonUtil.isAr()){
            mBinding.run {
                religionSettingPrayIv.rotation=180f
                religionSettingCalculationIv.rotation=180f
            }
        }
        mBinding.religionSettingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            ReligionCacheHelper.savePrayerTimeEnable(isChecked)
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_ADJUST_TIME)
            if (isChecked){
                showPrayTimes()
            }
            mBinding.religionSettingRv.visibility=if(isChecked) View.VISIBLE else View.GONE
            // Turning the feature off resets every offset to 0, sends the zeroed times to the
            // device (when any are loaded) and saves the zeroed list, so turning it back on starts
            // from no delay.
            if (!isChecked){
                mList.forEach {
                    it.timeDelay=0
                }
                if (mList.isNotEmpty()) mViewModel.sendDeviceRemind(mList)
                ReligionCacheHelper.savePrayTimeList(mList)
            }
        }
        // The listener is attached first, so this assignment runs it whenever it changes the
        // switch. That rewrites the saved flag, and if it is true, loads mList while mAdapter is
        // still null.
        mBinding.religionSettingSwitch.isChecked=ReligionCacheHelper.getPrayerTimeEnable()

        // Each tap moves one offset by a single unit within [adjustMinTime, adjustMaxTime]. For
        // example, 119 goes to 120 and is sent and saved; a further increase is refused with a
        // warning, and nothing is sent or saved.
        mAdapter= AdjustPrayAdapter(mList,object :AdjustPrayAdapter.Callback{
            override fun adjust(option: Boolean, position: Int) {
                if(option){
                    if(mList[position].timeDelay==adjustMaxTime){
                        LogUtils.w(TAG,"adjust maxValue ",mList[position].timeDelay," position ",position)
                        return
                    }
                    mList[position].timeDelay++
                }else{
                    if(mList[position].timeDelay==adjustMinTime){
                        LogUtils.w(TAG,"adjust minValue ",mList[position].timeDelay," position ",position)
                        return
                    }
                    mList[position].timeDelay--
                }
                // The whole list is sent to the device, then saved, then redrawn.
                mViewModel.sendDeviceRemind(mList)

                ReligionCacheHelper.savePrayTimeList(mList)

                mAdapter?.notifyDataSetChanged()
                LogUtils.i(TAG,"adjust ",mList[position].timeDelay," position ",position)
            }
        })

        mBinding.religionSettingRv.adapter=mAdapter

        mBinding.religionSettingPray.setOnClickListener {
            Navigator.start(mContext,ReligionTimeActivity::class.java)
        }
        mBinding.religionSettingMethod.setOnClickListener {
            Navigator.start(mContext,ReligionMethodActivity::class.java)
        }

        // Runs after the adapter exists, so the loaded list reaches it even when the switch
        // listener already loaded one.
        showPrayTimes()
    }

    private fun showPrayTimes(){
        // A null cache result leaves the current list and adapter untouched.
        ReligionCacheHelper.getPrayTimeList()?.run {
            LogUtils.i(TAG,"getPrayTimeList ")
            mList = this.toMutableList()
            mAdapter?.setList(mList)
        }
    }

    override fun onPause() {
        super.onPause()

        // Ends the page event begun in onResume.
        PageEventManager.get().onPageEnd(PageEventConstants.EVENT_QIBLA_REMAIN_5)
    }

}
