/*
 * Maps failures from the AI request to one of two localized strings, "network unavailable" or
 * "request failed". The String overload matches the message against lowercase keywords. The
 * Throwable overload first walks the cause chain for I/O exception types and then falls back to
 * the message. Both return the network text whenever NetworkUtils reports that the device is not
 * connected.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import com.blankj.utilcode.util.NetworkUtils
import com.tormeria.feature.health.R
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

object DiabetesAiErrorMapper {

    /**
     * Entries match as lowercase substrings anywhere in the message, so "Read timed out" hits
     * "timed out". The cancellation words also count as network trouble.
     */
    private val NETWORK_KEYWORDS = listOf(
        "network error",
        "network is unreachable",
        "unable to resolve host",
        "failed to connect",
        "connection reset",
        "connection refused",
        "connection timed out",
        "timeout",
        "timed out",
        "software caused connection abort",
        "unexpected end of stream",
        "stream was reset",
        "no address associated with hostname",
        "broken pipe",
        "ssl",
        "certificate",
        "host unreachable",
        "enetunreach",
        "econnrefused",
        "econnreset",
        "etimedout",
        "socket closed",
        "cancelled",
        "canceled",
        "request timeout",
    )

    /** API/接口原始错误文案 → 用户可见文案 */
    fun toUserMessage(context: Context, raw: String?): String {
        // A null or whitespace-only message returns the generic text without checking
        // connectivity.
        val message = raw?.trim().orEmpty()
        if (message.isEmpty()) {
            return context.getString(R.string.diabetes_request_failed)
        }
        // Even a message with no keyword shows the network text when the device is offline.
        return if (isNetworkRelated(message) || !NetworkUtils.isConnected()) {
            context.getString(R.string.diabetes_network_unavailable)
        } else {
            context.getString(R.string.diabetes_request_failed)
        }
    }

    fun toUserMessage(context: Context, error: Throwable?): String {
        if (error == null) return context.getString(R.string.diabetes_request_failed)
        return if (isNetworkThrowable(error) || !NetworkUtils.isConnected()) {
            context.getString(R.string.diabetes_network_unavailable)
        } else {
            // Both the keyword check and the connectivity check have already failed at this point.
            // The result is therefore the generic text, unless connectivity changes in between; a
            // null message also ends there through the empty-message branch.
            toUserMessage(context, error.message)
        }
    }

    private fun isNetworkThrowable(error: Throwable): Boolean {
        // 沿 cause 链查找网络类异常
        var current: Throwable? = error
        while (current != null) {
            // The other four types all extend IOException, so the first test alone decides. Any
            // IOException anywhere in the cause chain counts.
            if (current is IOException ||
                current is UnknownHostException ||
                current is ConnectException ||
                current is SocketTimeoutException ||
                current is SSLException
            ) {
                return true
            }
            current = current.cause
        }
        // Only the outermost message is matched against the keywords, never the messages of its
        // causes.
        return isNetworkRelated(error.message.orEmpty())
    }

    private fun isNetworkRelated(message: String): Boolean {
        val normalized = message.lowercase()
        if (normalized.isBlank()) return false
        return NETWORK_KEYWORDS.any { keyword -> normalized.contains(keyword) }
    }
}
