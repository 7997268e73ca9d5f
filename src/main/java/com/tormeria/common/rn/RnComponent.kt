/*
 * Names the bundle for the home and device components; both use one value.
 */
package com.tormeria.common.rn

class RnComponent {
    companion object{
        //注意不要改变
        const val COMPONENT_HOME = "bundle_main"

        //注意不要改变
        const val COMPONENT_DEVICE = "bundle_main"
    }
}
