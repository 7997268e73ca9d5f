// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx, not served by any registry): the
// content service is not rebuilt, so the SDK never starts and its pages are empty; written from the
// app's calls.
package com.bytedance.sdk.djx.model;

/** Which drama, how many episodes, how they are unlocked, and whether the unlock was cancelled. */
public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancelUnlock;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
    }
}
