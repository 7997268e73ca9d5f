/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value to it,
 * comparing and hashing by the wrapped function.
 */
package com.tormeria.feature.wkvideo.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为LiveData的Observer，按被包装的函数判断相等
 */
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
  override fun onChanged(`value`: Any?) {
    function.invoke(`value`)
  }

  override fun equals(`other`: Any?): Boolean {
    // Other Observer-FunctionAdapter objects with an equal delegate count as equal.
    if (other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun getFunctionDelegate(): Function<*> = this.function

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
