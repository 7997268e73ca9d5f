/*
 * Adds the inflated LayoutStrengthInfoBinding root as a child filling this LinearLayout (-1 is
 * MATCH_PARENT) and sets no content itself, so everything shown comes from that layout.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.feature.health.databinding.LayoutStrengthInfoBinding

class StrengthInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : LinearLayout(context, attrs, style) {
    init {
        val binding = LayoutStrengthInfoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(-1, -1))
    }
}
