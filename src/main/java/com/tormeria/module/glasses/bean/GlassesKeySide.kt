/*
 * Groups the key operations listed for one side under a label.
 */
package com.tormeria.module.glasses.bean

data class GlassesKeySide(val sideType: String, val operationList: List<GlassesKeyFuncType>) {

}
