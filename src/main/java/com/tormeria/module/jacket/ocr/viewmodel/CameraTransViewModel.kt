/*
 * Backs a camera translation screen with three LiveData streams: supported languages, an image
 * translated by the P2P port, and streamed text translations. The language request and the image
 * upload show the default dialog first and dismiss it only when their work finishes. Text results
 * come from a single TSStreamPort that is created with the ViewModel and stopped in onCleared.
 */
package com.tormeria.module.jacket.ocr.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.bean.OctStreamData
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.P2PTransPort
import com.tormeria.module.ai.port.TSStreamPort
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CameraTransViewModel : BaseViewModel() {

    /**
     * Both ports are created once for each ViewModel instance and are reused by every call.
     */
    private val p2pPort: P2PTransPort = AiPortFactory.createP2PTrans()
    private var tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()
    val p2pTransLiveData = MutableLiveData<Bitmap?>()
    val ocrDataLiveData = MutableLiveData<Triple<Int, String, String>>()

    fun requestLangList(projectId: Int) {
        defUI.showDialog.call()
        // The dialog is dismissed only inside this callback, so it stays visible until the service
        // responds.
        ServiceManager.aiService.requestSupportLan(projectId, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languageListLiveData.postValue(t)
                defUI.dismissDialog.call()
            }
        })
    }

    // 机器翻译
    fun uploadFile(projectId: Int, file: File, afterLanId: Int) {
        defUI.showDialog.call()
        launchIO {
            // startOcr runs on the IO coroutine. The nullable cast lets a null result reach
            // observers as null.
            p2pTransLiveData.postValue(p2pPort.startOcr(projectId, afterLanId, file) as Bitmap?)
            // Dismissal is switched to the main thread and happens only after the result has been
            // posted.
            withContext(Dispatchers.Main) {
                defUI.dismissDialog.call()
            }
        }
    }

    // 流式翻译
    fun translate(projectId: Int, beforeId: Int, afterId: Int, source: String) {
        // The language ids go to the port as strings. Every call uses the same port instance.
        tsStreamPort.start(projectId, "$beforeId", "$afterId", source, false, false, false, 0, 0, 0, object : BaseCallback<OctStreamData>() {
            override fun callback(code: Int, t: OctStreamData) {
                LogUtils.d(TAG, "transStreamCallback $code ; $t")
                // -1 and -2 post the code with empty texts. Code 2 posts 0 with the source text
                // and the translated text, or "" if it has none. Other codes post nothing.
                when (code) {
                    -1,
                    -2,
                    -> ocrDataLiveData.postValue(Triple(code, "", ""))

                    2,
                    -> {
                        ocrDataLiveData.postValue(Triple(0, source, t.text ?: ""))
                    }
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Passes the port's current isWorking() value to stop, so the stream is dealt with when
        // the ViewModel is discarded.
        tsStreamPort.stop(tsStreamPort.isWorking())
    }
}
