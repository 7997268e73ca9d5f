package com.tormeria.module.gpt.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.tormeria.common.base.BaseCallback

/**
 * Shows how many characters [editText] holds in [numView] as the text changes, and tells
 * [callback] each change (true while there is text).
 */
class TextWatchNum(
    private val numView: TextView,
    private val editText: EditText,
    private val callback: BaseCallback<Boolean>?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val length = editText.text?.length ?: 0
        numView.text = length.toString()
        callback?.callback(0, length > 0)
    }
}
