package com.tormeria.module.aipay

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.network.entity.aipay.CardEnergy
import com.tormeria.commponent.module.aipay.getHeads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The AI energy (points) queries: a function's fee rule, the user's balance and the energy cards
 * received as gifts. Failures answer 0 or an empty list; a rule is handed on only when found.
 */
object AiPayMgr {
    private const val TAG = "AiPayMgr"

    /** The fee rule of projectId (its Rule-Content-Type), handed to cb with code 0. */
    fun getRule(projectId: Int, cb: BaseCallback<AiEnergyRule>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.instance.apiAiPay.getFeeRules(getHeads(projectId))
                val rule = result.data?.firstOrNull()
                if (result.isSuccess && rule != null) {
                    launch(Dispatchers.Main) { cb.callback(0, rule) }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getRule error: ${e.message}")
            }
        }
    }

    /** The user's own balance: the sum of the current balances the server lists. */
    suspend fun getUserEnergy(): Int {
        return try {
            val result = RetrofitManager.instance.apiAiPay.getUserBalance(getHeads())
            if (result.isSuccess) result.data?.sumOf { it.currentBalance } ?: 0 else 0
        } catch (e: Exception) {
            LogUtils.e(TAG, "getUserEnergy error: ${e.message}")
            0
        }
    }

    /** What is left on the received cards that can still be used. */
    suspend fun getReceivedEnergy(): Int {
        return getReceivedEnergyList(true, 1, 100).sumOf { it.currentBalance }
    }

    /**
     * One page of received energy cards; onlyValid keeps the cards still usable (delStatus 1,
     * not used up or expired).
     */
    suspend fun getReceivedEnergyList(onlyValid: Boolean, pageNum: Int, pageSize: Int): List<CardEnergy> {
        return try {
            val result = RetrofitManager.instance.apiAiPay.getReceiveBalance(
                getHeads(), mapOf("pageNum" to pageNum, "pageSize" to pageSize)
            )
            val records = if (result.isSuccess) result.data?.records ?: emptyList() else emptyList()
            if (onlyValid) records.filter { it.delStatus == 1 } else records
        } catch (e: Exception) {
            LogUtils.e(TAG, "getReceivedEnergyList error: ${e.message}")
            emptyList()
        }
    }
}
