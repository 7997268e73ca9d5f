/*
 * Suspends while reading the language id from GlassesLanguageMgr; the result may be null.
 */
package com.tormeria.howear.view.home.device

import com.tormeria.commponent.module.ai.GlassesLanguageMgr

internal class GlassesFragmentLanguageId {
    suspend fun languageId(): Int? {
        return GlassesLanguageMgr.getLanguageId()
    }
}
