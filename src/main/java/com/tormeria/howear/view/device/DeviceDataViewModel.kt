/*
 * Builds the home-card entries for one device and fills each of them with health data, publishing
 * the results through notifyDataLiveData. initCardData turns the device's supported card list into
 * entries that carry a starting layout type and no data. getHealthData takes those entries on an
 * IO coroutine. For each card it maps the card type to a data type, downloads and then loads data
 * through deviceDataProxy, and picks a layout type from whether any data came back. Card 12
 * instead relies on loadMenstrual, which fetches menstrual data at most once and stores it in
 * MenstrualManager.
 */
package com.tormeria.howear.view.device

import androidx.lifecycle.viewModelScope

import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.howear.view.home.card.HealthMultiItemEntity

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDataViewModel : BaseViewModel() {
    /**
     * One proxy is shared by every getHealthData call made on this view model.
     */
    private val deviceDataProxy = DeviceDataProxy()
    /**
     * The same CopyOnWriteArrayList is posted again after each card. Iterating it on the main
     * thread while the IO coroutine keeps adding to it is allowed, because each iteration works on
     * a snapshot.
     */
    var notifyDataLiveData = SingleLiveEvent<CopyOnWriteArrayList<HealthMultiItemEntity>>()

    /**
     * Returns one data-less entry per supported card, in the order convertSupportList gives. An
     * empty support list yields an empty list.
     */
    fun initCardData(model: DeviceModel): List<HealthMultiItemEntity> {
        val supportCards = HomeCardManager.convertSupportList(model.supportList)
        val list = ArrayList<HealthMultiItemEntity>()
        for (card in supportCards) {
            when (card.type) {
                // Card types 0–3 start with layout 2, card 14 with layout 11, and every other card
                // with layout 1. For example, card 5 becomes (5, 1).
                0,
                1,
                2,
                3 -> {
                    list.add(
                        HealthMultiItemEntity(
                            card.type,
                            2
                        )
                    )
                }

                14 -> {
                    list.add(
                        HealthMultiItemEntity(
                            card.type,
                            11
                        )
                    )
                }
                else -> {
                    list.add(HealthMultiItemEntity(card.type, 1))
                }
            }
        }
        return list
    }

    fun getHealthData(mac: String, dataList: List<HealthMultiItemEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call builds a fresh list, so lists posted by earlier calls are not changed.
            val list = CopyOnWriteArrayList<HealthMultiItemEntity>()
            for (item in dataList) {
                val cardType = item.dataType

                // 根据 cardType 选择正确的数据类型
                val dataType = cardTypeToDataType(cardType)
                
                // 1. OSS数据下载
                deviceDataProxy.downloadOssData(dataType)

                val healthData = deviceDataProxy.loadHealthData(cardType, dataType, mac)
                // When no data comes back, cards 0–3 fall back to layout 2 and the other data
                // cards fall back to 1, the same values initCardData starts them with. For
                // example, card 1 with data gets 3, and card 1 with an empty result gets 2.
                val layoutType = when (cardType) {
                    0 -> {
                        if (healthData.isEmpty())
                            2
                        else {
                            9
                        }
                    }
                    1 -> {
                        if (healthData.isEmpty())
                            2
                        else {
                            3
                        }
                    }
                    2 -> {
                        if (healthData.isEmpty())
                            2
                        else {
                            14
                        }
                    }
                    3 -> {
                        if (healthData.isEmpty())
                            2
                        else {
                            0
                        }
                    }
                    5 -> {
                        if (healthData.isEmpty())
                            1
                        else {
                            13
                        }
                    }
                    6 -> {
                        if (healthData.isEmpty())
                            1
                        else {
                            6
                        }
                    }
                    7 -> {
                        if (healthData.isEmpty())
                            1
                        else {
                            7
                        }
                    }
                    8 -> {
                        if (healthData.isEmpty())
                            1
                        else {
                            5
                        }
                    }
                    11 -> {
                        if (healthData.isEmpty())
                            1
                        else {
                            4
                        }
                    }

                    // This branch ignores healthData. The layout depends only on whether
                    // MenstrualManager holds data after loadMenstrual has run.
                    12 -> {
                        // 经期数据
                        loadMenstrual()
                        val menstrualData = com.tormeria.common.storage.MenstrualManager.getData()
                        if (menstrualData == null)
                            1
                        else
                            8
                    }

                    // Cards 13 and 14 get a fixed layout whatever loadHealthData returns. Card
                    // 14's value of 11 equals the one initCardData gave it.
                    13 -> 10

                    14 -> 11

                    16 -> {
                        if (healthData.isEmpty())
                            1
                        else {
                            15
                        }
                    }

                    else -> {
                        if (healthData.isEmpty())
                            1
                        else
                            0
                    }
                }
                // An entry that is still a placeholder of the same kind is skipped, with no add
                // and no post. For example, card 5 built with type 1 that loads nothing computes 1
                // and is skipped.
                if ((layoutType == 1 || layoutType == 2) && item.type == layoutType) {
                    continue
                }
                LogUtils.i(TAG, "cardType = $cardType ; layoutType = $layoutType ; list size = ${healthData.size}")
                list.add(
                    HealthMultiItemEntity(
                        cardType, layoutType,
                        healthData.toMutableList()
                    )
                )
                // Posts after every card that was added, so observers see the list grow one card
                // at a time.
                if (list.isNotEmpty()) {
                    notifyDataLiveData.postValue(list)
                }
            }
        }
    }

    /**
     * The request is made only when MenstrualManager has no data. It sends the current month as
     * "yyyy-MM" and the current time in Unix seconds. Any failure is swallowed and nothing is
     * saved, so card 12 then falls back to layout 1.
     */
    private suspend fun loadMenstrual() {
        if (com.tormeria.common.storage.MenstrualManager.hasData()) {
            // 已经有数据则不重复请求
            return
        }
        try {
            val date = DateUtil.toString(
                System.currentTimeMillis(),
                "yyyy-MM"
            )
            val menstruation = RetrofitManager.getInstance().apiSystem
                .getMenstruation(
                    date!!,
                    (System.currentTimeMillis() / 1000).toInt()
                )
            try {
                if (menstruation.isSuccess) {
                    // A success response with null data throws here. The inner catch takes it, so
                    // nothing is saved.
                    val data = menstruation.data!!
                    // 保存经期数据到本地
                    val lastTimestamp = MenstrualUtils.getTime(data.lastDate)
                    // The entity holds the last period's timestamp, the length, the intervals, and
                    // the save time in seconds.
                    val menstrualEntity = com.tormeria.common.storage.model.MenstrualEntity(
                        lastTimestamp,
                        data.len,
                        data.intervals,
                        System.currentTimeMillis() / 1000
                    )
                    com.tormeria.common.storage.MenstrualManager.save(menstrualEntity)
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 将 cardType 转换为对应的 dataType
     */
    private fun cardTypeToDataType(cardType: Int): Int {
        // Card types 0, 12–15 and any unlisted value map to -1. For example, card 2 maps to 10001.
        return when (cardType) {
            1 -> 10005
            2 -> 10001
            3 -> 10011
            4 -> 10002
            5 -> 10003
            6 -> 10004
            7 -> 10006
            8 -> 10007
            9 -> 10008
            10 -> 10009
            11 -> 10010
            16 -> 10014
            else -> -1
        }
    }
}
