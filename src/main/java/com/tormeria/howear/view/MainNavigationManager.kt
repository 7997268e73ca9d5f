/*
 * Routes navigation events for MainActivity while holder owns the subscription. Type 1 selects a
 * bottom tab, and type 2 starts the intent carried by the event. Every other type is handled by
 * classify in otherNavigation. Events are only handled once register has been called.
 */
package com.tormeria.howear.view

import com.tormeria.common.EventMgr
import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.event.NavigationType
import com.tormeria.feature.health.report.HealthReportDialog
import com.tormeria.howear.view.device.BaseDeviceFragment

class MainNavigationManager(val holder: MainActivity) {

    private val tag = "MainNavigationManager"

    fun register() {
        //界面跳转订阅
        EventMgr.getNavigationEvent().subscribe(holder) {
            when (it.eventType) {
                1 -> {
                    //底部Tab页面跳转
                    holder.position = it.page + 1
                    holder.select()
                }

                2 -> {
                    //其他页面跳转
                    holder.startActivity(it.intent)
                }

                else -> {
                    otherNavigation(it)
                }
            }
        }
    }

    private fun otherNavigation(event: NavigationEvent) {
        val classify = event.classify
        // Sport-related classifications reach this manager but are left to other handlers.
        if (classify == NavigationType.GO_RUN ||
                classify == NavigationType.GO_KEEP ||
                classify == NavigationType.GO_OUTDOOR_RUN_FROM_DEVICE ||
                classify == NavigationType.GO_INDOOR_RUN_FROM_DEVICE ||
                classify == NavigationType.GO_WALKING_FROM_DEVICE ||
                classify == NavigationType.GO_RIDE_FROM_DEVICE ||
                classify == NavigationType.GO_COURSE_PLAN) {
            // 运动类跳转在此不做处理
        } else if (classify == NavigationType.LOOK_HEALTH_REPORT) {
            HealthReportDialog.showHealthReportDialog(holder, 1)
        } else if (classify == NavigationType.CONNECT_DEVICE) {
            holder.position = 3
            holder.select()
            // Running pending transactions makes the fragment tagged "3" exist before the lookup.
            // Without the fragment, the cast below would throw.
            holder.supportFragmentManager.executePendingTransactions()
            (holder.supportFragmentManager.findFragmentByTag("3") as BaseDeviceFragment).addDevice()
        }
    }
}
