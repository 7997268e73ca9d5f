/*
 * Queries the health data store for seven record types over the window from
 * DateUtil.getDayStartTime() to getDayEndTime(), and sends each result to its own LiveData. Each
 * type gets its own asynchronous query and callback, so the fields fill independently and in no
 * fixed order. A type whose query returns an empty list leaves its field untouched.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager

class MyDataViewModel : BaseViewModel() {

    val stepLiveData = MutableLiveData<List<HealthData>>()
    val heartLiveData = MutableLiveData<HealthData>()
    val bloodPressureLiveData = MutableLiveData<HealthData>()
    val oxygenLiveData = MutableLiveData<HealthData>()
    val pressureLiveData = MutableLiveData<HealthData>()
    val sleepLiveData = MutableLiveData<List<HealthData>>()
    val weightLiveData = MutableLiveData<HealthData>()
    fun requestData() {
        val typeList = listOf(
            10000,
            10001,
            10002,
            10003,
            10006,
            10005,
            10011
        )
        for (type in typeList) {
            // Only type 10005 is queried with the last device MAC from DeviceDao; every other type
            // passes an empty string.
            val mac = if (type == 10005)
                DeviceDao.getLastDeviceMac()
            else ""
            // Results are requested in descending order, and the single-value fields below take
            // element 0 of that order.
            val healthConfig = HealthConfig.Builder(type)
                .setStartTime(DateUtil.getDayStartTime())
                .setEndTime(DateUtil.getDayEndTime())
                .setIsDesc(true)
                .setMac(mac) // 传入设备地址
                .build()
            HiDataManager.queryData(healthConfig, object : BaseCallback<List<HealthData>>() {
                // The when uses the type captured for this loop iteration, so each callback writes
                // only to the field that matches its own query; types 10000 and 10005 post the
                // whole list, and the other five post only the first record.
                override fun callback(code: Int, t: List<HealthData>) {
                    when (type) {
                        10000 -> {
                            // postValue may be called from any thread, and the emptiness check
                            // keeps an earlier value when nothing came back.
                            if (t.isNotEmpty()) {
                                stepLiveData.postValue(t)
                            }
                        }

                        10001 -> {
                            if (t.isNotEmpty()) {
                                heartLiveData.postValue(t[0])
                            }
                        }

                        10006 -> {
                            if (t.isNotEmpty()) {
                                pressureLiveData.postValue(t[0])
                            }
                        }

                        10003 -> {
                            if (t.isNotEmpty()) {
                                oxygenLiveData.postValue(t[0])
                            }
                        }

                        10005 -> {
                            if (t.isNotEmpty()) {
                                sleepLiveData.postValue(t)
                            }
                        }

                        10011 -> {
                            if (t.isNotEmpty()) {
                                weightLiveData.postValue(t[0])
                            }
                        }

                        10002 -> {
                            if (t.isNotEmpty()) {
                                bloodPressureLiveData.postValue(t[0])
                            }
                        }
                    }
                }
            })
        }
    }
}
