package com.tormeria.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * A callback held for a screen (its owner): the result reaches onCallback only while the owner is
 * alive, so a late answer does not touch a screen that is gone. The value may be null.
 */
public abstract class SimpleCallback<O, T> extends BaseCallback<T> {
    private final WeakReference<O> ownerRef;

    public SimpleCallback(O owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void callback(int code, T t) {
        O owner = ownerRef.get();
        if (owner == null) return;
        if (owner instanceof LifecycleOwner
                && ((LifecycleOwner) owner).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        onCallback(code, t);
    }

    public abstract void onCallback(int code, T t);
}
