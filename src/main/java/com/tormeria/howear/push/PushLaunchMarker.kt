/*
 * A single volatile timestamp decides the source, and launchSource checks the clock on every read,
 * so the mark expires without a reset.
 */
package com.tormeria.howear.push

/**
 * 推送启动标记。
 *
 * mark() 记录时间戳，在有效时间内 launchSource 返回 "push"，否则返回 null。
 */
object PushLaunchMarker {

    /** 推送启动标记的有效时间（ms），调整此值即可改变窗口 */
    private const val VALID_DURATION_MS = 90_000L

    @Volatile
    private var markTimeMs: Long = 0L

    fun mark() {
        markTimeMs = System.currentTimeMillis()
    }

    @JvmStatic
    val launchSource: String?
        get() {
            // Before any mark(), markTimeMs is 0, so the result is null.
            val isValid = System.currentTimeMillis() - markTimeMs <= VALID_DURATION_MS
            return "push".takeIf { isValid }
        }
}
