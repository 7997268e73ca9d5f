/*
 * Shows the breathing-rate reference screen. It inflates the layout so it fills this view, fills
 * three rows of range and status labels with bounds 20 and 12 fixed in code, and adds a footnote.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.commonui.R
import com.tormeria.feature.health.databinding.LayoutBreatheInfoBinding

class BreatheInfoView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding = LayoutBreatheInfoBinding.inflate(
            LayoutInflater.from(context)
        )
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, params)
        // Builds "≥ 20" followed by the unit string. The String on the left makes each "+" a
        // concatenation.
        binding.breatheReferenceLayout.tv11.text = "≥" + " " + 20 + context.getString(R.string.qinyou_cifenzhong)
        binding.breatheReferenceLayout.tv12.text = context.getString(R.string.breath_rate_too_high)
        // The leading "" makes this a String expression, since Kotlin has no Int + String. The
        // result is "12-20" plus the unit string.
        binding.breatheReferenceLayout.tv7.text = "" + 12 + "-" + 20 + context.getString(R.string.qinyou_cifenzhong)
        binding.breatheReferenceLayout.tv8.text = context.getString(R.string.breath_rate_normal)
        binding.breatheReferenceLayout.tv9.text = "≤ " + 12 + context.getString(R.string.qinyou_cifenzhong)
        binding.breatheReferenceLayout.tv10.text = context.getString(R.string.breath_rate_too_low)
        // Newlines become <br> so that Html.fromHtml keeps the hint's line breaks. An enlarged,
        // colored asterisk is placed before the text.
        binding.breatheReferenceLayout.tvHint.text=
            Html.fromHtml("<big> <font color=\"#FF4848\">*</font> </big>" + context.getString(R.string.breath_rate_illustrate_hint)
                .replace("\n", "<br>"))

    }
}
