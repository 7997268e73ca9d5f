/*
 * Sends diabetes-related prompts to the AI service for report parsing, risk analysis and advisor
 * chat. Each chat method builds a message list with DiabetesParsePrompt or DiabetesAiPrompt and
 * passes it to one chat client, which either streams to a listener or returns a Result
 * synchronously. Because these methods share the same client instance, cancel and isStreaming act
 * on whatever request that client is running. Report upload goes straight to MoeAgiFileClient and
 * does not use the chat client.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.MoeAgiChatClient
import com.tormeria.module.ai.port.MoeAgiFileClient
import com.tormeria.module.ai.port.MoeAgiStreamListener
import java.io.File

/**
 * 糖尿病风险分析统一仓库：
 * - 化验单上传与解析
 * - 风险分析（流式 / 同步）
 * - 专属AI顾问对话
 */
class DiabetesAiRepository {

    /**
     * Created once per repository and shared by every chat method, so stopping or checking it
     * covers all of them.
     */
    private val chatClient: MoeAgiChatClient = AiPortFactory.createMoeAgiChat()

    // ─── 化验单上传对接 ───────────────────────────────────────

    /** 上传化验单文件 */
    fun uploadReport(file: File) = MoeAgiFileClient.uploadFile(file)

    /** 解析化验单 */
    fun parseReport(fileIds: List<String>): Result<Any?> {
        // An empty id list fails at once, before any message is built or sent.
        if (fileIds.isEmpty()) return Result.failure(Exception("no file ids"))
        val messages = DiabetesParsePrompt.buildMessages(fileIds)
        // A failed chat returns its exception unchanged; otherwise the raw reply goes to
        // parseJsonResponse, whose Result is returned as is.
        val raw = chatClient.chatSync(messages).getOrElse { return Result.failure(it) }
        return DiabetesParsePrompt.parseJsonResponse(raw)
    }

    // ─── 三维度会话分析 ────────────────────────────────────────

    /**
     * 流式分析入口：只使用 [fileIds] 中的第一个文件 id。
     */
    fun analyze(form: DiabetesFormData, fileIds: List<String> = emptyList(), listener: MoeAgiStreamListener) {
        // Only the first id is used; an empty list gives a null fileId, so the prompt is built
        // from the form alone.
        val fileId = fileIds.firstOrNull()
        val messages = DiabetesAiPrompt.buildMessages(form, fileId)
        chatClient.streamChat(messages, listener)
    }

    /**
     * 同步分析：收集全部流式输出后一次性返回，
     * 并通过 DiabetesThinkingFilter 清理推理内容。
     */
    fun analyzeSync(form: DiabetesFormData, fileIds: List<String> = emptyList()): Result<Any?> {
        val fileId = fileIds.firstOrNull()
        val messages = DiabetesAiPrompt.buildMessages(form, fileId)
        // The streamed output is collected into one value and then cleaned by the filter; a failed
        // Result passes through map untouched.
        return chatClient.chatStreamCollectSync(messages, true).map { raw ->
            DiabetesThinkingFilter.strip(raw)
        }
    }

    // ─── 专属AI顾问对话 ────────────────────────────────────────

    /**
     * 专属AI顾问流式问答。
     * 将表单数据与对话历史拼入，流式返回 AI 回复。
     */
    fun chatAdvisor(
        form: DiabetesFormData,
        historyMessages: List<Map<String, Any>>,
        userMessage: String,
        listener: MoeAgiStreamListener
    ) {
        val messages = DiabetesAiPrompt.buildAdvisorMessages(form, historyMessages, userMessage)
        chatClient.streamChat(messages, listener, true)
    }

    /** 同步顾问对话 */
    fun chatAdvisorSync(
        form: DiabetesFormData,
        historyMessages: List<Map<String, Any>>,
        userMessage: String
    ): Result<String> {
        val messages = DiabetesAiPrompt.buildAdvisorMessages(form, historyMessages, userMessage)
        return chatClient.chatSync(messages)
    }

    // ─── 工具 ─────────────────────────────────────────────────────

    fun cancel() = chatClient.stop()

    /**
     * Read from the client on each access, not cached.
     */
    val isStreaming: Boolean get() = chatClient.isWorking
}
