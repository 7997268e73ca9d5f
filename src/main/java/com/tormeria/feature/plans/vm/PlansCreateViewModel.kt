/*
 * Runs the plan-task screen's server work: loading templates, loading one task, and creating,
 * updating or debug-running a task. Each public method starts a coroutine with launchUI, calls
 * PlansRepository on the IO dispatcher, and posts the result to its own LiveData. Every failure
 * becomes a message through PlansApiError.messageOf and goes to the one shared errorLiveData. All
 * methods except loadTemplates also share loadingLiveData.
 */
package com.tormeria.feature.plans.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.plans.data.PlansRepository
import com.tormeria.feature.plans.model.CreateTaskRequest
import com.tormeria.feature.plans.model.DebugRunResponse
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.model.TaskMeta
import com.tormeria.feature.plans.model.UpdateTaskRequest
import com.tormeria.feature.plans.network.PlansApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlansCreateViewModel : BaseViewModel() {

    val templatesLiveData = MutableLiveData<List<PlanTemplate>>()
    val taskLiveData = MutableLiveData<TaskDetail>()
    val createdLiveData = MutableLiveData<TaskMeta>()
    val updatedLiveData = MutableLiveData<TaskMeta>()
    val debugResultLiveData = MutableLiveData<DebugRunResponse>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Shared by all five operations, so a message here does not say which call failed.
     */
    val errorLiveData = MutableLiveData<String?>()

    fun loadTemplates() {
        // Unlike the other methods, loadTemplates never sets loadingLiveData, so a template fetch
        // shows no loading state.
        launchUI {
            try {
                // withContext keeps the blocking repository call off the main thread. postValue
                // then hands the value to the main thread whichever thread resumes.
                val list = withContext(Dispatchers.IO) { PlansRepository.getTemplates() }
                templatesLiveData.postValue(list)
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            }
        }
    }

    /** 拉取已有任务详情 */
    fun loadTask(taskId: String) {
        launchUI {
            // postValue only delivers the latest pending value, so if the call finishes very fast
            // an observer may see only the final false and never this true.
            loadingLiveData.postValue(true)
            try {
                val detail = withContext(Dispatchers.IO) { PlansRepository.getTask(taskId) }
                taskLiveData.postValue(detail)
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                // Because this runs in finally, the flag is cleared after both success and a
                // caught exception.
                loadingLiveData.postValue(false)
            }
        }
    }

    fun createTask(req: CreateTaskRequest) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                val meta = withContext(Dispatchers.IO) { PlansRepository.createTask(req) }
                createdLiveData.postValue(meta)
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun updateTask(taskId: String, req: UpdateTaskRequest) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                val meta = withContext(Dispatchers.IO) { PlansRepository.updateTask(taskId, req) }
                updatedLiveData.postValue(meta)
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Takes the same request type as createTask but posts to debugResultLiveData, so observers of
     * createdLiveData are not triggered by a debug run.
     */
    fun debugRun(req: CreateTaskRequest) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                val resp = withContext(Dispatchers.IO) { PlansRepository.debugRun(req) }
                debugResultLiveData.postValue(resp)
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }
}
