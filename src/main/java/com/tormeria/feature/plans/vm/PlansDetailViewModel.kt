/*
 * Backs a plan task detail screen with LiveData fields that the view observes. load fetches the
 * task, then the template list, on the IO dispatcher, and posts the task together with the values
 * taken from its matching template. chat, pause, resume and testRun call the repository and then
 * run load again to refresh the screen. The two delete methods call onDone instead of reloading.
 * Any failure posts a message to errorLiveData, and loadingLiveData is shared by every action
 * except testRun and markRead.
 */
package com.tormeria.feature.plans.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.plans.data.PlansRepository
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.network.PlansApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlansDetailViewModel : BaseViewModel() {

    val detailLiveData = MutableLiveData<TaskDetail>()
    /**
     * Holds the template's summary when it is not blank, and the task title otherwise.
     */
    val templateSummaryLiveData = MutableLiveData<String>()

    /** 模板标题。 */
    val templateTitleLiveData = MutableLiveData<String>()

    /** 模板默认 prompt。 */
    val templateDefaultPromptLiveData = MutableLiveData<String>()

    /** 测试运行成功后请求页面跳转。 */
    val testNavigateLiveData = MutableLiveData<Pair<String, String>>()   // (taskId, messageId)

    /** 测试运行请求中：用于防止重复点击。 */
    val testingLiveData = MutableLiveData(false)

    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()

    fun load(taskId: String) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                // The task is fetched first because its templateId is what picks the template from
                // the list.
                val detail = withContext(Dispatchers.IO) { PlansRepository.getTask(taskId) }
                val templates = withContext(Dispatchers.IO) { PlansRepository.getTemplates() }
                val template = templates.firstOrNull { it.templateId == detail.templateId }
                // Example: if the matching template's summary is "  ", or no template matches, the
                // task's title is posted as the summary.
                val summary = template?.summary?.takeIf { it.isNotBlank() } ?: detail.title
                detailLiveData.postValue(detail)
                templateSummaryLiveData.postValue(summary)
                // When no template matches, the title and prompt are posted as empty strings, not
                // null.
                templateTitleLiveData.postValue(template?.title ?: "")
                templateDefaultPromptLiveData.postValue(template?.defaultPromptHint ?: "")
            } catch (e: Exception) {
                // On failure nothing else is posted, so observers keep whatever detail they had
                // before.
                errorLiveData.postValue(e.message ?: "load failed")
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun markRead(taskId: String, messageId: String) {
        launchUI {
            // runCatching drops any failure here, so a failed read posts nothing to errorLiveData
            // or loadingLiveData.
            runCatching {
                withContext(Dispatchers.IO) { PlansRepository.readMessage(taskId, messageId) }
            }
        }
    }

    fun testRun(taskId: String) {
        // The guard reads the value synchronously. The flag is set with value rather than
        // postValue, so a second tap made before the coroutine starts already sees true. Setting
        // value this way must happen on the main thread.
        if (testingLiveData.value == true) return
        testingLiveData.value = true
        launchUI {
            try {
                val message = withContext(Dispatchers.IO) { PlansRepository.testTask(taskId) }
                // Observers get the (taskId, messageId) pair before the refresh starts, because
                // load launches its own coroutine and is not awaited.
                testNavigateLiveData.postValue(taskId to message.messageId)
                load(taskId)
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                // This clears the flag after both success and failure, so another test run can
                // start.
                testingLiveData.postValue(false)
            }
        }
    }

    fun chat(taskId: String, text: String) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                withContext(Dispatchers.IO) { PlansRepository.chatTask(taskId, text) }
                // The screen is refreshed only if the chat call succeeded.
                load(taskId)
            } catch (e: Exception) {
                errorLiveData.postValue(e.message ?: "chat failed")
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun pause(taskId: String) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                withContext(Dispatchers.IO) { PlansRepository.pauseTask(taskId) }
                load(taskId)
            } catch (e: Exception) {
                errorLiveData.postValue(e.message ?: "pause failed")
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun resume(taskId: String) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                withContext(Dispatchers.IO) { PlansRepository.resumeTask(taskId) }
                load(taskId)
            } catch (e: Exception) {
                errorLiveData.postValue(e.message ?: "resume failed")
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun delete(taskId: String, onDone: () -> Unit) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                withContext(Dispatchers.IO) { PlansRepository.deleteTask(taskId) }
                // onDone runs only after a successful delete. On failure, PlansApiError.messageOf
                // supplies the text for errorLiveData instead.
                onDone()
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun deleteMessage(taskId: String, messageId: String, onDone: () -> Unit) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                withContext(Dispatchers.IO) {
                    PlansRepository.deleteMessage(taskId, messageId)
                }
                onDone()
            } catch (e: Exception) {
                errorLiveData.postValue(PlansApiError.messageOf(e))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }
}
