/*
 * Two callbacks a preview host implements: a close action and an error message.
 */
package com.tormeria.module.glasses.view

interface PreviewCallback {

    fun onCloseClick()

    fun onError(error: String)
}
