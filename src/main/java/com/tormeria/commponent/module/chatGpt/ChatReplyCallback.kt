/*
 * Receives a reply's partial chunks, its final text, or a failure.
 */
package com.tormeria.commponent.module.chatGpt

interface ChatReplyCallback {
    fun finalResultMessage(result: String)

    fun resultMessage(result: String)

    fun fail()
}
