package com.tormeria.feature.health

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tormeria.commponent.Navigator

/**
 * The floating "AI analysis" button of a health screen: it sits at the bottom end of the screen's
 * content, names the measurement it is about, and opens the AI assistant.
 */
object AiAnalysisFab {

    fun attach(activity: Activity, topic: String) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // loadData may run more than once: one button a screen.
        if (content.findViewById<TextView>(R.id.ai_analysis_fab) != null) return
        val button = TextView(activity).apply {
            id = R.id.ai_analysis_fab
            text = activity.getString(R.string.ai_analysis_fab, topic)
            setTextColor(activity.getColor(R.color.ai_analysis_fab_text))
            setBackgroundColor(activity.getColor(R.color.ai_analysis_fab_bg))
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener { Navigator.start(activity, "/chatGpt/home") }
        }
        val margin = (16 * activity.resources.displayMetrics.density).toInt()
        content.addView(button, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END).apply { setMargins(margin, margin, margin, margin) })
    }
}
