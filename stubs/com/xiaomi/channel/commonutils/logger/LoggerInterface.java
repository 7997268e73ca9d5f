// Stand-in for the Xiaomi push SDK (com.xiaomi, not served by any registry): push services are not
// rebuilt, so MIUI push is never used and nothing arrives; written from the app's calls.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
