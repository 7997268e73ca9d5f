/*
 * Drives the home page check-in bar from the enableCheckinBar AB flag. When the flag is off it
 * hides the bar and does nothing else; when it is on it shows the bar, fills it in, posts an
 * exposure event and sets two click listeners. updateDisplay builds the text from today's sign-in
 * state, the stored sign-in entries and the daily task list. doSignIn checks today's state again
 * before signing in and then refreshes through updateDisplay. Each call to init posts the exposure
 * event again and replaces both listeners.
 */
package com.tormeria.howear.view.home

import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.howear.databinding.FragmentHomePageBinding
import com.tormeria.module.ap.SignInMgr
import com.tormeria.module.ap.TaskMgr

/**
 * 首页 CheckinBar（连续签到/每日任务入口）助手。
 * 控制显隐、显示连续签到天数 + 任务完成度，以及签到交互和埋点上报。
 */
class CheckinBarHelper(private val binding: FragmentHomePageBinding) {

    companion object {
        private const val TAG = "CheckinBar"
    }

    fun init() {
        val enabled = NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enableCheckinBar", false)
        if (!enabled) {
            binding.checkinBar.clCheckinBar.visibility = View.GONE
            return
        }
        binding.checkinBar.clCheckinBar.visibility = View.VISIBLE
        updateDisplay()
        BuryPointManager.postEvent(
            "exposure", "homePage_checkinBar_exposure", pageId = "homePage",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )

        // 签到按钮点击
        binding.checkinBar.tvCheckinBtn.setOnClickListener {
            BuryPointManager.postEvent(
                "click", "homePage_checkinBtn_click", pageId = "homePage",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
            // The button click event is posted even when today is already signed; doSignIn decides
            // whether anything changes.
            doSignIn()
        }

        // 整体点击，仅埋点
        binding.checkinBar.clCheckinBar.setOnClickListener {
            BuryPointManager.postEvent(
                "click", "homePage_checkinBar_click", pageId = "homePage",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
    }

    private fun updateDisplay() {
        // Today is an eight-digit yyyyMMdd number; if parsing fails it becomes 0, and that 0 is
        // still passed to SignInMgr.
        val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd").toIntOrNull() ?: 0
        val isSignedToday = SignInMgr.todaySignInState(today)
        val signData = SignInMgr.getSignInData(today)
        // The streak is the count of entries with state true in the returned data, not a run
        // computed here: 3 true entries out of 7 give 3.
        val streak = signData.count { it.state }
        val dailyTasks = TaskMgr.getDailyTasks()
        val taskDone = dailyTasks.count { it.isComplete }
        val taskTotal = dailyTasks.size

        val context = binding.root.context
        binding.checkinBar.tvCheckinMain.text = context.getString(R.string.checkin_streak_task, streak, taskDone, taskTotal)

        // A signed button is dimmed to 0.6 alpha but stays clickable, and doSignIn absorbs the
        // repeat tap.
        if (isSignedToday) {
            binding.checkinBar.tvCheckinBtn.text = context.getString(R.string.checkin_done)
            binding.checkinBar.tvCheckinBtn.alpha = 0.6f
            binding.checkinBar.tvCheckinSub.text = context.getString(R.string.checkin_done_tomorrow)
        } else {
            binding.checkinBar.tvCheckinBtn.text = context.getString(R.string.checkin_action)
            binding.checkinBar.tvCheckinBtn.alpha = 1f
            // The reward shown is for the next sign-in: a streak of 2 looks up day 3 and shows 15.
            val nextStreak = streak + 1
            val reward = getRewardForDay(nextStreak)
            binding.checkinBar.tvCheckinSub.text = context.getString(R.string.checkin_reward, reward)
        }
    }

    private fun doSignIn() {
        val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd").toIntOrNull() ?: 0
        // The state is read again here rather than taken from the button label, so a second tap on
        // the same day only logs.
        if (SignInMgr.todaySignInState(today)) {
            LogUtils.i(TAG, "今天已签到")
            return
        }
        SignInMgr.signIn(today)
        LogUtils.i(TAG, "签到成功: $today")
        // Refreshing after signIn switches the button to its done state and updates the streak
        // count.
        updateDisplay()
    }

    /**
     * Days 1 to 6 give five times the day number and day 7 gives 50; every other value, including
     * 0 and 8 or more, falls back to 5.
     */
    private fun getRewardForDay(day: Int): Int = when (day) {
        1 -> 5
        2 -> 10
        3 -> 15
        4 -> 20
        5 -> 25
        6 -> 30
        7 -> 50
        else -> 5
    }
}
