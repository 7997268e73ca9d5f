package com.tormeria.feature.plans.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.ui.create.PlansCreateActivity
import com.tormeria.feature.plans.ui.detail.PlansDetailActivity
import com.tormeria.feature.plans.ui.detail.PlansMessageDetailActivity
import com.tormeria.feature.plans.ui.home.PlansHomeActivity

/**
 * Opens the plans screens, with the extras each screen reads (plans_taskId, plans_messageId,
 * plans_templateId, plans_templateName).
 */
object PlansNav {

    fun openHome(context: Context) {
        start(context, Intent(context, PlansHomeActivity::class.java))
    }

    fun openDetail(context: Context, taskId: String) {
        start(context, Intent(context, PlansDetailActivity::class.java).putExtra("plans_taskId", taskId))
    }

    /** Creates a task from the given template. */
    fun openCreate(context: Context, template: PlanTemplate) {
        start(context, Intent(context, PlansCreateActivity::class.java).putExtra("plans_templateId", template.templateId))
    }

    /** Edits an existing task on the create screen. */
    fun openEdit(context: Context, taskId: String) {
        start(context, Intent(context, PlansCreateActivity::class.java).putExtra("plans_taskId", taskId))
    }

    fun openMessageDetail(
        context: Context,
        taskId: String,
        messageId: String,
        templateId: String,
        templateName: String,
    ) {
        start(
            context,
            Intent(context, PlansMessageDetailActivity::class.java)
                .putExtra("plans_taskId", taskId)
                .putExtra("plans_messageId", messageId)
                .putExtra("plans_templateId", templateId)
                .putExtra("plans_templateName", templateName)
        )
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
