/*
 * Codes for the heart-warning type, the high and low directions, and the throttle preference key.
 */
package com.tormeria.howear.service

const val HEART_WARNING_TYPE = 1

const val lastWarningTime = "warningTime"

const val HIGH_TYPE = 1
const val LOW_TYPE = 2
