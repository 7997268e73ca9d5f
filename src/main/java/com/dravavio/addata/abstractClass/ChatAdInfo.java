/*
 * A small value that ActionListener callbacks receive: the ad type and code are set at
 * construction, while the H5 address stays null until setUseH5Url is called.
 */
package com.dravavio.addata.abstractClass;

public class ChatAdInfo {
    public int cmdAd;//广告类型
    public String showTimeInterval;//广告代码
    public String useH5Url;//是否使用h5 否就传空

    public ChatAdInfo(int cmdAd, String showTimeInterval) {
        this.cmdAd = cmdAd;
        this.showTimeInterval = showTimeInterval;

    }
    public int getCmdAd() {
        return cmdAd;
    }
    public String getShowTimeInterval() {
        return showTimeInterval;
    }
    public String getUseH5Url() {
        return useH5Url;
    }
    public void setUseH5Url(String useH5Url) {
        this.useH5Url = useH5Url;
    }
}
