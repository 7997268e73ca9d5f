/*
 * Singleton facade that forwards each radio command unchanged to a swappable IBroadcastPlayImpl
 * backend. The constructor installs HsaeBroadcastPlayImpl as the default, and setBroadcastPlayImpl
 * can replace it later.
 */
package com.dravavio.qiwu.module.media.broadcast;

import com.dravavio.qiwu.module.media.IBroadcastPlayManager;
import com.dravavio.qiwu.module.media.IMediaPlayManager;

public class BroadcastPlayManager implements IBroadcastPlayManager {

    /**
     * Never null: the constructor assigns it and the setter refuses null.
     */
    private IBroadcastPlayImpl mBroadcastPlayImpl;

    public static BroadcastPlayManager getInstance() {
        return BroadcastPlayManagerHolder.sInstance;
    }

    /**
     * A null argument is ignored and the current backend stays. Later calls go to the new backend.
     */
    public void setBroadcastPlayImpl(IBroadcastPlayImpl broadcastPlayImpl) {
        if (broadcastPlayImpl != null) {
            this.mBroadcastPlayImpl = broadcastPlayImpl;
        }
    }

    private BroadcastPlayManager() {
        mBroadcastPlayImpl = new HsaeBroadcastPlayImpl();
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the single instance is
     * built lazily and only once.
     */
    private static class BroadcastPlayManagerHolder {
        private static BroadcastPlayManager sInstance = new BroadcastPlayManager();
    }

    @Override
    public void open() {
        mBroadcastPlayImpl.open();
    }

    @Override
    public void search() {
        mBroadcastPlayImpl.search();
    }

    @Override
    public void close() {
        mBroadcastPlayImpl.close();
    }

    @Override
    public void play() {
        mBroadcastPlayImpl.play();
    }

    @Override
    public void play(IMediaPlayManager.MediaData mediaData) {
        mBroadcastPlayImpl.play(mediaData);
    }

    @Override
    public void pause() {
        mBroadcastPlayImpl.pause();
    }

    @Override
    public void previous() {
        mBroadcastPlayImpl.previous();
    }

    @Override
    public void next() {
        mBroadcastPlayImpl.next();
    }

    @Override
    public void stop() {
        mBroadcastPlayImpl.stop();
    }
}
