package com.tormeria.commponent.module.device.work;

/**
 * A custom video dial to push to the watch: the time's colour (r, g, b), font and position, the
 * video and its cover image, and the watch screen's resolution the cover is scaled to.
 */
public class CustomVideoBean {
    private final int r;
    private final int g;
    private final int b;
    private final int font;
    private final int location;
    private final int[] resolution = new int[2];
    private String videoPath;
    private String imgPath;
    private boolean newStyle;
    private int functionType = -1;

    public CustomVideoBean(int r, int g, int b, int font, int location) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.font = font;
        this.location = location;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    public int getFont() {
        return font;
    }

    public int getLocation() {
        return location;
    }

    /**
     * Width and height of the watch screen; callers fill it in.
     */
    public int[] getResolution() {
        return resolution;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isNewStyle() {
        return newStyle;
    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
