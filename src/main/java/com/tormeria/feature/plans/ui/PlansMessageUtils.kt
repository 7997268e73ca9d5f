package com.tormeria.feature.plans.ui

import com.tormeria.feature.plans.model.PlanMessage

object PlansMessageUtils {

    /** 历史列表：仅 record 锚点消息，倒序 */
    fun historyRecords(messages: List<PlanMessage>): List<PlanMessage> =
        messages.filter { isRecordAnchor(it) }.asReversed()

    fun isRecordAnchor(message: PlanMessage): Boolean =
        message.role == "assistant" &&
            (message.source == "schedule" ||
                message.source == "test")

    /** 会话线程：从 anchor 起至下一条 record 锚点（不含） */
    fun threadFromAnchor(all: List<PlanMessage>, anchorMessageId: String): List<PlanMessage> {
        if (anchorMessageId.isBlank()) return emptyList()
        val start = all.indexOfFirst { it.messageId == anchorMessageId }
        if (start < 0) return emptyList()
        val end = (start + 1 until all.size)
            .firstOrNull { isRecordAnchor(all[it]) }
            ?: all.size
        return all.subList(start, end)
    }

    fun previewLine(text: String, maxLen: Int = 48): String {
        val t = text.replace("\n", " ").trim()
        return if (t.length <= maxLen) t else t.take(maxLen) + "…"
    }

    fun emojiForIcon(icon: String): String = when (icon) {
        "calendar" -> "📅"
        "book" -> "📖"
        "moon" -> "🌙"
        "news" -> "📰"
        else -> "✨"
    }

    fun emojiForTask(displayEmoji: String, icon: String): String =
        if (displayEmoji.isBlank()) emojiForIcon(icon) else displayEmoji
}
