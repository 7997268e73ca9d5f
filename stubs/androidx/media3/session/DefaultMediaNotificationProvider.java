// Stand-in for AndroidX Media3 sessions (androidx.media3.session, not served by this registry): the
// session that lets a service own a player; system media controls are not rebuilt. Written from the
// app's calls.
package androidx.media3.session;

import android.content.Context;

public final class DefaultMediaNotificationProvider implements MediaNotification.Provider {
    final String channelId;
    final int channelNameResId;
    final int notificationId;

    DefaultMediaNotificationProvider(String channelId, int channelNameResId, int notificationId) {
        this.channelId = channelId;
        this.channelNameResId = channelNameResId;
        this.notificationId = notificationId;
    }

    public static final class Builder {
        private String channelId = "default_channel_id";
        private int channelNameResId;
        private int notificationId = 1001;

        public Builder(Context context) {
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelName(int resId) {
            this.channelNameResId = resId;
            return this;
        }

        public Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public DefaultMediaNotificationProvider build() {
            return new DefaultMediaNotificationProvider(channelId, channelNameResId, notificationId);
        }
    }
}
