/*
 * Maps the RnService interface onto RNHelper and UpdateManager: it builds React fragments by
 * component name, clears the shared React Native host on destroy, and hands off update checks.
 */
package com.tormeria.howear.rn

import android.content.Context

import com.facebook.react.ReactFragment
import com.tormeria.commponent.api.RnService
import com.tormeria.howear.rn.core.RNHelper
import com.tormeria.howear.rn.core.update.UpdateManager

class RnServiceImpl : RnService {
    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun createReactFragment(componentName: String): ReactFragment {
        return RNHelper.buildReactFragment(componentName)
    }

    override fun destory() {
        RNHelper.clearReactNativeHost()
    }

    /**
     * Uses the context passed here, not the one stored by init.
     */
    override fun checkUpdate(context: Context) {
        UpdateManager.checkUpdate(context)
    }
}
