// Stand-in for the DKPlayer ijk module (xyz.doikki.videoplayer.ijk, not served by any registry): the
// player of DKPlayer's own platform player, over the IjkMediaPlayer stand-in; written from the app's calls.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;
import android.media.AudioManager;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    /** The engine player (the app reads it to set engine options). */
    protected IjkMediaPlayer mMediaPlayer;

    public IjkPlayer(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void initPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        super.mMediaPlayer = mMediaPlayer;
        setOptions();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
    }
}
