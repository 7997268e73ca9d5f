/*
 * Plain data holder for one sign-in reward entry, pairing a consecutive-day count with its reward,
 * points, jump settings, language and button state.
 */
package com.tormeria.common.network.wsh

/**
 * @description 签到洗脸配置
 */
class SignConfiguration(
    // 唯一性id
    var id: Long,
    val name: String?,
    // 连续签到天数
    val day: Int,
    // 奖励，金币 和 会员
    val prizeType: String?,
    // 会员奖励id
    val prizeId: String?,
    // 跳转链接
    var jumpTarget: String?,
    // 跳转类型
    var jumpType: String?,
    // 积分数
    var point: Int,
    // 描述
    var description: String?,
    val languageId: Int,
    // 按钮状态（可用于签到 就点击花式洗脸）
    var state: Boolean
) {
    /**
     * Lists every constructor property in declaration order, for logging.
     */
    override fun toString(): String =
        "SignConfiguration(id=$id, name=$name, day=$day, prizeType=$prizeType, prizeId=$prizeId, " +
            "jumpTarget=$jumpTarget, jumpType=$jumpType, point=$point, description=$description, " +
            "languageId=$languageId, state=$state)"
}
