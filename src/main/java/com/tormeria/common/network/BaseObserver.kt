package com.tormeria.common.network

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.ExceptionHandle
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Receives one server answer of an Rx request: its data when the server reports success, else
 * the code and message of the failure (a failed request becomes a ResponseThrowable's code and
 * message).
 */
abstract class BaseObserver<T> : Observer<BaseResult<T>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: BaseResult<T>) {
        if (t.isSuccess()) onSuccess(t.data) else onFail(t.code, t.msg)
    }

    override fun onError(e: Throwable) {
        val error = ExceptionHandle.handleException(e)
        onFail(error.code, error.errMsg)
    }

    override fun onComplete() {}

    open fun onSuccess(data: T) {}

    open fun onFail(code: Int, msg: String) {
        LogUtils.e("BaseObserver", "request failed $code: $msg")
    }
}
