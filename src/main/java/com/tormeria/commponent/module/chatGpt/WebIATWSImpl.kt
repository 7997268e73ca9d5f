/*
 * Callback contract for streamed replies: partial chunks, the final full text, and failure.
 */
package com.tormeria.commponent.module.chatGpt

interface WebIATWSImpl {
    fun resultMessage(result: String?)
    fun finalResultMessage(result: String?)
    fun fail()
}
