/*
 * Declares the plans backend endpoints that Retrofit turns into PlansApi.service. The paths have
 * no leading slash, so they resolve under the base URL. Every method is a suspend function, so a
 * non-2xx reply is thrown as an HttpException, which PlansApiError.messageOf unwraps into a
 * message. Methods without a return type discard the response body.
 */
package com.tormeria.feature.plans.network

import com.tormeria.feature.plans.model.BadgeResponse
import com.tormeria.feature.plans.model.ChatRequest
import com.tormeria.feature.plans.model.CreateTaskRequest
import com.tormeria.feature.plans.model.DebugRunResponse
import com.tormeria.feature.plans.model.PlanMessage
import com.tormeria.feature.plans.model.ReadRequest
import com.tormeria.feature.plans.model.TaskDetail
import com.tormeria.feature.plans.model.TaskMeta
import com.tormeria.feature.plans.model.TasksResponse
import com.tormeria.feature.plans.model.TemplatesResponse
import com.tormeria.feature.plans.model.UpdateTaskRequest
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PlansService {
    @GET("badge")
    suspend fun getBadge(): BadgeResponse

    @GET("tasks")
    suspend fun getTasks(): TasksResponse

    @GET("tasks/{taskId}")
    suspend fun getTask(@Path("taskId") taskId: String): TaskDetail

    @GET("templates")
    suspend fun getTemplates(): TemplatesResponse

    @POST("tasks/{taskId}/read")
    suspend fun readTask(@Path("taskId") taskId: String, @Body body: ReadRequest)

    @DELETE("tasks/{taskId}")
    suspend fun deleteTask(@Path("taskId") taskId: String)

    @DELETE("tasks/{taskId}/messages/{messageId}")
    suspend fun deleteMessage(@Path("taskId") taskId: String, @Path("messageId") messageId: String)

    /**
     * Pause, resume and test take a raw RequestBody, such as PlansApi.emptyBody, rather than a
     * model object.
     */
    @POST("tasks/{taskId}/pause")
    suspend fun pauseTask(@Path("taskId") taskId: String, @Body body: okhttp3.RequestBody): TaskMeta

    @POST("tasks/{taskId}/resume")
    suspend fun resumeTask(@Path("taskId") taskId: String, @Body body: okhttp3.RequestBody): TaskMeta

    @POST("tasks/{taskId}/test")
    suspend fun testTask(@Path("taskId") taskId: String, @Body body: okhttp3.RequestBody): PlanMessage

    /**
     * This is a non-streaming call to the same path PlansChatStreamer uses, and it yields one
     * whole PlanMessage.
     */
    @POST("tasks/{taskId}/chat")
    suspend fun chatTask(@Path("taskId") taskId: String, @Body body: ChatRequest): PlanMessage

    @POST("tasks")
    suspend fun createTask(@Body body: CreateTaskRequest): TaskMeta

    @PUT("tasks/{taskId}")
    suspend fun updateTask(@Path("taskId") taskId: String, @Body body: UpdateTaskRequest): TaskMeta

    /**
     * It sends the same CreateTaskRequest as createTask, but to debug/run, and returns a
     * DebugRunResponse instead of a TaskMeta.
     */
    @POST("debug/run")
    suspend fun debugRun(@Body body: CreateTaskRequest): DebugRunResponse
}
