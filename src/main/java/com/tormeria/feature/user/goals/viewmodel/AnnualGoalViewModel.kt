/*
 * Maps numeric goal types 1 to 5 to string, drawable and color resource ids, and drives the
 * annual-goal screen's network calls through launchOnlyResult, reporting every outcome through
 * LiveData. requestGoalList fetches the goals and fills each GoalBean with a localized name, unit,
 * icon and color from the mapping functions. It then wraps each bean with a display type, sorts
 * the list and posts it, or posts a placeholder list of all five types on error. setAnnualGoal
 * posts true or false and, for type 5, also stores the value locally. getGoalStatisticsData posts
 * the server statistics, or a zeroed bean on error.
 */
package com.tormeria.feature.user.goals.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.common.network.entity.goal.GoalStatisticsBean
import com.tormeria.common.network.entity.goal.SettingGoalBean
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.user.goals.bean.AnnualMultiItemEntity

open class AnnualGoalViewModel : BaseViewModel() {
    /**
     * Posted once per requestGoalList call, with either the sorted server-derived list or the
     * fallback list.
     */
    var goalList = MutableLiveData<MutableList<AnnualMultiItemEntity>>()
    /**
     * True only when the setting request succeeded; any error posts false.
     */
    var setAnnualGoalResult = MutableLiveData<Boolean>()
    /**
     * Always receives a value after getGoalStatisticsData, because the error path posts a zeroed
     * bean.
     */
    var goalStatisticsLiveData = MutableLiveData<GoalStatisticsBean>()

    /**
     * Like every mapper here except getAnnualGoalColor, an unknown dataType falls back to the
     * entry for type 1.
     */
    fun getAnnualName(dataType: Int):Int{
        return when(dataType){
            4 -> {
                R.string.cycling
            }
            2 -> {
                R.string.sport_walk
            }
            1 -> {
                R.string.sport_paobu
            }
            3 -> {
                R.string.course_desc_38
            }
            5 -> {
                R.string.weight_management
            }
            else -> {
                R.string.sport_paobu
            }
        }
    }

    fun getAnnualTitle(dataType: Int):Int{
        return when(dataType){
            4 -> {
                R.string.ride_annual_goal_title
            }
            2 -> {
                R.string.walk_annual_goal_title
            }
            1 -> {
                R.string.run_annual_goal_title
            }
            3 -> {
                R.string.fits_annual_goal_title
            }
            5 -> {
                R.string.weight_annual_goal_title
            }
            else -> {
                R.string.run_annual_goal_title
            }
        }
    }

    fun getAnnualDesc(dataType: Int):Int{
        return when(dataType){
            4 -> {
                R.string.ride_annual_goal
            }
            2 -> {
                R.string.walk_annual_goal
            }
            1 -> {
                R.string.run_annual_goal
            }
            3 -> {
                R.string.fits_annual_goal
            }
            5 -> {
                R.string.weight_annual_goal
            }
            else -> {
                R.string.run_annual_goal
            }
        }
    }

    fun getAnnualBg(dataType: Int):Int{
        return when(dataType){
            4 -> {
                com.tormeria.feature.user.R.drawable.iv_bike
            }
            2 -> {
                com.tormeria.feature.user.R.drawable.iv_steps
            }
            1 -> {
                com.tormeria.feature.user.R.drawable.iv_paobu
            }
            3 -> {
                com.tormeria.feature.user.R.drawable.iv_fitnes
            }
            5 -> {
                com.tormeria.feature.user.R.drawable.ic_annual_goal_weight_bg
            }
            else -> {
                com.tormeria.feature.user.R.drawable.iv_paobu
            }
        }
    }

    fun getAnnualIcon(dataType: Int):Int{
        return when(dataType){
            4 -> {
                com.tormeria.feature.user.R.drawable.iv_annualride
            }
            2 -> {
                com.tormeria.feature.user.R.drawable.iv_annualwalk
            }
            1 -> {
                com.tormeria.feature.user.R.drawable.iv_annualrun
            }
            3 -> {
                com.tormeria.feature.user.R.drawable.iv_annualfits
            }
            5 -> {
                com.tormeria.feature.user.R.drawable.iv_annualweight
            }
            else -> {
                com.tormeria.feature.user.R.drawable.iv_annualrun
            }
        }
    }

    /**
     * Used for goals whose status is 0 (item types 2 and 3) and for every item in the error
     * fallback list.
     */
    private fun getNoAnnualIcon(dataType: Int):Int{
        return when(dataType){
            4 -> {
                com.tormeria.feature.user.R.drawable.ic_no_annual_ride_bg
            }
            2 -> {
                com.tormeria.feature.user.R.drawable.ic_no_annual_walk_bg
            }
            1 -> {
                com.tormeria.feature.user.R.drawable.ic_no_annual_run_bg
            }
            3 -> {
                com.tormeria.feature.user.R.drawable.ic_no_annual_fitness_bg
            }
            5 -> {
                com.tormeria.feature.user.R.drawable.ic_no_annual_weight_bg
            }
            else -> {
                com.tormeria.feature.user.R.drawable.ic_no_annual_run_bg
            }
        }
    }

    /**
     * Checked at call time: when UnitConvertUtils.getUnit() returns 1, types 1 and 4 use
     * unit_gongli and type 5 uses tizhong_gongjin; any other value selects mile or lb. Types 2 and
     * 3 ignore the setting.
     */
    fun getAnnualUnit(dataType: Int):Int{
        return when(dataType){
            4,1 -> {
                if(UnitConvertUtils.getUnit() == 1) R.string.unit_gongli else R.string.mile
            }
            2 -> {
                R.string.qinyou_bu
            }
            3 -> {
                R.string.home_fenzhong
            }
            5 -> {
                if(UnitConvertUtils.getUnit() == 1) R.string.tizhong_gongjin else R.string.lb
            }
            else -> {
                if(UnitConvertUtils.getUnit() == 1) R.string.unit_gongli else R.string.mile
            }
        }
    }

    /**
     * Type 5 returns 0 rather than a resource id, so callers must check for 0 before passing the
     * result to getString.
     */
    fun getAnnualTotalDesc(dataType: Int):Int{
        return when(dataType){
            4 -> {
                R.string.last_year_ride_total
            }
            2 -> {
                R.string.last_year_walk_total
            }
            1 -> {
                R.string.last_year_run_total
            }
            3 -> {
                R.string.last_year_course_total
            }
            5 -> {
                0
            }
            else -> {
                R.string.last_year_run_total
            }
        }
    }

    /**
     * As with getAnnualTotalDesc, type 5 yields 0 and has no achievement text.
     */
    fun getAnnualAchievementDesc(dataType: Int):Int{
        return when(dataType){
            4 -> {
                R.string.ride_achievement_desc
            }
            2 -> {
                R.string.walk_achievement_desc
            }
            1 -> {
                R.string.run_achievement_desc
            }
            3 -> {
                R.string.course_achievement_desc
            }
            5 -> {
                0
            }
            else -> {
                R.string.run_achievement_desc
            }
        }
    }

    /**
     * Only types 3 and 5 get their own color; 1, 2, 4 and unknown types share color_ff7300.
     */
    fun getAnnualGoalColor(dataType: Int):Int{
        return when(dataType){
            3 -> {
                R.color.color_DD2E49
            }
            5 -> {
                R.color.color_0067FF
            }
            else -> {
                R.color.color_ff7300
            }
        }
    }

    /**
     * The Context is needed to resolve names and units into strings at load time, so a later unit
     * change shows only after another request. postValue lets the callbacks run off the main
     * thread.
     */
    fun requestGoalList(mContext: Context) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiSport.getGoalList()
            },
            success = {
                val goalCount = it.count { goalBoon ->
                    goalBoon.status == 0
                }
                val annualList = mutableListOf<AnnualMultiItemEntity>()
                it.forEach { goalBoon ->
                    // Item type: 1 when status is non-zero, otherwise 3 if at most one goal has status 0, else 2
                    val type = if(goalBoon.status == 0){
                        // Example: statuses [1, 0] give goalCount 1, so the unset goal becomes
                        // type 3. Statuses [0, 0, 1] make both unset goals type 2.
                        if(goalCount <= 1){
                            3
                        }else{
                            2
                        }
                    }else{
                        1
                    }
                    // Goals with non-zero status get the active icon; the others get the no-goal
                    // background.
                    goalBoon.goalLocalIcon = if(type == 1){
                        getAnnualIcon(goalBoon.goalType)
                    }else{
                        getNoAnnualIcon(goalBoon.goalType)
                    }
                    // The server's bean is changed in place and then wrapped, so the adapter reads
                    // these derived fields from the same object.
                    goalBoon.goalName = mContext.getString(getAnnualName(goalBoon.goalType))
                    goalBoon.goalUnit = mContext.getString(getAnnualUnit(goalBoon.goalType))
                    goalBoon.goalColor = getAnnualGoalColor(goalBoon.goalType)
                    annualList.add(AnnualMultiItemEntity(goalBoon.goalType,type,goalBoon))
                }
                annualList.sortBy {
                    it.type
                }
                goalList.postValue(annualList)
            },
            error = {
                mutableListOf(1,2,4,3,5).map {
                    val goalBoon = GoalBean()
                    goalBoon.apply {
                        goalType = it
                        goalLocalIcon = getNoAnnualIcon(it)
                        goalName = mContext.getString(getAnnualName(it))
                        goalValue = 0.0f
                        status = 0
                        goalUnit = mContext.getString(getAnnualUnit(it))
                        goalColor = getAnnualGoalColor(it)
                    }
                    // Item type 2 is used here even though the success path would choose between 2
                    // and 3 by count.
                    AnnualMultiItemEntity(it,2,goalBoon)
                }.toMutableList().also {
                    goalList.postValue(it)
                }
            }
        )
    }

    /**
     * goalValue and currentValue are passed into SettingGoalBean unchanged, so their runtime type
     * is whatever the caller supplies.
     */
    fun setAnnualGoal(goalType:Int,goalValue: Any,currentValue: Any){
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiSport.settingGoalType(SettingGoalBean(goalType,goalValue,currentValue))
            },
            success = {
                setAnnualGoalResult.postValue(true)
                if(goalType == 5){
                    UserDao.getUser().also {
                        // For type 5 the caller must pass currentValue as a Float, or this cast
                        // throws inside the success callback. The current value, not the goal,
                        // becomes the user's stored weight.
                        it.weight = currentValue as Float
                        UserDao.saveUser(it)
                    }
                    // The timestamp is in whole seconds: 12345 ms divided by 1000 gives 12, with
                    // the remainder dropped by integer division.
                    HiDataManager.saveData(HealthData.create(10011, System.currentTimeMillis()/1000, "Phone", (currentValue as Float)))
                }
            },
            error = {
                setAnnualGoalResult.postValue(false)
            }
        )
    }

    /**
     * Statistics are fetched per goal type, and the bean is posted as returned.
     */
    fun getGoalStatisticsData(goalType:Int){
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiSport.getStatisticsData(goalType)
            },
            success = {
                goalStatisticsLiveData.postValue(it)
            },
            error = {
                GoalStatisticsBean().also {
                    // Both values are zeroed so the screen can render an empty state instead of
                    // waiting for data that will not arrive.
                    it.currentData = 0.0
                    it.lastData = 0.0
                    goalStatisticsLiveData.postValue(it)
                }
            }
        )
    }
}
