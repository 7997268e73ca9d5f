/*
 * A one-way cancellation flag: once cancel() sets it, nothing clears it.
 */
package com.caltevan.imageupscale

/** Cooperative cancellation token. */
public class ImageUpscaleCancellationToken {
    /**
     * Volatile makes a write from cancel() visible to threads that poll isCancelled.
     */
    @Volatile
    public var isCancelled: Boolean = false
        private set

    public fun cancel() {
        isCancelled = true
    }
}
