/*
 * Exposes a static entry point for binding a native ad into a home feed video ad item binding. It
 * takes the video item, the item width, both a plain context and a fragment activity, an optional
 * dislike listener and the list position.
 */
package com.tormeria.howear.sigmobSDK.view

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.howear.databinding.AdapterHomeFeedVideoAdItemBinding
import com.tormeria.howear.view.home.feedvideo.AdDisLikeListener

/**
 * Sigmob 广告数据绑定工具类
 */
class SigmobNativeAdDataBind {
    companion object {

        /**
         * 绑定 Sigmob 原生广告视图
         */
        fun bindSigmobAdView(
            binding: AdapterHomeFeedVideoAdItemBinding,
            item: VideoEntity,
            itemWidth: Int,
            context: Context,
            activity: FragmentActivity,
            adDisLikeListener: AdDisLikeListener?,
            position: Int,
        ) {
        }
    }
}
