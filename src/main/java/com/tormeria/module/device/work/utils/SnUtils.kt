/*
 * Supplies a serial number per MAC address. getSn returns the value cached under CACHE_KEY plus
 * the address, or generates one with genSn and saves it, so later calls for that address get the
 * same value.
 */
package com.tormeria.module.device.work.utils

import android.text.TextUtils
import com.tormeria.common.storage.CacheManager
import kotlin.random.Random

class SnUtils {
    companion object {
        const val CACHE_KEY = "GEN_DEVICE_SN_"

        @JvmStatic
        fun genSn(): String {
            // Gives 1 to 999 because the upper bound is exclusive, then pads to three digits; for
            // example, 7 gives testapp0000000007.
            var num = Random.nextInt(1, 1000)
            var suffix:String  = if (num < 10) {
                "00$num"
            } else if (num < 100) {
                "0$num"
            } else {
                "$num"
            }
            return "testapp0000000$suffix"
        }

        @JvmStatic
        fun getSn(mac: String): String {
            var sn = CacheManager.getString(CACHE_KEY + mac)
            // TextUtils.isEmpty treats null and empty alike, so either case generates a new
            // serial.
            if (TextUtils.isEmpty(sn)) {
                sn = genSn()
                CacheManager.saveString(CACHE_KEY + mac, sn)
            }
            return sn;
        }
    }
}
