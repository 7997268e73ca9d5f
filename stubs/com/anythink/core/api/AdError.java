// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

public class AdError {
    /** The code of a load that found no ad. */
    public static final String NO_FILL = "4001";

    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    /** The failure every load ends with here. */
    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad available", "", "");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    public String getFullErrorInfo() {
        return "code[ " + getCode() + " ],desc[ " + getDesc() + " ],platformCode[ " + getPlatformCode() + " ],platformMSG[ " + getPlatformMSG() + " ]";
    }
}
