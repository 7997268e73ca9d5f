/*
 * Callback interface in which every method has an empty default body, so an implementer overrides
 * only the events it needs: recording, ASR and LLM results and streams, TTS playback, timeouts,
 * connection status and onEnergyLess.
 */
package com.bravalia.module.ai.chat

interface WearFitAiCallback {
    fun onRecordStart() {}

    /**
     * The countdown value is passed as a String, not a number.
     */
    fun onRecordCountDown(second: String) {}

    fun onRecordSuccess(result: String) {}

    fun onRecordFail() {}

    fun onRecordTimeout() {}

    fun onRecordFinish() {}

    fun onAsrResult(text: String) {}

    fun onAsrStream(text: String) {}

    fun onAsrTimeout() {}

    fun onLLMTimeout() {}

    fun onLLMResult(text: String) {}

    /**
     * @param text 文本格式 如果不提供实时字幕可以传""
     */
    fun onLLMStream(text: String) {}

    fun onAsrStart() {}

    fun onTtsPlayChange(isPlaying: Boolean) {}

    fun onTtsTimeout() {}

    /**
     * @param status 0:Connect finish, 1:Connect, 2:Disconnect, 3:Disconnecting, 4:Connecting, 5:ReBonding, 6:Bonding
     */
    fun onConnectStatusChange(status: Int) {}

    fun onEnergyLess() {}
}
