/*
 * Four speech inputs: PTT pressed or released, and VAD start or end.
 */
package com.bravevo.sdkcore

enum class SpeechEvent {
  PTT_DOWN,
  PTT_UP,
  VAD_START,
  VAD_END,
}
