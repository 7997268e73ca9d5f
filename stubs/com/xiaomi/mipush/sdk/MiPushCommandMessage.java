// Stand-in for the Xiaomi push SDK (com.xiaomi, not served by any registry): push services are not
// rebuilt, so MIUI push is never used and nothing arrives; written from the app's calls.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private String command;
    private final List<String> commandArguments = new ArrayList<>();
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
