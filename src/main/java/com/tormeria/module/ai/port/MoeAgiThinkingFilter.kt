/*
 * Removes reasoning blocks from model reply text. It first decodes backslash-u escapes, then
 * deletes think and redacted_thinking blocks without regard to case, and finally trims the result.
 */
package com.tormeria.module.ai.port

object MoeAgiThinkingFilter {

    private val THINKING_TAGS = listOf("think", "redacted_thinking")
    private val UNICODE_ESCAPE = Regex("\\\\u([0-9a-fA-F]{4})")

    fun strip(content: String): String {
        if (content.isBlank()) return content

        // Decoding runs first so that tag characters written as escapes become real tags that the
        // block patterns can match.
        var sanitized = decodeUnicodeEscapes(content)
        THINKING_TAGS.forEach { tag ->
            sanitized = removeThinkingBlocks(sanitized, tag)
        }
        return sanitized.trim()
    }

    private fun decodeUnicodeEscapes(text: String): String {
        if (!text.contains("\\u")) return text
        // Each four-hex-digit escape becomes one UTF-16 char, so a surrogate pair needs two
        // escapes.
        return UNICODE_ESCAPE.replace(text) { match ->
            match.groupValues[1].toInt(16).toChar().toString()
        }
    }

    private fun removeThinkingBlocks(text: String, tag: String): String {
        val completeBlock = Regex(
            "<$tag>.*?</$tag>",
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )
        // An opening tag without a closing one drops everything after it.
        val unclosedBlock = Regex(
            "<$tag>.*",
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )

        var cleaned = text
        // Repeats until nothing changes, so a block formed by an earlier removal is also removed.
        // For example, <th<think>x</think>ink>y</think> becomes <think>y</think> after the first
        // pass and an empty string after the second.
        do {
            val nextCleaned = completeBlock.replace(cleaned, "")
            if (nextCleaned == cleaned) break
            cleaned = nextCleaned
        } while (true)

        return unclosedBlock.replace(cleaned, "")
    }
}
