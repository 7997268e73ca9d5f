/*
 * Pairs an ANC mode code with a select flag that equals and copy ignore.
 */
package com.tormeria.module.bt.headset.bean

data class HeadsetAncEntity(val mode: Int) {
    var select: Boolean = false
}
