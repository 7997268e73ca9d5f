// Stand-in for the ironSource mediation SDK (com.ironsource, not served by any registry): ad services
// are not rebuilt, so no ad is ever ready and loads fail with "no fill"; written from the app's calls.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize SMART = new ISBannerSize(0, 0);

    final int width;
    final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
