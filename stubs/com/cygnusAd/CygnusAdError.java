// Stand-in for the Cygnus splash ad SDK (com.cygnusAd, not served by any registry): ad services are not
// rebuilt, so no splash ad ever loads; written from the app's calls.
package com.cygnusAd;

public class CygnusAdError {
    public static final int NO_FILL = 3;

    private final int code;
    private final String message;

    public CygnusAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
