// Stand-in for Bluetrum's PAR image tool (com.bluetrum.abpartool, a vendor library no registry
// serves): it turns a picture into the watch's PAR image format, which is described in no file,
// so every conversion fails and the dial push that asked for it reports its failure.
// Written from the app's calls.
package com.bluetrum.abpartool;

import android.graphics.Bitmap;

public class ParTool {
    public static byte[] bitmapToPar(Bitmap bitmap, boolean arg1, boolean arg2, boolean arg3) {
        throw new UnsupportedOperationException("The PAR image format is described in no file");
    }

    public static byte[] bitmapToParv3(Bitmap bitmap, boolean arg1, boolean arg2) {
        throw new UnsupportedOperationException("The PAR v3 image format is described in no file");
    }
}
