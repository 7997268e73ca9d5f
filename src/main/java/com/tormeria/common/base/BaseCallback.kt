package com.tormeria.common.base

/**
 * A result handed back to the caller: a status code and its value.
 */
abstract class BaseCallback<T> {
    abstract fun callback(code: Int, t: T)
}
