/*
 * Converts any throwable into a ResponseThrowable whose code names the kind of failure, so callers
 * handle one error type.
 */
package com.tormeria.common.temp

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandle {
    /**
     * Checks run top to bottom, and an existing ResponseThrowable is returned unchanged. Any other
     * type falls to else: a non-empty message gives code 1007 with that text, while a null or
     * empty message gives ERROR.UNKNOWN.
     */
    fun handleException(e: Throwable): ResponseThrowable {
        return when (e) {
            is ResponseThrowable -> e
            is HttpException -> ResponseThrowable(ERROR.HTTP_ERROR,e)
            is JsonParseException,is JSONException,is ParseException,is MalformedJsonException -> ResponseThrowable(ERROR.PARSE_ERROR,e)
            is ConnectException -> ResponseThrowable(ERROR.NETWORD_ERROR,e)
            is SSLException -> ResponseThrowable(ERROR.SSL_ERROR,e)
            is SocketTimeoutException,is UnknownHostException -> ResponseThrowable(ERROR.TIMEOUT_ERROR,e)
            else -> e.message?.takeIf { it.isNotEmpty() }?.let { ResponseThrowable(1007,it,e) } ?: ResponseThrowable(ERROR.UNKNOWN,e)
        }
    }
}
