package com.jalvozo.du;

/**
 * The user-agent the clients send with a signed request: the system's http agent.
 */
public class b {

    public static String a() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
