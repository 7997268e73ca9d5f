/*
 * Maps a user's level number to the matching level badge image, ic_user_lv1 through ic_user_lv18.
 */
package com.tormeria.feature.user

import kotlin.jvm.JvmStatic

object GradeImgUtils {

    @JvmStatic
    fun getUserGradImg(level: Int): Int {
        // Levels 1 to 18 map one to one. Any other value, such as 0, a negative number or 19,
        // falls back to the level 1 image.
        return when(level) {
            1 -> R.drawable.ic_user_lv1
            2 -> R.drawable.ic_user_lv2
            3 -> R.drawable.ic_user_lv3
            4 -> R.drawable.ic_user_lv4
            5 -> R.drawable.ic_user_lv5
            6 -> R.drawable.ic_user_lv6
            7 ->  R.drawable.ic_user_lv7
            8 ->  R.drawable.ic_user_lv8
            9 ->  R.drawable.ic_user_lv9
            10 -> R.drawable.ic_user_lv10
            11 -> R.drawable.ic_user_lv11
            12 -> R.drawable.ic_user_lv12
            13 ->  R.drawable.ic_user_lv13
            14 ->  R.drawable.ic_user_lv14
            15 ->  R.drawable.ic_user_lv15
            16 -> R.drawable.ic_user_lv16
            17 -> R.drawable.ic_user_lv17
            18 -> R.drawable.ic_user_lv18
            else -> R.drawable.ic_user_lv1
        }
    }

}
