// Stand-in for the Kuaishou ad SDK (com.kwad, not served by any registry): ad services are not rebuilt,
// so the SDK never starts and its feed page is empty; written from the app's calls.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
