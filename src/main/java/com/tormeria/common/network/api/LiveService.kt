package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.live.LiveRoomEntity
import com.tormeria.common.network.entity.live.RoomInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 直播网络服务
 */
@JvmSuppressWildcards
interface LiveService {

    /**
     * 获取房间信息
     * @param url 完整URL
     * @param headers 请求头
     * @param channelName 频道名称
     * @return 房间信息
     */
    @GET
    suspend fun getRoomInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("channelName") channelName: String
    ): BaseResult<RoomInfo>

    /**
     * 创建房间频道
     * @param url 完整URL
     * @param headers 请求头
     * @param body 请求体
     * @return 房间实体
     */
    @POST
    suspend fun createRoomChannel(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards String>
    ): BaseResult<LiveRoomEntity>

    /**
     * 创建RTC
     * @param url 完整URL
     * @param headers 请求头
     * @param callTime 通话时间
     * @param callStartTime 通话开始时间
     * @return 房间实体
     */
    @POST
    suspend fun createRtc(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("callTime") callTime: Long,
        @Query("callStartTime") callStartTime: Long
    ): BaseResult<LiveRoomEntity>

    /**
     * 获取RTC日志列表
     * @param url 完整URL
     * @param headers 请求头
     * @return 房间实体
     */
    @POST
    suspend fun getRtcLogList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): BaseResult<LiveRoomEntity>
}
