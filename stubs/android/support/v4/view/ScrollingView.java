// Stand-in for the old Android support library name that the pull-to-refresh library
// (io.github.scwang90:refresh-*:2.0.5, built to be run through Jetifier) refers to: the AndroidX
// class of the same job under the old name.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
