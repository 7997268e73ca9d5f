package com.tormeria.howear.view.discover.kwad;

/**
 * The Kuaishou content SDK's placements that the discover tab loads. No file gives a placement's
 * number (the SDK's console hands them out), so each stands at 0: the SDK is a stand-in that loads
 * nothing.
 */
public enum PosId {
    POSID_FEED_PAGE_WEIKE_KEEP(0L);

    public final long posId;

    PosId(long posId) {
        this.posId = posId;
    }
}
