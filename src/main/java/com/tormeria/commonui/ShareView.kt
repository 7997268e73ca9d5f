package com.tormeria.commonui

/**
 * A page of a share screen that can share what it shows (the sport share's trail, long picture
 * and card pages); the screen's share button calls the page shown.
 */
interface ShareView {
    fun share()
}
