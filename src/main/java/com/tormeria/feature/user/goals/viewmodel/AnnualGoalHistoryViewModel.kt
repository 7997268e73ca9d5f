/*
 * Fetches annual goal history and flattens it into one list of year headers and goal rows for
 * observers of annualGoalHistoryLiveData. Goal display fields are filled from goalType using
 * helpers inherited from AnnualGoalViewModel. On failure an empty list is posted instead.
 */
package com.tormeria.feature.user.goals.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.feature.user.goals.bean.GoalHistoryMultiItemEntity

class AnnualGoalHistoryViewModel : AnnualGoalViewModel() {

    var annualGoalHistoryLiveData: MutableLiveData<MutableList<GoalHistoryMultiItemEntity>> =
        MutableLiveData()


    fun getAnnualGoalHistoryData(mContext: Context) {

        launchOnlyResult({ RetrofitManager.instance.apiSport.getGoalHistory(1, 20) }, {

            // Each year gets a header row (-99) followed by its goal rows (-100)
            val dataList = mutableListOf<GoalHistoryMultiItemEntity>()
            it.forEach {
                // Header rows carry an empty GoalBean, so only their year is meaningful.
                dataList.add(GoalHistoryMultiItemEntity(-99, it.year, GoalBean()))
                it.dataList.forEach { item ->
                    item.apply {
                        // Mutates each fetched goal in place. Name and unit are string resources,
                        // which is why a Context is required.
                        goalLocalIcon = getAnnualIcon(item.goalType)
                        goalName = mContext.getString(getAnnualName(item.goalType))
                        goalUnit = mContext.getString(getAnnualUnit(item.goalType))
                        goalColor = getAnnualGoalColor(item.goalType)
                    }
                    dataList.add(GoalHistoryMultiItemEntity(-100, it.year, item))
                }
            }

            annualGoalHistoryLiveData.postValue(dataList)
        },{
            // Observers receive an empty list here rather than keeping whatever list was posted
            // before.
            annualGoalHistoryLiveData.postValue(mutableListOf())
        },{

        }, true)
    }

}
