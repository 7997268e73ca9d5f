/*
 * Holds stateless string helpers for AI text: one removes Markdown-style asterisks, and one trims
 * trailing horizontal whitespace.
 */
package com.tormeria.module.ai.appllm

object AppLLMTextCleaner {

    fun cleanAi(text: String): String {
        // Removes every asterisk anywhere in the text, so "**bold**" becomes "bold".
        return text.replace("*", "")
    }

    // Drops trailing tabs and space separator characters.
    fun stableText(text: String): String {
        // Scans backward from the end. Newlines are not trimmed, and an empty string returns "".
        var end = text.length
        while (end > 0) {
            val c = text[end - 1]
            val type = Character.getType(c)
            if (c == '\t' || type == Character.SPACE_SEPARATOR.toInt()) {
                end--
                continue
            }
            break
        }
        return text.substring(0, end)
    }
}
