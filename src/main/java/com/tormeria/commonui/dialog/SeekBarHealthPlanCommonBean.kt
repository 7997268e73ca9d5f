package com.tormeria.commonui.dialog

import android.view.View

/**
 * How BaseCommonDialog sets up a seek bar of a plan: its range and starting progress, and the
 * three labels under it (min, centre, max: the ids of their TextViews in progressFlagResIds, shown
 * while progressFlagVisible is View.VISIBLE).
 */
data class SeekBarHealthPlanCommonBean(
    var min: Int = 0,
    var max: Int = 100,
    var defaultProgress: Int = 0,
    var progressFlagVisible: Int = View.GONE,
    var progressFlagResIds: List<Int> = emptyList(),
    var progressFlagMin: Int = 0,
    var progressFlagCenter: Int = 0,
    var progressFlagMax: Int = 0
)
