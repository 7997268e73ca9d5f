/*
 * Shows an AMap map at zoom 18 with a my-location marker whose accuracy circle has a transparent
 * border and fill. It also recenters the map on request: freshMapPoint takes a WGS-84 point,
 * converts it to GCJ-02 and moves the camera there. onDestroyView recycles the held bitmap if
 * there is one.
 */
package com.tormeria.howear.module.friend.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.tormeria.howear.tool.AMapFragment;
import com.tormeria.common.utils.LocationConverterUtils;

public class HomeScreenMapFragment extends AMapFragment {
    Bitmap bitmap;


    @Override
    public void initMap() {
        getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        getMap().setTrafficEnabled(false);
        getMap().setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        getMap().setMyLocationStyle(myLocationStyle);
        getMap().getUiSettings().setZoomControlsEnabled(false);

        getMap().getUiSettings().setLogoBottomMargin(-50);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRecycled check keeps a bitmap from being recycled twice, and clearing the field
        // makes a later destroy skip this block.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void freshMapPoint(LocationConverterUtils.LatLng agpsLatLng) {
        // AMap draws in GCJ-02, so a raw WGS-84 fix would put the camera in the wrong place. The
        // parameter is reassigned to a fresh converted object rather than changed in place.
        agpsLatLng = LocationConverterUtils.wgs84ToGcj02(new LocationConverterUtils.LatLng(agpsLatLng.latitude, agpsLatLng.longitude));
        LatLng latLng = new LatLng(agpsLatLng.latitude, agpsLatLng.longitude);
        // newLatLngZoom sets zoom 18 again, so each refresh goes back to the zoom from initMap
        // even after the user has zoomed.
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

}
