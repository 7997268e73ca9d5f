/*
 * Pairs a key gesture type with a function code; equals and copy ignore select.
 */
package com.tormeria.module.bt.headset.bean

data class HeadsetKeyEntity(val type: Int, val function: Int) {
    var select: Boolean = false
}
