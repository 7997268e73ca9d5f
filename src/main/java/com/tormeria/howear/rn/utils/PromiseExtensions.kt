/*
 * Resolves the promise with a new empty map rather than null.
 */
package com.tormeria.howear.rn.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

// Kotlin扩展函数 - 以空Map完成Promise
fun Promise.resolveOK() {
    this.resolve(Arguments.createMap())
}
