package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.desktop.DesktopEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 表盘相关接口
 */
@JvmSuppressWildcards
interface SoundApiService {

    /**
     * 表盘列表
     * @param equipmentId 设备id
     */
    @GET("wallpaper/wallpaperMarket/getWallpaperHeadsetList")
    suspend fun getDesktopList(@Query("equipmentId") equipmentId: Long): BaseResult<List<DesktopEntity>>

}
