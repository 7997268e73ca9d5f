/*
 * Contract for a router-provided service that opens H5 pages, including payment pages, from an
 * H5Config and calls named JavaScript functions in them.
 */
package com.tormeria.commponent.module.h5

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface H5Service : IProvider {
    fun open(context: Context, config: H5Config)
    fun openPay(context: Context, config: H5Config)

    fun callJsMethod(functionName: String)

    fun callJsMethod(functionName: String, jsonParams: String)

}
