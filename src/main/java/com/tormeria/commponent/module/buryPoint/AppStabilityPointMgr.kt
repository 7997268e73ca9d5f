/*
 * Times one request per URL, from start through connection and first packet to disconnect, then
 * reports it as an app_stability event. startPoint opens a record in cacheMap keyed by the type's
 * URL. connectSuccessPoint and receiveFirstPoint stamp that record, and disconnectPoint completes,
 * posts and removes it. Calls for a URL with no open record do nothing.
 */
package com.tormeria.commponent.module.buryPoint

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import kotlin.math.abs

object AppStabilityPointMgr {
    private const val TAG = "AppStabilityPointMgr"
    /**
     * Holds one open record per URL; restarting a URL drops its unsent record without posting it.
     */
    private val cacheMap: MutableMap<String, AppStabilityEntity> = mutableMapOf()

    fun startPoint(stabilityType: AppStabilityType) {
        if (cacheMap.containsKey(stabilityType.url)) {
            cacheMap.remove(stabilityType.url)
        }
        val entity = AppStabilityEntity()
        cacheMap[stabilityType.url] = entity

        entity.type = stabilityType.type
        entity.url = stabilityType.url

        // With no stored device, code stays empty and productId stays 0.
        val lastDeviceMac = DeviceDao.getLastDeviceMac()
        val device = DeviceDao.getDevice(lastDeviceMac)

        val now = System.currentTimeMillis()
        val sn = CacheManager.getString("device_sn_${lastDeviceMac}")
        entity.reqTime = now
        entity.sn = sn
        entity.code = device?.code ?: ""
        entity.productId = device?.productId ?: 0
        LogUtils.d(TAG, "startPoint: ${entity}")
    }


    fun connectSuccessPoint(stabilityType: AppStabilityType) {
        if (!cacheMap.containsKey(stabilityType.url)) return
        val entity = cacheMap[stabilityType.url] ?: return

        val now = System.currentTimeMillis()
        val duration = abs(now - entity.reqTime)
        entity.connectTime = now
        entity.connectDuration = duration
        entity.connectCode = 1
        LogUtils.d(TAG, "connectSuccessPoint: ${entity}")
    }

    fun receiveFirstPoint(stabilityType: AppStabilityType) {
        if (!cacheMap.containsKey(stabilityType.url)) return
        val entity = cacheMap[stabilityType.url] ?: return
        // Only the first packet is timed, but both values must be positive, so a packet arriving
        // in the same millisecond as connect lets a later packet overwrite it.
        if (entity.firstPackDuration > 0 && entity.firstPackTime > 0) {
            return
        }
        val now = System.currentTimeMillis()
        entity.firstPackTime = now
        // Needs connectSuccessPoint first, or connectTime is still 0 and this equals the epoch
        // millis; connect at 1300 and a packet at 1500 give 200.
        entity.firstPackDuration = abs(now - entity.connectTime)
        LogUtils.d(TAG, "receiveFirstPoint: ${entity}")
    }

    fun disconnectPoint(
        stabilityType: AppStabilityType, disConnCode: AppStabilityDisConnCode =
            AppStabilityDisConnCode.NORMAL_DISCONNECT
    ) {
        if (!cacheMap.containsKey(stabilityType.url)) return
        val entity = cacheMap[stabilityType.url] ?: return
        val now = System.currentTimeMillis()
        entity.endTime = now
        // Counted from reqTime: start at 1000 and end at 2000 give 1000; abs keeps it non-negative
        // if the clock steps back.
        entity.totalDuration = abs(now - entity.reqTime)
        entity.disConnCode = disConnCode.code
        LogUtils.d(TAG, "disconnectPoint: ${entity}")
        postPointEvent(entity)
        // The record is removed after posting, so repeat calls are ignored.
        cacheMap.remove(stabilityType.url)
    }

    private fun postPointEvent(entity: AppStabilityEntity) {
        // connectTime, firstPackTime and endTime are not sent; only durations are, some under
        // shortened keys.
        val map: Map<String, Any?> = mapOf(
            "type" to entity.type,
            "url" to entity.url,
            "reqTime" to entity.reqTime,
            "connCode" to entity.connectCode,
            "connDuration" to entity.connectDuration,
            "firPackDuration" to entity.firstPackDuration,
            "totalDuration" to entity.totalDuration,
            "disConnCode" to entity.disConnCode,
            "sn" to entity.sn,
            "code" to entity.code,
            "productId" to entity.productId,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
        )

        val sourcePageId = BuryPointManager.sourcePageId
        // The timestamp and sourcePageId are taken at post time.
        val now = System.currentTimeMillis()

        val gson = GsonFactory.getSingletonGson()

        BuryPointManager.postEvent(
            "app_stability",
            "fw_stability",
            "request",
            sourcePageId,
            now,
            gson.toJson(map),
        )
    }
}
