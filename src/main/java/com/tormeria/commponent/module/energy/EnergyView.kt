package com.tormeria.commponent.module.energy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The recharge view the energy module hands out (EnergyService.getEnergyView).
 */
abstract class EnergyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attributeSet, def) {

    /**
     * Reloads the energy state and shows it.
     */
    abstract fun refreshState()
}
