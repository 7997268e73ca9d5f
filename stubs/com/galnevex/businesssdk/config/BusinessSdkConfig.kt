// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK no registry serves; its content service
// cannot be had here): the settings the host starts the SDK with.
package com.galnevex.businesssdk.config

class BusinessSdkConfig private constructor(val appId: String, val useMediaSession: Boolean, val debugMode: Boolean) {
    class Builder {
        private var appId = ""
        private var useMediaSession = true
        private var debugMode = false

        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setUseMediaSession(use: Boolean) = apply { useMediaSession = use }
        fun setDebugMode(debug: Boolean) = apply { debugMode = debug }
        fun build() = BusinessSdkConfig(appId, useMediaSession, debugMode)
    }
}
