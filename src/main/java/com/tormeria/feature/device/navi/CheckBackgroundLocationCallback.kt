/*
 * Turns a permission check result into a BaseCallback answer: a grant reports true, while a denial
 * first shows the activity's permission tip and then reports false, with error code 0 in both
 * cases.
 */
package com.tormeria.feature.device.navi

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.R

class CheckBackgroundLocationCallback(
    private val callback: BaseCallback<Boolean>,
    private val activity: BMapNavigationActivity
) :
    PermissionsManager.Callback() {
    override fun onGranted() {
        callback.callback(0, true)
    }

    override fun onDenied() {
        activity.showPermissionTip(activity.getString(R.string.permission_tip_01))
        callback.callback(0, false)
    }

}
