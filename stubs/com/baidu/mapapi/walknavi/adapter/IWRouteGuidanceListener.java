// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): told of each step of a walking guidance.
package com.baidu.mapapi.walknavi.adapter;

import android.graphics.drawable.Drawable;
import android.os.Message;
import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo;

public interface IWRouteGuidanceListener {
    void onRouteGuideIconInfoUpdate(IWRouteIconInfo info);
    void onNaviLocationUpdate();
    void onRouteGuideIconUpdate(Drawable icon);
    void onRouteGuideKind(RouteGuideKind kind);
    void onRoadGuideTextUpdate(CharSequence text, CharSequence text2);
    void onRemainDistanceUpdate(CharSequence distance);
    void onRemainTimeUpdate(CharSequence time);
    void onGpsStatusChange(CharSequence text, Drawable icon);
    void onVibrate();
    void onRouteFarAway(CharSequence text, Drawable icon);
    void onRoutePlanYawing(CharSequence text, Drawable icon);
    void onReRouteComplete();
    void onArriveDest();
    void onRemainDistanceUpdate(int meters);
    void onRemainTimeUpdate(int seconds);
    void onIndoorEnd(Message message);
    void onFinalEnd(Message message);
    void onSimpleMapInfoUpdate(WalkSimpleMapInfo info);
}
