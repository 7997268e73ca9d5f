/*
 * Adapts a Kotlin function to a LiveData Observer, passing every value straight to it. Equality
 * and hash code follow the wrapped function, so two wrappers around the same function compare as
 * equal.
 */
package com.tormeria.feature.wkvideo.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VideoPublisherActivitySamObserver : Observer<Any?>, FunctionAdapter {
    private val function: Function1<Any?, Unit>

    constructor(function: Function1<Any?, Unit>) {
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    public override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
