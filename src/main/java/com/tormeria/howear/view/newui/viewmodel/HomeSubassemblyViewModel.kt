/*
 * Builds home-page request parameters from the devices stored in DeviceDao, then fetches the
 * home-page component list and after it a second component list, and saves the user's added and
 * removed components. Calls run as a chain: load calls loadDevice, which fills deviceModelList and
 * homePageParamList; loadHomePage reads those parameters and, only on success, calls loadCard with
 * the same parameters. saveSubassembly reads addList and delList and reports its outcome through
 * saveResultLiveData as a SaveState.
 */
package com.tormeria.howear.view.newui.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.ResponseThrowable

class HomeSubassemblyViewModel : BaseViewModel() {
    /**
     * Receives the response of loadCard; it is never set by loadHomePage.
     */
    var subassemblyListData: MutableLiveData<List<SubassemblyEntity>> = MutableLiveData()

    /**
     * Holds the homePage response; it is cleared and refilled on each successful homePage call.
     */
    var havaList = mutableListOf<SubassemblyEntity>()
    /**
     * addList and delList are read only by saveSubassembly, which sends each entity's id as a
     * string.
     */
    var addList = mutableListOf<SubassemblyEntity>()
    var delList = mutableListOf<SubassemblyEntity>()

    var isHaveWatchHalf = false
    var isHaveBaseHalf = false
    var isHaveRingHalf = false

    fun load() {
        loadDevice()
    }

    var saveResultLiveData = MutableLiveData<SaveState>()

    fun loadDevice() {
        deviceModelList.clear()
        deviceModelList.addAll(DeviceDao.getDeviceList())
        // Both lists are cleared before refilling, so repeated calls replace the parameters rather
        // than appending duplicates.
        homePageParamList.clear()
        // "supports" is stored as a bracketed, comma-separated list of ints, e.g. "[1, 2, 3]"
        deviceModelList.forEach { device ->
            homePageParamList.add(BasicRequest.HomePageParam(device.productId, device.supports.removeSurrounding("[", "]").split(",").map { it.trim().toInt() }))
        }
        // Must run after homePageParamList is rebuilt, because the request built inside
        // loadHomePage reads that list.
        loadHomePage()
    }

    /**
     * 首页组件
     */
    fun loadCard() {
        launchOnlyResult(
            {
                val homePageRequestParam: BasicRequest.HomePageRequestParam =
                    BasicRequest.HomePageRequestParam(homePageParamList)
                RetrofitManager.getInstance().newOperate
                    .getNewComponent(homePageRequestParam)
            },
            { response: List<SubassemblyEntity> ->
                // Update LiveData with the successful response
                subassemblyListData.postValue(response)
            },
            { throwable: ResponseThrowable ->
                // Log the error
                Log.e("MenuDataError", "Failed to get menu data: ${throwable.message}")
            }
        )
    }

    fun loadHomePage() {
        launchOnlyResult(
            {
                val homePageRequestParam: BasicRequest.HomePageRequestParam =
                    BasicRequest.HomePageRequestParam(homePageParamList)
                RetrofitManager.getInstance().newOperate
                    .homePage(homePageRequestParam)
            },
            { response: List<SubassemblyEntity> ->
                havaList.clear()
                // postValue, not setValue, is used for LiveData in this class because it is safe
                // to call from a background thread.
                havaList.addAll(response)
                // Runs only after the homePage call succeeds, so a failed homePage request leaves
                // subassemblyListData unchanged.
                loadCard()
            },
            { throwable: ResponseThrowable ->
                Log.e("MenuDataError", "Failed to get menu data: ${throwable.message}")
            }
        )
    }

    /**
     * These two lists are declared after the methods that use them, but they are initialized when
     * the object is constructed, before any method can run.
     */
    var deviceModelList = mutableListOf<DeviceModel>()
    var homePageParamList = mutableListOf<BasicRequest.HomePageParam>()


    /**
     * 修改首页组装
     */
    fun saveSubassembly() {
        val insertIds = ArrayList<String>()
        val deleteIds = ArrayList<String>()
        addList.forEach {
            insertIds.add("${it.id}")
        }
        delList.forEach {
            deleteIds.add("${it.id}")
        }
        if (insertIds.isNotEmpty()) {
            launchOnlyResult(
                {
                    val request = BasicRequest.UserComponent(1, insertIds)
                    RetrofitManager.getInstance().newOperate
                        .userComponent(request)
                },
                {
                    // The delete request is sent only after the insert request succeeds; if the
                    // insert fails, FAILURE is posted and no deletes are sent. For example, with
                    // two added and one removed entity, two requests run in order and SUCCESS is
                    // posted only after both succeed.
                    if (deleteIds.isNotEmpty()) {
                        launchOnlyResult(
                            {
                                val request = BasicRequest.UserComponent(0, deleteIds)
                                RetrofitManager.getInstance().newOperate
                                    .userComponent(request)
                            },
                            {
                                saveResultLiveData.postValue(SaveState.SUCCESS)
                            },
                            {
                                saveResultLiveData.postValue(SaveState.FAILURE)
                            }
                        )
                    } else {
                        saveResultLiveData.postValue(SaveState.SUCCESS)
                    }
                },
                {
                    saveResultLiveData.postValue(SaveState.FAILURE)
                }
            )
        } else if (deleteIds.isNotEmpty()) {
            launchOnlyResult(
                {
                    val request = BasicRequest.UserComponent(0, deleteIds)
                    RetrofitManager.getInstance().newOperate
                        .userComponent(request)
                },
                {
                    saveResultLiveData.postValue(SaveState.SUCCESS)
                },
                {
                    saveResultLiveData.postValue(SaveState.FAILURE)
                }
            )
        } else {
            // Nothing to add or remove, so no request is made.
            saveResultLiveData.postValue(SaveState.EMPTY)
        }
    }

    enum class SaveState {
        EMPTY,
        SUCCESS,
        FAILURE
    }


}
