/*
 * Lets a plain (Any?) -> Unit be passed where an Observer<Any?> is needed. Any Observer that is
 * also a FunctionAdapter around the same function compares equal, so a fresh adapter around that
 * function matches an existing registration.
 */
package com.tormeria.feature.wkvideo.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality follows the wrapped function
class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
