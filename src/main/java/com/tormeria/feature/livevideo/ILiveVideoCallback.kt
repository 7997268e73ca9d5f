/*
 * Receives live video events. The four channel and user events have empty defaults, so an
 * implementer must write only the six ASR, translation, duration and energy callbacks.
 */
package com.tormeria.feature.livevideo

interface ILiveVideoCallback {

    fun onFirstRemoteVideo(uid: Int) {

    }

    fun onJoinChannelSuccess() {

    }

    fun onUserLeave(uid: Int) {

    }

    fun onUserJoin(uid: Int) {

    }

    // 人识别内容
    fun onPersonAsrResult(code: Int, index: Int, result: String)

    fun onPersonTransResult(code: Int, index: Int, result: String)

    // 自语人识别内容
    fun onOneSelfTransResult(code: Int, index: Int, result: String)

    fun onOneSelfAsrResult(code: Int, index: Int, result: String)

    fun durationMax()

    fun onEnergyLess()
}
