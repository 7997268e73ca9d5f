/*
 * Holds one subtitle's recognised and translated text. The end flags live in the class body, so
 * equals and copy ignore them.
 */
package com.tormeria.module.ai.subtitles

data class AiSubtitlesBean(
    var asr: String,
    var trans: String,
) {
    var isASrEnd: Boolean = false
    var isTranEnd: Boolean = false
}
