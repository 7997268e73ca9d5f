/*
 * Implements AiPayService by forwarding rule and energy queries to AiPayMgr, building
 * EnergyTipDialog instances, and routing energy-check results through the device service. init
 * registers an AiEnergyAnalyzer with the device service, creating a fresh analyzer instance on
 * each call.
 */
package com.tormeria.module.aipay

import android.app.Dialog
import android.content.Context

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AiPayService
import com.tormeria.module.aipay.dialog.EnergyTipDialog
import com.tormeria.module.aipay.order.AiEnergyAnalyzer
import com.tormeria.module.aipay.order.sendEnergyCheckResult

class AiPayServiceImpl : AiPayService {

    override fun getRule(projectId: Int, cb: BaseCallback<AiEnergyRule>) {
        AiPayMgr.getRule(projectId, cb)
    }

    override suspend fun getUserEnergy(): Int {
        return AiPayMgr.getUserEnergy()
    }

    override suspend fun getReceivedEnergy(): Int {
        return AiPayMgr.getReceivedEnergy()
    }

    override fun getEnergyTipDialog(context: Context, tipType: Int, callback: BaseCallback<Int>?): Dialog {
        return EnergyTipDialog(context, tipType, callback)
    }

    override fun sendEnergyCheck(projectId: Int, result: Boolean) {
        // sendEnergyCheckResult builds the payload from the project ID and result, which the
        // device service then sends.
        ServiceManager.getDeviceService().sendData(sendEnergyCheckResult(projectId, result))
    }

    override fun init(ctx: Context) {
        ServiceManager.getDeviceService().addAnalyzer(AiEnergyAnalyzer())
    }
}
