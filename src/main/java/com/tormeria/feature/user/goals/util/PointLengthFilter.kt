/*
 * An InputFilter that limits how many digits may follow the decimal point in a number field. It
 * checks the text already in the field and where the new text lands. It then returns null to keep
 * the input, a shorter piece of it, or an empty string to drop it.
 */
package com.tormeria.feature.user.goals.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class PointLengthFilter(pointLength: Int? = 1) : InputFilter {

    /**
     * Digits allowed after the point; a null argument also falls back to 1.
     */
    private var KEEP_SEVERAL_DECIMAL_PLACES = pointLength ?: 1

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if ("" == source.toString()) {
            return null
        }
        val dValue = dest.toString()
        if (TextUtils.isEmpty(dValue)) {
            // Nothing typed yet: cut the inserted text after the allowed number of decimals
            if (source.toString().contains(".")) {
                val newValue = source.toString().indexOf(".")
                // With 2 places, pasting "3.14159" into an empty field gives point index 1 and end
                // 7 > 4, so only "3.14" is kept.
                if (end > newValue + KEEP_SEVERAL_DECIMAL_PLACES + 1) {
                    return source.subSequence(start, newValue + KEEP_SEVERAL_DECIMAL_PLACES + 1)
                }
            }
        } else {
            val splitArray = dValue.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitArray.size > 1) {
                val dotValue = splitArray[1]
                // Typing after the point when the decimal places are already used up
                if (dend > dValue.indexOf(".") && dotValue.length + 1 - KEEP_SEVERAL_DECIMAL_PLACES > 0) {
                    return ""
                }
            }

            if (end >= KEEP_SEVERAL_DECIMAL_PLACES && dValue.contains(".") && dstart > dValue.indexOf(".")) {
                // Keep only as many characters as decimal places are still free
                return if (splitArray.size == 1) {
                    source.subSequence(start, KEEP_SEVERAL_DECIMAL_PLACES)
                } else {
                    // With 2 places and "3.1" in the field, one place is free, so a pasted "56"
                    // becomes "5".
                    val reset = KEEP_SEVERAL_DECIMAL_PLACES - splitArray[1].length
                    if (reset > 0) {
                        source.subSequence(start, reset)
                    } else {
                        ""
                    }

                }
            }
        }
        return source
    }

}
