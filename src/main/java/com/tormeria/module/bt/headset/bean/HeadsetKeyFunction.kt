/*
 * Wraps one key function code with a select flag that equals and copy ignore.
 */
package com.tormeria.module.bt.headset.bean

data class HeadsetKeyFunction(val function: Int) {
    var select: Boolean = false
}
