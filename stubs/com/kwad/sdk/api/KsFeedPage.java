// Stand-in for the Kuaishou ad SDK (com.kwad, not served by any registry): ad services are not rebuilt,
// so the SDK never starts and its feed page is empty; written from the app's calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** A feed page: an empty page here. */
public class KsFeedPage {
    private final Fragment fragment = new Fragment();

    public Fragment getFragment() {
        return fragment;
    }
}
