package com.telrolin.iot.smartsdk.callback

/**
 * Audio state: whether playing and recording are on, and whether a channel command is running.
 */
interface OnAudioCallback {
    fun onState(playerOn: Boolean, recorderOn: Boolean)
    fun onChannelState(operating: Boolean)
}
