/*
 * Lazily created singleton that forwards each radio control call to a swappable IRadioPlayImpl,
 * which starts as HsaeRadioPlayImpl.
 */
package com.dravavio.qiwu.module.media.radio;

import com.dravavio.qiwu.module.media.IMediaPlayManager;

public class RadioPlayManager implements IMediaPlayManager {

    private IRadioPlayImpl mRadioPlayImpl;

    public static RadioPlayManager getInstance() {
        return RadioPlayManagerHolder.sInstance;
    }

    /**
     * The holder class is only initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static class RadioPlayManagerHolder {
        private static RadioPlayManager sInstance = new RadioPlayManager();
    }

    public void setBroadcastPlayImpl(IRadioPlayImpl radioPlayImpl){
        // Null is ignored, so the delegate set in the constructor is never replaced by null.
        if (radioPlayImpl!=null){
            this.mRadioPlayImpl = radioPlayImpl;
        }
    }

    private RadioPlayManager() {
        mRadioPlayImpl = new HsaeRadioPlayImpl();
    }

    @Override
    public void play(MediaData data) {
        mRadioPlayImpl.play(data);
    }

    @Override
    public void pause() {
        mRadioPlayImpl.pause();
    }

    @Override
    public void play() {

    }

    @Override
    public void previous() {
        mRadioPlayImpl.previous();
    }

    @Override
    public void next() {
        mRadioPlayImpl.next();
    }

    @Override
    public void stop() {
        mRadioPlayImpl.stop();
    }



}
