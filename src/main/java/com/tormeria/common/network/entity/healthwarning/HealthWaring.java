package com.tormeria.common.network.entity.healthwarning;

/**
 * The body of the health-warning switches: when (s) and in which language.
 */
public class HealthWaring {
    private final String appTime;
    private final String locale;

    public HealthWaring(String appTime, String locale) {
        this.appTime = appTime;
        this.locale = locale;
    }

    public String getAppTime() { return appTime; }
    public String getLocale() { return locale; }
}
