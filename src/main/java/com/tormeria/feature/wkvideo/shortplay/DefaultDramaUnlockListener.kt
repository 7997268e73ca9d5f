/*
 * Every unlock request from the short-drama SDK is answered at once with an ad-based unlock for
 * the episode count fixed at construction. The start and end callbacks are then logged and passed
 * on to an optional outer listener.
 */
package com.tormeria.feature.wkvideo.shortplay

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.tormeria.common.log.LogUtils

/**
 * 短剧解锁监听
 *
 * @param lockSet 解锁集数
 * @param listener 解锁监听
 */
class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) : IDJXDramaUnlockListener {

    private val tag = "DefaultDramaUnlockListener"

    /**
     * The confirm call runs before logging and forwarding, so the outer listener receives a
     * callback that has already been confirmed, with the last flag set to false.
     */
    override fun unlockFlowStart(
        drama: DJXDrama,
        params: IDJXDramaUnlockListener.UnlockCallback,
        extraParams: Map<String, Any>?
    ) {

        // 使用广告解锁
        params.onConfirm(
            DJXDramaUnlockInfo(
                drama.id,
                lockSet,
                DJXDramaUnlockMethod.METHOD_AD, false
            )
        )
        LogUtils.d(tag, "unlockFlowStart: $drama")
        listener?.unlockFlowStart(drama, params, extraParams)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        extraParams: Map<String, Any>?
    ) {
        LogUtils.d(tag, "unlockFlowEnd: $drama")
        listener?.unlockFlowEnd(drama, errCode, extraParams)
    }
}
