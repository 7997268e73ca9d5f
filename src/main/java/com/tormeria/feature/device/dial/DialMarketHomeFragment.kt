package com.tormeria.feature.device.dial

private const val SKELETON_TIMEOUT_MS = 1200L

/**
 * Both values are in milliseconds. One breath cycle (700) is shorter than the timeout (1200).
 */
private const val SKELETON_BREATH_DURATION_MS = 700L
