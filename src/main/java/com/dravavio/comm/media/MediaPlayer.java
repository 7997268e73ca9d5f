package com.dravavio.comm.media;

import android.content.Context;
import android.net.Uri;

import com.dravavio.comm.util.LogUtil;

/**
 * IMediaPlayer over Android's media player: one sound at a time, each playing numbered in turn.
 */
public class MediaPlayer implements IMediaPlayer {

    private static final String TAG = "MediaPlayer";
    private android.media.MediaPlayer mPlayer;
    private int mId;

    @Override
    public void play(Context context, Uri uri, final OnMediaPlayerCallBackListener listener) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        final int id = ++mId;
        mPlayer = android.media.MediaPlayer.create(context, uri);
        if (mPlayer == null) {
            LogUtil.e(TAG, "cannot play " + uri);
            return;
        }
        mPlayer.setOnCompletionListener(player -> {
            player.release();
            if (mPlayer == player) {
                mPlayer = null;
            }
            if (listener != null) {
                listener.onCompletion(id);
            }
        });
        mPlayer.start();
    }
}
