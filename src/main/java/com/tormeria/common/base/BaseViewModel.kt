package com.tormeria.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.temp.ExceptionHandle
import com.tormeria.common.temp.Message
import com.tormeria.common.temp.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the screens' view models: runs their work in viewModelScope (cancelled when the screen
 * goes) and tells the screen, through defUI, to show or hide its loading dialog and to toast.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /** The log tag: the view model's class name. */
    val TAG: String = this::class.java.simpleName

    val defUI: UIChange by lazy { UIChange() }

    /** Runs the block on the main thread. */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /** Runs the block on the IO pool; its results are handed on with postValue. */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) { block() }

    /**
     * Runs the block on the main thread; whatever it throws reaches error as a ResponseThrowable
     * (by default shown as a toast), and complete runs at the end either way.
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit = {
            defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
        },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = false
    ): Job {
        if (isShowDialog) defUI.showDialog.call()
        return launchUI {
            handleException(
                block,
                { error(it) },
                {
                    defUI.dismissDialog.call()
                    complete()
                }
            )
        }
    }

    /**
     * Requests with block and hands the answer's data to success when the server reports success;
     * an answer that reports failure, or any exception, reaches error as a ResponseThrowable.
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = {
            defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
        },
        complete: () -> Unit = {},
        isShowDialog: Boolean = false
    ): Job {
        if (isShowDialog) defUI.showDialog.call()
        return launchUI {
            handleException(
                {
                    val response = withContext(Dispatchers.IO) { block() }
                    if (response.isSuccess()) {
                        success(response.data())
                    } else {
                        throw ResponseThrowable(response)
                    }
                },
                { error(it) },
                {
                    defUI.dismissDialog.call()
                    complete()
                }
            )
        }
    }

    private suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit
    ) {
        kotlinx.coroutines.coroutineScope {
            try {
                block()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.e("BaseViewModel", "request failed", e)
                error(ExceptionHandle.handleException(e))
            } finally {
                complete()
            }
        }
    }

    /**
     * What the view model asks of its screen.
     */
    inner class UIChange {
        val showDialog by lazy { SingleLiveEvent<String>() }
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
        val msgEvent by lazy { SingleLiveEvent<Message>() }
    }
}
