/*
 * Exception with a numeric code and text, built from an ERROR value, a raw code and text, or a
 * response.
 */
package com.tormeria.common.temp

import com.tormeria.common.network.IBaseResponse

open class ResponseThrowable : Exception {
    var code: Int
    var errMsg: String

    constructor(error: ERROR,throwable: Throwable? = null) : super(throwable) {
        code = error.getKey()
        // 把拓展的错误信息带上
        errMsg = error.getValue() + "  " + (throwable?.message ?: "")
    }

    /**
     * Appends the cause's message after one space, not two; with no cause, errMsg ends in that
     * space.
     */
    constructor(error: Int, msg: String,throwable: Throwable? = null) : super(throwable) {
        code = error
        errMsg = msg + " " + (throwable?.message ?: "")
    }

    constructor(baseResponse: IBaseResponse<*>,throwable: Throwable? = null) : super(throwable) {
        code = baseResponse.code()
        // 把拓展的错误信息带上
        errMsg = baseResponse.msg() + "  " + (throwable?.message ?: "")
    }
}
