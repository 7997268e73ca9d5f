package com.tormeria.feature.energy.ble

import com.tormeria.commponent.module.ble.BleOrderModel

/**
 * The orders that tell the watch the forest energy to collect. Their frame is in no file, so no order
 * is built: a send fails at its start.
 */
object EnergyBle {

    /**
     * @param value the energy the user can collect, in grams
     * @param show whether the watch shows the energy entry
     */
    @JvmStatic
    fun sendEnergyValue(value: Int, show: Boolean = true): BleOrderModel {
        throw UnsupportedOperationException("The watch's energy order is described in no file")
    }
}
