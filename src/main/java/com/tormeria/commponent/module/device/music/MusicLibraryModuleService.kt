package com.tormeria.commponent.module.device.music

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider of the music library module ("/music/library/api").
 */
interface MusicLibraryModuleService : IProvider {
    /**
     * Stops and clears what the music library is playing.
     */
    fun clearPlay()
}
