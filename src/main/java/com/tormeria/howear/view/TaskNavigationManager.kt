/*
 * Maps an ApTaskModule's id to a destination and opens it. A destination is reached in one of
 * three ways: a Navigator route string, Navigator with an Activity class and an optional Bundle,
 * or a NavigationEvent posted through EventMgr. The object keeps no state between calls, and
 * advJump is its only entry point. The dial-market, contacts and alarm branches first ask
 * ServiceManager's device service whether a device is connected, and do nothing when it is not. An
 * id that matches no branch also produces no navigation.
 */
package com.tormeria.howear.view

import android.content.Context
import android.os.Bundle
import com.tormeria.common.EventMgr
import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.event.NavigationType
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.HealthWarningDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DAILY_RUN
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BREATHE
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_COURSE
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_INSTALL_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_LOOK_REPORT
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_RIDE
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SET_BP
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SET_BS
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SLEPP_MUSIC
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_STEP
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BREATHE
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE_PLAN
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_CONNECT
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_HEART
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_RUN
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SET_ALARM
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SET_CONTACTS
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SHARE_SPORT
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SLEEP_MUSIC
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_VIP
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_WARNING
import com.tormeria.commponent.module.ap.ApTaskModule
import com.tormeria.feature.device.setting.clock.ClockActivity
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.bloodPressure.BloodPressureActivity
import com.tormeria.feature.health.fatigue.activity.BreathTrainListActivity
import com.tormeria.feature.health.warning.HealthWarningServiceUnOpenActivity
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity

object TaskNavigationManager {

    /**
     * Used only as the log tag in the health-report branch.
     */
    private val tag = TaskNavigationManager::class.java.simpleName


    /**
     * The Context passed in is handed straight to Navigator, so it must be able to start screens.
     * Kotlin's when takes the first branch whose constant equals task.id. Because there is no else
     * branch, unlisted ids return without any effect.
     */
    fun advJump(context: Context, task: ApTaskModule) {
        when (task.id) {
            // The empty block makes this id an explicit no-op, the same outcome as an unlisted id.
            AP_TASK_FIRST_CONNECT -> {//首次连接，不跳转
            }

            AP_TASK_FIRST_VIP -> {//首次购买vip
                Navigator.start(context, "/appPage/vip")
            }

            AP_TASK_FIRST_SHARE_SPORT -> {//首次分享运动数据
                Navigator.start(context, "/sportPage/list")
            }

            AP_TASK_FIRST_COURSE -> {//首次完成课程
                Navigator.start(context, "/coursePage/home")
            }

            AP_TASK_FIRST_COURSE_PLAN -> {//首次完成课程计划
                Navigator.start(context, "/coursePage/planHome")
            }

            AP_TASK_FIRST_BUY_DIAL -> {//首次购买表盘
                // No device means no navigation and no feedback from this method. The same
                // connection gate appears in the contacts, alarm and daily dial branches.
                if (ServiceManager.getDeviceService().isConnected()) {
                    Navigator.start(context, "/devicePage/dialMarket")
                }
            }

            AP_TASK_FIRST_RUN -> {//首次完成运动任务
                Navigator.start(context, "/appPage/sportHome")
            }

            AP_TASK_FIRST_HEART -> {//首次心率测试
                Navigator.start(context, "/health/heart")
            }

            AP_TASK_FIRST_WARNING -> {//首次开启健康预警
                // The raw state is used twice. A value of 0 selects the unopened-service screen
                // and any other value selects the opened one. The same number is also passed on as
                // "openType", so openState 2 opens HealthWarningServiceOpenActivity with openType
                // 2.
                val openState = HealthWarningDao.openState()
                val cls = if (openState == 0) {
                    HealthWarningServiceUnOpenActivity::class.java
                } else {
                    HealthWarningServiceOpenActivity::class.java
                }
                val bundle = Bundle()
                bundle.putInt("openType", openState)
                Navigator.start(context, cls, bundle)
            }

            AP_TASK_FIRST_SET_CONTACTS -> {//首次设置联系人
                if (ServiceManager.getDeviceService().isConnected()) {
                    Navigator.start(context, "/devicePage/contact")
                }
            }

            AP_TASK_FIRST_SET_ALARM -> {//首次设置闹钟
                if (ServiceManager.getDeviceService().isConnected()) {
                    // The MAC is read only after the connection check passes, and ClockActivity
                    // receives it under the "mac" key.
                    val mac = ServiceManager.getDeviceService().getCurrentDeviceMac()
                    val bundle = Bundle()
                    bundle.putString("mac", mac)
                    Navigator.start(context, ClockActivity::class.java, bundle)
                }
            }

            AP_TASK_FIRST_BREATHE -> {//首次完成呼吸训练
                Navigator.start(context, BreathTrainListActivity::class.java)
            }

            AP_TASK_FIRST_SLEEP_MUSIC -> {//首次听睡眠音乐
                val bundle = Bundle()
                // "param_1" = 1 is also set in the daily sleep-music branch, so both branches open
                // the screen with the same argument.
                bundle.putInt("param_1", 1)
                Navigator.start(context, "/health/sleepMusic", bundle)
            }

            // The daily run, step and ride ids all share the route used by AP_TASK_FIRST_RUN.
            AP_TASK_DAILY_RUN -> {//完成运动任务
                Navigator.start(context, "/appPage/sportHome")
            }

            AP_TASK_DIALY_STEP -> {//走路
                Navigator.start(context, "/appPage/sportHome")
            }

            AP_TASK_DIALY_RIDE -> {//完成骑行任务
                Navigator.start(context, "/appPage/sportHome")
            }

            AP_TASK_DIALY_COURSE -> {//完成课程
                Navigator.start(context, "/coursePage/home")
            }

            // Both dial ids share one branch and the same connection gate.
            AP_TASK_DIALY_BUY_DIAL, AP_TASK_DIALY_INSTALL_DIAL -> {//购买表盘|更换表盘
                if (ServiceManager.getDeviceService().isConnected()) {
                    Navigator.start(context, "/devicePage/dialMarket")
                }
            }

            AP_TASK_DIALY_SLEPP_MUSIC -> {//听睡眠音乐
                val bundle = Bundle()
                bundle.putInt("param_1", 1)
                Navigator.start(context, "/health/sleepMusic", bundle)
            }

            AP_TASK_DIALY_BREATHE -> {//完成呼吸训练
                Navigator.start(context, BreathTrainListActivity::class.java)
            }

            AP_TASK_DIALY_SET_BS -> {//完成血糖测试
                Navigator.start(context, BloodGlucoseActivity::class.java)
            }

            AP_TASK_DIALY_SET_BP -> {//完成血压测试
                Navigator.start(context, BloodPressureActivity::class.java)
            }

            AP_TASK_DIALY_LOOK_REPORT -> {//查看报告
                LogUtils.i(tag, "old mid jump health report")
                // This branch opens no screen itself. It only posts a LOOK_HEALTH_REPORT
                // navigation event, and whatever observes EventMgr's navigation event performs the
                // actual switch.
                EventMgr.getNavigationEvent().post(
                    NavigationEvent.createEvent(
                        NavigationType.LOOK_HEALTH_REPORT
                    )
                )
            }
        }
    }

}
