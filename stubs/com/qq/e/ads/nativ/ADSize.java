// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): an ad service is not rebuilt,
// so every load answers with no ad (onNoAD, posted to the main thread) and nothing is shown; written
// from the app's calls.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
