package com.tormeria.commponent.module.health

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider of the health module ("/health/api").
 */
interface HealthService : IProvider {
    /**
     * True while a health measurement or session is running.
     */
    fun isWorking(): Boolean
}
