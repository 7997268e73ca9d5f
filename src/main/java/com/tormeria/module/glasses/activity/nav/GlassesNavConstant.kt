/*
 * Holds the route type codes read from the routeType intent extra, and makes walking the default.
 */
package com.tormeria.module.glasses.activity.nav

class GlassesNavConstant {

    companion object {
        //0:电动车 1:骑行 2:步行
        const val ROUTE_TYPE_ELECTRIC_RIDE = 0
        const val ROUTE_TYPE_RIDE = 1
        const val ROUTE_TYPE_WALK = 2

        val defRouteType: Int = ROUTE_TYPE_WALK
    }
}
