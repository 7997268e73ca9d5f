/*
 * Hands out a new TTSPort on every call, never a shared instance.
 */
package com.tormeria.module.ai

/**
 * 生产车间
 */
object TTSFactory {
    /**
     * 创建TTSPort
     */
    fun createPort(): TTSPort {
        return TTSPort()
    }
}
