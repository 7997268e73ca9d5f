package com.tormeria.common.burypoint

/**
 * @param duration App整体启动耗时
 * @param splashCost 闪屏页耗时
 * @param splashResumeCost 闪屏页恢复耗时
 * @param loginCost 登录页耗时（可为null）
 * @param loginResumeCost 登录页恢复耗时（可为null）
 * @param adCost 广告页耗时
 * @param adResumeCost 广告页恢复耗时
 * @param mainCost 主页耗时
 * @param mainResumeCost 主页恢复耗时
 **/
class AppStartStabilityExtendInfo(
    var duration: Long,
    var splashCost: Long,
    var splashResumeCost: Long,
    var loginCost: Long?,
    var loginResumeCost: Long?,
    var adCost: Long,
    var adResumeCost: Long,
    var adShowOK: Int,
    var mainCost: Long,
    var mainResumeCost: Long,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    /**
     * Keys follow constructor order. Null login costs print as the text null, and adShowOK prints
     * under the key adShowOk, so log parsers must use that spelling.
     */
    override fun toString(): String {
        return "AppStartStabilityExtendInfo(duration=${duration},splashCost=${splashCost},splashResumeCost=${splashResumeCost}"+
                ",loginCost=${loginCost},loginResumeCost=${loginResumeCost},adCost=${adCost},adResumeCost=${adResumeCost},adShowOk=${adShowOK}" +
                ",mainCost=${mainCost},mainResumeCost=${mainResumeCost},launchId=$launchId,sessionId=$sessionId)"
    }
}
