/*
 * Loads the native "QiWuComm" library when the class is initialized. Its appKey function is
 * reached only through getAppKey, which looks at the call stack and forwards to native code only
 * for a fixed set of calling class names. Any other caller, or any exception, gets an empty
 * string.
 */
package com.dravavio.nativelib;

public class QiWuNativeComm {

    private static QiWuNativeComm instance = null;

    private QiWuNativeComm() {
    }

    static {
        System.loadLibrary("QiWuComm");
        // Runs once, when the class is initialized, right after the library has loaded. The
        // private constructor leaves this as the only instance.
        instance = new QiWuNativeComm();
    }

    native static String appKey(String context);

    /**
     * 仅向白名单中的调用类返回appKey，其余调用返回空串
     */
    public static String getAppKey(String str) {
        try {
            StackTraceElement[] stackElements = new Throwable().getStackTrace();
            // Index 0 of the trace is getAppKey itself, so index 1 is the method that called it.
            // The comparison is against that caller's fully qualified class name.
            String className = stackElements[1].getClassName();
            if (("com.dravavio.qiwu.flow.session.AppKeyHelp".equals(className))
                    || ("com.dravavio.qiwu.asr.QiWuAsrManager".equals(className))
                    || ("com.dravavio.qiwu.tts.QiWuTTSManager".equals(className))
                    || ("com.dravavio.qiwu.wakeup.QiWuWakeupManager".equals(className))
                    || ("com.dravavio.nativecomm.MainActivity".equals(className))) {
                return QiWuNativeComm.appKey(str);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
