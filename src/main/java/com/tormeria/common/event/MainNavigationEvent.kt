package com.tormeria.common.event

/**
 * A request to the main screen, posted on GlobalLiveDataManager's mainNavigationLiveData:
 * eventType 1 selects the bottom tab at page, 0 goes where classify says.
 */
class MainNavigationEvent(
    val eventType: Int,
    val page: Int = 0,
    val classify: MainNavigationClassify? = null
) {
    companion object {
        @JvmStatic
        fun createSelectTab(page: Int) = MainNavigationEvent(1, page = page)

        @JvmStatic
        fun createEvent(classify: MainNavigationClassify) = MainNavigationEvent(0, classify = classify)
    }
}
