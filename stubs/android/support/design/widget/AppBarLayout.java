// Stand-in for the old Android support library name that the pull-to-refresh library
// (io.github.scwang90:refresh-*:2.0.5, built to be run through Jetifier) refers to: the AndroidX
// class of the same job under the old name.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }
}
