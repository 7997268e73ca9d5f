// Stand-in for Huawei Scan Kit (com.huawei.hms, not served by any registry): codes in pictures are read
// by handing on to ZXing; the live camera scan is a device and is not rebuilt (it reads nothing).
// Written from the app's calls.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    /** The code kinds looked for (*_SCAN_TYPE values or'ed; 0 for all). */
    public final int mode;
    public final boolean photoMode;

    HmsScanAnalyzerOptions(int mode, boolean photoMode) {
        this.mode = mode;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int mode = HmsScan.ALL_SCAN_TYPE;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... more) {
            mode = type;
            for (int m : more) {
                mode |= m;
            }
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, photoMode);
        }
    }
}
