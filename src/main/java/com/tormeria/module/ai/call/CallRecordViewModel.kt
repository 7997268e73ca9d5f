/*
 * Supplies two LiveData streams, a supported-language list from the AI service and transcription
 * results from a big-file ASR port. audioFileToText submits on an IO coroutine, but results reach
 * fileToTextLiveData only after setMeetCallback has installed the port callback.
 */
package com.tormeria.module.ai.call

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.port.AiPortFactory

class CallRecordViewModel : BaseViewModel() {

    val fileToTextLiveData = MutableLiveData<Pair<Int, String?>>()
    private val f2tPort = AiPortFactory.createBigFileAsr()

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    fun audioFileToText(filePath: String, languageId: Int) {
        launchIO {
            // The project id is fixed at 60004 here, whatever the device.
            f2tPort.submitFile(60004, filePath, languageId)
        }
    }

    fun setMeetCallback() {
        f2tPort.callback = object : BaseCallback<String>() {
            override fun callback(code: Int, data: String?) {
                LogUtils.i(TAG, "fileToTextCallback code $code ")
                // Traced: 1 posts (-1, null), 5 posts (0, data), 100012 posts (100012, null); any
                // other code posts nothing.
                when (code) {
                    1 -> {
                        fileToTextLiveData.postValue(Pair(-1, null))
                    }
                    5 -> {
                        fileToTextLiveData.postValue(Pair(0, data))
                    }
                    100012 -> {
                        fileToTextLiveData.postValue(Pair(code, null))
                    }
                }
            }
        }
    }

    //获取支持语言
    fun requestLangList(projectId: Int) {
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(projectId, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, data: List<AiLanguage>) {
                // Posts the list even when it is empty, then dismisses the loading dialog opened
                // above.
                languageListLiveData.postValue(data)
                defUI.dismissDialog.call()
            }
        })
    }
}
