// Stand-in for the Umeng crash SDK (com.umeng.umcrash, not served by any registry): sending crash
// reports to the vendor's service is not rebuilt; written from the app's calls.
package com.umeng.umcrash;

public interface IUMCrashCallbackWithType {
    enum CrashType {
        CRASH_TYPE_JAVA(1), CRASH_TYPE_NATIVE(2), CRASH_TYPE_ANR(3), CRASH_TYPE_CUSTOM_LOG(4);

        public final int type;

        CrashType(int type) {
            this.type = type;
        }
    }

    /** Extra text to send with a crash of type. */
    String onCallback(CrashType type);
}
