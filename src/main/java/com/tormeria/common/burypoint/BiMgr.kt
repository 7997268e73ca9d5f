package com.tormeria.common.burypoint

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.entity.video.VideoEntity
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Actions on feed items (shown, played, liked, ...) for the recommendation analytics: each is
 * queued with the item, its value, the list it was in (dataView) and the page the user came from,
 * and postAction() sends the queued ones as analytics events.
 */
object BiMgr {
    private class Action(
        val entity: VideoEntity,
        val action: String,
        val value: String,
        val dataView: String,
        val originPage: String,
        val time: Long = System.currentTimeMillis()
    )

    private val pending = ConcurrentLinkedQueue<Action>()

    @JvmStatic
    @JvmOverloads
    fun postAction(entity: VideoEntity, action: String, value: String = "", dataView: String = "", originPage: String = "") {
        pending.add(Action(entity, action, value, dataView, originPage))
    }

    /** Sends what is queued. */
    @JvmStatic
    fun postAction() {
        while (true) {
            val a = pending.poll() ?: break
            val extend = GsonFactory.getSingletonGson().toJsonTree(a.entity).asJsonObject.apply {
                addProperty("value", a.value)
            }
            BuryPointManager.postEvent("bi_action", a.action, a.dataView, a.originPage, a.time, extend.toString())
        }
    }
}
