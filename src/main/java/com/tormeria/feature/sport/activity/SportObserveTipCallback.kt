/*
 * Bottom-dialog callback: success stamps the activity start time on the first record and starts
 * the sport; failure deletes the records and requests step permission.
 */
package com.tormeria.feature.sport.activity

import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData

class SportObserveTipCallback(val items:  List<SportData>,val activity: SportActivity) : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack{
    override fun onSuccess() {
        // Needs a non-empty items list, since items[0] throws otherwise.
        items[0].startTime = activity.startTimeStamp;
        activity.initializeSport()
    }

    override fun onFail() {
        HiDataManager.deleteSportData(items)
        activity.requestStepPermission()
    }
}
