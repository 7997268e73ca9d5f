/*
 * Calling gen sets the shared isBool flag true with probability 2/30 (about 6.7%).
 */
package com.tormeria.common

import kotlin.random.Random

object ABTestUtils {

    @JvmStatic
    var isBool = false;

    @JvmStatic
    fun gen() {
        val random = Random.nextDouble()
        isBool = random < (2.0 / 30.0)
    }

}
