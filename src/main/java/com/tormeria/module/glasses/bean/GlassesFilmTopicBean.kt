/*
 * Serializable topic choice identified by a string code, with a selection flag kept out of
 * data-class equality.
 */
package com.tormeria.module.glasses.bean

import java.io.Serializable

data class GlassesFilmTopicBean(
    val topic: String
): Serializable {
    /**
     * Excluded from equals and hashCode, so two topics with the same code are equal whatever their
     * selection.
     */
    var isSelect = false

    /**
     * Twenty codes in five groups of four; compare them as strings, because parsing them as
     * numbers would drop the leading zeros.
     */
    companion object {
        const val TOPIC_WX = "001"
        const val TOPIC_NC = "002"
        const val TOPIC_XY = "003"
        const val TOPIC_FN = "004"
        const val TOPIC_SC = "011"
        const val TOPIC_SH = "012"
        const val TOPIC_JL = "013"
        const val TOPIC_JY = "014"
        const val TOPIC_JQ = "021"
        const val TOPIC_TD = "022"
        const val TOPIC_CW = "023"
        const val TOPIC_GJ = "024"
        const val TOPIC_RA = "031"
        const val TOPIC_MS = "032"
        const val TOPIC_SY = "033"
        const val TOPIC_XW = "034"
        const val TOPIC_ZR = "041"
        const val TOPIC_JR = "042"
        const val TOPIC_LX = "043"
        const val TOPIC_HY = "044"
    }

}
