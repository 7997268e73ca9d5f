// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.common;

import java.util.List;

/** A player of a list of media items. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    int MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0;
    int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
    int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    /** Where playback was, before or after a jump. */
    final class PositionInfo {
        public final int mediaItemIndex;
        public final long positionMs;

        public PositionInfo(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }

    /** Hears the player (on the main thread). */
    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs);

    void clearMediaItems();

    int getMediaItemCount();

    int getCurrentMediaItemIndex();

    MediaItem getCurrentMediaItem();

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    void seekToNextMediaItem();

    void seekToPreviousMediaItem();

    boolean isPlaying();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    PlaybackException getPlayerError();

    long getDuration();

    long getContentDuration();

    long getCurrentPosition();

    long getTotalBufferedDuration();

    float getVolume();

    void setVolume(float volume);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    boolean getShuffleModeEnabled();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    void setPlaybackSpeed(float speed);

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);

    VideoSize getVideoSize();

    /** Where video is drawn; null lets go of the surface. */
    void setVideoSurfaceHolder(android.view.SurfaceHolder holder);
}
