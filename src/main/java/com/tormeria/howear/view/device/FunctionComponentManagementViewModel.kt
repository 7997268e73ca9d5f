/*
 * Loads a device's function components, splits them into items fixed on the homepage and groups of
 * configurable items, and publishes both through LiveData. It also saves the homepage
 * configuration string and rewrites the local homepage cache. initDeviceInfo starts the component
 * load and the limit lookup as separate coroutines, so maxConfigNums keeps its default of 5 until
 * the lookup completes. Heavy calls run on Dispatchers.IO, and results are posted back to the
 * LiveData fields.
 */
package com.tormeria.howear.view.device

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentJumpInfo
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.storage.model.FunctionComponentTypeModel
import com.tormeria.commonui.R
import com.tormeria.howear.view.device.home.FunctionComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FunctionComponentManagementViewModel : BaseViewModel() {
    val homepageFunctionComponentList = MutableLiveData<List<FunctionComponentModel>>()
    val functionComponentList = MutableLiveData<List<FunctionComponentTypeModel>>()
    val saveResult = MutableLiveData<Boolean>()
    val isShowEmptyData = MutableLiveData<Boolean>()
    /**
     * Holds 5 until initConfigNums' coroutine overwrites it, so any read before then sees the
     * default.
     */
    var maxConfigNums = 5
    var deviceModel = MutableLiveData<DeviceModel>()

    fun initDeviceInfo(device: DeviceModel) {
        deviceModel.postValue(device)
        initAllFunctionComponent(device)
        initConfigNums(device)
    }

    fun initAllFunctionComponent(deviceModel: DeviceModel) {
        launchUI {
            val componentList = withContext(Dispatchers.IO) {
                FunctionComponentManager.getAllFunctionalComponents(deviceModel)
            }
            // Joins the MAC and code into the key that is checked against
            // FunctionComponentHelper.applicationModelMap.
            val mac = deviceModel.mac + deviceModel.code
            if (CollectionUtils.isNotEmpty(componentList)) {
                val homeFunctionList: MutableList<FunctionComponentModel> = mutableListOf()
                val allFucntionList: MutableList<FunctionComponentTypeModel> = mutableListOf()
                componentList.forEach {
                    // Every item of a selectType 0 group goes into the homepage list, and the
                    // group itself is not added to allFucntionList.
                    if (it.selectType == 0) { //常驻首页
                        val functionList = it.functionList
                        if (functionList != null && functionList.isNotEmpty()) {
                            homeFunctionList.addAll(functionList)
                        }
                    } else {
                        val dataList = it.functionList!!.filter { fun1 -> fun1.selectType != 1 }.toMutableList()
                        // The group's functionList is replaced in place with only its selectType 1
                        // items before the group is published. This changes the model returned by
                        // the manager.
                        val homeConfigList = it.functionList!!.filter { fun2 -> fun2.selectType == 1 }.toMutableList()
                        it.functionList = homeConfigList
                        allFucntionList.add(it)
                    }

                    //判断是否有应用市场，如果有，先获取一次应用市场列表，缓存本地，给后面使用
                    if (!FunctionComponentHelper.applicationModelMap.containsKey(mac)) {
                        // The key is checked again for each group, so for non-resident groups only
                        // the items kept by the filter are scanned for jumpInfo "147".
                        val isShowApplicationItem = it.functionList!!.any { fn -> fn.jumpVo?.jumpInfo == "147" }
                        if (isShowApplicationItem) {
                            withContext(Dispatchers.IO) {
                                FunctionComponentHelper.getApplicationMarketList(deviceModel)
                            }
                        }
                    }
                }
                homepageFunctionComponentList.postValue(homeFunctionList)
                functionComponentList.postValue(allFucntionList)
            } else {
                // An empty result sets only the empty flag. Neither list is posted, so observers
                // keep their previous values.
                isShowEmptyData.postValue(true)
            }
            // Runs after both branches, so the dialog is dismissed whether or not any components
            // were found.
            withContext(Dispatchers.Main) {
                defUI.dismissDialog.call()
            }
        }
    }

    fun initConfigNums(deviceModel: DeviceModel) {
        launchUI {
            val configNums = withContext(Dispatchers.IO) { FunctionComponentManager.getHomepageComponentCofigNums(deviceModel) }
            maxConfigNums = configNums
        }
    }

    /**
     * functionStr is passed to the manager unchanged. Its boolean result is posted to saveResult,
     * with the dialog shown for the whole call.
     */
    fun saveHomepageConfigComponent(deviceModel: DeviceModel, functionStr: String) {
        launchUI {
            withContext(Dispatchers.Main) {
                defUI.showDialog.call()
            }
            val result = withContext(Dispatchers.IO) { FunctionComponentManager.updateFunctionalComponent(deviceModel, functionStr) }
            saveResult.postValue(result)
            withContext(Dispatchers.Main) {
                defUI.dismissDialog.call()
            }
        }
    }

    fun updateHomepageConfigComponentCache(context: Context, deviceModel: DeviceModel, homepageConfigComponentList: List<FunctionComponentModel>) {
        launchUI {
            // A new entry is built on every call and appended after the caller's items, so it is
            // always last in the cached list. Its jump info carries this device's MAC.
            val functionComponentModel = FunctionComponentModel()
            functionComponentModel.id = -999
            functionComponentModel.appFunctionId = 21
            functionComponentModel.name = context.getString(R.string.title_page_all_function_component)
            functionComponentModel.showType = 0
            functionComponentModel.interactiveType = 0
            val functionComponentJumpInfo = FunctionComponentJumpInfo()
            functionComponentJumpInfo.jumpType = 1
            functionComponentJumpInfo.jumpInfo = "77"
            functionComponentJumpInfo.extendInfo = deviceModel.mac
            functionComponentModel.jumpVo = functionComponentJumpInfo

            // Deep-copies the items, so the cache update does not touch the caller's models and
            // the appended entry does not grow the caller's list.
            val updateList = homepageConfigComponentList.map { it.deepCopy() }.toMutableList()
            updateList.add(functionComponentModel)

            val result = withContext(Dispatchers.IO) { FunctionComponentManager.updateHomeFunctionComponentCache(deviceModel, updateList) }
            // The result is broadcast through EventMgr rather than a LiveData field, so
            // subscribers outside this ViewModel receive it.
            EventMgr.getFunctionComponentUpdateEvent().post(result)
        }
    }


}
