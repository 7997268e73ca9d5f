/*
 * Loads a year's shared goals, fills each goal's localized name and unit from its goal type, and
 * publishes the list, or an empty list on failure.
 */
package com.tormeria.feature.user.goals.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.commonui.R

class AnnualGoalHistoryShareViewModel : AnnualGoalViewModel() {

    val annualGoalShareLivaData = MutableLiveData<List<GoalBean>>()

    fun getAnnualGoalHistoryData(mContext: Context, year: Int) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport.getShareGoal(year)
            }, {
                // Names and units are written into the fetched beans before posting, so observers
                // receive them already localized.
                it.forEach { bean ->
                    bean.goalName =
                        mContext.getString(
                            getAnnualShareName(
                                bean.goalType
                            )
                        )
                    bean.goalUnit =
                        mContext.getString(getAnnualUnit(bean.goalType))
                }
                annualGoalShareLivaData.postValue(it)
            }, {
                annualGoalShareLivaData.postValue(ArrayList())
            }, {}, true
        )
    }

    /**
     * Maps a goal type to its string resource: 2 walk, 3 fitness, 4 ride, 5 weight; any other
     * value, including 1 or unknown types, falls back to the run goal.
     */
    private fun getAnnualShareName(dataType: Int): Int {
        return when (dataType) {
            2 -> {
                R.string.walk_goal
            }
            3 -> {
                R.string.fitness_goal
            }
            4 -> {
                R.string.ride_goal
            }
            5 -> {
                R.string.weight_goal
            }
            else -> {
                R.string.run_goal
            }
        }
    }

}
