/*
 * Shows the fatigue reference screen, whose content comes entirely from its inflated layout. That
 * layout is added with MATCH_PARENT params so it fills this LinearLayout.
 */
package com.tormeria.feature.health.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.feature.health.databinding.LayoutFatigueInfoBinding

class FatigueInfoView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val binding = LayoutFatigueInfoBinding.inflate(
            LayoutInflater.from(context)
        )
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, params)
    }
}
