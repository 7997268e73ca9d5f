package com.tormeria.common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * A callback held for a screen (its owner): the result reaches onCallback only while the owner is
 * alive, so a late answer does not touch a screen that is gone.
 */
abstract class SimpleCallback<O, T>(owner: O) : BaseCallback<T?>() {
    private val ownerRef = WeakReference(owner)

    override fun callback(code: Int, t: T?) {
        val owner = ownerRef.get() ?: return
        if (owner is LifecycleOwner && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        onCallback(code, t)
    }

    abstract fun onCallback(code: Int, t: T?)
}
