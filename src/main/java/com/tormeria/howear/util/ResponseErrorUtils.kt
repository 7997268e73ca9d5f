/*
 * Turns a server response code into a display message, preferring a localized string resource for
 * known codes and otherwise using the server's own text.
 */
package com.tormeria.howear.util

import com.tormeria.common.utils.StringUtils

import com.tormeria.howear.R

object ResponseErrorUtils {

    @JvmStatic
    fun getErrorMsg(code: Int, msg: String): String {
        // Seventeen codes in the 10000 and 30000 ranges map to resources; any other code,
        // including 200 or a negative value, returns msg unchanged, so code 404 with msg "Not
        // found" yields "Not found".
        return when (code) {
            30000 -> StringUtils.getString(R.string.http_error_30000)
            30100 -> StringUtils.getString(R.string.http_error_30100)
            30101 -> StringUtils.getString(R.string.http_error_30101)
            10000 -> StringUtils.getString(R.string.http_error_10000)
            10001 -> StringUtils.getString(R.string.http_error_10001)
            10002 -> StringUtils.getString(R.string.http_error_10002)
            10003 -> StringUtils.getString(R.string.http_error_10003)
            10004 -> StringUtils.getString(R.string.http_error_10004)
            10005 -> StringUtils.getString(R.string.http_error_10005)
            10006 -> StringUtils.getString(R.string.http_error_10006)
            10007 -> StringUtils.getString(R.string.http_error_10007)
            10008 -> StringUtils.getString(R.string.http_error_10008)
            30200 -> StringUtils.getString(R.string.http_error_30200)
            30201 -> StringUtils.getString(R.string.http_error_30201)
            30202 -> StringUtils.getString(R.string.http_error_30202)
            30203 -> StringUtils.getString(R.string.http_error_30203)
            30204 -> StringUtils.getString(R.string.http_error_30204)
            else -> msg
        }
    }
}
