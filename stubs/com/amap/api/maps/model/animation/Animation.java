// Stand-in for the AMap (Gaode) map SDK, not served by any registry: a plain map that keeps its
// markers, shapes and camera but draws no map tiles; written from the app's calls.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** A marker animation: duration, repeats and a listener told when it ends. */
public abstract class Animation {
    public static final int RESTART = 1;
    public static final int REVERSE = 2;
    public static final int INFINITE = -1;

    long duration = 250;
    int repeatCount;
    int repeatMode = RESTART;
    Interpolator interpolator;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called when the marker plays it: nothing is drawn, so it starts and ends at once. */
    public void finish() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
