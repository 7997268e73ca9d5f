// Stand-in for AndroidX Media3 sessions (androidx.media3.session, not served by this registry): the
// session that lets a service own a player; system media controls are not rebuilt. Written from the
// app's calls.
package androidx.media3.session;

import android.app.PendingIntent;
import android.content.Context;

import androidx.media3.common.Player;

/** A player offered to controllers. */
public final class MediaSession {
    private final Player player;
    private final PendingIntent sessionActivity;

    MediaSession(Player player, PendingIntent sessionActivity) {
        this.player = player;
        this.sessionActivity = sessionActivity;
    }

    public Player getPlayer() {
        return player;
    }

    /** Ends the session (the player stays with its owner). */
    public void release() {
    }

    /** A controller that asks for the session. */
    public static final class ControllerInfo {
    }

    public static final class Builder {
        private final Player player;
        private PendingIntent sessionActivity;

        public Builder(Context context, Player player) {
            this.player = player;
        }

        public Builder setSessionActivity(PendingIntent activity) {
            sessionActivity = activity;
            return this;
        }

        public MediaSession build() {
            return new MediaSession(player, sessionActivity);
        }
    }
}
