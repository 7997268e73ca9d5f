/*
 * Shows an AMap map view inside a fragment and passes each fragment lifecycle callback on to that
 * view. initViews takes the map from the binding and then runs initMap, which applies default
 * camera, layer and location-marker settings. Subclasses can override initMap for other settings,
 * and can call againCreateMap to recreate and resume the view from the bundler field.
 */
package com.tormeria.feature.friend.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.MyLocationStyle
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.friend.databinding.FragmentAmapBinding

open class AMapFragment : BaseFragment<BaseViewModel, FragmentAmapBinding>() {

    /**
     * Stays null until initViews runs. Until then every call in initMap is skipped.
     */
    var map: AMap? = null

    /**
     * Nothing here assigns this field, so unless other code sets it, againCreateMap creates the
     * map view with a null bundle.
     */
    var bundler: Bundle? = null

    override fun initViews() {
        map = mBinding.mMapView.map

        initMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view is created from the fragment's saved state, and onSaveInstanceState writes
        // the view's state back into the outgoing bundle.
        mBinding.mMapView.onCreate(savedInstanceState)// 此方法必须重写
    }


    override fun onResume() {
        super.onResume()
        //在activity执行onResume时必须调用mMapView.onResume()，实现地图生命周期管理
        mBinding.mMapView.onResume()
    }


    override fun onPause() {
        super.onPause()
        //在activity执行onPause时必须调用mMapView. onPause ()，实现地图生命周期管理
        mBinding.mMapView.onPause()
    }

    /**
     * The map view is destroyed along with the fragment's view, not when the fragment itself is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //在activity执行onDestroy时必须调用mMapView.onDestroy()，实现地图生命周期管理
        mBinding.mMapView.onDestroy()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mBinding.mMapView.onSaveInstanceState(outState)
    }

    open fun initMap(){
        // map is nullable, so each call goes through this?. and the whole setup does nothing when
        // map is null.
        with(map){
            this?.moveCamera(CameraUpdateFactory.zoomTo(15f))
            this?.isTrafficEnabled = false
            this?.mapType = AMap.MAP_TYPE_NORMAL

            val myLocationStyle = MyLocationStyle()//定位蓝点代替AMapOptions
            myLocationStyle.myLocationType(1)
            // The stroke and the fill are both transparent, so the location marker is drawn
            // without a visible accuracy circle.
            myLocationStyle.strokeColor(Color.TRANSPARENT)
            myLocationStyle.radiusFillColor(Color.TRANSPARENT)
            this?.setMyLocationStyle(myLocationStyle)
            this?.uiSettings?.isZoomControlsEnabled = false//缩放按钮
            this?.isMyLocationEnabled = true//false表示隐藏，默认是false
            this?.uiSettings?.setLogoBottomMargin(-50)//logo的高度
        }
    }




    /**
     * Runs onCreate and then onResume, in the order the lifecycle callbacks above use.
     */
    open fun againCreateMap(){
        mBinding.mMapView.onCreate(bundler)
        mBinding.mMapView.onResume()
    }

}
