/*
 * Listener for an AI assistant session covering recording, streamed answering, text-to-speech
 * playback and energy events. Every method is abstract, so implementers must handle each stage.
 */
package com.tormeria.commponent.module.ai

interface AiRobotCallback {

    fun onRecordStart()

    fun onRecordSuccess(result: String)

    fun onRecordCountDown(second: String)

    fun onRecordFinish()

    fun onRecordTimeout()

    fun onRecordFail(msg: String)

    fun onAnswerStart()

    fun onAnswering(content: String)

    fun onAnswerComplete(content: String, languageId: Int)

    fun onAnswerFail(msg: String)

    /** TTS 播放状态*/
    fun onTtsPlayState(state: Int)

    /** TTS 正在播放第几句*/
    fun onTtsPlay(position: Int)

    fun onEnergyLess()

}
