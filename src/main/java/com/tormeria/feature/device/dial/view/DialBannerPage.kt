package com.tormeria.feature.device.dial.view

import android.view.View

/**
 * Types of pages showing in the Banner, support image page and custom view page.
 * 支持的 Banner 页面类型：图片页面 和 自定义 View 页面
 */
sealed class DialBannerPage {

    /**
     * An image page with network URL.
     * 图片类型页面，使用网络 Url 加载图片
     *
     * @param imageUrl url of the image
     * @param extra an extra data that will be attached to this page
     */
    data class Image(
        val imageUrl: String?,
        val extra: Any? = null
    ) : DialBannerPage()

    /**
     * A custom page completely defined by user.
     * 自定义 View 类型页面，请自定义好 content View 的布局
     *
     * @param content the view to be displayed in the page
     * @param placeholderUrl url of the placeholder image
     * @param extra an extra data that will be attached to this page
     */
    data class Custom(
        val content: View,
        val placeholderUrl: String? = null,
        val extra: Any? = null
    ) : DialBannerPage()
}
