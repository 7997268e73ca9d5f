/*
 * Receives either a parsed response entity or an error.
 */
package com.tormeria.howear.net

import com.tormeria.howear.model.entity.BaseResponseEntity

interface GlobalHttpCallBack<in T : BaseResponseEntity> {
    fun onResponse(responseEntity: T)
    fun onError(exception: Exception)
}
