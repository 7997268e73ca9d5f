/*
 * Parses app-market strings of the form name|version into a package name and an integer version
 * code.
 */
package com.tormeria.feature.device.appmarket

import com.tormeria.common.utils.NumberUtils

import kotlin.Pair

class AppMarketUtils {

    companion object {

        @JvmStatic
        fun analyzerPkg(pkg: String):Pair<String, Int> {
            val split = pkg.split("|")
            val pkgName = split[0]
            // A string with no version part yields code 101.
            if (split.size == 1) {
                return Pair(pkgName,101)
            }
            val versionName = split[1]
            val analyzerVersion = analyzerVersion(versionName)
            return Pair(pkgName,analyzerVersion)
        }

        @JvmStatic
        fun analyzerVersion(version: String): Int {
            // Major times 100 plus minor: "2.3" gives 203 and "5" gives 500, further parts are
            // ignored, and any exception yields 101.
            return try {
                val split = version.split(".")
                if (split.size == 1) {
                    return NumberUtils.parseInt(split[0]) * 100
                }
                NumberUtils.parseInt(split[0]) * 100 + NumberUtils.parseInt(split[1])
            }catch (ex:Exception){
                101
            }
        }
    }
}
