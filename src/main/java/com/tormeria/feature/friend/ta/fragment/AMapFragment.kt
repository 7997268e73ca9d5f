/*
 * Hosts an AMap map view and relays the fragment's lifecycle callbacks to it, so the map is
 * created, resumed, paused, saved and destroyed with the fragment's view. initViews takes the map
 * controller from the view and applies initMap's defaults, which subclasses may override.
 * againCreateMap restarts the view from bundler.
 */
package com.tormeria.feature.friend.ta.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.MyLocationStyle
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.friend.databinding.FragmentAmapBinding

open class AMapFragment:BaseFragment<BaseViewModel,FragmentAmapBinding>() {

    var map : AMap? = null
    var bundler : Bundle? = null
    override fun initViews() {
       map = mBinding.mMapView.map
        initMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.mMapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mBinding.mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mMapView.onPause()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed with the fragment's view, since it belongs to that view rather
        // than to the fragment.
        mBinding.mMapView.onDestroy()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mMapView.onSaveInstanceState(outState)
    }

    open fun initMap(){
        // Each call is skipped through ?. while map is null.
        map?.moveCamera(CameraUpdateFactory.zoomTo(15f))
        map?.isTrafficEnabled = false
        // 设置普通地图模式，aMap是地图控制器对象。
        map?.mapType = AMap.MAP_TYPE_NORMAL
        //定位自己
        val style = MyLocationStyle()
        style.myLocationType(1)
        // Transparent stroke and fill hide the circle drawn around the user's location.
        style.strokeColor(Color.TRANSPARENT)
        style.radiusFillColor(Color.TRANSPARENT)
        map?.myLocationStyle = style
        //设置不显示缩放控件
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.isMyLocationEnabled = true
        //设置LOGO边距
        map?.uiSettings?.logoBottomMargin = -50
    }

    fun againCreateMap(){
        // bundler is null unless assigned from outside, so this normally recreates the map without
        // saved state.
        mBinding.mMapView.onCreate(bundler)
        mBinding.mMapView.onResume()
    }
}
