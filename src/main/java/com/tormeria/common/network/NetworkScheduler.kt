/*
 * Provides one Rx transformer that subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.tormeria.common.network

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NetworkScheduler {
    /**
     * Apply with Observable.compose before subscribing.
     */
    fun <T> compose(): ObservableTransformer<T, T> =
        ObservableTransformer { observable ->
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
}
