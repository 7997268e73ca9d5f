/*
 * Groups a request type and a response type under one object.
 */
package com.tormeria.common.network.entity.ai

object TransferLang {
    /**
     * Every field is a var that defaults to empty, so an instance can be built empty and filled in
     * later.
     */
    data class Request(
        var sourceLanguage: String = "",
        var transLanguage: String = "",
        var context: String = "",
    )

    /**
     * It has no constructor parameters, so a plain instance holds empty strings in every field.
     */
    class Response {
        val requestId: String = ""
        val sourceLanguage: String = ""
        val sourceContent: String = ""
        val transLanguage: String = ""
        val transContent: String = ""
    }
}
