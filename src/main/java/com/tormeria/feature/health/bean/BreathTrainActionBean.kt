package com.tormeria.feature.health.bean

import java.io.Serializable

/**
 * A breath training's guided round, read from its asset file (assets/breath/<name>.json): the
 * longest training in seconds and the actions of one round, played in order and repeated.
 */
class BreathTrainActionBean(
    var maxDuration: Int = 0,
    var actions: List<Actions> = emptyList()
) : Serializable

/** One action of a round: its label, its length in seconds and its animation ("zoom" or "narrow"; any other plays the circle's frames). */
class Actions(
    var name: String? = null,
    var duration: Double = 0.0,
    var anim: String? = null
) : Serializable
