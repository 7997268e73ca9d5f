/*
 * ARouter provider for starting dial, VIP and guard payments from an Activity with a chosen
 * PayWayEnum. Each payment reports a BaseResult<String> to its callback. A separate current
 * callback can be stored with the setter and read back with the getter.
 */
package com.tormeria.commponent.module.pay

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.BaseResult

interface PayService : IProvider {
    fun dialPay(
        activity: Activity, dialId: Int, payWayEnum: PayWayEnum, callback: (result: BaseResult<String>) -> Unit
    )

    fun vipPay(
        activity: Activity,
        membersKindId: Int,
        membersTypeId: Int,
        payWayEnum: PayWayEnum,
        callback: (result: BaseResult<String>) -> Unit
    )

    fun guardPay(
        activity: Activity, guardProductId: String, payWayEnum: PayWayEnum, callback: (result: BaseResult<String>) -> Unit
    )

    fun setCurrentCallBack(payCallback: (BaseResult<String>) -> Unit)

    fun getCurrentCallBack(): (BaseResult<String>) -> Unit
}
