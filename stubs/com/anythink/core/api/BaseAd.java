// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

/** A loaded ad a custom network hands to the SDK. */
public abstract class BaseAd {
    public void destroy() {
    }
}
