package com.jalvozo.du;

/**
 * The user-agent the clients send with a signed request: the system's http agent.
 */
public class HttpConfig {

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
