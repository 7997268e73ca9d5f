/*
 * Drives a detail screen for one message thread of a task: it loads the task, keeps the messages
 * that follow an anchor message, and adds chat replies to that thread. threadItems is the single
 * working list, and observers receive toList snapshots of it or fine-grained delta and replace
 * events. A chat adds two placeholder messages whose ids start with "local-". These are then
 * extended by deltas, swapped for server messages, or removed. init should run first so that
 * deleteRecord, chat and publishThread see the anchor id. Marking a message read never surfaces an
 * error.
 */
package com.tormeria.feature.plans.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.plans.data.PlansRepository
import com.tormeria.feature.plans.model.PlanMessage
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.network.PlansApiError
import com.tormeria.feature.plans.network.PlansChatStreamer
import com.tormeria.feature.plans.ui.PlansMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlansMessageDetailViewModel : BaseViewModel() {
    val detailLiveData = MutableLiveData<TaskDetail>()
    val threadLiveData = MutableLiveData<List<PlanMessage>>(emptyList())
    /**
     * Carries a message id and only the newly appended chunk, not the full text.
     */
    val chatDeltaLiveData = MutableLiveData<Pair<String, String>>()
    /**
     * Carries the placeholder id that was replaced and the message that now stands in its place.
     */
    val chatReplaceLiveData = MutableLiveData<Pair<String, PlanMessage>>()
    val streamBodyLiveData = MutableLiveData<String>()
    val streamDoneLiveData = MutableLiveData<PlanMessage>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val chattingLiveData = MutableLiveData(false)
    val deletedLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String>()

    /**
     * Stays empty until init. deleteRecord then does nothing, and conversationMessageIds leaves it
     * out.
     */
    private var anchorMessageId: String = ""
    private val threadItems = mutableListOf<PlanMessage>()

    /**
     * The streaming flag is accepted but ignored.
     */
    fun init(anchorId: String, @Suppress("UNUSED_PARAMETER") streaming: Boolean = false) {
        anchorMessageId = anchorId
    }

    /**
     * 只加载任务详情，不标记已读、不刷新会话列表。
     */
    fun loadHeaderOnly(taskId: String) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                val task = withContext(Dispatchers.IO) { PlansRepository.getTask(taskId) }
                detailLiveData.postValue(task)
            } catch (error: Exception) {
                errorLiveData.postValue(error.message ?: "load failed")
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    /** 气泡流式正文更新。 */
    fun postStreamBody(body: String) {
        streamBodyLiveData.postValue(body)
    }

    /** 气泡流式出错回传。 */
    fun postStreamError(message: String) {
        errorLiveData.postValue(message)
    }

    /** 气泡流式完成后标记已读并发布最终消息。 */
    fun onStreamDone(taskId: String, message: PlanMessage) {
        launchUI {
            // Read marking comes before the done event, and it is skipped for blank ids and local
            // placeholder ids.
            markReadQuietly(taskId, message.messageId)
            streamDoneLiveData.postValue(message)
        }
    }

    fun load(taskId: String) {
        launchUI {
            loadingLiveData.postValue(true)
            try {
                val task = withContext(Dispatchers.IO) { PlansRepository.getTask(taskId) }
                detailLiveData.postValue(task)
                // Starts its own launchUI block, so load does not wait for the read calls.
                markConversationRead(taskId)
                publishThread(task)
            } catch (error: Exception) {
                errorLiveData.postValue(error.message ?: "load failed")
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun markConversationRead(taskId: String) {
        launchUI {
            // The id list is built when this block runs, from whatever threadItems holds at that
            // moment.
            conversationMessageIds().forEach { messageId ->
                markReadQuietly(taskId, messageId)
            }
        }
    }

    fun deleteRecord(taskId: String) {
        // Without an anchor the call is silently ignored, with no loading or error event.
        if (anchorMessageId.isBlank()) return
        launchUI {
            loadingLiveData.postValue(true)
            try {
                withContext(Dispatchers.IO) { PlansRepository.deleteMessage(taskId, anchorMessageId) }
                deletedLiveData.postValue(true)
            } catch (error: Exception) {
                // Uses PlansApiError.messageOf to build the text, unlike the raw exception
                // messages used elsewhere.
                errorLiveData.postValue(PlansApiError.messageOf(error))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    fun chat(taskId: String, text: String) {
        val trimmed = text.trim()
        if (trimmed.isEmpty() || chattingLiveData.value == true) return
        // Both placeholder ids share a timestamp and differ only by prefix. The "local-" start
        // lets markReadQuietly and conversationMessageIds skip them.
        val userPlaceholderId = "local-user-${System.currentTimeMillis()}"
        val assistantPlaceholderId = "local-assistant-${System.currentTimeMillis()}"
        val userMsg = PlanMessage(userPlaceholderId, "user", trimmed)
        val assistantMsg = PlanMessage(assistantPlaceholderId, "assistant", "")
        threadItems.add(userMsg)
        // Add placeholder for assistant - will be populated by streaming
        threadItems.add(assistantMsg)
        chattingLiveData.postValue(true)
        // The snapshot is posted before streaming begins, so the user bubble and the empty
        // assistant bubble appear at once.
        threadLiveData.postValue(threadItems.toList())
        launchUI {
            try {
                try {
                    PlansChatStreamer.chatStream(taskId, anchorMessageId, trimmed) { event ->
                        when {
                            // The server echo of the user message gives the placeholder its real
                            // id, and the trimmed input is kept if the echo text is blank.
                            event.role == "user" && event.messageId.isNotBlank() -> {
                                replaceLocalMessage(
                                    userPlaceholderId,
                                    userMsg.copy(
                                        messageId = event.messageId,
                                        text = event.text.ifBlank { trimmed },
                                    ),
                                )
                            }
                            // Only the first matching branch runs. Any event with a non-empty
                            // delta is handled as a delta, even if done is also set.
                            event.delta.isNotEmpty() -> appendLocalDelta(assistantPlaceholderId, event.delta)
                            // Example: deltas "Hel" and "lo" build "Hello". A later done event
                            // with blank text and id "m9" then replaces the placeholder with
                            // "Hello" under "m9".
                            event.done && event.messageId.isNotBlank() -> {
                                val finalText = event.text.ifBlank {
                                    // At this point the placeholder holds every delta received so
                                    // far.
                                    threadItems.find { it.messageId == assistantPlaceholderId }?.text ?: ""
                                }
                                replaceLocalMessage(
                                    assistantPlaceholderId,
                                    assistantMsg.copy(
                                        messageId = event.messageId,
                                        text = finalText,
                                    ),
                                )
                                markReadQuietly(taskId, event.messageId)
                            }
                        }
                    }
                } catch (streamError: Exception) {
                    // If any text has already streamed in, the partial reply is kept and only an
                    // error is shown. Otherwise a non-streaming request is tried.
                    val hasAssistantText = threadItems.find { it.messageId == assistantPlaceholderId }?.text?.isNotBlank() == true
                    if (hasAssistantText) {
                        errorLiveData.postValue(streamError.message ?: "chat failed")
                    } else {
                        runCatching {
                            val reply = withContext(Dispatchers.IO) {
                                PlansRepository.chatTask(taskId, trimmed, anchorMessageId)
                            }
                            if (reply.text.isNotBlank()) {
                                // The reply is posted first as one delta so delta observers render
                                // it, and then the placeholder is swapped for the server id.
                                appendLocalDelta(assistantPlaceholderId, reply.text)
                            }
                            replaceLocalMessage(
                                assistantPlaceholderId,
                                assistantMsg.copy(messageId = reply.messageId, text = reply.text),
                            )
                            markReadQuietly(taskId, reply.messageId)
                        }.onFailure { chatError ->
                            removeLocalMessage(assistantPlaceholderId)
                            // The fallback failure's message is preferred over the stream
                            // failure's.
                            errorLiveData.postValue(chatError.message ?: streamError.message ?: "chat failed")
                        }
                    }
                }
            } finally {
                // Runs however the stream and the fallback end, so a new chat can start
                // afterwards.
                chattingLiveData.postValue(false)
            }
        }
    }

    private suspend fun markReadQuietly(taskId: String, messageId: String) {
        // Blank ids and local placeholders are never sent to the server.
        if (messageId.isBlank() || messageId.startsWith("local-")) return
        // Failures are discarded so that a failed read call never reaches the caller.
        runCatching {
            withContext(Dispatchers.IO) { PlansRepository.readMessage(taskId, messageId) }
        }
    }

    private fun conversationMessageIds(): List<String> =
        buildList {
            // The anchor comes first, followed by the server ids of assistant messages. distinct
            // drops the anchor if it also appears in the thread.
            if (anchorMessageId.isNotBlank()) add(anchorMessageId)
            threadItems
                .filter { it.role == "assistant" && !it.messageId.startsWith("local-") }
                .forEach { add(it.messageId) }
        }.distinct()

    private fun publishThread(task: TaskDetail) {
        val thread = PlansMessageUtils.threadFromAnchor(task.messages, anchorMessageId)
        threadItems.clear()
        // The first element is dropped. For example, [a, b, c] becomes [b, c], and a list of size
        // 0 or 1 leaves the thread empty.
        if (thread.size > 1) {
            threadItems.addAll(thread.subList(1, thread.size))
        }
        threadLiveData.postValue(threadItems.toList())
    }

    private fun replaceLocalMessage(oldId: String, message: PlanMessage) {
        val index = threadItems.indexOfFirst { it.messageId == oldId }
        // If the old id is gone, for example after removal, nothing is changed or posted.
        if (index < 0) return
        threadItems[index] = message
        chatReplaceLiveData.postValue(oldId to message)
    }

    private fun appendLocalDelta(messageId: String, delta: String) {
        val index = threadItems.indexOfFirst { it.messageId == messageId }
        if (index < 0) return
        val current = threadItems[index]
        // Example: the current text "He" plus the delta "llo" gives "Hello". Only "llo" is posted.
        val next = current.copy(text = current.text + delta)
        threadItems[index] = next
        chatDeltaLiveData.postValue(messageId to delta)
    }

    private fun removeLocalMessage(messageId: String) {
        // A new snapshot is posted only when something was actually removed.
        if (threadItems.removeAll { it.messageId == messageId }) {
            threadLiveData.postValue(threadItems.toList())
        }
    }

}
