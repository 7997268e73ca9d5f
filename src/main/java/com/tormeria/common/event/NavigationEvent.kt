package com.tormeria.common.event

import android.content.Intent

/**
 * A request to the main screen, posted on EventMgr's navigation bus: eventType 1 selects the
 * bottom tab at page, 2 starts intent, 0 goes where classify says.
 */
class NavigationEvent(
    val eventType: Int,
    val page: Int = 0,
    val intent: Intent? = null,
    val classify: NavigationType? = null
) {
    companion object {
        @JvmStatic
        fun createSelectTab(page: Int) = NavigationEvent(1, page = page)

        @JvmStatic
        fun createEvent(classify: NavigationType) = NavigationEvent(0, classify = classify)
    }
}
