// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

/** Constants of the SDK: the currencies a bid's price is in. */
public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
