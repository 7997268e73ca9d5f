/*
 * Wraps a lambda as a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same lambda count as one observer.
 */
package com.tormeria.feature.wkvideo.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlayRangeActivityObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // 以包装的函数判断相等
    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can be equal.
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
