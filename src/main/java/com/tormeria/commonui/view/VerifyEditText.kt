package com.tormeria.commonui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框：只收数字，最多 [inputCount] 位；输满时把整串验证码交给每个 InputCompleteListener。
 */
class VerifyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface InputCompleteListener {
        fun complete(content: String?)
    }

    private val inputCount = 6
    private val listeners = mutableListOf<InputCompleteListener>()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(inputCount))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == inputCount) listeners.forEach { it.complete(s.toString()) }
            }
        })
    }

    fun addInputCompleteListener(listener: InputCompleteListener) {
        listeners.add(listener)
    }
}
