/*
 * Pairs a key function code with a mutable selection flag.
 */
package com.tormeria.module.glasses.bean

data class GlassesKeyDefineBean(val keyFunc: Int, var isSelect: Boolean = false) {


}
