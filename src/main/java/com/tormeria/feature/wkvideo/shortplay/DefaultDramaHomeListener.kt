/*
 * Wraps an optional IDJXDramaHomeListener, logging each drama item click before passing the drama
 * and its map unchanged to the wrapped listener, if there is one.
 */
package com.tormeria.feature.wkvideo.shortplay

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.tormeria.common.log.LogUtils

class DefaultDramaHomeListener(private val listener: IDJXDramaHomeListener? = null) : IDJXDramaHomeListener() {

    private val tag = "DefaultDramaHomeListener"

    override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
        super.onItemClick(drama, map)
        LogUtils.d(tag, "onItemClick: $drama, $map")
        listener?.onItemClick(drama, map)
    }
}
