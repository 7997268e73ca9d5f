/*
 * Drives one microphone flag from two inputs, push-to-talk and voice activity, as a pure reducer.
 * Each event returns the next SpeechState, plus OPEN or CLOSE only when the flag flips. The mic
 * stays open while either input is active, and the caller must feed each returned state into the
 * next call.
 */
package com.bravevo.sdkcore

fun initialSpeechState(): SpeechState = SpeechState(
    microphoneEnabled = false,
    pttHeld = false,
    vadSpeaking = false,
)

fun applySpeechEvent(state: SpeechState, event: SpeechEvent): SpeechMutation = when (event) {
    SpeechEvent.PTT_DOWN -> {
        val nextState = state.copy(pttHeld = true)
        if (state.microphoneEnabled) {
            SpeechMutation(nextState, SpeechTransition.NONE)
        } else {
            SpeechMutation(nextState.copy(microphoneEnabled = true), SpeechTransition.OPEN)
        }
    }

    // Example: PTT_DOWN opens, VAD_START gives NONE, PTT_UP gives NONE because vadSpeaking is
    // still true, and then VAD_END closes.
    SpeechEvent.PTT_UP -> {
        val nextState = state.copy(pttHeld = false)
        if (state.microphoneEnabled && !state.vadSpeaking) {
            SpeechMutation(nextState.copy(microphoneEnabled = false), SpeechTransition.CLOSE)
        } else {
            SpeechMutation(nextState, SpeechTransition.NONE)
        }
    }

    SpeechEvent.VAD_START -> {
        val nextState = state.copy(vadSpeaking = true)
        if (state.microphoneEnabled) {
            SpeechMutation(nextState, SpeechTransition.NONE)
        } else {
            SpeechMutation(nextState.copy(microphoneEnabled = true), SpeechTransition.OPEN)
        }
    }

    SpeechEvent.VAD_END -> {
        val nextState = state.copy(vadSpeaking = false)
        if (state.microphoneEnabled && !state.pttHeld) {
            SpeechMutation(nextState.copy(microphoneEnabled = false), SpeechTransition.CLOSE)
        } else {
            SpeechMutation(nextState, SpeechTransition.NONE)
        }
    }
}
