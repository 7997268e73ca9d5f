package com.tormeria.common.network.entity.ai

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
data class OcrResultList(val results: List<WordsResult>?) { data class WordsResult(val words: Words) { data class Words(val word: String) } }
