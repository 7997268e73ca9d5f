/*
 * Picks an AiSearchLoader for a model type; every value, known or not, yields a HotInfoLoader.
 */
package com.tormeria.feature.search

object AiSearchLoaderFactory {

    const val LOADER_HOT_INFO = 0

    fun createLoader(modelType: Int): AiSearchLoader {
        return when (modelType) {
            LOADER_HOT_INFO, -> HotInfoLoader()
            else -> HotInfoLoader()
        }
    }
}
