// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource);

    /** When true the player pauses at the end of each item instead of starting the next one. */
    void setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems);

    final class Builder {
        private final Context context;
        private AudioAttributes audioAttributes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            this.audioAttributes = audioAttributes;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            return this;
        }

        public Builder setMediaSourceFactory(MediaSource.Factory factory) {
            return this;
        }

        public @androidx.annotation.NonNull ExoPlayer build() {
            return new PlatformExoPlayer(context, audioAttributes);
        }
    }
}
