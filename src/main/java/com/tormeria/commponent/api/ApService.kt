/*
 * ARouter provider contract for daily and first-time task lists, task completion, claiming points
 * and daily sign-in.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.wsh.SignConfiguration
import com.tormeria.commponent.module.ap.ApTaskModule

/**
 * completeTask and receiveAp share an Int taskId, and the three sign-in calls share an Int time.
 */
interface ApService:IProvider {

    //获取每日任务列表
    fun getDailyTasks():List<ApTaskModule>

    //获取新手任务列表
    fun getFirstTasks():List<ApTaskModule>

    //完成任务
    fun completeTask(taskId:Int)

    //领取活力值
    fun receiveAp(taskId: Int)

    //获取签到数据
    fun getSignInData(time:Int): List<SignConfiguration>

    //签到
    fun todaySignIn(time:Int)

    //今日是否已经签到
    fun todaySignInState(time:Int):Boolean

}
