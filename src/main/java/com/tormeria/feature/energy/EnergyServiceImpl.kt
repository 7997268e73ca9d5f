/*
 * Registers an EnergyAnalyzer with the device service when init runs, and builds a new
 * EnergyViewImpl on each getEnergyView call; it keeps no state of its own.
 */
package com.tormeria.feature.energy

import android.content.Context

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.EnergyService
import com.tormeria.feature.energy.ble.EnergyAnalyzer

class EnergyServiceImpl : EnergyService {

    override fun init(context: Context?) {
        LogUtils.i("EnergyServiceImpl", "init")
        ServiceManager.getDeviceService().addAnalyzer(EnergyAnalyzer())

    }

    override fun getEnergyView(context: Context): EnergyViewImpl {
        return EnergyViewImpl(context)
    }
}
