/*
 * Refreshes home-page function components in two stages: cached data is rendered first, then
 * remote data is fetched on IO and FunctionComponentRefreshPolicy picks the reaction from the
 * feature flag, cache presence, success and change. The request token is rechecked after each
 * suspension, so a superseded refresh stops before touching state. With weakNetworkP0Enabled set,
 * remote outcomes are also reported to DeviceContainerConnectivityMonitor.
 */
package com.tormeria.howear.view.home.viewmodel

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.HomePageFunctionComponentModel
import com.tormeria.howear.view.device.home.FunctionComponentManager
import com.tormeria.howear.view.device.home.FunctionComponentRefreshResult
import com.tormeria.howear.view.home.connectivity.DeviceContainerConnectivityMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Renders the RAM or disk cache first, then refreshes from the remote source.
internal suspend fun DeviceHomePageViewModel.refreshFunctionComponentList(
    deviceModel: DeviceModel,
    requestToken: Long,
) {
    val ramData = FunctionComponentManager.getHomepageFunctionComponentFromRAM(deviceModel)
    val cachedData = ramData ?: withContext(Dispatchers.IO) {
        FunctionComponentManager.getHomepageFunctionComponentCache(deviceModel)
    }

    // Checked before rendering the cache so that a stale request never draws over a newer one.
    if (!functionComponentRequestTracker.isLatest(requestToken)) {
        return
    }
    if (cachedData != null) {
        dealFunctionComponentList(cachedData, deviceModel, FunctionComponentDataSource.CACHE)
    }

    val remoteResult = withContext(Dispatchers.IO) {
        FunctionComponentManager.getHomepageFunctionComponentData(deviceModel)
    }

    // Checked again because the network call can outlast a newer request.
    if (!functionComponentRequestTracker.isLatest(requestToken)) {
        return
    }

    when (remoteResult) {
        is FunctionComponentRefreshResult.Success -> {
            val data = remoteResult.data
            if (weakNetworkP0Enabled) {
                DeviceContainerConnectivityMonitor.reportRequestSuccess()
            }
            // True when there is no cache or when either list differs per isSameFunctionList; with
            // cachedData null it is true without comparing.
            val changed = cachedData == null ||
                !isSameFunctionList(data.functionList, cachedData.functionList) ||
                !isSameFunctionList(data.equipmentFunctionList, cachedData.equipmentFunctionList)
            when (
                FunctionComponentRefreshPolicy.resolve(
                    featureEnabled = weakNetworkP0Enabled,
                    hasCache = cachedData != null,
                    remoteSucceeded = true,
                    remoteChanged = changed,
                )
            ) {
                FunctionComponentRefreshAction.RENDER_REMOTE -> {
                    dealFunctionComponentList(data, deviceModel, FunctionComponentDataSource.REMOTE)
                }
                // Only relabels the source and keeps the cached lists on screen, avoiding a
                // redraw.
                FunctionComponentRefreshAction.MARK_REMOTE -> {
                    functionComponentDataSource.postValue(FunctionComponentDataSource.REMOTE)
                }
                else -> Unit
            }
        }
        is FunctionComponentRefreshResult.Failure -> {
            // Failure is reported only when an error object exists and the flag is on.
            remoteResult.error?.let { error ->
                if (weakNetworkP0Enabled) {
                    DeviceContainerConnectivityMonitor.reportRequestFailure(error)
                }
            }
            when (
                FunctionComponentRefreshPolicy.resolve(
                    featureEnabled = weakNetworkP0Enabled,
                    hasCache = cachedData != null,
                    remoteSucceeded = false,
                    remoteChanged = false,
                )
            ) {
                // Empty lists rather than null are passed, so the fallback renders as an empty
                // page labelled EMPTY_FALLBACK.
                FunctionComponentRefreshAction.RENDER_EMPTY_FALLBACK -> {
                    val emptyData = HomePageFunctionComponentModel().apply {
                        equipmentFunctionList = emptyList()
                        functionList = emptyList()
                    }
                    dealFunctionComponentList(
                        emptyData,
                        deviceModel,
                        FunctionComponentDataSource.EMPTY_FALLBACK,
                    )
                }
                else -> Unit
            }
            // Logged on every failure, whichever action the policy chose.
            LogUtils.w(
                TAG,
                "function component refresh failed, source=${functionComponentDataSource.value}",
            )
        }
    }
}
