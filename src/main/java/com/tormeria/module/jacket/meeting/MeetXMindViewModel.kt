/*
 * Runs mind-map generation through MeetPort on an IO coroutine and publishes the file name
 * together with a success flag through xMindLiveData. Each call returns a trace id, which is kept
 * and sent with the next request.
 */
package com.tormeria.module.jacket.meeting

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.MeetPort

class MeetXMindViewModel : BaseViewModel() {
    private val meetPort: MeetPort = AiPortFactory.createMeet()
    /**
     * Empty until the first response arrives; every response overwrites it, including failed ones.
     */
    private var cacheTraceId: String = ""
    val xMindLiveData = MutableLiveData<Pair<String, Boolean>>()

    fun generateXMind(
        fileName: String,
        content: String,
        languageId: Int,
        summaryLanguageId: Int
    ) {
        launchIO {
            val (result, summaryTraceId) = meetPort.generateXMind(
                projectId = getProductId2(),
                fileName = fileName,
                content = content,
                language = languageId,
                summaryLanguageId = summaryLanguageId,
                cacheTraceId = cacheTraceId
            )
            cacheTraceId = summaryTraceId
            // postValue is used because this runs off the main thread; the fragment uses the flag
            // to decide whether to store the name.
            xMindLiveData.postValue(Pair(fileName, result))
        }
    }

    // Maps the last connected device's product id to the id sent with the request
    private fun getProductId2(): Int {
        // With no last device, the same default id is returned as for an unknown product id.
        val lastDevice = DeviceDao.getLastDevice() ?: return 27
        return when (lastDevice.productId) {
            7 -> 20003
            23 -> 88003
            25 -> 88102
            11 -> 55
            12 -> 37
            14 -> 80001
            15 -> 81001
            else -> 27
        }
    }
}
