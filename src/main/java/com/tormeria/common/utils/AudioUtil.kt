package com.tormeria.common.utils

import java.io.File

/** Facts of the app's recordings. */
object AudioUtil {

    /** The length in whole seconds of a PCM recording (16 kHz, 16 bit, mono: 32000 bytes a second); 0 without a file. */
    @JvmStatic
    fun getRecordPcmDuration(path: String): Long = File(path).length() / 32000
}
