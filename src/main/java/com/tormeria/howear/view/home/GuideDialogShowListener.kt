package com.tormeria.howear.view.home

/**
 * Passed to GuideDialogManager when the component guide dialog is shown.
 */
interface GuideDialogShowListener {
    fun onGuideShow()
    fun onDismiss()
}
