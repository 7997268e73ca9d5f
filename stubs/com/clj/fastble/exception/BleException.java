// Stand-in for FastBle (com.clj.fastble, not served by any registry), written from its callers.
package com.clj.fastble.exception;

/** Why a Bluetooth LE step failed: a code and a description. */
public class BleException extends Exception {
    public static final int ERROR_CODE_TIMEOUT = 100;
    public static final int ERROR_CODE_GATT = 101;
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
