/*
 * Callback for reporting whether the home video feed has network-loaded data.
 */
package com.tormeria.howear.view.home.feedvideo

interface OnHomeFeedVideoDataListener {
    fun onHomeFeedVideoNetworkDataChanged(hasNetworkData: Boolean)
}
