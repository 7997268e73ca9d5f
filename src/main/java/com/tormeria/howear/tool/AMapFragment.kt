/*
 * Hosts an AMap map view inside a fragment. initViews takes the map from the layout's mMapView,
 * creates the view with the saved state, then runs the init and initMap hooks, which subclasses
 * may override. Each fragment lifecycle callback is passed on to the map view. The saved-state
 * bundle is kept so that againCreateMap can create and resume the view again.
 */
package com.tormeria.howear.tool

import android.graphics.Color
import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.MyLocationStyle
import com.tormeria.howear.R
import kotlinx.android.synthetic.main.fragment_amap.*
import leo.work.support.base.fragment.BaseFragment

open class AMapFragment  : BaseFragment() {
    var  map: AMap? = null
    /**
     * Saved state captured in initViews and reused by againCreateMap; it is null on a first
     * launch.
     */
    var  bundler:Bundle? = null
    override fun initViews(savedInstanceState: Bundle?) {
        map = mMapView.map
        bundler = savedInstanceState
        // The map view receives onCreate before the subclass hooks run, so init and initMap always
        // see a created view.
        mMapView.onCreate(savedInstanceState)
        init()
        initMap()
    }


    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mMapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    open fun init() {
        //地图初始化

    }

    open fun initMap() {
        map?.moveCamera(CameraUpdateFactory.zoomTo(15f))
        map?.setTrafficEnabled(false)
        map?.setMapType(AMap.MAP_TYPE_NORMAL)
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1)
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        map?.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style
        map?.getUiSettings()?.setZoomControlsEnabled(false); //隐藏缩放按钮
        map?.setMyLocationEnabled(true)
        map?.getUiSettings()?.setLogoBottomMargin(-50)
    }

    // 重新创建地图
   public open fun againCreateMap(){
        // Uses the bundle stored when initViews ran, not any state saved later by
        // onSaveInstanceState.
        mMapView.onCreate(bundler)
        mMapView.onResume()
    }
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setLayout() = R.layout.fragment_amap


}
