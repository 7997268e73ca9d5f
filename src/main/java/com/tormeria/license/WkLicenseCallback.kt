/*
 * Receives an activation's result data, or an error code and message.
 */
package com.tormeria.license

interface WkLicenseCallback {
    fun onSuccess(data: String)

    fun onFailure(code: Int, msg: String)
}
