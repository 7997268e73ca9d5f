/*
 * Plain holder for a launch ad's id together with two integer flags, open and isFullScreen, with
 * no logic beyond getters and setters.
 */
package com.dravavio.ad;

public class LaunchInfo {
    private String adId;
    private int open;
    private int isFullScreen;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }


    public int getOpen() {
        return open;
    }

    public int getIsFullScreen() {
        return isFullScreen;
    }

}
