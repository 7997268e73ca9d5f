// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the SDK's entry, holding its player.
package com.galnevex.businesssdk

import com.galnevex.businesssdk.player.core.local.FxPlayerManager

class BusinessSDK private constructor() {
    val playerManager: FxPlayerManager = FxPlayerManager()

    companion object {
        private val INSTANCE = BusinessSDK()

        @JvmStatic
        fun getInstance(): BusinessSDK = INSTANCE
    }
}
