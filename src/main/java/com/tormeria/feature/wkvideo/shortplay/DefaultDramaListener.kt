package com.tormeria.feature.wkvideo.shortplay

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * The drama detail page's listener that DJXHolder gives each entry point: it wraps the caller's
 * optional listener and names the page the plays are reported under (sourcePageId), as
 * DefaultDrawListener does for the feed. The SDK hands this page no events here.
 */
class DefaultDramaListener(
    private val listener: IDJXDramaListener? = null,
    val sourcePageId: String? = ""
) : IDJXDramaListener()
