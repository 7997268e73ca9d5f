/*
 * Carries the details of a verification-code popup tracking event: the mode the user switched to,
 * the result and, on failure or cooldown, the error code, failure type and seconds left. A chain
 * of constructors each takes one more of these fields in declaration order. A caller passes only
 * the leading fields it needs, and the rest keep their defaults of empty string or zero.
 */
package com.tormeria.common.burypoint

/**
 * 验证码弹窗弹出/点击/刷新埋点用
 *
 * 弹窗类型埋点上报用
 */
class LoginSmsExtendInfo : BaseExtendInfo {

    /**
     * 切换到的验证方式
     * email sms
     */
    var to_mode:String = ""

    /**
     * 验证结果
     */
    var result:String = ""

    /**
     * 失败错误码，仅fail
     */
    var err_code: String = ""
    /**
     * 失败类型，仅fail
     */
    var fail_type: String = ""

    /**
     * 冷却剩余秒数，仅返回cooldown时
     */
    var cooldown_sec: Int = 0

    /**
     * Leaves every event field at its default, so only the launch and session ids are set.
     */
    constructor(launchId: String, sessionId: String): super(launchId, sessionId)

    constructor(launchId: String, sessionId: String, to_mode:String) : super(launchId, sessionId) {
        this.to_mode = to_mode
    }

    constructor(launchId: String, sessionId: String, to_mode:String,result:String) : super(launchId, sessionId) {
        this.to_mode = to_mode
        this.result = result
    }

    constructor(launchId: String, sessionId: String, to_mode:String,result:String,err_code:String) : super(launchId, sessionId) {
        this.to_mode = to_mode
        this.result = result
        this.err_code = err_code
    }

    constructor(launchId: String, sessionId: String, to_mode:String,result:String,err_code:String,fail_type:String) : super(launchId, sessionId) {
        this.to_mode = to_mode
        this.result = result
        this.err_code = err_code
        this.fail_type = fail_type
    }

    /**
     * The only constructor that sets cooldown_sec: passing 30 records thirty seconds left, while
     * every shorter form leaves it at 0.
     */
    constructor(launchId: String, sessionId: String, to_mode:String,result:String,err_code:String,fail_type:String,cooldown_sec:Int) : super(launchId, sessionId) {
        this.to_mode = to_mode
        this.result = result
        this.err_code = err_code
        this.fail_type = fail_type
        this.cooldown_sec = cooldown_sec
    }

}
