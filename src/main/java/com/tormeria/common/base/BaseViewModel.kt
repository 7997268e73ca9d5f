package com.tormeria.common.base

import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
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

    /** The banners of an ad position for the current watch (getBannerAd). */
    val adLiveData = MutableLiveData<List<BannerAdModel>>()

    /** The same for a second place on the screen (getBannerAd with more). */
    val adLiveData2 = MutableLiveData<List<BannerAdModel>>()

    /**
     * Asks for the banners of ad position posId for the current watch: its (mother) bluetooth
     * name, code, script framework version and major version (6 when none is stored). With no
     * current watch nothing is asked; a failure is only logged.
     */
    fun getBannerAd(posId: Int, more: Boolean = false) = loadBannerAd(posId, if (more) adLiveData2 else adLiveData)

    /** The same, the banners posted into the screen's own liveData. */
    fun loadBannerAd(posId: Int, liveData: MutableLiveData<List<BannerAdModel>>) {
        val device = DeviceDao.getCurrentDevice() ?: return
        val name = if (!TextUtils.isEmpty(device.motherBluetoothName)) device.motherBluetoothName else device.bluetoothName
        val jsVersion = CacheManager.getInt("js_framework_version_" + DeviceDao.getLastDeviceMac())
        val majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), device.mac + "_majorVersion", 6)
        launchOnlyResult({
            RetrofitManager.getInstance().apiOperate.getBannerAdList(posId, name, device.code, jsVersion, majorVersion)
        }, {
            liveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getBannerAd fail = " + it.errMsg)
        })
    }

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
