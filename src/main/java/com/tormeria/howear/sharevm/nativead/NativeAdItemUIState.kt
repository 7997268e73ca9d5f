/*
 * Ad load state for one position: loading, a loaded ad, a finished load with no ad, or a failure
 * carrying its throwable.
 */
package com.tormeria.howear.sharevm.nativead

import com.tormeria.common.nativead.entity.NativeAdItemEntity

sealed class NativeAdItemUIState {
    /**
     * 加载中
     */
    object Loading : NativeAdItemUIState()

    /**
     * 加载成功
     */
    data class Success(val ad: NativeAdItemEntity) : NativeAdItemUIState()

    /**
     * 加载成功，但无广告（空）
     */
    object Empty : NativeAdItemUIState()

    /**
     * 加载失败
     */
    data class Error(val throwable: Throwable) : NativeAdItemUIState()
}
