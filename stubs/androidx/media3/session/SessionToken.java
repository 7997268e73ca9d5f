// Stand-in for AndroidX Media3 sessions (androidx.media3.session, not served by this registry): the
// session that lets a service own a player; system media controls are not rebuilt. Written from the
// app's calls.
package androidx.media3.session;

import android.content.ComponentName;
import android.content.Context;

public final class SessionToken {
    final ComponentName serviceComponent;

    public SessionToken(Context context, ComponentName serviceComponent) {
        this.serviceComponent = serviceComponent;
    }
}
