/*
 * An ImageView that shows an on/off state through its drawable level. init() supplies a default
 * drawable and wrap-content layout params only where none were given, then reads the switch_status
 * attribute into status, whose setter moves the image level to 1 or 0.
 */
package com.prinora.mini.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.prinora.mini.R

class SwitchButton : ImageView {
    companion object {
        const val SWITCH_OFF = 0
        const val SWITCH_ON = 1
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context, attrs)
    }

    /**
     * Runs after the ImageView constructor, so a drawable from XML is already in place and the
     * default is used only when none was set.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (drawable == null) {
            setImageResource(R.drawable.ic_mini_switch_button)
        }
        if (layoutParams == null) {
            setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
            // Goes through the setter, so an XML value of true moves the level to SWITCH_ON at
            // inflation.
            status = array.getBoolean(R.styleable.SwitchButton_switch_status, false)
            array.recycle()
        }
    }

    var status: Boolean = false
        get() = field
        set(status) {
            setImageLevel(if (status) SWITCH_ON else SWITCH_OFF)
            field = status
        }
}
