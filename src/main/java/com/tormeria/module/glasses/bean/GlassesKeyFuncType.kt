/*
 * Describes one key operation by its press-type text, function text and an optional flag, and maps
 * integer key codes to localized text through StringUtils and shared string resources.
 * getKeyFuncStr converts a function code and getKeyTypeStr converts a press-type code. Both look
 * up the text each time they are called, so the result follows the current resources.
 */
package com.tormeria.module.glasses.bean

import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R

data class GlassesKeyFuncType(val typeDesc: String, val keyFuncDesc: String, val isOptional:Boolean) {

    companion object {
        /**
         * Looks the code up in a fixed table. Any code outside the listed ones, such as 0 or a
         * negative number, returns an empty string instead of failing, so callers must treat "" as
         * unknown.
         */
        fun getKeyFuncStr(key: Int): String {
            return when (key) {
                1 -> StringUtils.getString(R.string.glasses_f_take_picture)
                2 -> StringUtils.getString(R.string.glasses_f_picture_record)
                3 -> StringUtils.getString(R.string.glasses_f_voice_record)
                4 -> StringUtils.getString(R.string.glasses_f_on_off)
                6 -> StringUtils.getString(R.string.glasses_f_intercpt_play)
                7 -> StringUtils.getString(R.string.glasses_f_voice_assistant)
                8 -> StringUtils.getString(R.string.glasses_f_muisc_control1)
                9 -> StringUtils.getString(R.string.glasses_f_switch_model)
                10 -> StringUtils.getString(R.string.headphone_next_track)
                11 -> StringUtils.getString(R.string.headphone_previous_piece)
                12 -> StringUtils.getString(R.string.glasses_f_voice_p_assistant)
                13 -> StringUtils.getString(R.string.glasses_f_muisc_control2)
                14 -> StringUtils.getString(R.string.g_a_key_func1)
                15 -> StringUtils.getString(R.string.g_a_key_func2)
                else -> ""
            }
        }

        /**
         * Press-type codes start at 0, unlike function codes. For example, 3 yields the
         * glasses_long_click_2 text, and any value below 0 or above 8 gives "".
         */
        fun getKeyTypeStr(key: Int): String {
            return when (key) {
                0 -> StringUtils.getString(R.string.headphone_short_press)
                1 -> StringUtils.getString(R.string.headphone_double_click)
                2 -> StringUtils.getString(R.string.headphone_three_click)
                3 -> StringUtils.getString(R.string.glasses_long_click_2)
                4 -> StringUtils.getString(R.string.glasses_long_click_3)
                5 -> StringUtils.getString(R.string.g_a_key_type1)
                6 -> StringUtils.getString(R.string.g_a_key_type2)
                7 -> StringUtils.getString(R.string.g_a_key_type3)
                8 -> StringUtils.getString(R.string.g_a_key_type4)
                else -> ""
            }
        }
    }
}
