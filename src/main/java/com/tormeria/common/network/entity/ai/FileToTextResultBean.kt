package com.tormeria.common.network.entity.ai

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
data class FileToTextResultBean(val result: TextResult?, val statusCode: Int, val msg: String, val taskId: String, val progress: Int, val fullText: String, val duration: Long, val fileName: String, val bizDuration: Int = 0)
