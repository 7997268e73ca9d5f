/*
 * Loads plan data from PlansRepository on the IO dispatcher and publishes it through LiveData
 * fields for observers. refresh fetches the badge and then the tasks in sequence, while
 * loadTemplates fetches templates on its own. Both put the exception message, or a fixed fallback
 * text, on errorLiveData.
 */
package com.tormeria.feature.plans.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.plans.data.PlansRepository
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.model.TaskSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlansHomeViewModel : BaseViewModel() {

    val tasksLiveData = MutableLiveData<List<TaskSummary>>()
    val badgeLiveData = MutableLiveData<Int>()
    val templatesLiveData = MutableLiveData<List<PlanTemplate>>()
    val errorLiveData = MutableLiveData<String>()

    fun refresh() {
        launchUI {
            try {
                // If getBadge throws, the task fetch is skipped, so tasksLiveData keeps its
                // previous value.
                val badge = withContext(Dispatchers.IO) { PlansRepository.getBadge() }
                badgeLiveData.postValue(badge.unreadCount)

                val tasks = withContext(Dispatchers.IO) { PlansRepository.getTasks() }
                tasksLiveData.postValue(tasks)
            } catch (e: Exception) {
                errorLiveData.postValue(e.message ?: "load failed")
            }
        }
    }

    fun loadTemplates() {
        launchUI {
            try {
                val list = withContext(Dispatchers.IO) { PlansRepository.getTemplates() }
                templatesLiveData.postValue(list)
            } catch (e: Exception) {
                // A template failure shares errorLiveData with refresh, so the last error posted
                // replaces an earlier one.
                errorLiveData.postValue(e.message ?: "templates failed")
            }
        }
    }
}
