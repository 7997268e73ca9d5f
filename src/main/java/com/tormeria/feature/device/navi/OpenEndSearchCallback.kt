/*
 * Handles the answer for opening the end-point search. True selects the end edit box, sets the
 * position type to 1002 when isTurnNormal and 1003 otherwise, opens search on that box and logs an
 * end event. False closes the soft keyboard.
 */
package com.tormeria.feature.device.navi

import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

class OpenEndSearchCallback(private val activity: BMapNavigationActivity) :
    BaseCallback<Boolean>() {
    override fun callback(error: Int, t: Boolean) {
        if (t) {
            activity.mSelectEditText = activity.mBinding.routeEndEdt
            activity.selectPositionType =
                if (activity.isTurnNormal) 1002 else 1003
            activity.openSearch(activity.mBinding.routeEndEdt)
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_NAVI_END)
        } else {
            activity.closeSoftKeyboard(activity)
        }
    }
}
