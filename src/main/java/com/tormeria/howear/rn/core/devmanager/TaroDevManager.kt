// Stand-in for the developer bundle loader that RNDevManager calls (in no file): it would load a JS
// bundle from a development server into the React Native engine, a whole engine that is not
// rebuilt here (React Native is not served). It keeps the bundle address it was asked for; no
// JavaScript is fetched or run.
package com.tormeria.howear.rn.core.devmanager

import com.tormeria.common.log.LogUtils

object TaroDevManager {
    private const val TAG = "TaroDevManager"

    /** The address of the development bundle last asked for. */
    var bundleUrl: String? = null
        private set

    /** The bundle [jsMainModulePath] served by the development server at [host]. */
    fun loadBundleByBundleUrl(host: String, jsMainModulePath: String) {
        loadBundle("http://$host/$jsMainModulePath.bundle?platform=android")
    }

    fun loadBundle(url: String) {
        bundleUrl = url
        LogUtils.i(TAG, "loadBundle: $url (no JavaScript engine runs)")
    }
}
