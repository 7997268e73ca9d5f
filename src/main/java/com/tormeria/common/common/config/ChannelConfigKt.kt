/*
 * Loads a string resource and, only on the lenovo channel, swaps one text for another in it; other
 * channels get the resource unchanged.
 */
@file:JvmName("ChannelConfigKt")

package com.tormeria.common.common.config

import android.content.Context
import com.tormeria.common.R

// 联想渠道下把文案中的应用名替换为渠道应用名
fun Context.substituteChannelAppName(resId: Int,oldChar: String? = null , newChar: String? = null): String {
    val expendingChar = this.getString(resId)
    return if (ChannelConfig.isLenovo()) {
        val oldString = oldChar ?: this.getString(R.string.app_name)
        val newString = newChar ?: ChannelConfig.LENOVO_APP_NAME
        // Case-insensitive, and every match is replaced.
        expendingChar.replace(oldString, newString, true)
    } else {
        expendingChar
    }
}
