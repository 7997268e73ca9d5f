/*
 * Caps an EditText's content at maxLen bytes in the given charset. On each change it encodes the
 * whole text and, when the text is too long, keeps the first maxLen bytes and decodes them. A
 * replacement character left at the end by a split multi-byte sequence is dropped. The result is
 * written back with setText and the cursor is restored, clamped to the new length. Because setText
 * re-enters onTextChanged with the shortened text, the writeback runs from inside the listener.
 */
package com.evnovio.kutil

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 *
 *
 * @Desc: EditText输入字数计算TextWatcher 中文占两个字节，英文占一个
 * 使用方法editText.addTextChangedListener(TextLengthWatcher(maxLen = 10, editText = editText, encoding = "GBK"))
 *
 */
class TextLengthWatcher(val maxLen: Int, val editText: EditText, var encoding: String) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        try {
            val editable: Editable = editText.text
            val beforeText: String = editText.getText().toString()
            // With GBK, each Chinese character is two bytes and each ASCII character is one. With
            // maxLen 10, five Chinese characters fit, and a sixth makes 12 bytes, which triggers
            // the cut.
            val before = beforeText.toByteArray(charset = Charset.forName(encoding))
            if (before.size > maxLen) {
                // The cursor end is read now because setText below moves the selection.
                var selEndIndex: Int = Selection.getSelectionEnd(editable)
                val str: String = editable.toString()
                val afterBytes = str.toByteArray(charset = Charset.forName(encoding))
                val newStr: String = gbToString(subBytes(afterBytes, 0, maxLen))!!
                // This needs maxLen of at least 1, because with 0 the decoded string is empty and
                // indexing its last character throws.
                val result: String = newStr[newStr.length - 1].toString()
                val containChinese: Boolean = isContainChinese(result)
                val containLetters: Boolean = isContainLetters(result)
                // A CJK ideograph, ASCII letter or other complete character at the end is kept. A
                // replacement character at the end is taken as the broken tail and dropped.
                if (containChinese || containLetters || result != "\uFFFD") {
                    editText.setText(newStr)
                } else {
                    //截断后的最后一个字符不完整时去掉
                    editText.setText(newStr.substring(0, newStr.length - 1))
                }
                // setText installed new content, so the selection is applied to the Editable read
                // back here.
                val newEditable: Editable = editText.getText()
                val end = newEditable.length
                // If the cursor was at 12 and the text now has 10 characters, it moves to 10.
                if (selEndIndex > end) {
                    selEndIndex = end
                }
                Selection.setSelection(newEditable as Spannable, selEndIndex)
            }
        } catch (unsupportedEncodingException: UnsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace()
        }
    }

    override fun afterTextChanged(s: Editable) {}
    /**
     * Callers must keep begin + count within src. onTextChanged only calls this when src is longer
     * than maxLen.
     */
    private fun subBytes(src: ByteArray, begin: Int, count: Int): ByteArray {
        val bs = ByteArray(count)
        System.arraycopy(src, begin, bs, 0, count)
        return bs
    }

    /**
     * Malformed bytes are replaced rather than thrown, so a null result comes only from the
     * encoding catch.
     */
    private fun gbToString(data: ByteArray): String? {
        var result: String? = null
        try {
            result = String(
                data,
                charset = Charset.forName(encoding)
            )
        } catch (unsupportedEncodingException: UnsupportedEncodingException) {
        }
        return result
    }

    companion object {
        /**
         * True if any character anywhere in str falls in U+4E00..U+9FA5.
         */
        fun isContainChinese(str: String): Boolean {
            val p: Pattern = Pattern.compile("[\u4e00-\u9fa5]")
            val m: Matcher = p.matcher(str)
            return m.find()
        }

        /**
         * Codes 65..90 are ASCII A–Z and 97..122 are a–z. Uppercase is checked first and returns
         * early. Any ASCII letter anywhere in str counts.
         */
        fun isContainLetters(str: String): Boolean {
            var lowercase: Boolean = false
            var upperCase: Boolean = false
            for (i in 65..90) {
                if (str.contains(i.toChar().toString())) {
                    upperCase = true
                    break
                }
            }
            if (upperCase) {
                return true
            }
            for (i in 97..122) {
                if (str.contains(i.toChar().toString())) {
                    lowercase = true
                    break
                }
            }
            return lowercase
        }
    }
}
