// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

/** Takes a custom network's bid, with the ad it holds ready (or null). */
public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
