package com.tormeria.common.network.entity.ai

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
data class BigFileAsrTaskBean(val traceId: String?, val bigFileSpeechTaskId: String?)
