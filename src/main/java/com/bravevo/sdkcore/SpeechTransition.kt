/*
 * Three transition outcomes a speech change can carry: OPEN, CLOSE or NONE.
 */
package com.bravevo.sdkcore

enum class SpeechTransition {
  OPEN,
  CLOSE,
  NONE,
}
