// Stand-in for the Vungle ad SDK (com.vungle.warren, not served by any registry): ad services are not
// rebuilt, so the SDK never initialises and no ad loads; written from the app's calls.
package com.vungle.warren;

/** How an ad plays. */
public class AdConfig {
}
