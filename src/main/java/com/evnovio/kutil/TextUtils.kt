package com.evnovio.kutil

class TextUtils {
    companion object {
        /** True for null, "" and text of blanks only. */
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isBlank()
    }
}
