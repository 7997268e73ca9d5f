/*
 * Error thrown when an envelope check or an input check fails.
 */
package com.tormeria.feature.health.bodyindex.net

class HealthIndexException(message: String) : Exception(message)
