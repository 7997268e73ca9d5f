package com.tormeria.common.base;

/**
 * A result handed back to the caller: a status code and its value (the value may be null).
 */
public abstract class BaseCallback<T> {
    public abstract void callback(int code, T t);
}
