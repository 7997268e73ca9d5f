/*
 * Fetches two lists of menu wallpapers for one equipment id over the Retrofit API, one for bought
 * items and one for installed items, and publishes each list through its own LiveData for an
 * observer to render.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity

class MyMenuViewModel : BaseViewModel() {

    /**
     * Set only when a fetch succeeds; on error a log line is written and the previous value stays
     * as it was.
     */
    val menuBuyData = MutableLiveData<List<MenuWallpaperEntity>>()
    val menuInstallData = MutableLiveData<List<MenuWallpaperEntity>>()

    fun getMenuBuyList(equipmentId: Long) {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiMenuWallpaper.getBuyList(equipmentId)
        }, success = {
            menuBuyData.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getMenuBuyList error")
        })
    }

    fun getMenuInstallList(equipmentId: Long) {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiMenuWallpaper.getInstallList(equipmentId)
        }, success = {
            menuInstallData.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getMenuInstallList error")
        })
    }
}
