/*
 * Loads the device list from storage, turns each device into a parameter holding its product ID
 * and supported features, and sends that shared list in two network calls. One result is posted
 * unchanged to menuLiveData; the other is sorted by orderNum and posted to menuHomeData. initData
 * must run first, since both loaders read homePageParamList.
 */
package com.tormeria.howear.view.newui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel

class AllApplicationViewModel : BaseViewModel() {

    var menuLiveData = MutableLiveData<List<ApplicationEntity>>()
    var menuHomeData = MutableLiveData<List<ApplicationEntity>>()
// 初始化设备和功能参数
    var deviceModelList = mutableListOf<DeviceModel>()
    /**
     * Only initData fills this list, and it never clears it or deviceModelList, so a repeated call
     * adds every device's entry again.
     */
    var homePageParamList =
        mutableListOf<BasicRequest.HomePageParam>()

    fun initData() {
        // 获取当前所有设备的产品ID和支持的功能列表
        deviceModelList.addAll(DeviceDao.getDeviceList())

        // 更新 homePageParamList
        for (device in deviceModelList) {
            // supports is parsed as bracketed text, e.g. "[1, 5]" becomes [1, 5]; "[]" leaves one
            // empty token, and toInt throws on it.
            homePageParamList.add(
                BasicRequest.HomePageParam(
                    productId = device.productId,
                    supports = device.supports.removeSurrounding("[", "]") // 去掉数组括号
                        .split(",") // 根据逗号分割
                        .map { it.trim().toInt() } // 转换为整数列表
                )
            )
        }
        // 初始请求全部菜单项
        loadMenu()
        loadHomeMenu()
    }

    /**
     * 加载全部功能菜单（调用 getNewFunction）
     */
    fun loadMenu() {
        // The error callback only logs, so menuLiveData keeps its previous value.
        launchOnlyResult(
            {
                RetrofitManager.instance.newOperate.getNewFunction(
                    BasicRequest.HomePageRequestParam(
                        homePageParamList
                    )
                )
            },
            { result ->
                menuLiveData.postValue(result)
            },
            { error ->
                Log.e("MenuDataError", "getFunction data: ${error.message}")
            }
        )
    }

    /**
     * 加载首页菜单（调用 getHomePage），按 orderNum 排序
     */
    fun loadHomeMenu() {
        launchOnlyResult(
            {
                RetrofitManager.instance.newOperate.getHomePage(
                    BasicRequest.HomePageRequestParam(
                        homePageParamList
                    )
                )
            },
            { result ->
                Log.d("MenuData", "Received menu data: $result")
                // 更新状态，使得 UI 可以响应
                val sortedList = ArrayList(result)
                // sortBy sorts ascending and is stable, e.g. orderNum 3, 1, 1 becomes 1, 1, 3 with
                // the two 1s kept in received order.
                if (sortedList.size > 1) {
                    sortedList.sortBy { it.orderNum }
                }

                menuHomeData.postValue(sortedList)
            },
            { error ->
                Log.e("MenuDataError", "getHomePage data: ${error.message}")
            }
        )
    }
}
