/*
 * Shows the blood pressure reference screen: the inflated layout fills this LinearLayout, and two
 * footnotes are set from code.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.commonui.R
import com.tormeria.feature.health.databinding.LayoutBloodPressureInfoBinding

class BloodPressureInfoView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding = LayoutBloodPressureInfoBinding.inflate(
            LayoutInflater.from(context)
        )
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, params)
        // Each footnote turns the string resource's newlines into <br>, since HTML would show them
        // as spaces. An enlarged, colored asterisk goes in front. hint1 and hint2 differ only in
        // the resource they use.
        binding.hint1.text =
            Html.fromHtml("<big> <font color=\"#FF4848\">*</font> </big>" + context.getString(R.string.bp_desc_info_5)
                .replace("\n", "<br>"))
        binding.hint2.text =
            Html.fromHtml("<big> <font color=\"#FF4848\">*</font> </big>" + context.getString(R.string.bp_desc_info_6)
                .replace("\n", "<br>"))
    }
}
