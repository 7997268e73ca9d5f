/*
 * Reads and writes plain text on the system clipboard through ClipboardManager. Both APIs answer
 * ApiError.FAIL only when the clipboard service cannot be obtained as a ClipboardManager.
 */
package com.prinora.mini.api.device

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

class ClipboardModule(apiContext: ApiContext) : BaseApi(apiContext) {
    companion object {
        private const val TAG = "ClipboardModule"
    }

    @Api
    fun setClipboardData(
        @ApiVariable(name = "data") data: String
    ): JSONObject? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE)
        if (manager is ClipboardManager) {
            // Stores the data as a plain-text clip with no label, replacing whatever the clipboard
            // held.
            val clip = ClipData.newPlainText(null, data)
            manager.setPrimaryClip(clip)
            return ApiError.OK
        }
        return ApiError.FAIL
    }

    @Api
    fun getClipboardData(): JSONObject? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE)
        if (manager is ClipboardManager) {
            // Starts empty, so a missing or empty clip returns data "" instead of a failure.
            var text: CharSequence = ""
            val data = manager.primaryClip
            if (data != null && data.itemCount > 0) {
                // Only the first item is read. coerceToText turns a non-text item, such as a URI
                // or an intent, into text.
                val item = data.getItemAt(0)
                text = item.coerceToText(context)
            }
            return JSONObject().apply {
                put("data", text)
            }
        }
        return ApiError.FAIL
    }
}
