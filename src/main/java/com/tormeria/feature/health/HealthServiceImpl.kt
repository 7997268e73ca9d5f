/*
 * Implements HealthService by handing both initialization and the working check to
 * WriteNoisePlayMgr; the Context given to init is not used.
 */
package com.tormeria.feature.health

import android.content.Context
import com.tormeria.commponent.module.health.HealthService
import com.tormeria.feature.health.fatigue.WriteNoisePlayMgr

class HealthServiceImpl : HealthService {
    override fun init(content: Context) {
        WriteNoisePlayMgr.init()
    }

    override fun isWorking(): Boolean {
        return WriteNoisePlayMgr.isWorking()
    }

}
