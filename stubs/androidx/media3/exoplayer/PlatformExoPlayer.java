// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player of a list of media items over one platform MediaPlayer at a time. */
final class PlatformExoPlayer implements ExoPlayer {
    private final Context context;
    private final AudioAttributes audioAttributes;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaItem> items = new ArrayList<>();
    private final Random random = new Random();
    private MediaPlayer player;
    private int index;
    private long startPositionMs;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private PlaybackException error;
    private float volume = 1f;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffle;
    private boolean pauseAtEndOfMediaItems;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private boolean wasPlaying;
    private android.view.SurfaceHolder surfaceHolder;

    PlatformExoPlayer(Context context, AudioAttributes audioAttributes) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioAttributes = audioAttributes;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {
        this.pauseAtEndOfMediaItems = pauseAtEndOfMediaItems;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaItem(mediaSource.getMediaItem());
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        List<MediaItem> list = new ArrayList<>();
        list.add(mediaItem);
        setMediaItems(list, 0, 0);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        closePlayer();
        items.clear();
        items.addAll(mediaItems);
        index = items.isEmpty() ? 0 : Math.max(0, Math.min(startIndex, items.size() - 1));
        this.startPositionMs = startPositionMs;
        setState(STATE_IDLE);
        if (!items.isEmpty()) {
            for (Listener l : listeners) {
                l.onMediaItemTransition(items.get(index), MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);
            }
        }
    }

    @Override
    public void clearMediaItems() {
        closePlayer();
        items.clear();
        index = 0;
        setState(STATE_IDLE);
    }

    @Override
    public int getMediaItemCount() {
        return items.size();
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return index;
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return items.isEmpty() ? null : items.get(index);
    }

    /** Opens the current item; the state goes to buffering, then ready (or an error is reported). */
    @Override
    public void prepare() {
        if (items.isEmpty() || items.get(index).uri == null) {
            return;
        }
        closePlayer();
        error = null;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        prepared = false;
        try {
            if (audioAttributes != null) {
                mp.setAudioAttributes(audioAttributes.toPlatform());
            }
            mp.setDataSource(context, items.get(index).uri);
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            mp.setVolume(volume, volume);
            mp.setOnPreparedListener(p -> {
                prepared = true;
                if (startPositionMs > 0) {
                    p.seekTo((int) startPositionMs);
                }
                applyParameters();
                setState(STATE_READY);
                if (playWhenReady) {
                    p.start();
                    notifyPlaying();
                }
            });
            mp.setOnCompletionListener(p -> onItemEnded());
            mp.setOnErrorListener((p, what, extra) -> {
                fail(new PlaybackException("playback failed (" + what + ", " + extra + ")", null, PlaybackException.ERROR_CODE_DECODING_FAILED));
                return true;
            });
            mp.setOnVideoSizeChangedListener((p, w, h) -> {
                videoSize = new VideoSize(w, h);
                for (Listener l : listeners) {
                    l.onVideoSizeChanged(videoSize);
                }
            });
            mp.setOnInfoListener((p, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    for (Listener l : listeners) {
                        l.onRenderedFirstFrame();
                    }
                }
                return false;
            });
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(new PlaybackException(String.valueOf(e.getMessage()), e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        }
    }

    private void onItemEnded() {
        if (repeatMode == REPEAT_MODE_ONE) {
            player.seekTo(0);
            player.start();
            return;
        }
        if (pauseAtEndOfMediaItems) {
            playWhenReady = false;
        }
        int next = nextIndex();
        if (next >= 0) {
            PositionInfo old = new PositionInfo(index, getCurrentPosition());
            moveTo(next, 0);
            for (Listener l : listeners) {
                l.onPositionDiscontinuity(old, new PositionInfo(index, 0), DISCONTINUITY_REASON_AUTO_TRANSITION);
                l.onMediaItemTransition(items.get(index), MEDIA_ITEM_TRANSITION_REASON_AUTO);
            }
            prepare();
        } else {
            setState(STATE_ENDED);
            notifyPlaying();
        }
    }

    private int nextIndex() {
        if (items.isEmpty()) {
            return -1;
        }
        if (shuffle && items.size() > 1) {
            int n;
            do {
                n = random.nextInt(items.size());
            } while (n == index);
            return n;
        }
        if (index + 1 < items.size()) {
            return index + 1;
        }
        return repeatMode == REPEAT_MODE_ALL ? 0 : -1;
    }

    private void moveTo(int newIndex, long positionMs) {
        closePlayer();
        index = newIndex;
        startPositionMs = positionMs;
    }

    private void fail(PlaybackException e) {
        error = e;
        closePlayer();
        setState(STATE_IDLE);
        main.post(() -> {
            for (Listener l : listeners) {
                l.onPlayerError(e);
            }
        });
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if (player != null) {
            startPositionMs = getCurrentPosition();
        }
        closePlayer();
        setState(STATE_IDLE);
        notifyPlaying();
    }

    @Override
    public void release() {
        closePlayer();
        listeners.clear();
        items.clear();
        state = STATE_IDLE;
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null && prepared) {
            player.seekTo((int) positionMs);
        } else {
            startPositionMs = positionMs;
        }
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        if (mediaItemIndex == index) {
            seekTo(positionMs);
            return;
        }
        if (mediaItemIndex < 0 || mediaItemIndex >= items.size()) {
            return;
        }
        boolean reopen = state != STATE_IDLE;
        moveTo(mediaItemIndex, positionMs);
        for (Listener l : listeners) {
            l.onMediaItemTransition(items.get(index), MEDIA_ITEM_TRANSITION_REASON_SEEK);
        }
        if (reopen) {
            prepare();
        }
    }

    @Override
    public void seekToNextMediaItem() {
        int next = nextIndex();
        if (next >= 0) {
            seekTo(next, 0);
        }
    }

    @Override
    public void seekToPreviousMediaItem() {
        if (index > 0) {
            seekTo(index - 1, 0);
        } else if (repeatMode == REPEAT_MODE_ALL && !items.isEmpty()) {
            seekTo(items.size() - 1, 0);
        } else {
            seekTo(0);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player != null && prepared) {
            if (playWhenReady) {
                if (state == STATE_ENDED) {
                    player.seekTo(0);
                    setState(STATE_READY);
                }
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
        notifyPlaying();
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public PlaybackException getPlayerError() {
        return error;
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : androidx.media3.common.C.TIME_UNSET;
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : startPositionMs;
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (player != null) {
            player.setVolume(this.volume, this.volume);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return shuffle;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        shuffle = shuffleModeEnabled;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters;
        applyParameters();
    }

    private void applyParameters() {
        if (player != null && prepared) {
            try {
                boolean playing = player.isPlaying();
                player.setPlaybackParams(new PlaybackParams().setSpeed(parameters.speed));
                if (!playing && player.isPlaying()) {
                    player.pause();
                }
            } catch (RuntimeException ignored) {
                // a speed the platform refuses keeps the previous one
            }
        }
    }

    @Override
    public void setVideoSurfaceHolder(android.view.SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            try {
                player.setDisplay(holder);
            } catch (IllegalStateException ignored) {
                // a released platform player takes no surface
            }
        }
    }

    @Override
    public VideoSize getVideoSize() {
        return videoSize;
    }

    private void closePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (Listener l : listeners) {
                l.onPlaybackStateChanged(newState);
            }
        }
    }

    private void notifyPlaying() {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            wasPlaying = playing;
            for (Listener l : listeners) {
                l.onIsPlayingChanged(playing);
            }
        }
    }
}
