// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

public final class DefaultLoadControl implements LoadControl {
    final int minBufferMs;
    final int maxBufferMs;

    DefaultLoadControl(int minBufferMs, int maxBufferMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
    }

    public static final class Builder {
        private int minBufferMs = 50_000;
        private int maxBufferMs = 50_000;

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            return this;
        }

        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritize) {
            return this;
        }

        public Builder setAllocator(DefaultAllocator allocator) {
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(minBufferMs, maxBufferMs);
        }
    }
}
