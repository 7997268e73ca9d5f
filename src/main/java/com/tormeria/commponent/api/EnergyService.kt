/*
 * ARouter provider contract that builds an EnergyView for a given Context, so other modules can
 * embed it.
 */
package com.tormeria.commponent.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.commponent.module.energy.EnergyView

interface EnergyService : IProvider {


    /**
     * 获取充值view
     */
    fun getEnergyView(context: Context): EnergyView
}
