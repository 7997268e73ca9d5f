/*
 * Holds the default feed aspect ratio, 375 wide by 640 high.
 */
@file:JvmName("HomeFeedVideoAdapterKt")

package com.tormeria.howear.view.home.feedvideo

const val DEFAULT_ASPECT_RATIO = 375f / 640f
