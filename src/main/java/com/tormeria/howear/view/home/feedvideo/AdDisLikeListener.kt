/*
 * Callback that receives the list position of an ad the user dislikes.
 */
package com.tormeria.howear.view.home.feedvideo

interface AdDisLikeListener {

    fun onAdDislike(position: Int)

}
