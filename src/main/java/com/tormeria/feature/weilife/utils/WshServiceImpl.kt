package com.tormeria.feature.weilife.utils

import android.content.Context

import com.tormeria.commponent.api.WshService

/**
 * The weilife module's provider that the route tables register under "/wsh/api" for the
 * WshService interface; the interface declares nothing beyond IProvider's init.
 */
class WshServiceImpl : WshService {

    override fun init(context: Context) {
    }
}
