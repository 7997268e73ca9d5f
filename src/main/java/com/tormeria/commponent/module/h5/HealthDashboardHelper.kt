/*
 * Opens the health dashboard by routing to the /health/dashboard path through Navigator.
 */
package com.tormeria.commponent.module.h5

import android.content.Context
import com.tormeria.commponent.Navigator

object HealthDashboardHelper {
    @JvmStatic
    fun open(context: Context) {
        Navigator.start(context, "/health/dashboard")
    }
}
