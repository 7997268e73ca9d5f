// Stand-in for AndroidX Media3 (androidx.media3, not served by this registry): the player hands playing
// on to the platform MediaPlayer; written from the app's calls.
package androidx.media3.common;

import android.net.Uri;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new Builder().build();

    public final CharSequence title;
    public final CharSequence artist;
    public final Uri artworkUri;

    MediaMetadata(CharSequence title, CharSequence artist, Uri artworkUri) {
        this.title = title;
        this.artist = artist;
        this.artworkUri = artworkUri;
    }

    public static final class Builder {
        private CharSequence title;
        private CharSequence artist;
        private Uri artworkUri;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setArtist(CharSequence artist) {
            this.artist = artist;
            return this;
        }

        public Builder setArtworkUri(Uri artworkUri) {
            this.artworkUri = artworkUri;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(title, artist, artworkUri);
        }
    }
}
