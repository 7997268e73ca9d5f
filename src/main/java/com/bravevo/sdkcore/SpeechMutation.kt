/*
 * Pairs a speech state with a transition so both travel as one value.
 */
package com.bravevo.sdkcore

data class SpeechMutation(
  val state: SpeechState,
  val transition: SpeechTransition,
)
