/*
 * Gathers device facts for push use: the hardware model from Build, a UUID cached by
 * initDeviceUUID, and a language tag folded from the default Locale. initDeviceUUID has to run
 * before getDeviceUUID, which until then returns "unknown". Each value is read on demand except
 * the UUID, which is held in a process-wide field.
 */
package com.tormeria.howear.push.util

import android.content.Context
import android.os.Build
import android.util.Log
import com.tormeria.common.utils.DeviceIdUtils
import java.util.Locale
import java.util.UUID

object DeviceInfoUtil {

    private val tag: String = DeviceInfoUtil::class.java.simpleName

    private var deviceUUID = "unknown"

    fun getDeviceInfo(): String {
        return Build.MODEL
    }

    private fun getPsuedoUniqueID(): String {
        val devIDShort = "35" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) +
                (Build.CPU_ABI.length % 10) + (Build.DEVICE.length % 10) +
                (Build.MANUFACTURER.length % 10) + (Build.MODEL.length % 10) +
                (Build.PRODUCT.length % 10)

        try {
            val serial = Build::class.java.getField("SERIAL").get(null)?.toString() ?: "serial"
            return UUID(devIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
        } catch (e: Exception) {
            return UUID(devIDShort.hashCode().toLong(), "serial".hashCode().toLong()).toString()
        }
    }

    fun initDeviceUUID(context: Context) {
        deviceUUID = DeviceIdUtils.getUUID(context)
        Log.i(tag, "init uuid $deviceUUID")
    }

    fun getDeviceUUID() = deviceUUID

    /**
     * Maps the default locale to a language tag. Traditional Chinese locales give "zh-TW" and
     * other Chinese locales give "zh". Tibetan ("bo") and Uyghur ("ug") also map to "zh". Any
     * other language code passes through, so "en_US" gives "en".
     */
    fun getCurrentLanguage(): String {
        var language = Locale.getDefault().language
        val country = Locale.getDefault().country
        Log.i(tag, "getCurrentLanguage $language-$country")
        Log.i(tag, "getCurrentLanguage string ${Locale.getDefault().toString()}")
        if (language == "zh") {
            // Locale.toString() writes the script as "#Hant", as in "zh_HK_#Hant", so either a
            // Hant script or a zh_TW locale counts as Traditional.
            if (Locale.getDefault().toString().contains("Hant") || Locale.getDefault()
                    .toString().contains("zh_TW")
            ) {
                return "zh-TW"
            } else {
                return "zh"
            }
        } else if (language == "bo" || language == "ug") {
            language = "zh"
            return language
        } else {
            return language
        }
    }

}
