/*
 * Receives speech start, speech end with its audio, and misfire events.
 */
package com.bravevo.sdkcore.vad

interface VADCallbacks {
    fun onSpeechStart()
    fun onSpeechEnd(audio: FloatArray)
    fun onVADMisfire()
}
