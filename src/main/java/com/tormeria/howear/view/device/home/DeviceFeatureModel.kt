/*
 * Data class holding one integer type code, compared by value.
 */
package com.tormeria.howear.view.device.home

data class DeviceFeatureModel(
    val type: Int
){

}
