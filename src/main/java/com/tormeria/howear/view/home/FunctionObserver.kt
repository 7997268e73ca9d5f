package com.tormeria.howear.view.home

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    /**
     * Hashes the wrapped function, keeping equal observers' hash codes equal.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
