// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): push services are not
// rebuilt, so push is unsupported and no id arrives; written from the app's calls.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
