/*
 * A service contract that starts a code scan for a `BaseApi` call. It passes `onlyFromCamera`
 * through, and the callback receives a nullable result and scan type.
 */
package com.prinora.mini.service

import com.prinora.mini.core.api.BaseApi

interface IScanCodeService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/scanCode"
    }

    fun startScanCode(api: BaseApi, onlyFromCamera: Boolean, callback: (result: String?, scanType: String?) -> Unit)

}
