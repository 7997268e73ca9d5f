package com.tormeria.feature.sport.activity

import com.tormeria.common.utils.NumberUtils
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.feature.sport.dialog.MotionCalibrationDialog

/**
 * The end of a treadmill run on the sport screen: an entered distance replaces the one counted
 * from the steps (with the average speed and pace that follow from it, as the sport service
 * reckons them) and the stored record; either way the details open and the sport ends.
 */
class MotionCalibrationCallBack(val sportData: SportData, val activity: SportActivity) :
    MotionCalibrationDialog.OnCalibrationCallBack {

    override fun onCalibration(distance: Int) {
        sportData.distance = distance
        if (sportData.duration > 0) {
            sportData.speed = NumberUtils.formatNumber((1.0f * distance) / sportData.duration, 2)
        }
        sportData.pace = if (distance > 0) ((sportData.duration.toFloat() * 1000) / distance).toInt() else 0
        HiDataManager.replaceSportData(sportData)
        showDetails()
    }

    override fun onCancel() {
        showDetails()
    }

    private fun showDetails() {
        SportDetailsActivity.startSportDetailActivity(activity, true, sportData)
        activity.stopService()
        activity.finishSport()
    }
}
