/*
 * Loads menu wallpaper data for one device from the remote API and exposes each result through its
 * own LiveData for observers. Each public method starts one request through launchOnlyResult. The
 * second block receives the response and the third handles failure, which is only logged except in
 * the paged list. The paged list depends on earlier calls, because appending pages reads the list
 * that is already stored.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.common.network.entity.menubg.MenuWallpaperHome
import com.tormeria.common.network.entity.menubg.MenuWallpaperStyle

class MenuWallpaperViewModel:BaseViewModel(){
    val allLiveData = MutableLiveData<List<MenuWallpaperHome>>()
    val styleListLiveData = MutableLiveData<List<MenuWallpaperStyle>>()
    val typeListLiveData = MutableLiveData<List<MenuWallpaperEntity>>()
    val menuBgInfoLiveData = MutableLiveData<MenuWallpaperEntity>()
    var customImgData = MutableLiveData<String>()
    fun getAll(equipmentId: Long){
        launchOnlyResult({
            RetrofitManager.instance.apiMenuWallpaper.getAll(equipmentId)
        },{
            allLiveData.postValue(it)
        },{
            LogUtils.e(TAG,"getAll error")
        })
    }
    fun getAllType(){
        launchOnlyResult({
            RetrofitManager.instance.apiMenuWallpaper.getStyleList()
        },{
            styleListLiveData.postValue(it)
        },{
            LogUtils.e(TAG,"getAllType error")
        })
    }
    /**
     * When isRefresh is true, the page's records replace the list. Otherwise they are appended to
     * the stored list, so page 1 should be loaded with isRefresh before later pages.
     */
    fun getMenuBgByType(isRefresh:Boolean,typeId: Int,equipmentId: Long,pageNum:Int){
        launchOnlyResult({
            RetrofitManager.instance.apiMenuWallpaper.getListByType(typeId,equipmentId,pageNum)
        },{
            if (isRefresh){
                typeListLiveData.postValue(it.records)
            }else{
                // This reads the current value and asserts it is non-null, so it throws if no
                // earlier refresh has posted a list. postValue delivers asynchronously, so two
                // quick appends may both read the same older list.
                val oldData = typeListLiveData.value!!.toMutableList()
                oldData.addAll(it.records)
                typeListLiveData.postValue(oldData)
            }
        },{
            LogUtils.e(TAG,"getMenuBgByType error")
            // On failure observers always get a post, so a loading state can end. With 20 items
            // loaded, a failed page 2 re-posts those same 20, while a failed refresh posts an
            // empty list.
            if (isRefresh||CollectionUtils.isEmpty(typeListLiveData.value)){
                val list= listOf<MenuWallpaperEntity>()
                typeListLiveData.postValue(list)
            }else{
                val oldData = typeListLiveData.value!!.toMutableList()
                typeListLiveData.postValue(oldData)
            }
        })
    }
    fun getMenuBgInfo(wallpaperId:Long,equipmentId: Long){
        launchOnlyResult({
            RetrofitManager.instance.apiMenuWallpaper.getDetail(wallpaperId,equipmentId)
        },{
            menuBgInfoLiveData.postValue(it)
        },{
            LogUtils.e(TAG,"getMenuBgInfo error")
        })
    }
    fun postInstallState(wallpaperId:Long,equipmentId:Long){
        launchOnlyResult({
                // Every field, including the ids, is sent as a string.
                val requestBody = mapOf(
                        "type" to "2",
                        "wallpaperId" to wallpaperId.toString(),
                        "equipmentId" to equipmentId.toString()
                )
            RetrofitManager.instance.apiMenuWallpaper.postInstall(requestBody)
        },{
            LogUtils.i(TAG,"postInstallState success")
        },{
            LogUtils.i(TAG,"postInstallState fail")
        })
    }
    fun getCustomImg(equipmentId: Long){
        launchOnlyResult({
            RetrofitManager.instance.apiMenuWallpaper.getCustom(equipmentId)
        },{
            // When the URL is empty, nothing is posted and customImgData keeps its previous value.
            if (TextUtils.isEmpty(it.previewIconUrl)){
                LogUtils.i(TAG,"getCustomImg is empty")
            }else{
                LogUtils.i(TAG,"getCustomImg success")
                customImgData.postValue(it.previewIconUrl)
            }
        },{
            LogUtils.i(TAG,"getCustomImg fail")
        })
    }

}
