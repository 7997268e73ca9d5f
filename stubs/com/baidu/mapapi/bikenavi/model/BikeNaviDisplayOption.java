// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): which parts of the riding navigation view show.
package com.baidu.mapapi.bikenavi.model;

public class BikeNaviDisplayOption {
    public boolean locationImage = true, dialog = true, speedLayout = true, topGuide = true, bottomGuide = true;
    public BikeNaviDisplayOption showLocationImage_2(boolean v) { locationImage = v; return this; }
    public BikeNaviDisplayOption showDialogEnable_2(boolean v) { dialog = v; return this; }
    public BikeNaviDisplayOption showSpeedLayout_2(boolean v) { speedLayout = v; return this; }
    public BikeNaviDisplayOption showTopGuideLayout_2(boolean v) { topGuide = v; return this; }
    public BikeNaviDisplayOption showBottomGuideLayout_2(boolean v) { bottomGuide = v; return this; }
    // The same options under the SDK's plain names (the glasses navigation calls these).
    public BikeNaviDisplayOption showLocationImage(boolean v) { return showLocationImage_2(v); }
    public BikeNaviDisplayOption showDialogEnable(boolean v) { return showDialogEnable_2(v); }
    public BikeNaviDisplayOption showSpeedLayout(boolean v) { return showSpeedLayout_2(v); }
    public BikeNaviDisplayOption showTopGuideLayout(boolean v) { return showTopGuideLayout_2(v); }
    public BikeNaviDisplayOption showBottomGuideLayout(boolean v) { return showBottomGuideLayout_2(v); }
}
