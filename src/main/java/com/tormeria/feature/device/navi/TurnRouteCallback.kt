/*
 * Swaps the route's start and end when the answer is true. Both edit boxes slide 45 dp in opposite
 * directions over 300 ms, and isTurnNormal is flipped. The static start and end nodes and
 * addresses on BMapNavigationActivity are then exchanged, and a new search starts. A false answer
 * does nothing.
 */
package com.tormeria.feature.device.navi

import android.text.TextUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

class TurnRouteCallback(private val activity: BMapNavigationActivity) : BaseCallback<Boolean>() {
    override fun callback(error: Int, t: Boolean) {
        if (t) {
            val offset = UIHelper.dp2px(45f).toFloat()
            // With isTurnNormal true, the start box moves up and the end box moves down by the
            // same offset; since the flag is then flipped, the next tap moves them back.
            val animatorStart = activity.mBinding.routeStartEdt.animate().translationYBy(
                if (activity.isTurnNormal) -offset else offset
            ).setDuration(300)
            animatorStart.setUpdateListener {
                // An empty box gets a new hint once the animation reaches its end value;
                // isTurnNormal is read at that moment, after the flip below has already happened.
                if (it.animatedValue == 1.0f) {
                    if (TextUtils.isEmpty(activity.mBinding.routeStartEdt.getText())) {
                        activity.mBinding.routeStartEdt.hint =
                            if (activity.isTurnNormal) activity.getString(R.string.navi_enter_end_point) else activity.getString(
                                R.string.navi_enter_start_point
                            )
                    }
                }
            }.start()

            val animatorEnd = activity.mBinding.routeEndEdt.animate().translationYBy(
                if (activity.isTurnNormal) offset else -offset
            ).setDuration(300)
            animatorEnd.setUpdateListener {
                if (it.animatedValue == 1.0f) {
                    if (TextUtils.isEmpty(activity.mBinding.routeEndEdt.getText())) {
                        activity.mBinding.routeEndEdt.hint =
                            if (activity.isTurnNormal) activity.getString(R.string.navi_enter_start_point) else activity.getString(
                                R.string.navi_enter_end_point
                            )
                    }
                }
            }.start()

            activity.isTurnNormal = !activity.isTurnNormal
            // The temporaries hold the old start values so the exchange does not overwrite them
            // before they are copied into the end fields.
            val tempNode = BMapNavigationActivity.startNode
            val tempAddress = BMapNavigationActivity.startAddress
            BMapNavigationActivity.startNode = BMapNavigationActivity.endNode
            BMapNavigationActivity.startAddress = BMapNavigationActivity.endAddress
            BMapNavigationActivity.endNode = tempNode
            BMapNavigationActivity.endAddress = tempAddress
            activity.startSearch()
        }
    }
}
