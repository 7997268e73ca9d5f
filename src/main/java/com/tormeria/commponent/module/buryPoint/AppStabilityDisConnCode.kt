package com.tormeria.commponent.module.buryPoint

/**
 * 断开埋点枚举
 */
enum class AppStabilityDisConnCode(val code: Int) {
    /**
     * The number, not the name, is what gets reported as disConnCode, so keep existing values
     * stable.
     */
    USE_TIMEOUT(1),//请求功能超时
    INSUFFICIENT_ENERGY(2),//设备能量不足
    SERVER_ERROR(3),//服务异常
    ACCESS_EXCEPTION(4),//设备异常离线
    NORMAL_DISCONNECT(5)//正常离线
}
