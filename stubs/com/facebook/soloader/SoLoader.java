// Stand-in for SoLoader (com.facebook.soloader, React Native's native library loader; React Native
// is not served): the JavaScript engine's native libraries are not rebuilt, so there is nothing to
// load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, Object soMapping) {
    }
}
