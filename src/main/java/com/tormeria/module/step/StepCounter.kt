package com.tormeria.module.step

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Counts one sport's steps from the phone's step counter sensor, which reports the steps taken
 * since boot. Steps count only while the sport runs (paused steps are skipped); the first reading
 * after a start or a reset is the baseline. setCounterStep starts from the steps a resumed sport
 * already has.
 */
class StepCounter : SensorEventListener {
    private var running = true
    private var lastSensorSteps = -1f
    private var currentStep = 0

    fun setRunning(isRunning: Boolean) {
        running = isRunning
    }

    fun setCounterStep(step: Int) {
        currentStep = step
    }

    fun getCurrentStep(): Int = currentStep

    fun resetData() {
        currentStep = 0
        lastSensorSteps = -1f
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type != Sensor.TYPE_STEP_COUNTER) return
        val sensorSteps = event.values[0]
        if (lastSensorSteps >= 0 && running && sensorSteps > lastSensorSteps) {
            currentStep += (sensorSteps - lastSensorSteps).toInt()
        }
        lastSensorSteps = sensorSteps
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
