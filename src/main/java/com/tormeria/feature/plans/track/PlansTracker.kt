/*
 * Records analytics events for the plans feature: home entry, plan page tabs and cards, task
 * creation, task list actions and the detail page. Each public method fixes an action type, action
 * name and page id, sometimes adds template fields or extra keys, and hands them to post. post
 * builds one JSON payload and sends it through BuryPointManager along with that manager's source
 * page, launch and session ids and the current time. The object keeps no state of its own, so
 * calls need no particular order.
 */
package com.tormeria.feature.plans.track

import com.tormeria.common.burypoint.BuryPointManager
import org.json.JSONObject

object PlansTracker {

    /**
     * Shared sender for every event; templateId and templateName default to empty strings and
     * extra to an empty object, so events without template context still send a payload.
     */
    private fun post(
        actionType: String,
        actionName: String,
        pageId: String,
        templateId: String = "",
        templateName: String = "",
        extra: JSONObject = JSONObject()
    ) {
        val payload = JSONObject().apply {
            // templateId is always present, so events without a template carry an empty string,
            // while template_name below is left out entirely when empty.
            put("templateId", templateId)
            if (templateName.isNotEmpty()) put("template_name", templateName)
            // extra 中的 templateId / template_name 不覆盖上面写入的值。
            val keys = extra.keys()
            while (keys.hasNext()) {
                val k = keys.next()
                if (k == "templateId" || k == "template_name") continue
                put(k, extra.get(k))
            }
            // These are written after the extra keys, so any launchId or sessionId in extra is
            // replaced by the manager's current values.
            put("launchId", BuryPointManager.launchId)
            put("sessionId", BuryPointManager.sessionId)
        }
        // The source page id and timestamp are read at call time, and the payload is passed as a
        // serialized string.
        BuryPointManager.postEvent(
            actionType,
            actionName,
            pageId,
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            payload.toString()
        )
    }

    /**
     * Home entry events use page id homepage and no template, so their payload has an empty
     * templateId.
     */
    fun homeEntryExposure() = post("exposure", "plan_enter_exposure", "homepage")

    fun homeEntryClick() = post("click", "plan_enter_click", "homepage")

    fun planEnter() = post("enter", "plan_enter", "plan")

    fun planExit() = post("exit", "plan_exit", "plan")

    /**
     * The tab name travels only as an extra key, with no template fields.
     */
    fun planTabExposure(tabName: String) = post(
        "exposure", "plan_tab_exposure", "plan",
        extra = JSONObject().put("tabName", tabName)
    )

    fun planTemplateTabClick() =
        post("click", "plan_template_click", "plan")

    fun planMyTaskTabClick() =
        post("click", "plan_mytask_click", "plan")

    fun planBackClick() =
        post("click", "plan_back_click", "plan")

    fun planCardExposure(templateId: String, templateName: String) = post(
        "exposure", "plan_card_exposure", "plan",
        templateId = templateId, templateName = templateName
    )

    /**
     * cardIndex is zero-based: index 2 sends plan_card3_click with position 3 in the payload.
     */
    fun planCardClick(cardIndex: Int, templateId: String, templateName: String) {
        val actionName = planCardClickActionName(cardIndex)
        post(
            "click", actionName, "plan",
            templateId = templateId, templateName = templateName,
            extra = JSONObject().put("position", cardIndex + 1)
        )
    }

    /**
     * The listed branches and the else template give the same string, so any index n maps to
     * plan_card{n+1}_click; for example, 9 gives plan_card10_click.
     */
    private fun planCardClickActionName(cardIndex: Int): String = when (cardIndex) {
        0 -> "plan_card1_click"
        1 -> "plan_card2_click"
        2 -> "plan_card3_click"
        3 -> "plan_card4_click"
        4 -> "plan_card5_click"
        5 -> "plan_card6_click"
        6 -> "plan_card7_click"
        else -> "plan_card${cardIndex + 1}_click"
    }

    fun planTaskExposure() = post("exposure", "plan_task_exposure", "plan")

    fun planTaskClick(templateId: String, templateName: String) = post(
        "click", "plan_task_click", "plan",
        templateId = templateId, templateName = templateName
    )

    /**
     * Each create-page event passes the template id and name, filling both payload fields.
     */
    fun createEnter(templateId: String, templateName: String) = post(
        "enter", "plan_createtask_enter", "create",
        templateId = templateId, templateName = templateName
    )

    fun createExit(templateId: String, templateName: String) = post(
        "exit", "plan_createtask_exit", "create",
        templateId = templateId, templateName = templateName
    )

    fun createSubmitClick(templateId: String, templateName: String) = post(
        "click", "plan_create_click", "create",
        templateId = templateId, templateName = templateName
    )

    fun createCloseClick(templateId: String, templateName: String) = post(
        "click", "plan_exitcreate_click", "create",
        templateId = templateId, templateName = templateName
    )

    /**
     * List-page events pass the same template pair; only the action type and name differ between
     * them.
     */
    fun listEnter(templateId: String, templateName: String) = post(
        "enter", "list_enter", "list",
        templateId = templateId, templateName = templateName
    )

    fun listExit(templateId: String, templateName: String) = post(
        "exit", "list_exit", "list",
        templateId = templateId, templateName = templateName
    )

    fun listBackClick(templateId: String, templateName: String) = post(
        "click", "list_back_click", "list",
        templateId = templateId, templateName = templateName
    )

    fun listRecordClick(templateId: String, templateName: String) = post(
        "click", "list_record_click", "list",
        templateId = templateId, templateName = templateName
    )

    fun listEditClick(templateId: String, templateName: String) = post(
        "click", "list_edit_click", "list",
        templateId = templateId, templateName = templateName
    )

    fun listTestClick(templateId: String, templateName: String) = post(
        "click", "list_test_click", "list",
        templateId = templateId, templateName = templateName
    )

    fun listPauseClick(templateId: String, templateName: String) = post(
        "click", "list_pause_click", "list",
        templateId = templateId, templateName = templateName
    )

    fun listRecoverClick(templateId: String, templateName: String) = post(
        "click", "list_recover_click", "list",
        templateId = templateId, templateName = templateName
    )

    fun listDeleteClick(templateId: String, templateName: String) = post(
        "click", "list_delete_click", "list",
        templateId = templateId, templateName = templateName
    )

    /**
     * Detail-page events post under page id detail; entering sends action type enter with action
     * name detail_exposure.
     */
    fun detailEnter(templateId: String, templateName: String) = post(
        "enter", "detail_exposure", "detail",
        templateId = templateId, templateName = templateName
    )

    fun detailExit(templateId: String, templateName: String) = post(
        "exit", "detail_exit", "detail",
        templateId = templateId, templateName = templateName
    )

    fun detailAskInputClick(templateId: String, templateName: String) = post(
        "click", "ask_input", "detail",
        templateId = templateId, templateName = templateName
    )

    fun detailAskInputSendClick(templateId: String, templateName: String) = post(
        "click", "ask_input_send", "detail",
        templateId = templateId, templateName = templateName
    )
}
