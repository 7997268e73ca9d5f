// Stand-in for the Kuaishou ad SDK (com.kwad, not served by any registry): ad services are not rebuilt,
// so the SDK never starts and its feed page is empty; written from the app's calls.
package com.kwad.sdk.api;

public class KsLoadManager {
    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsFeedPage();
    }
}
