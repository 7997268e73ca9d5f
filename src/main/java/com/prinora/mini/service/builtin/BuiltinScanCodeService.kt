/*
 * Built-in scan-code service that performs no scan: it logs the camera-only flag when debug mode
 * is on, then completes at once.
 */
package com.prinora.mini.service.builtin

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IScanCodeService

internal class BuiltinScanCodeService : BaseService(), IScanCodeService {

    companion object {
        private const val TAG = "BuiltinScanCodeService"
    }

    override fun startScanCode(
        api: BaseApi,
        onlyFromCamera: Boolean,
        callback: (resultStr: String?, exceptionMessage: String?) -> Unit
    ) {
        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "startScanCode: $onlyFromCamera")
        }
        // Both arguments are null, so the caller receives neither a scanned string nor an error
        // message.
        callback.invoke(null, null)
    }

}
