/*
 * Defines chat events a host receives: a new bean, text updates, speech-recognition text updates
 * and playback changes.
 */
package com.tormeria.module.ai.appllm

import com.tormeria.module.ai.appllm.bean.AppLLMChatBean

interface OnAppLLMCallback {
    fun onAdd(bean: AppLLMChatBean)
    fun onUpdate(text: String)
    fun onAsrUpdate(text: String)

    fun onPlayChange()
}
