package com.tormeria.commonui.view.thumbsup

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The like button of a course with its count: selected (and in the accent colour) while liked.
 * priseChange toggles it after the like call went through, the count following by one.
 */
class ThumbsUpCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var isPriseOn = false
        private set
    private var count = 0

    fun initData(isOn: Boolean, count: Int) {
        isPriseOn = isOn
        this.count = count
        show()
    }

    fun priseChange() {
        isPriseOn = !isPriseOn
        count += if (isPriseOn) 1 else -1
        show()
    }

    private fun show() {
        isSelected = isPriseOn
        setTextColor(if (isPriseOn) 0xFFFF7300.toInt() else 0xFF999999.toInt())
        text = count.toString()
    }
}
