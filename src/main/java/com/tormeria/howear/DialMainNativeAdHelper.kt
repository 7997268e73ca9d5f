/*
 * Exposes a native-ad lifecycle for the dial main page: listen, load, peek, consume, render and
 * destroy. Every body is empty or returns null.
 */
package com.tormeria.howear

import android.app.Activity
import android.view.View
import com.tormeria.common.nativead.entity.NativeAdItemEntity

object DialMainNativeAdHelper {
    fun setDialMainReadyListener(listener: (() -> Unit)?) {}
    fun loadDialMainNativeAd() {}
    fun peekDialMainReadyAd(): NativeAdItemEntity? = null
    fun consumeDialMainReadyAd(): NativeAdItemEntity? = null
    fun destroyDialMainNativeAd(ad: NativeAdItemEntity?) {}
    /**
     * Returns null and never calls onImpressed or onClosed, so callers must handle a missing view.
     */
    fun renderDialMainNativeAd(
        activity: Activity,
        ad: NativeAdItemEntity,
        width: Int,
        height: Int,
        onImpressed: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null
    ): View? = null
}
