/*
 * Exposes a phone-call API that opens the system dialer with the given number filled in, after
 * rejecting an empty number.
 */
package com.prinora.mini.api.device

import android.content.Intent
import android.net.Uri

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

internal class PhoneCallModule(context: ApiContext) : BaseApi(context) {

    /**
     * 拨打电话
     */
    @Api
    fun makePhoneCall(@ApiVariable(name = "phoneNumber") phoneNumber: String): JSONObject {
        // Only the empty string is rejected; any other text, spaces included, is put into the tel
        // URI as it is.
        if (phoneNumber.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        val intent = Intent()
        // ACTION_DIAL only shows the number in the dialer, and the user still has to press call.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phoneNumber")
        context.startActivity(intent)
        return ApiError.OK
    }
}
