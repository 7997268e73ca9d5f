// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.common;

import android.net.Uri;

/** Something to play: its id, where it is and what it is. */
public final class MediaItem {
    public final String mediaId;
    public final Uri uri;
    public final MediaMetadata mediaMetadata;

    MediaItem(String mediaId, Uri uri, MediaMetadata mediaMetadata) {
        this.mediaId = mediaId;
        this.uri = uri;
        this.mediaMetadata = mediaMetadata;
    }

    public static MediaItem fromUri(String uri) {
        return new Builder().setUri(uri).build();
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class Builder {
        private String mediaId = "";
        private Uri uri;
        private MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(mediaId, uri, mediaMetadata);
        }
    }
}
