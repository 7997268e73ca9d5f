package com.tormeria.common.utils

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * The letter a name is filed under in the contact lists.
 */
object PinyinUtils {

    /**
     * The first letter of the name's first character: a Latin letter itself, a Chinese character
     * the first letter of its pinyin (lower case, as pinyin4j writes it), "#" for anything else
     * or an empty name.
     */
    @JvmStatic
    fun getPinyinFirstLetter(name: String?): String {
        val first = name?.trim()?.firstOrNull() ?: return "#"
        if (first in 'a'..'z' || first in 'A'..'Z') return first.toString()
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()
        return pinyin?.firstOrNull()?.toString() ?: "#"
    }
}
