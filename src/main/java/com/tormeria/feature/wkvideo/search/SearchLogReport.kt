/*
 * Turns named search-page actions into tracking events posted through BuryPointManager, with a
 * legacy path through BiMgr. newReportEventLog maps each action name to an event type, a page id
 * and a JSON extend payload. Enter actions stamp the current time in durationMap, and the matching
 * exit action reads it back to report whole seconds spent. The object and its map are
 * process-wide, so an exit gives a real duration only after its enter has run.
 */
package com.tormeria.feature.wkvideo.search

import com.google.gson.Gson
import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils

object SearchLogReport {

    /**
     * Enter timestamps in epoch millis, keyed by page id. The next enter overwrites an entry and
     * nothing removes it, so a repeated exit measures from the same enter.
     */
    private val durationMap = mutableMapOf<String, Long>()

    fun newReportEventLog(
        actionName: String,
        source: String = "",
        searchContent: String = "",
        itemID: String = ""
    ) {

        // Action names that match no case keep these empty strings for type and page id, and post
        // only the base extend info.
        var eventType = ""
        var eventContent = ""
        var extendData = ""

        when (actionName) {
            "searchInput_enter" -> {
                eventType = "enter"
                eventContent = "searchInput"
                durationMap["searchInput"] = System.currentTimeMillis()
                extendData = Gson().toJson(
                    BuryPointManager.baseExtendInfo
                )
            }

            "searchInput_exit" -> {
                eventType = "exit"
                eventContent = "searchInput"
                // This is null when searchInput_enter never ran, and the helper then reports a
                // duration of 0.
                val calculateDurationSinceFormatSecond = calculateDurationSinceFormatSecond(durationMap["searchInput"])
                extendData = Gson().toJson(
                    SearchResultExtendInfo(duration = calculateDurationSinceFormatSecond)
                )
            }

            "searchResult_enter" -> {
                eventType = "enter"
                eventContent = "searchResult"
                durationMap["searchResult"] = System.currentTimeMillis()
                extendData = Gson().toJson(
                    SearchResultExtendInfo(searchQuery = searchContent)
                )
            }

            "searchResult_exposure" -> {
                eventType = "exposure"
                eventContent = "searchResult"
                extendData = Gson().toJson(
                    SearchResultExtendInfo(itemID = itemID)
                )
            }

            "searchResult_click" -> {
                eventType = "click"
                eventContent = "searchResult"
                extendData = Gson().toJson(
                    SearchResultExtendInfo(itemID = itemID)
                )
            }

            "searchResult_exit" -> {
                eventType = "exit"
                eventContent = "searchResult"
                val calculateDurationSinceFormatSecond = calculateDurationSinceFormatSecond(durationMap["searchResult"])
                extendData = Gson().toJson(
                    SearchResultExtendInfo(duration = calculateDurationSinceFormatSecond)
                )
            }

            else -> {
                extendData = Gson().toJson(
                    BuryPointManager.baseExtendInfo
                )
            }
        }
        LogUtils.d(
            "SearchLogReport",
            "actionName:${actionName} source:${source} searchContent:${searchContent} itemID:${itemID}"
        )
        // currTime is a fresh clock read, separate from the timestamp stored in durationMap.
        BuryPointManager.postEvent(
            actionType = eventType,
            actionName = actionName,
            pageId = eventContent,
            sourcePageId = source,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = extendData
        )
    }


    /**
     * Forwards straight to BiMgr.postSearchAction without touching durationMap or the new event
     * path.
     */
    fun oldReportEventLog(
        action: String = "",
        actionValue: String = "",
        sceneId: String = ""
    ) {
        BiMgr.postSearchAction(
            action = action,
            actionValue = actionValue,
            sceneId = sceneId
        )
    }

    /**
     * Gives whole seconds since pastMillis, truncated. For example, a start of 10,000 and a call
     * at 13,500 give 3500 ms, so 3. A null start, or a clock reading earlier than the start, gives
     * 0.
     */
    private fun calculateDurationSinceFormatSecond(pastMillis: Long?): Long {
        if (pastMillis == null) return 0L

        val currentMillis = System.currentTimeMillis()
        val diff = currentMillis - pastMillis

        if (diff < 0) return 0

        return diff / 1000
    }

    /**
     * Gson serializes this payload. Each case fills one field and leaves the others at their
     * defaults, and the launch and session ids are read from BuryPointManager at construction.
     */
    class SearchResultExtendInfo(
        val searchQuery: String = "",
        val itemID: String = "",
        val duration: Long = 0
    ) : BaseExtendInfo(
        launchId = BuryPointManager.launchId,
        sessionId = BuryPointManager.sessionId
    )

}
