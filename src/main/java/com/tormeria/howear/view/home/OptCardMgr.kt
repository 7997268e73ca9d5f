/*
 * Filters home operation cards against a per-card hide timestamp that is stored in CacheManager as
 * a JSON list keyed by card id. saveHideOptCard records or refreshes the current time for a card.
 * filterOptCardByHide drops each card until the current time passes DateUtil.addDay(hideTime, 1).
 * Both methods reread the list from storage through getOptCardHideList on every call.
 */
package com.tormeria.howear.view.home

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.opts.HomeOptCardModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil

object OptCardMgr {
    private const val OPT_CARD_HIDE_KEY = "OPT_CARD_HIDE_KEY"

    fun filterOptCardByHide(list: List<HomeOptCardModel>): List<HomeOptCardModel> {
        val optCardHideList = getOptCardHideList()
        val result = arrayListOf<HomeOptCardModel>()
        list.forEach {optCard->
            val optCardHide = optCardHideList.find { optCard.id == it.id }
            // Example: a card hidden at time T stays filtered out until now exceeds addDay(T, 1),
            // while a card that was never hidden always passes.
            if (optCardHide == null || System.currentTimeMillis() > DateUtil.addDay(
                    optCardHide.hideTime,
                    1
                )
            ) {
                result.add(optCard)
            }
        }
        return result
    }

    fun saveHideOptCard(optCardId: Int) {
        val optCardHideList = getOptCardHideList().toMutableList()
        var optCardHide = optCardHideList.firstOrNull { it.id == optCardId }
        if (optCardHide == null) {
            optCardHide = OptCardHide(optCardId)
            optCardHideList.add(optCardHide)
        }
        optCardHide.hideTime = System.currentTimeMillis()
        // The whole list is serialized again on each save, and no entry is ever removed, so ids
        // accumulate.
        CacheManager.saveString(OPT_CARD_HIDE_KEY, Gson().toJson(optCardHideList))
    }

    private fun getOptCardHideList(): List<OptCardHide> {
        val hideJson = CacheManager.getString(OPT_CARD_HIDE_KEY)
        return if (TextUtils.isEmpty(hideJson)) {
            listOf()
        } else {
            val type = object : TypeToken<List<OptCardHide?>?>() {
            }.type
            Gson().fromJson(hideJson, type)
        }
    }

    private data class OptCardHide(val id: Int) {
        var hideTime: Long = 0
    }
}
