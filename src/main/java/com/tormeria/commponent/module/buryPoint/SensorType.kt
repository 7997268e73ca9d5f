/*
 * Holds two integers, senName and duration, as one immutable value.
 */
package com.tormeria.commponent.module.buryPoint

data class SensorType(val senName: Int, val duration: Int)
