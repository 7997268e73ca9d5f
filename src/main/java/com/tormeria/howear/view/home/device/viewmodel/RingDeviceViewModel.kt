/*
 * Builds the home-screen cards for a ring device and then fills them with health data.
 * initCardData turns the device's support list into placeholder entries. getHealthData then works
 * through those entries on the IO dispatcher. For each one it maps the card type to a detail data
 * type, asks DeviceDataProxy to download and load the data, and picks a layout from whether data
 * came back. It appends the result to one growing list, which it posts through notifyDataLiveData
 * after each card. The menstrual card reads MenstrualManager instead and only calls the server
 * when nothing is stored.
 */
package com.tormeria.howear.view.home.device.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.howear.view.device.DeviceDataProxy
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RingDeviceViewModel : BaseDeviceViewModel() {

    private val deviceDataProxy = DeviceDataProxy()

    /**
     * After each card is added, the same CopyOnWriteArrayList instance is posted again, so
     * observers receive one list that keeps growing while the IO coroutine appends to it.
     */
    var notifyDataLiveData = SingleLiveEvent<CopyOnWriteArrayList<HealthMultiItemEntity>>()


    //从模板或者默认格式初始化首页CardView的数据
    fun initCardData(model: DeviceModel): MutableList<HealthMultiItemEntity> {
        val realSupportList = HomeCardManager.convertSupportList(model.supportList)
        val list = mutableListOf<HealthMultiItemEntity>()
        realSupportList.forEach {
            // The second constructor argument is the starting layout. Types 0–3 get layout 2, type
            // 14 gets 11, and every other type gets 1. For example, type 5 becomes (5, 1).
            if (it.type == 0
                || it.type == 1
                || it.type == 2
                || it.type == 3
            ) {
                list.add(HealthMultiItemEntity(it.type, 2))
            } else if (it.type == 14) {
                list.add(HealthMultiItemEntity(it.type, 11))
            } else {
                list.add(HealthMultiItemEntity(it.type, 1))
            }
        }

        return list
    }

    //卡片类型转换为详情数据类型，不支持的返回 -1
    private fun cardTypeToDataType(dataType: Int): Int {
        // Card types 0, 12, 13, 14 and any unlisted type return -1. getHealthData still passes
        // that -1 on to both proxy calls.
        return when (dataType) {
            1 -> {
                10005
            }

            2 -> {
                10001
            }

            3 -> {
                10011
            }

            4 -> {
                10002
            }

            5 -> {
                10003
            }

            6 -> {
                10004
            }

            7 -> {
                10006
            }

            8 -> {
                10007
            }

            9 -> {
                10008
            }

            10 -> {
                10009
            }

            11 -> {
                10010
            }

            16 -> {
                10014
            }
            else -> -1
        }
    }

    //异步获取相应的健康数据
    fun getHealthData(mac: String, dataList: List<HealthMultiItemEntity>) {
        // Cards are handled one after another inside a single coroutine, so a slow download for
        // one card delays every card after it.
        viewModelScope.launch(Dispatchers.IO) {
            val list = CopyOnWriteArrayList<HealthMultiItemEntity>()
            dataList.forEach {

                val cardDataType = it.dataType
                val detailDataType = cardTypeToDataType(cardDataType)
                // The download is invoked before loadHealthData with the same detail type, for
                // every card.
                deviceDataProxy.downloadOssData(detailDataType)

                val dataList =
                    deviceDataProxy.loadHealthData(cardDataType, detailDataType, mac)
                // An empty result gives the placeholder layout: 2 for cards 0–3, which matches
                // initCardData, and 1 for the others. Data gives a card-specific layout. For
                // example, card 1 gets 3 with data and 2 without.
                val layoutType = when (cardDataType) {
                    0 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            9
                        }
                    }

                    1 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            3
                        }
                    }

                    2 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            14
                        }
                    }

                    3 -> {
                        if (dataList.isEmpty()) {
                            2
                        } else {
                            0
                        }
                    }

                    5 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            13
                        }
                    }

                    6 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            6
                        }
                    }

                    7 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            7
                        }
                    }

                    8 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            5
                        }
                    }

                    11 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            4
                        }
                    }

                    12 -> {
                        // This card ignores dataList. It shows layout 8 only when MenstrualManager
                        // holds data after the optional server fetch.
                        loadMenstrual()
                        if(MenstrualManager.getData()!=null){
                            8
                        }else{
                            1
                        }

                    }

                    // Cards 13 and 14 use a fixed layout whether or not any data was loaded.
                    13 -> {
                        10
                    }

                    14 -> {
                        11
                    }

                    16 -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            15
                        }
                    }
                    else -> {
                        if (dataList.isEmpty()) {
                            1
                        } else {
                            0
                        }
                    }
                }

                //过滤掉 layoutType 为 1 或 2 且与原卡片类型相同的项
                if ((layoutType == 1 || layoutType == 2) && it.type == layoutType) {
                    //跳过，不添加也不记录日志
                } else {
                    // Entries whose placeholder layout (1 or 2) equals the entity's type are left
                    // out of the list and nothing is posted for them. The comparison uses type,
                    // while dataType drives everything else here.
                    LogUtils.i(TAG, "cardType = $cardDataType ; layoutType = $layoutType ; list size = ${dataList.size}")
                    // 转成 MutableList
                    val mutableList = dataList.toMutableList()
                    list.add(
                        HealthMultiItemEntity(cardDataType, layoutType,mutableList)
                    )

                    if (list.isNotEmpty()) {
                        notifyDataLiveData.postValue(list)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when MenstrualManager already has data. Otherwise it requests the current month
     * as "yyyy-MM" together with the current Unix time in seconds as an Int.
     */
    private suspend fun loadMenstrual() {
        if (MenstrualManager.hasData()) {
            return
        }
        try {

            val result = RetrofitManager.getInstance()
                .apiSystem.getMenstruation(
                    DateUtil.toString(System.currentTimeMillis(), "yyyy-MM")!!,
                    (System.currentTimeMillis() / 1000L).toInt()
                )

            try {
                if (result.isSuccess) {
                    // If data is not a MenstrualResult, this cast throws, and the inner catch
                    // ignores the error, so nothing is saved.
                    val data = result.data as BasicResponse.MenstrualResult
                    // Stores the converted last date, length and intervals, plus the save time in
                    // seconds. Later calls then return early because hasData() is true.
                    MenstrualManager.save(
                        MenstrualEntity(
                            MenstrualUtils.getTime(data.lastDate),
                            data.len,
                            data.intervals,
                            System.currentTimeMillis() / 1000L
                        )
                    )
                }
            } catch (e: Exception) {
                //忽略异常
            }
        }catch (e:Exception){
            //请求失败时忽略
        }

    }

}
