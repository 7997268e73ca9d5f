/*
 * Holds from/to values and a list of src/dst pairs; every field defaults to empty.
 */
package com.tormeria.common.bean

class MagicTtsTranBean {
    val from: String = ""
    val to: String = ""
    val trans_result: List<TransResult> = ArrayList()

    class TransResult {
        val src: String = ""
        val dst: String = ""
    }
}
