package com.tormeria.common.network.entity.ab

/**
 * 实验命中情况
 * @param sceneId 当次请求SceneId
 * @param expIds 当次请求命中实验
 * @param requestTime 请求时间
 */
class ExpIdsToCessEntity(
    val sceneId: String?,
    val expIds: List<String>?,
    val requestTime: Long?
)
