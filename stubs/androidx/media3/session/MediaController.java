// Stand-in for AndroidX Media3 sessions (androidx.media3.session, not served by this registry): the
// session that lets a service own a player; system media controls are not rebuilt. Written from the
// app's calls.
package androidx.media3.session;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;

/** A controller connected to a session service. */
public final class MediaController {
    final SessionToken token;

    MediaController(SessionToken token) {
        this.token = token;
    }

    /** Cancels a connection still under way (a made controller needs nothing more here). */
    public static void releaseFuture(Future<? extends MediaController> future) {
        future.cancel(false);
    }

    public static final class Builder {
        private final SessionToken token;

        public Builder(Context context, SessionToken token) {
            this.token = token;
        }

        /** Connects to the session (at once). */
        public ListenableFuture<MediaController> buildAsync() {
            ResolvableFuture<MediaController> future = ResolvableFuture.create();
            future.set(new MediaController(token));
            return future;
        }
    }
}
