/*
 * Follows the same flow as OpenEndSearchCallback, but for the start edit box, with the position
 * types reversed (1003 when isTurnNormal, 1002 otherwise) and no event logged.
 */
package com.tormeria.feature.device.navi

import com.tormeria.common.base.BaseCallback

class OpenStartSearchCallback(private val activity: BMapNavigationActivity) :
    BaseCallback<Boolean>() {
    override fun callback(error: Int, t: Boolean) {
        if (t) {
            activity.mSelectEditText = activity.mBinding.routeStartEdt
            activity.selectPositionType =
                if (activity.isTurnNormal) 1003 else 1002
            activity.openSearch(activity.mBinding.routeStartEdt)
        } else {
            activity.closeSoftKeyboard(activity)
        }
    }
}
