/*
 * Keeps one process-wide diabetes advice conversation in mutable singleton state: an initial
 * report exchange (user prompt, assistant answer passed through DiabetesThinkingFilter.strip,
 * optional file id) plus later follow-up turns. beginResultSession starts a fresh conversation,
 * while ensureReportContext only fills in a missing report and keeps existing follow-ups.
 * contextForApi turns this state into role/content maps in a fixed order: report user turn, report
 * assistant turn, then the follow-ups. appendExchange adds follow-ups, and clear resets
 * everything.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

/**
 * 保存报告初评与后续对话，用于向 API 传「报告初评 + 对话」上下文。
 */
object DiabetesAdvisorSession {
    /**
     * Set to true by beginResultSession and ensureReportContext and set to false only by clear;
     * contextForApi does not read it.
     */
    private var active = false
    private var reportUserMessage = ""
    private var reportAssistantMessage = ""
    private var reportPrimaryFileId = ""
    /**
     * Each entry is a (role, content) pair. appendExchange adds them two at a time, so the roles
     * alternate user, assistant.
     */
    private val visibleChatHistory = mutableListOf<Pair<String, String>>()

    fun beginResultSession(
        reportAnswer: String,
        userPrompt: String,
        primaryFileId: String? = null,
    ) {
        reportUserMessage = userPrompt
        reportAssistantMessage = DiabetesThinkingFilter.strip(reportAnswer)
        reportPrimaryFileId = primaryFileId.orEmpty()
        // Starting a new report drops all earlier follow-ups, unlike ensureReportContext.
        visibleChatHistory.clear()
        active = true
    }

    /**
     * Both parts are required, so a stored answer with a blank prompt counts as missing and
     * ensureReportContext will overwrite it.
     */
    fun hasReportContext(): Boolean =
        reportAssistantMessage.isNotBlank() && reportUserMessage.isNotBlank()

    /** 补齐报告上下文；不清空已有对话。 */
    fun ensureReportContext(
        reportAnswer: String,
        userPrompt: String,
        primaryFileId: String? = null,
    ) {
        // A blank answer leaves state untouched, even when no report context exists yet.
        if (reportAnswer.isBlank()) return
        if (!hasReportContext()) {
            reportUserMessage = userPrompt
            reportAssistantMessage = DiabetesThinkingFilter.strip(reportAnswer)
            reportPrimaryFileId = primaryFileId.orEmpty()
            active = true
            return
        }
        // When a report already exists, only an empty file id is filled in; a different non-blank
        // id never replaces the stored one.
        if (!primaryFileId.isNullOrBlank() && reportPrimaryFileId.isBlank()) {
            reportPrimaryFileId = primaryFileId
        }
    }

    fun isActive(): Boolean = active

    fun contextForApi(): List<Map<String, Any>> {
        val out = mutableListOf<Map<String, Any>>()
        // The report pair is sent only when the answer is non-blank; a prompt on its own is never
        // sent.
        if (reportAssistantMessage.isNotBlank()) {
            // This multipart shape, text with PDF_EVALUATION_HINT appended plus a file_id part,
            // matches the one DiabetesAiPrompt.buildMessages builds.
            val userContent: Any = if (reportPrimaryFileId.isNotBlank()) {
                listOf(
                    mapOf(
                        "type" to "text",
                        "text" to reportUserMessage + DiabetesAiPrompt.PDF_EVALUATION_HINT,
                    ),
                    mapOf(
                        "type" to "file",
                        "file" to mapOf("file_id" to reportPrimaryFileId),
                    ),
                )
            } else {
                reportUserMessage
            }
            out.add(mapOf("role" to "user", "content" to userContent))
            out.add(mapOf("role" to "assistant", "content" to reportAssistantMessage))
        }
        visibleChatHistory.forEach { (role, content) ->
            out.add(mapOf("role" to role, "content" to content))
        }
        return out
    }

    /** 仅返回后续追问（不含报告初评）。 */
    fun visibleMessages(): List<Pair<String, String>> = visibleChatHistory.toList()

    fun appendExchange(user: String, assistant: String) {
        visibleChatHistory.add("user" to user)
        visibleChatHistory.add("assistant" to assistant)
    }

    fun clear() {
        active = false
        reportUserMessage = ""
        reportAssistantMessage = ""
        reportPrimaryFileId = ""
        visibleChatHistory.clear()
    }
}
