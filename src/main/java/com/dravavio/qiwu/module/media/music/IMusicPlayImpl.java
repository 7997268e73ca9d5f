package com.dravavio.qiwu.module.media.music;

import com.dravavio.qiwu.module.media.IMusicPlayManager;

/**
 * How MusicPlayManager reaches the device's music player (HsaeMusicPlayImpl: the Hsae system, by
 * broadcast): the same orders it takes.
 */
public interface IMusicPlayImpl extends IMusicPlayManager {
}
