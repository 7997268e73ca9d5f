package com.tormeria.module.step

import android.content.Context
import android.os.PowerManager

/**
 * The sport service's partial wake lock, so counting goes on with the screen off: getLock acquires
 * it when it is not held; the service releases it when unbound.
 */
object WakeLockUtils {
    private var wakeLock: PowerManager.WakeLock? = null

    @Synchronized
    fun getLock(context: Context): PowerManager.WakeLock {
        val lock = wakeLock ?: (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SportService::sport")
            .apply { setReferenceCounted(false) }
            .also { wakeLock = it }
        if (!lock.isHeld) lock.acquire()
        return lock
    }
}
