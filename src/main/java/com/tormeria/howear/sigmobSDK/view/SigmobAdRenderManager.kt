/*
 * Declares a log tag, a 4:3 aspect ratio constant and a static render entry point that takes a
 * root view group, a width, an activity and two callbacks.
 */
package com.tormeria.howear.sigmobSDK.view

import android.app.Activity
import android.view.ViewGroup

import com.tormeria.common.nativead.entity.NativeAdItemEntity

/**
 * Sigmob 原生广告渲染管理器
 */
class SigmobAdRenderManager {
    companion object {
        const val TAG = "SigmobAdRenderManager"
        /**
         * 4f / 3f evaluates to about 1.333.
         */
        private const val DEFAULT_ASPECT_RATIO = 4f / 3f // 默认 4/3 宽高比
        fun render(
            root: ViewGroup,
            width: Int,
            activity: Activity,
            adCallback: (NativeAdItemEntity) -> Unit,
            updateUi: () -> Unit
        ) {
        }
    }
}
