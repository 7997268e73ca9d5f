// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.siflidfu;

import android.net.Uri;

/** One image of an update: its file (path or uri) and its kind. */
public class DFUImagePath {
    final String path;
    final Uri uri;
    final int imageType;

    public DFUImagePath(String path, Uri uri, int imageType) {
        this.path = path;
        this.uri = uri;
        this.imageType = imageType;
    }
}
