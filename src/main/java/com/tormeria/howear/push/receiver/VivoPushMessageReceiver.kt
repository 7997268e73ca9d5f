/*
 * Receives the vivo push registration id, passes it to the base receiver first and then logs it.
 * No other callback is overridden.
 */
package com.tormeria.howear.push.receiver

import android.content.Context
import android.util.Log
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushMessageReceiver : OpenClientPushMessageReceiver() {

    private val tag = VivoPushMessageReceiver::class.java.simpleName

    override fun onReceiveRegId(context: Context?, regId: String?) {
        super.onReceiveRegId(context, regId)
        Log.i(tag, "vivo push regId $regId")
    }
}
