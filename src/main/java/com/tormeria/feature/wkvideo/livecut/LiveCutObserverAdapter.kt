/*
 * Adapts a Kotlin function to a LiveData Observer by passing each changed value straight to it.
 */
package com.tormeria.feature.wkvideo.livecut

import androidx.lifecycle.Observer

private class LiveCutObserverAdapter<T>(
    private val function: Function1<T, Unit>
) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
