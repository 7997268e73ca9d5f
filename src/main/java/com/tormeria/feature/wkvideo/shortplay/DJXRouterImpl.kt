/*
 * Router set on the SDK configuration by DJXHolder's init step, with a login hook.
 */
package com.tormeria.feature.wkvideo.shortplay

import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService

class DJXRouterImpl : IDJXRouter {
    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {

    }

}
