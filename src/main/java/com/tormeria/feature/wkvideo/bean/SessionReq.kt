/*
 * Immutable value nesting a show count and a Long playOverTime under a nullable category.
 */
package com.tormeria.feature.wkvideo.bean

data class SessionReq(
    val category: String?,
    val details: InnerData,
) {
    data class InnerData(
        val showCnt: Int,
        val playOverTime: Long,
    )
}
