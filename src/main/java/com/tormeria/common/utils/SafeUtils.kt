package com.tormeria.common.utils

/**
 * Masking of personal data shown on screen.
 */
object SafeUtils {

    /**
     * The phone number with its middle digits as '*': the first 3 and last 4 stay
     * ("13812345678" gives "138****5678"); a number of 7 digits or fewer is shown whole, null as "".
     */
    @JvmStatic
    fun mosaicPhone(phone: String?): String {
        if (phone == null || phone.length <= 7) return phone ?: ""
        return phone.take(3) + "*".repeat(phone.length - 7) + phone.takeLast(4)
    }
}
