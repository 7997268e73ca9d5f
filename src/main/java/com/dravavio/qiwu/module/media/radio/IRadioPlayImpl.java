package com.dravavio.qiwu.module.media.radio;

import com.dravavio.qiwu.module.media.IMediaPlayManager;

/**
 * How RadioPlayManager reaches the device's radio (HsaeRadioPlayImpl: the Hsae system, by
 * broadcast): the same orders it takes.
 */
public interface IRadioPlayImpl extends IMediaPlayManager {
}
