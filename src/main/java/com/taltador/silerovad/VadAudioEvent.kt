package com.taltador.silerovad

/** Kind of chunk emitted by [VadAudioGate]. */
enum class VadAudioEvent { START, AUDIO, END }
