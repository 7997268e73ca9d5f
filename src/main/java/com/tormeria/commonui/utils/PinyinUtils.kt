/*
 * Turns Chinese text into uppercase letter strings in two independent ways: getFirstLetters maps
 * each CJK code point to a letter by arithmetic alone, while getPinyin looks each character up in
 * pinyin4j and joins full toneless readings. Both skip every character outside U+4E00..U+9FA5, so
 * other input gives an empty string.
 */
package com.tormeria.commonui.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * @description 汉子转拼音首字母工具类
 */
object PinyinUtils {

    // 声明拼音首字母常量数组
    private val PINYIN_FIRST_LETTERS = charArrayOf(
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
        'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    )

    fun getFirstLetters(chinese: String): String {
        val pinyinBuilder = StringBuilder()
        for (char in chinese.toCharArray()) {
            // 获取unicode编码
            val charCode = char.code
            // 19968..40869 is U+4E00..U+9FA5, and the letter is (code - 19968) % 26: U+4E00 gives
            // 'A', U+4E01 gives 'B', and U+4E1A (offset 26) wraps back to 'A'.
            if (charCode in 19968..40869) { // 如果是汉字
                val index = charCode - 19968
                val firstLetterIndex = index % PINYIN_FIRST_LETTERS.size
                pinyinBuilder.append(PINYIN_FIRST_LETTERS[firstLetterIndex])
            }
        }
        return pinyinBuilder.toString()
    }

    fun getPinyin(chinese: String): String {
        val pinyinBuilder = StringBuilder()
        // Readings come out in uppercase with no tone marks, and ü is written as V.
        val format = HanyuPinyinOutputFormat().apply {
            caseType = HanyuPinyinCaseType.UPPERCASE
            toneType = HanyuPinyinToneType.WITHOUT_TONE
            vCharType = HanyuPinyinVCharType.WITH_V
        }

        try {
            for (char in chinese.toCharArray()) {
                if (char.toString().matches(Regex("[\\u4E00-\\u9FA5]+"))) {
                    val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(char, format)
                    if (pinyinArray != null && pinyinArray.isNotEmpty()) {
                        // Only the first reading is kept, so a character with several
                        // pronunciations contributes the first one pinyin4j lists.
                        pinyinBuilder.append(pinyinArray[0])
                    }
                }
            }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }

        return pinyinBuilder.toString()
    }
}
