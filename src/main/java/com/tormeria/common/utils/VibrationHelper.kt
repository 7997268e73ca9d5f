package com.tormeria.common.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** One buzz of the phone (the pairing tips of the glasses and headsets). */
object VibrationHelper {

    /** Vibrates once for millis ms; with no context or no vibrator nothing happens. */
    @JvmStatic
    fun vibrate(context: Context?, millis: Long) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
