/*
 * Inflates its panel and fills four labels from string resources in code, three
 * R.string.string_met_desc entries and then R.string.youxiaohuodong_tip2, instead of leaving the
 * text to the layout.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.commonui.R
import com.tormeria.feature.health.databinding.LayoutValidInfoBinding

class ValidInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : LinearLayout(context, attrs, style) {
    init {
        val binding = LayoutValidInfoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(-1, -1))

        // The texts are resolved once at construction, so a change of language reaches them only
        // when the view is created again.
        binding.tv1.text = context.getString(R.string.string_met_desc_1)
        binding.tv2.text = context.getString(R.string.string_met_desc_2)
        binding.tv3.text = context.getString(R.string.string_met_desc_3)
        binding.tv4.text = context.getString(R.string.youxiaohuodong_tip2)

    }
}
