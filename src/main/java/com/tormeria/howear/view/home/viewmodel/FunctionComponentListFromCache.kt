/*
 * Shows a device's home-page function components from the in-memory copy or, failing that, the
 * disk cache read on the IO dispatcher, then posts both lists with source CACHE. A request token
 * is checked after the read so that a superseded load returns without posting. If any component
 * carries the fixed market jump code, the application market list is fetched on IO.
 */
package com.tormeria.howear.view.home.viewmodel

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.home.FunctionComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceHomePageViewModel.loadFunctionComponentListFromCache(
    deviceModel: DeviceModel,
    requestToken: Long,
) {
    val homepageData = FunctionComponentManager.getHomepageFunctionComponentFromRAM(deviceModel)
        ?: withContext(Dispatchers.IO) {
            FunctionComponentManager.getHomepageFunctionComponentCache(deviceModel)
        }
    // The disk read suspends, so a newer request may have started meanwhile; posting now would
    // overwrite its data.
    if (!functionComponentRequestTracker.isLatest(requestToken)) {
        return
    }
    if (homepageData == null) {
        return
    }
    // Copies into mutable lists; a null list stays null and is posted as null.
    val equipmentList = homepageData.equipmentFunctionList?.toMutableList()
    val functionList = homepageData.functionList?.toMutableList()
    multtiplePiecesComponent.postValue(equipmentList)
    mFunctionComponentList.postValue(functionList)
    functionComponentDataSource.postValue(FunctionComponentDataSource.CACHE)

    // Load the application market list when a component jumps to it
    if (functionList != null && CollectionUtils.isNotEmpty(functionList)) {
        val appList = functionList
            .filter { it.jumpVo?.jumpInfo == "147" }
        if (appList.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                FunctionComponentHelper.getApplicationMarketList(deviceModel)
            }
        }
    }
}
