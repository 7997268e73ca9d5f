/*
 * Turns a tab position into an analytics event message sent through the shared page event manager.
 * Positions 1 to 4 each have their own event; any other position, including 0, sends nothing.
 */
package com.tormeria.howear.view.sport

import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

class TabSportViewModel : BaseViewModel() {

    /**
     * Called from the tab listener with the selected tab's position, so only tabs whose position
     * falls between 1 and 4 produce an event.
     */
    fun onPageEvent(position: Int) {
        when (position) {
            1 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN)
            }

            2 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_INDOOR_RUN)
            }

            3 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_WALK)
            }

            4 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE)
            }
        }
    }
}
