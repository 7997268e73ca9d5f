/*
 * Result of GameLoadingArtLayout.calculate: the scale, the centred offset and the drawn size in
 * view coordinates.
 */
package com.tormeria.howear.game.offline

data class GameLoadingArtGeometry(
    val scale: Float,
    val left: Float,
    val top: Float,
    val displayedWidth: Float,
    val displayedHeight: Float,
)
