/*
 * Builds request parameters from the connected devices, fetches feed menu cards through the use
 * case and publishes one menu at a time. loadParamList fills homePageParamList, which
 * loadMenuFromNetwork then sends as it stands, so it has to run first. A non-empty network result
 * is saved as JSON and becomes the rotation list; an empty one falls back to the last saved JSON.
 * A persisted index picks which menu to post, and each post advances it so the next load or
 * loadNextMenuFromCache shows the following entry, wrapping to the start.
 */
package com.tormeria.howear.module.homefeedmenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity
import com.tormeria.howear.model.domain.feedmenu.usecase.HomeFeedMenuUseCase
import kotlinx.coroutines.launch

class HomeFeedMenuViewModel(private val useCase: HomeFeedMenuUseCase) : BaseViewModel(){

    var menuLiveData = MutableLiveData<FeedMenuDomainEntity>()

    val menuEntity: FeedMenuDomainEntity?
        get() = menuLiveData.value

    private var cachedMenus: List<FeedMenuDomainEntity> = emptyList()
    private var currentMenuIndex = 0
    var deviceModelList = mutableListOf<DeviceModel>()

    private val homePageParamList = mutableListOf<BasicRequest.HomePageParam>()
    /**
     * Rebuilds both lists from scratch, one HomePageParam per connected device.
     */
    fun loadParamList() {
        CommonNetworkLogger.getInstance().print("MENU","loadParamList")
        deviceModelList.clear()
        deviceModelList.addAll(DeviceDao.getConnectedDeviceList())
        homePageParamList.clear()
        val isFork = NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableMiniMusic", false)
        deviceModelList.forEach {
            // suppports 是字符串格式 "[1,2,3]"，需要先去掉方括号并分割
            val supportsStr = it.supports.removeSurrounding("[", "]")
            // For example "[1, 2,x]" becomes "1, 2,x", then the trimmed parts give [1, 2] because
            // "x" is dropped; an empty supports string gives an empty list.
            val supportsList = supportsStr
                .split(",")
                .mapNotNull { int ->
                    int.trim().toIntOrNull()
                } // 将字符串列表转换为整数列表
                .let { list ->
                    if (isFork && it.productId == 7) {
                        // When the flag is on, product 7 also sends these two extra codes.
                        list + listOf(20000001, 20000002)
                    } else list
                }
            homePageParamList.add(BasicRequest.HomePageParam(it.productId, supportsList))
            CommonNetworkLogger.getInstance()
                .print(
                    "MENU",
                    "productID: ${it.productId}   code: ${it.code}   name: ${it.name} supports: ${it.supports}"
                )
        }
    }

    fun loadMenuFromNetwork() {
        CommonNetworkLogger.getInstance().print("MENU","loadMenuFromNetwork,homePageParamList = ${homePageParamList}")
        viewModelScope.launch {
            val menuItems = useCase.getFeedMenuCards(homePageParamList)
            // An empty result, failed or not, takes the cache branch below.
            if (menuItems.isNotEmpty()) {
                cachedMenus = menuItems
                val json = gson.toJson(cachedMenus)
                CacheManager.saveString(KEY_MENU_CACHE, json)
                // 读取本地缓存的索引
                currentMenuIndex = CacheManager.getInt(KEY_MENU_INDEX, 0)
                // For example a stored index of 3 with 3 menus resets to 0, posts menus[0] and
                // saves 1.
                if (currentMenuIndex >= cachedMenus.size) {
                    currentMenuIndex = 0
                }
                menuLiveData.postValue(cachedMenus[currentMenuIndex])
                currentMenuIndex++
                CacheManager.saveInt(KEY_MENU_INDEX, currentMenuIndex)
            } else {
                // The saved index is ignored here; rotation restarts at the first cached menu.
                val cached = CacheManager.getString(KEY_MENU_CACHE)
                if (cached.isNotEmpty()) {
                    val type = object : TypeToken<List<FeedMenuDomainEntity>>() {}.type
                    val menus: List<FeedMenuDomainEntity> = gson.fromJson(cached, type)
                    if (menus.isNotEmpty()) {
                        cachedMenus = menus
                        currentMenuIndex = 0
                        menuLiveData.postValue(cachedMenus[currentMenuIndex])
                        currentMenuIndex++
                        CacheManager.saveInt(KEY_MENU_INDEX, currentMenuIndex)
                    }
                }
            }
        }
    }

    // 手动加载下一条菜单
    fun loadNextMenuFromCache() {
        // Does nothing until one of the loads above has filled cachedMenus.
        if (cachedMenus.isNotEmpty()) {
            if (currentMenuIndex >= cachedMenus.size) {
                currentMenuIndex = 0
            }
            menuLiveData.postValue(cachedMenus[currentMenuIndex])
            currentMenuIndex++
            CacheManager.saveInt(KEY_MENU_INDEX, currentMenuIndex)
        }
    }
}

/**
 * Keys shared by the network and cache paths, so both read and write the same stored list and
 * index.
 */
private const val KEY_MENU_CACHE = "KEY_MENU_CACHE"
private const val KEY_MENU_INDEX = "KEY_MENU_INDEX"
private val gson = Gson()
