package com.tormeria.commponent.api

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.module.pay.NewPayWayEnum
import com.tormeria.commponent.module.pay.PayWayEnum

/**
 * App 支付相关
 */
interface PayService : IProvider {
    /**
     * 积分
     * @param packageId :int
     * @param payWayEnum 支付方式
     */
    fun aiEnergyPay(
        activity: Activity,
        packageId: Int,
        payWayEnum: PayWayEnum,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * Vip
     * @param membersKindId :int
     * @param membersTypeId :int
     * @param payWayEnum 支付方式
     * @param extend :string
     */
    fun vipPay(
        activity: Activity,
        membersKindId: Int,
        membersTypeId: Int,
        payWayEnum: PayWayEnum,
        extend: String?,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * 守护服务
     * @param guardProductId :string
     * @param payWayEnum 支付方式
     */
    fun guardPay(
        activity: Activity,
        guardProductId: String?,
        payWayEnum: PayWayEnum,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * Same parameters as vipPay. Like every pay call here, the outcome arrives only through the
     * BaseResult<String> callback. Note that aiVipPay takes NewPayWayEnum while the rest take
     * PayWayEnum.
     */
    fun vipSignPay(
        activity: Activity,
        membersKindId: Int,
        membersTypeId: Int,
        payWayEnum: PayWayEnum,
        extend: String?,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * 来电铃声
     * @param musicId :long
     * @param payWayEnum 支付方式
     */
    fun ringPay(
        activity: Activity,
        musicId: Long,
        payWayEnum: PayWayEnum,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * 表盘
     * @param dialId :int
     * @param payWayEnum 支付方式
     * @param extend :string
     * @param fromLadder :int
     * @param benefitId :long
     */
    fun dialPay(
        activity: Activity,
        dialId: Int,
        payWayEnum: PayWayEnum,
        extend: String,
        fromLadder: Int = 0,
        benefitId: Long? = null,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * ai会员
     * @param orderFrom :string
     * @param period :int
     * @param aiMemberType :string
     * @param payWayEnum 支付方式
     */
    fun aiVipPay(
        activity: Activity,
        orderFrom: String,
        period: Int,
        aiMemberType: String,
        payWayEnum: NewPayWayEnum,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * 菜单
     * @param menuId :long
     * @param equipmentId :long
     * @param payWayEnum 支付方式
     */
    fun menuPay(
        activity: Activity,
        menuId: Long,
        equipmentId: Long,
        payWayEnum: PayWayEnum,
        callback: (BaseResult<String>) -> Unit
    )

    /**
     * Holds a single pay callback: setCurrentCallBack replaces any previous one, and passing null
     * clears it. getCurrentCallBack returns null when none is set. dialPay puts its callback after
     * defaulted fromLadder (0) and benefitId (null), so it can still be passed as a trailing
     * lambda.
     */
    /**
     * The story SDK's order (orderNum) paid in the pay way payType; the outcome arrives through the
     * callback, as with the other pay calls.
     */
    fun xiaoshuoPay(
        activity: Activity,
        payType: Int,
        orderNum: String,
        callback: (BaseResult<String>) -> Unit
    )

    fun getCurrentCallBack(): ((BaseResult<String>) -> Unit)?

    fun setCurrentCallBack(payCallback: ((BaseResult<String>) -> Unit)?)
}
