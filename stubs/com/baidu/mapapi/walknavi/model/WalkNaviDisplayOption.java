// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): which parts of the walking navigation view show.
package com.baidu.mapapi.walknavi.model;

public class WalkNaviDisplayOption {
    public boolean imageToAr = true, calorieLayout = true, locationImage = true, topGuide = true, bottomGuide = true;
    public WalkNaviDisplayOption showImageToAr_2(boolean v) { imageToAr = v; return this; }
    public WalkNaviDisplayOption showCalorieLayoutEnable_2(boolean v) { calorieLayout = v; return this; }
    public WalkNaviDisplayOption showLocationImage_2(boolean v) { locationImage = v; return this; }
    public WalkNaviDisplayOption showTopGuideLayout_2(boolean v) { topGuide = v; return this; }
    public WalkNaviDisplayOption showBottomGuideLayout_2(boolean v) { bottomGuide = v; return this; }
    // The same options under the SDK's plain names (the glasses navigation calls these).
    public boolean dialog = true;
    public WalkNaviDisplayOption showImageToAr(boolean v) { return showImageToAr_2(v); }
    public WalkNaviDisplayOption showDialogEnable(boolean v) { dialog = v; return this; }
    public WalkNaviDisplayOption showCalorieLayoutEnable(boolean v) { return showCalorieLayoutEnable_2(v); }
    public WalkNaviDisplayOption showLocationImage(boolean v) { return showLocationImage_2(v); }
    public WalkNaviDisplayOption showTopGuideLayout(boolean v) { return showTopGuideLayout_2(v); }
    public WalkNaviDisplayOption showBottomGuideLayout(boolean v) { return showBottomGuideLayout_2(v); }
}
