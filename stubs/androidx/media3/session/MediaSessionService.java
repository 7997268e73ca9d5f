// Stand-in for AndroidX Media3 sessions (androidx.media3.session, not served by this registry): the
// session that lets a service own a player; system media controls are not rebuilt. Written from the
// app's calls.
package androidx.media3.session;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service that owns a media session. */
public abstract class MediaSessionService extends Service {
    private MediaNotification.Provider notificationProvider;

    public abstract MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo);

    public void setMediaNotificationProvider(MediaNotification.Provider provider) {
        notificationProvider = provider;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
