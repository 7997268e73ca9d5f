/*
 * Callers run these suspend functions inside a coroutine. The repository holds no state of its
 * own: it looks up the service from PlansApi on every call, unwraps list wrappers and builds
 * request bodies for the caller.
 */
package com.tormeria.feature.plans.data

import com.tormeria.feature.plans.model.BadgeResponse
import com.tormeria.feature.plans.model.ChatRequest
import com.tormeria.feature.plans.model.CreateTaskRequest
import com.tormeria.feature.plans.model.DebugRunResponse
import com.tormeria.feature.plans.model.PlanMessage
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.model.ReadRequest
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.model.TaskMeta
import com.tormeria.feature.plans.model.TaskSummary
import com.tormeria.feature.plans.model.UpdateTaskRequest
import com.tormeria.feature.plans.network.PlansApi
import com.tormeria.feature.plans.network.PlansService

/**
 * One doorway to the Plans API. Each method is a thin call to the matching
 * endpoint in [PlansService].
 */
object PlansRepository {
    /**
     * A getter rather than a stored value, so each call reads PlansApi.service afresh.
     */
    private val api: PlansService get() = PlansApi.service

    suspend fun getBadge(): BadgeResponse = api.getBadge()

    /**
     * getTemplates and getTasks return only the list field of the response wrapper.
     */
    suspend fun getTemplates(): List<PlanTemplate> = api.getTemplates().templates

    suspend fun getTasks(): List<TaskSummary> = api.getTasks().tasks

    suspend fun createTask(req: CreateTaskRequest): TaskMeta = api.createTask(req)

    suspend fun getTask(taskId: String): TaskDetail = api.getTask(taskId)

    suspend fun updateTask(taskId: String, req: UpdateTaskRequest): TaskMeta =
        api.updateTask(taskId, req)

    /**
     * Pause, resume and test send PlansApi.emptyBody instead of a model object.
     */
    suspend fun pauseTask(taskId: String): TaskMeta =
        api.pauseTask(taskId, PlansApi.emptyBody)

    suspend fun resumeTask(taskId: String): TaskMeta =
        api.resumeTask(taskId, PlansApi.emptyBody)

    suspend fun deleteTask(taskId: String) {
        api.deleteTask(taskId)
    }

    suspend fun testTask(taskId: String): PlanMessage =
        api.testTask(taskId, PlansApi.emptyBody)

    /**
     * The anchor defaults to an empty string and is sent as ChatRequest.messageId, with stream
     * left false.
     */
    suspend fun chatTask(taskId: String, message: String, anchorMessageId: String = ""): PlanMessage =
        api.chatTask(taskId, ChatRequest(message, anchorMessageId))

    suspend fun readTask(taskId: String) {
        api.readTask(taskId, ReadRequest())
    }

    /**
     * Calls the same endpoint as readTask and differs only by putting messageId in ReadRequest.
     */
    suspend fun readMessage(taskId: String, messageId: String) {
        api.readTask(taskId, ReadRequest(messageId))
    }

    suspend fun deleteMessage(taskId: String, messageId: String) {
        api.deleteMessage(taskId, messageId)
    }

    /**
     * Takes the same request model as createTask.
     */
    suspend fun debugRun(req: CreateTaskRequest): DebugRunResponse = api.debugRun(req)
}
