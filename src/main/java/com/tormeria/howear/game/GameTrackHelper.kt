/*
 * Sends analytics events for games through BuryPointManager, with every public method funnelling
 * into post. post drops the event when the game has no catalog page id or the action name is null
 * or empty. Otherwise it builds a JSON extension holding the game, launch id, session id and any
 * non-null extras. Numeric extras go through takeIf, so zero or negative values become null and
 * their keys are left out.
 */
package com.tormeria.howear.game

import com.tormeria.common.burypoint.BuryPointManager
import org.json.JSONObject

object GameTrackHelper {
    /**
     * Null when GameCatalog has no entry for the game or the entry has no trackPageId, which makes
     * post send nothing.
     */
    private fun pageId(game: String): String? = GameCatalog.find(game)?.trackPageId

    private fun post(
        type: String,
        actionName: String?,
        game: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        // The page-id check runs before the action-name check, so games unknown to the catalog are
        // skipped even for fixed ad and package action names.
        val pageId = pageId(game) ?: return
        if (actionName.isNullOrEmpty()) return
        val ext = JSONObject().apply {
            put("game", game)
            put("launchId", BuryPointManager.launchId)
            put("sessionId", BuryPointManager.sessionId)
            extra.forEach { (key, value) ->
                if (value == null) return@forEach
                put(key, value)
            }
        }.toString()
        // sourcePageId and the timestamp are read when post runs, not when the tracked action
        // happened.
        BuryPointManager.postEvent(
            actionType = type,
            actionName = actionName,
            pageId = pageId,
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = ext
        )
    }

    fun trackEnter(game: String) {
        // The action name comes from the catalog entry, so a game without an enterEvent sends
        // nothing.
        post("enter", GameCatalog.find(game)?.enterEvent, game)
    }

    fun trackExit(game: String, stayMs: Long = 0L, activeMs: Long = 0L) {
        post(
            "exit",
            GameCatalog.find(game)?.exitEvent,
            game,
            mapOf(
                "stayMs" to stayMs.takeIf { it > 0L },
                "activeMs" to activeMs.takeIf { it > 0L }
            )
        )
    }

    fun trackAdApply(game: String) {
        post("request", "gameRewardAd_apply", game)
    }

    /**
     * An ecpm of 0.0 and a null adPlatform are both omitted from the extension.
     */
    fun trackAdExposure(game: String, ecpm: Double, adPlatform: String?) {
        post(
            "exposure",
            "gameRewardAd_exposure",
            game,
            mapOf(
                "eCPM" to ecpm.takeIf { it > 0.0 },
                "adPlatform" to adPlatform
            )
        )
    }

    fun trackAdReback(game: String) {
        post("click", "gameRewardAd_reback", game)
    }

    /**
     * A null reason is sent as "unknown", so the reason key is always present.
     */
    fun trackAdLose(game: String, reason: String?) {
        post(
            "lose",
            "gameRewardAd_lose",
            game,
            mapOf("reason" to (reason ?: "unknown"))
        )
    }

    fun trackPackageDownloadStart(game: String, version: String?, bytes: Long, hasLocal: Boolean) {
        post(
            "request",
            "gamePackage_downloadStart",
            game,
            mapOf(
                "version" to version,
                "bytes" to bytes.takeIf { it > 0L },
                "hasLocal" to hasLocal
            )
        )
    }

    fun trackPackageDownloadSuccess(game: String, version: String?, costMs: Long, bytes: Long) {
        post(
            "response",
            "gamePackage_downloadSuccess",
            game,
            mapOf(
                "version" to version,
                "costMs" to costMs.takeIf { it > 0L },
                "bytes" to bytes.takeIf { it > 0L }
            )
        )
    }

    /**
     * The stage and hasLocal keys are always sent, while costMs is dropped when it is 0 or less.
     */
    fun trackPackageDownloadFail(game: String, stage: String, message: String?, costMs: Long, hasLocal: Boolean) {
        post(
            "lose",
            "gamePackage_downloadFail",
            game,
            mapOf(
                "stage" to stage,
                "reason" to (message ?: "unknown"),
                "costMs" to costMs.takeIf { it > 0L },
                "hasLocal" to hasLocal
            )
        )
    }
}
