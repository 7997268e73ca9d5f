// Stand-in for the Banner library 1.4 (com.youth.banner, not served in that version): an image
// carousel over a ViewPager with auto play; written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The picture at position was tapped. */
    void OnBannerClick(int position);
}
