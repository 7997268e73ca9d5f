/*
 * Shows the user's latest health figures: steps, distance, calories, heart rate, blood pressure,
 * blood oxygen, fatigue, sleep and weight. initData asks the view model to load them. Each
 * LiveData observer registered in addObserve formats one reading into its text view, and shows
 * "--" when that reading is zero or empty. onResume and onPause mark the start and end of each
 * visible period as a page event.
 */
package com.tormeria.feature.user

import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.user.databinding.ActivityMydataBinding
import com.tormeria.feature.user.viewmodel.MyDataViewModel
import java.util.Locale

class MyDataActivity : BaseActivity<MyDataViewModel, ActivityMydataBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.mTopBar.setCallBack { finish() }
    }

    override fun initData() {
        // The results arrive through the LiveData fields observed in addObserve, not through a
        // return value.
        mViewModel.requestData()
    }

    override fun addObserve() {
        mViewModel.stepLiveData.observe(this) {
            // The triple holds the step count, then calories, then distance, read in that order
            // below.
            val stepAllData: Triple<Int, Int, Float> = StepHelp.getStepAllData(it)

            val stepCount = stepAllData.first
            val stepCalory = stepAllData.second
            val stepDistance = stepAllData.third
            mBinding.tvStepNum.text =  if (stepCount==0) "--" else "${stepCount}${getString(com.tormeria.commonui.R.string.qinyou_bu)}"
            // Distance uses stepCount, not distance, for its "--" check. It is printed to two
            // decimals with Locale.ENGLISH, so the separator is always a dot. The unit_gongli
            // label is used when getUnit() returns 1, and the mile label otherwise.
            mBinding.tvDistanceNum.text =  if (stepCount==0) "--" else String.format(Locale.ENGLISH,"%.2f",UnitConvertUtils.Km2Mile(stepDistance)) + if (UnitConvertUtils.getUnit()==1) getString(com.tormeria.commonui.R.string.unit_gongli) else getString(
                com.tormeria.commonui.R.string.mile
            )
            // Calories have their own zero check, so steps can show while calories show "--".
            mBinding.tvCaloriesNum.text =  if (stepCalory==0) "--" else "${stepCalory}${UnitConvertUtils.getEnergyUnit()}"

        }
        mViewModel.heartLiveData.observe(this) {
            mBinding.tvHeartRateNum.text =  if (it.value==0) "--" else "${it.value}${getString(com.tormeria.commonui.R.string.qinyou_cifenzhong)}"
        }

        mViewModel.bloodPressureLiveData.observe(this) {

            val systolic: Int = it.getValue("value_systolic")
            val diastolic: Int = it.getValue("value_diastolic")
            // A zero in either field gives "--". For example, 120 and 80 give "120/80mmHg".
            mBinding.tvBloodPressureNum.text =  if (systolic==0||diastolic==0) "--" else String.format("%s/%s", systolic, diastolic) + "mmHg"

        }

        mViewModel.oxygenLiveData.observe(this) {
            mBinding.tvBloodOxygenNum.text =  if (it.value==0) "--" else "${it.value}%"
        }
        mViewModel.pressureLiveData.observe(this) {
            // The number is followed by its band label, for example 45 becomes "45" plus
            // home_zhengchang.
            mBinding.tvFatigue.text =   if (it.value==0) "--" else "${it.value}${getFatigueText(it.value)}"
        }

        mViewModel.sleepLiveData.observe(this) {
            var minute:Int=0
            // Adds up value_duration across every sleep record. For example, records of 300 and
            // 150 give 450 minutes, which is 7 hours and 30 minutes.
            for (healthData in it) {
                minute+=healthData.getValue("value_duration")
            }
            val hour=minute/60
            val minuteOut=minute%60
            // A total of 0, including an empty list, shows "--". Under an hour, only minutes are
            // shown.
            if (hour==0&&minuteOut==0){
                mBinding.tvSleepNum.text="--"
            }else if (hour==0){
                mBinding.tvSleepNum.text="${minuteOut}${getString(com.tormeria.commonui.R.string.shuimian_fenzhong)}"
            }else{
                mBinding.tvSleepNum.text="${hour}${getString(com.tormeria.commonui.R.string.home_xiaoshi)}${minuteOut}${getString(com.tormeria.commonui.R.string.shuimian_fenzhong)}"
            }
        }

        mViewModel.weightLiveData.observe(this) {
            var weight= it.valueF.toFloat()
            // Zero or negative weights show "--".
            if (weight <= 0) {
                mBinding.tvWeightNum.text = "--"
            } else {
                if (UserDao.getUnit() == 1) {
                    // With unit 1 the raw float is shown, for example 70.0 becomes "70.0kg".
                    // Otherwise it is converted to pounds and rounded to one decimal by
                    // formatNumber.
                    mBinding.tvWeightNum.text =  String.format("%skg",weight)
                } else {
                    val weightLb: Float = UnitConvertUtils.kgToLb(weight)

                    mBinding.tvWeightNum.text = NumberUtils.formatNumber(weightLb, 1).toString() + getString(com.tormeria.commonui.R.string.lb)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_DATA)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_DATA)
    }

    /**
     * Picks a label by band: 1–29, 30–59, 60–79 and 80–100. For example, 65 gets pilao_zhongdeng.
     * Values outside 1..100 return an empty string, so only the number is shown.
     */
    private fun getFatigueText(fatigue: Int): String{
        if (fatigue in 1..29) {
            return getString(com.tormeria.commonui.R.string.pilao_qingsong)
        } else if (fatigue in 30..59) {
            return getString(com.tormeria.commonui.R.string.home_zhengchang)
        } else if (fatigue in 60..79) {
            return getString(com.tormeria.commonui.R.string.pilao_zhongdeng)
        } else if (fatigue in 80..100) {
            return getString(com.tormeria.commonui.R.string.mianyili_piangao)
        } else {
            return ""
        }
    }

}
