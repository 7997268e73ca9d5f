package com.tormeria.commponent.module.device.glasses

import java.util.function.Consumer

/**
 * Wraps a Kotlin lambda so Java APIs can take it as a Consumer.
 */
class FunctionConsumerAdapter<T : Any>(private val function: (T?) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
