package com.tormeria.common.utils

import android.content.Context
import com.tormeria.common.common.config.ChannelConfig

/**
 * The channel (app store) this build was made for.
 */
object ChannelUtil {

    /** The build's channel, as ChannelConfig gives it; the context is not needed to know it. */
    fun getChannel(context: Context?): String = ChannelConfig.getCurrentChannel()
}
