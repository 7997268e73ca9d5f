/*
 * Offers an SDK initialization entry point whose body performs no work.
 */
package com.tormeria.howear

import android.app.Application

object DJXSdkManager {
    fun initDJXSdk(app: Application) {}
}
