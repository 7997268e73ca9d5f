/*
 * Declares an ARouter provider for AI energy: suspend reads of received and user energy, a rule
 * lookup and check report keyed by projectId, and a tip dialog factory.
 */
package com.tormeria.commponent.api

import android.app.Dialog
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.aipay.AiEnergyRule

interface AiPayService : IProvider {

     suspend fun getReceivedEnergy() : Int

    fun sendEnergyCheck(projectId: Int,result : Boolean)

    fun getRule(projectId :Int, cb: BaseCallback<AiEnergyRule>)

    suspend fun getUserEnergy(): Int

    fun getEnergyTipDialog(context : Context, tipType : Int = 0,callback: BaseCallback<Int>? = null) :Dialog

}
