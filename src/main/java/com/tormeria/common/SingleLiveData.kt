/*
 * Each observer registered here only gets values set after it subscribed, and at most once per
 * setValue. setValue arms a flag for every observer, and the wrapper registered with LiveData
 * clears that flag before it forwards. mObserverMap links the caller's observer to its wrapper, so
 * removal reaches the right one.
 */
package com.tormeria.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 可控是否接收数据更新的LiveData
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    /**
     * Keyed by the caller's observer; true means a value was set that this observer has not yet
     * received.
     */
    private val mPendingMap = HashMap<Observer<in T>, AtomicBoolean>()

    /**
     * 真正的Observer与注册到LiveData的包装Observer的对应关系
     */
    private val mObserverMap = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Returns before any map entry is made, since no ON_DESTROY would arrive to remove it.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        // observe的时候将Observer放入map中 默认不可以接收更新
        mPendingMap[observer] = AtomicBoolean(false)

        // 添加LifecycleEventObserver，在onDestroy的时候移除该Observer
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                mPendingMap.remove(observer)
            }
        })

        // 自定义Observer 持有真正的observer 如果可以接收更新 则调用真正Observer的onChanged方法
        val realObserver = Observer<T> {
            // compareAndSet forwards only the first dispatch after a setValue. When the owner
            // becomes active again, LiveData replays the same value, finds the flag false and
            // drops it.
            if (mPendingMap[observer]?.compareAndSet(true, false) == true) {
                observer.onChanged(it)
            }
        }
        mObserverMap[observer] = realObserver
        super.observe(owner, realObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        mPendingMap[observer] = AtomicBoolean(false)
        val realObserver = Observer<T> {
            if (mPendingMap[observer]?.compareAndSet(true, false) == true) {
                observer.onChanged(it)
            }
        }
        mObserverMap[observer] = realObserver
        super.observeForever(realObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the caller's observer or its wrapper, and the wrapper is what
        // super.removeObservers passes in.
        val original: Observer<in T> = mObserverMap.entries.firstOrNull { it.value == observer }?.key ?: observer
        mPendingMap.remove(original)
        val registered: Observer<in T> = mObserverMap.remove(original) ?: observer
        super.removeObserver(registered)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // super会对该owner的每个Observer调用removeObserver，由其移除对应的标记
        super.removeObservers(owner)
    }

    override fun setValue(value: T?) {
        // setValue的时候将Map中所有的value设置为可接收更新
        mPendingMap.values.forEach {
            it.set(true)
        }
        super.setValue(value)
    }

}
