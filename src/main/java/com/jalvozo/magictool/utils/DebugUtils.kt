/*
 * Decides whether debug mode is on by reading the system property log.tag.duer and comparing it
 * with "debug". getDebugProp caches the value. Reading goes through getSystemProp, which first
 * loads android.os.SystemProperties and then runs the getprop shell command via getSystemProperty.
 * closeQuietly releases the reader and process streams afterwards.
 */
package com.jalvozo.magictool.utils

import android.text.TextUtils
import com.jalvozo.du.ClientLog
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader

object DebugUtils {
    private val TAG = "DebugUtils"
    private val PROP_DEBUG_KEY = "log.tag.duer"
    private val PROP_DEBUG_TAG_DEBUG = "debug"

    /**
     * Cached property value. Null or empty means the next getDebugProp call queries again.
     */
    private var propString: String? = null

    /**
     * Returns null when the class lookup throws, or when the key is null, because the !! then
     * throws inside the try.
     */
    private fun getSystemProp(systemPropKey: String?): String? {
        try {
            // fails here when SystemProperties is not available
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getDeclaredMethod("get",
                    String::class.java)
            return getSystemProperty(systemPropKey!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null

    }

    /**
     * Null entries are skipped. An IOException from one closeable is logged and the loop moves on;
     * other exception types propagate.
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                ClientLog.error(TAG, "get exception here" + e)
            }

        }
    }

    fun getDebugProp(): String? {
        // isEmpty is true for both null and "", so an unset property reruns getprop on every call.
        if (TextUtils.isEmpty(propString)) {
            propString = getSystemProp(PROP_DEBUG_KEY)
        }
        return propString
    }


    fun getSystemProperty(propName: String): String? {
        var line: String
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p!!.inputStream), 1024)
            line = input!!.readLine()
            input!!.close()
        } catch (ex: IOException) {
            ClientLog.error(TAG, "fail to exec getprop $propName, e = $ex")
            return null
        } finally {
            closeQuietly(input)
            p?.let {
                closeQuietly(it.outputStream, it.errorStream)
                it.destroy()
            }
        }
        return line
    }

    /**
     * The match is exact and case-sensitive: "DEBUG" or "debug " gives false.
     */
    val isDebugMode: Boolean
        get() {
            val propString = getDebugProp()
            return PROP_DEBUG_TAG_DEBUG == propString
        }
}
