/*
 * Implements ApService by forwarding every task and sign-in call to TaskMgr or SignInMgr, keeping
 * no state of its own.
 */
package com.tormeria.module.ap

import android.content.Context
import com.tormeria.common.network.wsh.SignConfiguration
import com.tormeria.commponent.api.ApService
import com.tormeria.commponent.module.ap.ApTaskModule

class ApServiceImpl : ApService {
    /**
     * Has no body, so the context is ignored and no setup happens here.
     */
    override fun init(context: Context?) {

    }

    override fun getFirstTasks(): List<ApTaskModule> {
        return TaskMgr.getFirstTasks()
    }

    override fun getDailyTasks(): List<ApTaskModule> {
        return TaskMgr.getDailyTasks()
    }

    override fun completeTask(taskId: Int) {
        TaskMgr.completeTask(taskId)
    }

    override fun receiveAp(taskId: Int) {
        TaskMgr.receiveAp(taskId)
    }

    /**
     * The time value goes unchanged to SignInMgr, as in the two sign-in queries below.
     */
    override fun todaySignIn(time: Int) {
        SignInMgr.signIn(time)
    }

    /**
     * The return type is inferred from SignInMgr.todaySignInState.
     */
    override fun todaySignInState(time: Int) = SignInMgr.todaySignInState(time)

    override fun getSignInData(time: Int): List<SignConfiguration> = SignInMgr.getSignInData(time)
}
