package com.tormeria.feature.sport.activity

import com.tormeria.commonui.dialog.CommonBottomTipDialog

/**
 * The sport screen's question when a sport stopped too short to be saved: end it (the record is
 * dropped, as a stop from the watch does) or go on with it.
 */
class UnreasonableDialogCallBack(val activity: SportActivity) : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
    override fun onFail() {
        activity.onStopUnreasonableSport()
        activity.stopService()
        activity.finishSport()
    }

    override fun onSuccess() {
        activity.onContinueSport(true)
    }
}
