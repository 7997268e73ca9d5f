/*
 * Loads menu data for the stored devices, exposes it through LiveData and saves a chosen set of
 * components. initData turns each stored device into a request parameter, then starts loadMenu.
 * loadHomeMenu runs only after that first request succeeds and reuses the same parameters, so both
 * requests need the parameter list filled first.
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

class EditApplicationViewModel : BaseViewModel() {
    var menuLiveList = MutableLiveData<List<ApplicationEntity>>()
    var menuHomeData = MutableLiveData<List<ApplicationEntity>>()
    var menuLiveData = MutableLiveData<List<ApplicationEntity>>()
    var aIToolkitList = MutableLiveData<List<ApplicationEntity>>()
    var commonlyList = MutableLiveData<List<ApplicationEntity>>()

    var saveResultLiveData = MutableLiveData<Boolean>()


    var deviceModelList= mutableListOf<DeviceModel>()
    var homePageParamList= mutableListOf<BasicRequest.HomePageParam>()
    /**
     * Appends to both lists without clearing them, so a second call adds every device again. A
     * supports value of "[1, 2,3]" loses its brackets, splits on commas and is trimmed to [1, 2,
     * 3]; each part must parse as an integer.
     */
    fun initData() {
        deviceModelList.addAll(DeviceDao.getDeviceList())
        deviceModelList.forEach { deviceModel ->
            homePageParamList.add(
                BasicRequest.HomePageParam(
                    productId = deviceModel.productId, supports = deviceModel.supports.removeSurrounding("[", "]")
                        .split(",")
                        .map { it.trim().toInt() },
                )
            )
        }
        loadMenu()

    }
    fun loadMenu(){
        launchOnlyResult(
            {
                RetrofitManager.instance.newOperate.getNewFunction(
                    BasicRequest.HomePageRequestParam(homePageParamList)
                )
            },
            {
                // Posts the new-function list, then starts the home page request, so that request
                // only runs after this one succeeds.
                menuLiveList.postValue(it)
                loadHomeMenu()
            }
        )
    }
    fun loadHomeMenu() {
        launchOnlyResult(
            {
                RetrofitManager.instance.newOperate.getHomePage(
                    BasicRequest.HomePageRequestParam(homePageParamList)
                )
            },
            { result ->
                Log.d("MenuData", "Received menu data: $result")

                // 使用可变的新列表来处理数据
                val sortedResult = mutableListOf<ApplicationEntity>().apply {
                    // Sorting a copy leaves the returned list untouched; items end up in ascending
                    // orderNum.
                    addAll(result)
                    if (size > 1) {
                        sortBy { it.orderNum }
                    }
                }

                menuHomeData.postValue(sortedResult)
            },
            error = { error ->
                Log.e("MenuDataError", "Failed to get menu data: ${error.message}")
            }
        )
    }
    fun SaveApplication(componentIds: String) {
        launchOnlyResult(
            {
                RetrofitManager.instance.newOperate.saveApplication(componentIds)
            },
            {
                // Posts the server's result; the error branch posts false, so observers get an
                // outcome either way.
                saveResultLiveData.postValue(it)
            },
            { error ->
                // 处理错误情况
                saveResultLiveData.postValue(false)
            }
        )
    }

}
