package com.tormeria.howear.view.home

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>{

    /**
     * Two wrappers around the same function instance are equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver) {
            return this.function == other.function
        }
        return false
    }

    override fun hashCode(): Int{
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
