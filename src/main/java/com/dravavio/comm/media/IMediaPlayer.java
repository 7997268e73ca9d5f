package com.dravavio.comm.media;

import android.content.Context;
import android.net.Uri;

/**
 * Plays a sound of the app or a file, and tells when it has been played.
 */
public interface IMediaPlayer {

    /**
     * Stops what was playing and plays the sound; the listener hears the number of this playing
     * when it ends.
     */
    void play(Context context, Uri uri, OnMediaPlayerCallBackListener listener);

    interface OnMediaPlayerCallBackListener {
        void onCompletion(int id);
    }
}
