package com.tormeria.module.pay.activity

import com.tormeria.common.network.BaseResult
import com.tormeria.module.pay.BasePayMgr
import kotlinx.coroutines.CoroutineScope

/**
 * The order syncs SyncOrderViewModel runs on IO once the user is back from the pay page: each
 * asks the server about the order (BasePayMgr's syncs) and posts what it answers, code and
 * message, to the screen's live data.
 */
internal fun syncDialPayBlock(orderNo: String, viewModel: SyncOrderViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.dialPayResultData.postValue(BasePayMgr().syncDialOrder(orderNo))
}

internal fun syncMenuPayBlock(orderNo: String, viewModel: SyncOrderViewModel): suspend CoroutineScope.() -> Unit = {
    val result = BasePayMgr().syncMenuOrder(orderNo)
    viewModel.menuPayResultData.postValue(BaseResult(result.msg, result.code, ""))
}

internal fun syncRingPayBlock(orderNo: String, viewModel: SyncOrderViewModel): suspend CoroutineScope.() -> Unit = {
    val result = BasePayMgr().syncRingOrder(orderNo)
    viewModel.ringPayResultData.postValue(BaseResult(result.msg, result.code, ""))
}
