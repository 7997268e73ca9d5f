package com.tormeria.feature.health.bodyindex.net

/** 统一响应包装 */
data class HealthIndexEnvelope<T>(
    val code: Int = -1,
    val message: String? = null,
    val data: T? = null,
)
