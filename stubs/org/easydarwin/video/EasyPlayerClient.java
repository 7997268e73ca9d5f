// Stand-in for EasyPlayer's RTSP client (org.easydarwin.video.EasyPlayerClient, a vendor SDK that no
// registry serves), written from the glasses screens' calls. The stream it would play is the glasses'
// live camera, a device that is not rebuilt here: this client plays nothing and reports no player
// state. A screenshot is what the client's TextureView shows.
package org.easydarwin.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.tormeria.common.base.BaseCallback;

public class EasyPlayerClient {
    /** The last three are options the callers always leave out (null). */
    public EasyPlayerClient(Context context, TextureView view, Object receiver, Object frameCallback, Object key) {
    }

    /** Would start the stream at url: nothing is played here (see the top comment). */
    public void play(String url) {
    }

    public void setAudioEnable(boolean enabled) {
    }

    /** Would report the player's states (1 playing, -1 and -2 failures): none come here. */
    public void setPlayerStateCallback(BaseCallback<Integer> callback) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    /** Hands the callback what the view shows now; a view with no surface yet gives no picture. */
    public static void captureScreenshot(TextureView view, BaseCallback<Bitmap> callback) {
        Bitmap bitmap = view.isAvailable() ? view.getBitmap() : null;
        if (bitmap != null) callback.callback(0, bitmap);
    }
}
