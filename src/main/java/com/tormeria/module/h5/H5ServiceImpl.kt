/*
 * Implements H5Service by putting the H5Config into a Bundle under "config" and starting the
 * general H5 container or the payment container through Navigator. JavaScript calls are not run
 * here; each one is posted on the EventMgr call-JS event as a (function name, JSON params) pair.
 */
package com.tormeria.module.h5

import android.content.Context
import android.os.Bundle

import com.tormeria.common.EventMgr
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.H5Service

class H5ServiceImpl() : H5Service {
    override fun init(context: Context?) {}

    override fun open(context: Context, config: H5Config) {
        val bundle = Bundle()
        // The key must match the one the containers read back; PaymentContainerActivity reads
        // "config" with getSerializableExtra.
        bundle.putSerializable("config", config)
        Navigator.start(context, H5ContainerActivity::class.java, bundle)
    }

    override fun openPay(context: Context, config: H5Config) {
        val bundle = Bundle()
        bundle.putSerializable("config", config)
        Navigator.start(context, PaymentContainerActivity::class.java, bundle)
    }

    override fun callJsMethod(functionName: String) {
        // The one-argument form posts an empty params string.
        EventMgr.getCallJsMethodEvent().post(Pair(functionName, ""))
    }

    override fun callJsMethod(functionName: String, jsonParams: String) {
        EventMgr.getCallJsMethodEvent().post(Pair(functionName, jsonParams))
    }

}
