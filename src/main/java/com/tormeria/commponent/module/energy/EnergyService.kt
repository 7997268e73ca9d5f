/*
 * ARouter provider contract that builds a nullable EnergyView from a Context.
 */
package com.tormeria.commponent.module.energy

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface EnergyService : IProvider {
    fun getEnergyView(context: Context): EnergyView?
}
