package com.tormeria.feature.translate.common

import com.apkfuns.logutils.LogUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.baidu.BaiduTranslate
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands one translate answer to [callback]: code 1 with the translated lines (0 is the callers'
 * "started" post), or code -1 with "-1" (the talk list's mark of a failed translation) when the
 * service refuses or fails. Either way the translation is no longer working.
 */
class StartTranslateObserver(private val callback: BaseCallback<String>) : Observer<BaiduTranslate> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: BaiduTranslate) {
        TranslateHelper.isWorking = false
        val lines = t.trans_result
        if (lines.isNullOrEmpty()) {
            LogUtils.e("StartTranslateObserver", "translate refused ${t.error_code}: ${t.error_msg}")
            callback.callback(-1, "-1")
        } else {
            callback.callback(1, lines.joinToString("\n") { it.dst })
        }
    }

    override fun onError(e: Throwable) {
        TranslateHelper.isWorking = false
        LogUtils.e("StartTranslateObserver", "translate failed: ${e.message}")
        callback.callback(-1, "-1")
    }

    override fun onComplete() {}
}
