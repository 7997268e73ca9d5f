/*
 * Holds a family member's identity and data-sharing review state, and is Serializable so instances
 * can go through Java serialization.
 */
package com.tormeria.common.network.entity.friend

import java.io.Serializable

/**
 * 数据共享状态
 */
const val UNDER_REVIEW_STATUS = 0 //待审核
const val PASSED_STATUS = 1 //审核通过
const val NOT_REQUEST_STATUS = 2 //未申请

data class FamilyMemberModel(
    var userId: Long = 0L,
    var nickname: String? = "--",
    var avatar: String? = "",
    var status: Int = UNDER_REVIEW_STATUS,
    var dataFunctionIds: String
) : Serializable {

}
