// Stand-in for the Vungle ad SDK (com.vungle.warren, not served by any registry): ad services are not
// rebuilt, so the SDK never initialises and no ad loads; written from the app's calls.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    public VungleException(int code) {
        super("Vungle is not available (code " + code + ")");
    }
}
