package com.tormeria.common.utils

import android.os.Build

/**
 * The processor architectures this phone runs.
 */
object CpuArchUtils {
    @JvmStatic
    fun getSupportedAbis(): Array<String> = Build.SUPPORTED_ABIS ?: arrayOf()

    /** The preferred ABI, e.g. arm64-v8a, or "unknown". */
    @JvmStatic
    fun getPrimaryCpuArch(): String = getSupportedAbis().firstOrNull() ?: "unknown"

    @JvmStatic
    fun is64BitArch(): Boolean = Build.SUPPORTED_64_BIT_ABIS?.isNotEmpty() == true

    /** All ABIs with the 32- and 64-bit ones, for logs. */
    @JvmStatic
    fun getCpuArchInfo(): String =
        "abis=${getSupportedAbis().joinToString(",")};64=${Build.SUPPORTED_64_BIT_ABIS?.joinToString(",").orEmpty()};" +
            "32=${Build.SUPPORTED_32_BIT_ABIS?.joinToString(",").orEmpty()}"
}
