package com.tormeria.common.burypoint

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.entity.video.VideoEntity
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Actions on feed items (shown, played, liked, clicked, ...) for the recommendation analytics:
 * each is queued with the item (a video, an ad, a news item, ...), its value, the list it was in
 * (dataView) and the page the user came from, and postAction() sends the queued ones as analytics
 * events. Page and search events go out at once.
 */
object BiMgr {
    private class Action(
        val entity: Any,
        val action: String,
        val value: String,
        val dataView: String,
        val originPage: String,
        val time: Long = System.currentTimeMillis()
    )

    private val pending = ConcurrentLinkedQueue<Action>()

    @JvmStatic
    @JvmOverloads
    fun postAction(entity: VideoEntity, action: String, value: String = "", dataView: String? = "", originPage: String? = "") {
        pending.add(Action(entity, action, value, dataView.orEmpty(), originPage.orEmpty()))
    }

    /** The same for any feed item: an ad, a dial card, a news item. */
    @JvmStatic
    @JvmOverloads
    fun postClickAction(entity: Any, action: String, value: String = "", dataView: String? = "", originPage: String? = "") {
        pending.add(Action(entity, action, value, dataView.orEmpty(), originPage.orEmpty()))
    }

    /** One action for each item of a list, e.g. the items that came into view. */
    @JvmStatic
    fun postExposureAction(entities: List<Any>, action: String, value: String, dataView: String, originPage: String) {
        entities.forEach { postClickAction(it, action, value, dataView, originPage) }
    }

    /** A short drama's action, from its page (pageId) and the page before it. */
    @JvmStatic
    fun postDramaAction(entity: VideoEntity, action: String, value: String, pageId: String, sourcePageId: String) {
        postAction(entity, action, value, pageId, sourcePageId)
    }

    /** A page's own event (assembled by BuryPointManager.assembleMapData), sent at once. */
    @JvmStatic
    fun postPageExposureAction(map: Map<String, Any>) {
        val gson = GsonFactory.getSingletonGson()
        val action = (map[BuryPointConst.ATTRIBUTE_ACTION] ?: map["event_code"])?.toString() ?: ""
        BuryPointManager.postEvent("bi_page", action, "", "", System.currentTimeMillis(), gson.toJson(map))
    }

    /** A search's action and its value in the search scene, sent at once. */
    @JvmStatic
    fun postSearchAction(action: String = "", actionValue: String = "", sceneId: String = "") {
        val extend = GsonFactory.getSingletonGson().toJson(mapOf("value" to actionValue, "sceneId" to sceneId))
        BuryPointManager.postEvent("bi_action", action, "search", "", System.currentTimeMillis(), extend)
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
