// Stand-in for the Sifli SDK's com.sifli.ezip.sifliEzipUtil (a vendor SDK no registry here
// serves), which packs an image into the watch's own compressed image format. The watch is a
// device and its stand-in takes the PNG as it is, so the image is handed on unpacked.
package com.sifli.ezip;

public class sifliEzipUtil {

    public static byte[] pngToEzip(byte[] png, String colorFormat, int alpha, int rotate) {
        return png;
    }

    public static byte[] pngToEzip(byte[] png, String colorFormat, int alpha, int rotate, int boardType) {
        return png;
    }
}
