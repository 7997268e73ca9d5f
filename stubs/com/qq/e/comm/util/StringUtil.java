// Stand-in for the GDT ad SDK's string helper com.qq.e.comm.util.StringUtil (com.qq.e, not served by any
// registry): joins strings with a separator, the one member the app calls.
package com.qq.e.comm.util;

public class StringUtil {

    public static String join(String separator, String[] parts) {
        return String.join(separator, parts);
    }
}
