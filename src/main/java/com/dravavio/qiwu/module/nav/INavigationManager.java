package com.dravavio.qiwu.module.nav;

/**
 * The navigation the assistant drives (NavigationManager): open and close the map, navigate to a
 * place (from another, with more settings), send the map an order, and hear what the map does.
 */
public interface INavigationManager {

    void open();

    void close();

    void startNavigation(PoiInfo poiInfo);

    void startNavigation(PoiInfo poiInfo, PoiInfo endPoi);

    void startNavigation(PoiInfo poiInfo, PoiInfo endPoi, NavExtendParameter extend);

    void sendNavigationCmd(int type, int value);

    void sendNavigationCmd(int type, int value, String extra);

    void setOnNavCallBackListener(OnNavCallBackListener onNavCallBackListener);

    /** Further settings of a navigation (none is read in the tree). */
    class NavExtendParameter {
    }

    /** What the map reports: its life, the guidance, the home and company it keeps, its view. */
    interface OnNavCallBackListener {
        void onCreate();

        void onStart();

        void onEnd();

        void onGuideMessage(int routeAllDis, int routeAllTime, int routeRemainDis, int routeRemainTime, int speed,
                            int roadType);

        void syncHome(PoiInfo poiInfo);

        void syncCompany(PoiInfo poiInfo);

        void onForeground(boolean foreground);

        void onZoomMap(boolean zoomIn, boolean enabled);

        void onPlanRoute(boolean succeeded);

        void onExitMap();
    }
}
