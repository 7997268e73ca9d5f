// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by this
// registry; an ad network is not rebuilt): an ad request; it carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
