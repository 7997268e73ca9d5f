/*
 * Three constants naming a language field switch mode, carrying no state.
 */
package com.tormeria.module.ai.bean

enum class SwitchLanguageFieldMode {
    STANDARD,

    MEETING_DOC_TYPO,

    BOTH
}
