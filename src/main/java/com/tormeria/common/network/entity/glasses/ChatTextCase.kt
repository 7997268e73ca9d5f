/*
 * Pairs a description text with a list of recommended strings.
 */
package com.tormeria.common.network.entity.glasses

data class ChatTextCase(
    /** 描述文本 */
    val description: String,
    /** 推荐列表 */
    val recommends: List<String>
)
