/*
 * Passes each LiveData value to the wrapped function; equals accepts any Observer that is also a
 * FunctionAdapter with the same delegate, so a different wrapper of one function counts as equal.
 */
package com.tormeria.feature.sport.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper whose equality follows the wrapped function
class SportLiveDataObserver(val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
