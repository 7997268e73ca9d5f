// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the route service: no road network stands behind it, so each request is
// answered, on the main thread, with no route (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.function.Consumer;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;
    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }
    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) { this.listener = listener; }
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return answer(l -> l.onGetWalkingRouteResult(result));
    }
    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult result = new BikingRouteResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return answer(l -> l.onGetBikingRouteResult(result));
    }
    private boolean answer(Consumer<OnGetRoutePlanResultListener> call) {
        OnGetRoutePlanResultListener l = listener;
        if (l == null) { return false; }
        new Handler(Looper.getMainLooper()).post(() -> call.accept(l));
        return true;
    }
    public void destroy() { listener = null; }
}
