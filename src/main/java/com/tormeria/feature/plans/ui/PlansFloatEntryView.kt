/*
 * A floating entry view that inflates its own layout into itself, lifts itself with density-scaled
 * elevation and exposes its badge text view for callers to update.
 */
package com.tormeria.feature.plans.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tormeria.feature.plans.R

class PlansFloatEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val badgeView: TextView

    init {
        // Clipping is turned off so children and shadows may draw outside the frame. Elevation
        // plus translationZ gives 16dp of total height.
        clipChildren = false
        clipToPadding = false
        val density = resources.displayMetrics.density
        elevation = density * 8f
        translationZ = density * 8f
        LayoutInflater.from(context).inflate(R.layout.plans_float_entry, this, true)
        badgeView = findViewById(R.id.tvPlansFloatBadge)
        contentDescription = context.getString(R.string.plans_title)
    }
}
