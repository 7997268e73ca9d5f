/*
 * Names one music file and carries a mutable selection flag.
 */
package com.tormeria.module.glasses.bean

data class GlassesMusicBean(val fileName: String) {

    var isSelected : Boolean = false
}
