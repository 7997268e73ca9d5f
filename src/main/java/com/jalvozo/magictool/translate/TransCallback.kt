package com.jalvozo.magictool.translate

/**
 * The outcome of a translation: the service's answer as sent, or why it failed.
 */
interface TransCallback {
    fun onSuccess(response: String?)
    fun onFailure(msg: String?)
}
