package com.dravavio.qiwu.module.media.broadcast;

import com.dravavio.qiwu.module.media.IBroadcastPlayManager;

/**
 * How BroadcastPlayManager reaches the device's broadcast player (HsaeBroadcastPlayImpl: the
 * Hsae system, by broadcast): the same orders it takes.
 */
public interface IBroadcastPlayImpl extends IBroadcastPlayManager {
}
