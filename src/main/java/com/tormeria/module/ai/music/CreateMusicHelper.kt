/*
 * Holds one music port, created by the factory when this object first loads.
 */
package com.tormeria.module.ai.music

import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.MusicPort

object CreateMusicHelper {
    val musicPort: MusicPort = AiPortFactory.createMusic()
}
