package com.tormeria.module.ai.simInter

import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.meet.MeetHelper
import com.tormeria.module.ai.robot.WearFitAiMgr

/**
 * @description: AI 忙碌仲裁器（单例 object，纯判断逻辑）
 *
 * 检查当前系统是否处于忙碌状态，避免互相打架。
 *
 * 检查维度：
 *  1. 各会话 / 服务的工作状态
 *  2. 连接状态
 *  3. UI 层活跃 Activity（页面语义层面判断）
 *
 * Activity 识别策略：
 *  维护一个 blocked 列表，列表内任意 Activity 在顶层则判 busy。
 */
object AiBusyManager {

    /**
     * blocked list：列表中的 Activity 在前台时判 busy。
     * topActivity 的 localClassName 包含任意 blocked 名即命中。
     */
    private val blockedActivityNames = setOf(
        "CommonSimInterActivity",
        "WearFitAiActivity", "WearFitAiHistoryActivity",
        "AiRobotActivity", "AiRobotHistoryActivity",
        "JacketRobotActivity", "JacketRobotHistoryActivity",
        "BreathMusicActivity", "WriteNoiseActivity",
        "MeetRecordActivity",
        "LiveAudioActivity", "LiveVideoActivity"
    )

    /**
     * Busy when any service reports work or a blocked page is on top. The state checks run first,
     * so the Activity lookup is skipped once one of them is true.
     */
    fun isBusy(): Boolean {
        return isAnyStateBusy() || isBlockedActivityOnTop()
    }

    private fun isAnyStateBusy(): Boolean {
        // Each check returns as soon as it is true, so the later services are not queried.
        if (SimInterSessionMgr.isWorking() || MeetHelper.isWorking()) return true
        // connectStatus == 1 视为忙碌
        if (WearFitAiMgr.isWorking() || WearFitAiMgr.getConnectStatus() == 1) return true
        if (ServiceManager.getHealthService().isWorking()) return true
        if (ServiceManager.getLiveService().isWorking()) return true
        return false
    }

    /**
     * 检查 topActivity 是否在 blocked 列表中。
     * 用 contains 匹配：topActivity 的 localClassName 包含 blocked 名即算命中。
     */
    private fun isBlockedActivityOnTop(): Boolean {
        val topActivity = ActivityUtils.getTopActivity()?.localClassName ?: ""
        // This is a substring match, so any localClassName that contains a listed name counts.
        // With no top Activity the name is empty, and the result is false.
        return blockedActivityNames.any { topActivity.contains(it) }
    }
}
