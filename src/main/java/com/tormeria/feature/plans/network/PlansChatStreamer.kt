/*
 * Streams a chat reply for one task as server-sent events and hands each parsed ChatStreamEvent to
 * a suspending callback. chatStream posts a ChatRequest with the same headers PlansApi adds. If
 * the server answers with plain JSON instead, consumeNonStreamBody replays it as events. Any HTTP
 * failure becomes an IllegalStateException carrying the server's text.
 */
package com.tormeria.feature.plans.network

import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.plans.model.ChatRequest
import com.tormeria.feature.plans.model.ChatStreamEvent
import com.tormeria.feature.plans.model.PlanMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object PlansChatStreamer {
    private val gson: Gson = GsonFactory.getSingletonGson()
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    /**
     * Derived from the shared WKHttpClient client, with a 120 second read timeout so long pauses
     * between streamed chunks do not abort the call.
     */
    private val streamClient: OkHttpClient by lazy {
        WKHttpClient.okHttpClient.newBuilder()
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    suspend fun chatStream(taskId: String, anchorMessageId: String, message: String, onEvent: suspend (ChatStreamEvent) -> Unit) {
        // execute() and the line reads block, so the whole exchange runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val userId = UserDao.getUid().orEmpty()
            val url = PlansConfig.baseUrl + "tasks/$taskId/chat"
            val body = gson.toJson(ChatRequest(message, anchorMessageId, true)).toRequestBody(jsonMedia)
            val request = Request.Builder()
                .url(url)
                .post(body)
                .header("Authorization", PlansConfig.AUTH_HEADER)
                .header("X-User-Id", userId)
                .header("Accept", "text/event-stream")
                .build()
            streamClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // This is a plain exception, not an HttpException, so PlansApiError.messageOf
                    // shows this text as the message.
                    val errorText = response.body?.string()?.takeIf { it.isNotBlank() } ?: "chat stream failed (${response.code})"
                    throw IllegalStateException(errorText)
                }
                val contentType = response.header("Content-Type").orEmpty().lowercase()
                if (!contentType.contains("text/event-stream")) {
                    // A non-SSE reply is read whole and replayed, so callers see the same
                    // delta/done sequence either way.
                    consumeNonStreamBody(response.body?.string().orEmpty(), onEvent)
                    return@use
                }
                // A missing body ends the call without emitting any event.
                val source = response.body?.source() ?: return@use
                while (!source.exhausted()) {
                    val line = source.readUtf8Line() ?: break
                    // Only lines with the "data: " prefix are used. Each data line is parsed on
                    // its own, and other SSE fields and blank separators are skipped.
                    if (!line.startsWith("data: ")) continue
                    val payload = line.removePrefix("data: ").trim()
                    if (payload.isEmpty()) continue
                    // A malformed payload throws out of chatStream. A payload that parses to null
                    // is skipped.
                    val event = gson.fromJson(payload, ChatStreamEvent::class.java) ?: continue
                    // The callback runs on the IO dispatcher while the response is still open.
                    onEvent(event)
                }
            }
        }
    }

    // Server answered with a plain JSON message instead of SSE: replay it as a delta plus a final event.
    private suspend fun consumeNonStreamBody(body: String, onEvent: suspend (ChatStreamEvent) -> Unit) {
        // A blank body emits nothing, not even a done event.
        if (body.isBlank()) return
        val parsed = gson.fromJson(body, PlanMessage::class.java) ?: throw IllegalStateException("invalid chat response")
        // For text "Hi", this emits delta "Hi" and then done with text "Hi". For blank text, it
        // emits only the done event.
        if (parsed.text.isNotBlank()) {
            onEvent(ChatStreamEvent(delta = parsed.text))
        }
        onEvent(
            ChatStreamEvent(
                done = true,
                role = "assistant",
                text = parsed.text,
                messageId = parsed.messageId
            )
        )
    }
}
