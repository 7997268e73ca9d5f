/*
 * Cancels work by flagging its token, then interrupting its thread.
 */
package com.caltevan.imageupscale

class ImageUpscaleTask internal constructor(
    private val token: ImageUpscaleCancellationToken,
    private val thread: Thread,
) {
    fun cancel() {
        token.cancel()
        thread.interrupt()
    }
}
