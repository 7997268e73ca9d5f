/*
 * Holds three flags: microphone enabled, PTT held, and VAD reporting speech.
 */
package com.bravevo.sdkcore

data class SpeechState(
  val microphoneEnabled: Boolean,
  val pttHeld: Boolean,
  val vadSpeaking: Boolean,
)
