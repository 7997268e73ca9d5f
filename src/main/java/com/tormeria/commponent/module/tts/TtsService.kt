/*
 * ARouter provider for text-to-speech: it plays text or stops playback, and a
 * BaseCallback<Boolean> can be registered and later removed.
 */
package com.tormeria.commponent.module.tts

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback

interface TtsService : IProvider {
    fun playText(text: String, isCallback: Boolean = false)

    fun stopPlay()

    fun registerCallback(callback: BaseCallback<Boolean>)

    fun removeCallback()
}
