package com.tormeria.common.network

data class BaseResult<T>(
    val msg: String,
    val code: Int,
    val data: T
) : IBaseResponse<T> {
    override fun code(): Int {
        return code
    }

    override fun msg(): String {
        return msg
    }

    override fun data(): T {
        return data
    }

    /**
     * Only code 200 counts as success; every other value, including 0, is a failure.
     */
    override fun isSuccess(): Boolean {
        return code == 200
    }

    /** isSuccess() as a property, as most callers read it. */
    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = isSuccess()

    /** data as a getter call, as some callers read it. */
    @JvmName("getDataValue")
    fun getData(): T = data
}
