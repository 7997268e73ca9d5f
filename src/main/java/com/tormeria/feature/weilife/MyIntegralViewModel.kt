/*
 * Holds the data behind a points screen and the checks for point tasks. Each load method sends one
 * request through RetrofitManager's apiMyApService via launchOnlyResult and writes the result into
 * a MutableLiveData field. Its last lambda puts a fallback of null or 0 into that field, or an
 * error code in the case of addScore. The task methods are separate from that data: two filters
 * classify an ApTaskModule by its id and by whether a device is connected, goTask opens a route
 * that carries the task, and taskGainRewards passes a task id to the ap service.
 */
package com.tormeria.feature.weilife

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.wsh.SignConfiguration
import com.tormeria.common.network.wsh.WeiLifeExchangeList
import com.tormeria.common.network.wsh.WeiLifeTopBean
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DAILY_RUN
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_COURSE
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_DEVICE_HEART
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_DEVICE_SLEEP
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_DEVICE_SPORT
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_INSTALL_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_LOOK_REPORT
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_RIDE
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_STEP
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_CONNECT
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE_PLAN
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_RUN
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SET_ALARM
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SET_CONTACTS
import com.tormeria.commponent.module.ap.ApTaskModule

class MyIntegralViewModel : BaseViewModel() {
    companion object {
        val SIGN_IN_SWITCH_KEY = "SIGN_IN_SWITCH_KEY"
    }

    val exchangeBean: MutableLiveData<WeiLifeExchangeList> = MutableLiveData()
    /**
     * Both loadTotalScore and addScore write this field, so whichever request finishes last sets
     * the value. Only loadTotalScore's fallback writes 0.
     */
    val totalScore: MutableLiveData<Int> = MutableLiveData()
    val signConfiguration: MutableLiveData<List<SignConfiguration>> = MutableLiveData()
    val adBean: MutableLiveData<List<WeiLifeTopBean>> = MutableLiveData()
    /**
     * Only addScore's fallback writes here, and it stores the error's code. totalScore keeps its
     * previous value in that case.
     */
    val totalScoreErr: MutableLiveData<Int> = MutableLiveData()

    fun getApExchangeData() {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiMyApService.getApExchangeData()
            },
            {
                // The fallback lambda below writes null, so observers of exchangeBean must accept
                // a missing list.
                exchangeBean.value = it
            },
            { exchangeBean.value = null }
        )
    }

    /**
     * The fallback writes 0, so a failed load gives the same value as a zero balance.
     */
    fun loadTotalScore() {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiMyApService.getTotalScore()
            },
            {
                totalScore.value = it
            },
            { totalScore.value = 0 }
        )
    }

    /**
     * The map is passed to addScore unchanged, and a successful result replaces totalScore
     * directly.
     */
    fun addScore(map: HashMap<String, Any>) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiMyApService.addScore(map)
            },
            {
                totalScore.value = it
            },
            { totalScoreErr.value = it.code }
        )
    }

    fun getByPosition() {
        launchOnlyResult(
            {
                // The position id is fixed in this string literal, so showing a different
                // placement means editing it here.
                RetrofitManager.instance.apiMyApService.getByPosition("2023060800000032")
            },
            {
                adBean.value = it
            },
            { adBean.value = null }
        )
    }

    fun loadSignConfiguration() {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiMyApService.getSignConfiguration()
            },
            {
                signConfiguration.value = it
            },
            { signConfiguration.value = null }
        )
    }

    /**
     * The task is stored in the bundle under the key "task", so ApTaskModule must stay
     * Serializable and the page at /appPage/transfer must read the same key.
     */
    fun goTask(task: ApTaskModule, context: Context) {
        val bundle = Bundle()
        bundle.putSerializable("task", task)
        Navigator.start(context, "/appPage/transfer", bundle)
    }

    fun taskGainRewards(taskId: Int) {
        ServiceManager.apService.receiveAp(taskId)
    }

    /**
     * Returns true, after showing a toast, only for the daily sport, heart and sleep tasks, with a
     * different message depending on whether a device is connected. Any other id leaves msg empty,
     * so the method returns false and shows no toast.
     */
    fun filterMainDevice(task: ApTaskModule): Boolean {
        // The connection state is read once, so every branch picks its message from the same
        // value.
        val isConnect = ServiceManager.deviceService.isConnected
        var msg = ""
        when (task.id) {
            AP_TASK_DIALY_DEVICE_SPORT -> {
                msg = if (isConnect) "请在手表上完成运动" else "请先连接手表，然后在手表上完成运动"
            }
            AP_TASK_DIALY_DEVICE_HEART -> {
                msg = if (isConnect) "请在手表上完成测试心率" else "请先连接手表，然后在手表上完成测试心率"
            }
            AP_TASK_DIALY_DEVICE_SLEEP -> {
                msg = if (isConnect) "请在手表上完成记录睡眠" else "请先连接手表，然后在手表上完成记录睡眠 "
            }
        }
        if (TextUtils.isEmpty(msg)) {
            return false
        }
        ToastUtils.showToast(msg)
        return true
    }

    /**
     * Returns true at once for the tasks listed first. The dial, contacts and alarm tasks return
     * true only while no device is connected. For example, AP_TASK_FIRST_SET_ALARM with a device
     * connected leaves its branch and reaches the final false, as any unlisted id does.
     */
    fun filterMain(task: ApTaskModule): Boolean {
        when (task.id) {
            AP_TASK_FIRST_CONNECT,
            AP_TASK_FIRST_COURSE,
            AP_TASK_FIRST_RUN,
            AP_TASK_DAILY_RUN,
            AP_TASK_DIALY_STEP,
            AP_TASK_DIALY_RIDE,
            AP_TASK_DIALY_COURSE,
            AP_TASK_DIALY_LOOK_REPORT,
            AP_TASK_FIRST_COURSE_PLAN -> {
                //全部前往主页
                return true
            }
            // None of these branches has an else, so when a device is connected control falls
            // through to return false.
            AP_TASK_FIRST_BUY_DIAL -> {
                if (!ServiceManager.deviceService.isConnected) {
                    return true
                }
            }
            AP_TASK_FIRST_SET_CONTACTS -> {
                if (!ServiceManager.deviceService.isConnected) {
                    return true
                }
            }
            AP_TASK_FIRST_SET_ALARM -> {
                if (!ServiceManager.deviceService.isConnected) {
                    return true
                }
            }
            AP_TASK_DIALY_BUY_DIAL,
            AP_TASK_DIALY_INSTALL_DIAL -> {
                if (!ServiceManager.deviceService.isConnected) {
                    return true
                }
            }
        }
        return false
    }
}
