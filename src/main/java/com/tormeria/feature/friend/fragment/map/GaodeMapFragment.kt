/*
 * Implements the base map hooks with the Gaode (AMap) SDK. Each fragment lifecycle event is
 * forwarded to the embedded MapView. Once permission is granted, it configures zoom, UI and the
 * SDK's own my-location layer. The user's converted position is only recorded in myLatLng. A
 * friend is drawn as an avatar marker plus a fixed circle after the avatar bitmap loads
 * asynchronously, and each new friend draw first clears the previous overlays. Navigation is
 * handed to a dialog that takes an AMap LatLng.
 */
package com.tormeria.feature.friend.fragment.map

import android.graphics.Color
import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.ImageUtils
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.FragmentMapGaodeBinding
import com.tormeria.feature.friend.databinding.ViewMapMarkerBinding
import jiguang.chat.activity.fragment.SelectMapBotDialog

class GaodeMapFragment :
    BaseMapFragment<NoViewModel, FragmentMapGaodeBinding>() {
    private var circle: Circle? = null

    private var friendMarker: Marker? = null

    private var myLatLng: LatLng? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // MapView needs onCreate with the saved state; the overrides below forward the remaining
        // lifecycle events.
        mBinding.mapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyMyMark()

        // When checkInit() is false, this returns before touching mBinding, so the map is neither
        // cleared nor destroyed.
        if (!this.checkInit()) return
        // Overlays are removed before the MapView itself is destroyed.
        mBinding.mapView.map.clear()
        mBinding.mapView.onDestroy()
    }


    /**
     * Called from the base permission callback, this sets the camera, UI and my-location layer
     * once.
     */
    override fun initMapView() {
        val aMap = mBinding.mapView.map
        //设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f))
        //关闭交通流量
        aMap.isTrafficEnabled = false
        //地图类型
        aMap.mapType = AMap.MAP_TYPE_NORMAL
        //隐藏缩放按钮
        aMap.uiSettings.apply {
            isZoomControlsEnabled = false
            //设置logo的底边距
            logoBottomMargin = -50
        }
        //显示我的位置
        aMap.isMyLocationEnabled = true
        // The SDK draws the user's location dot itself with this style, so no custom marker is
        // needed for it.
        val myLocationStyle = MyLocationStyle()
        //LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER 5 连续定位，定位点依照设备方向旋转
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory
                .fromResource(R.drawable.ic_my_location)
        )// 设置圆形的填充颜色
            .radiusFillColor(Color.TRANSPARENT)
            .strokeColor(Color.TRANSPARENT)//设置定位蓝点的边框圆的颜色
            .interval(60000)//设置定位间隔,单位毫秒
        //将自定义的 myLocationStyle 对象添加到地图上
        aMap.myLocationStyle = myLocationStyle
    }

    /**
     * Jumps without animation and resets zoom to 17, the same level set in initMapView.
     */
    override fun moveCamera(lat: Double, lon: Double) {
        val aMap = mBinding.mapView.map
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lon),
                17f
            )
        )
    }


    override fun showMyMarkView(lat: Double, lon: Double, headUrl: String?) {
        // Only records the position in myLatLng; nothing is drawn here.
        myLatLng = LatLng(lat, lon)
    }

    override fun destroyFriendMarkView() {
        // Removes the circle and marker, then clear(true) wipes the remaining overlays while
        // keeping the my-location layer.
        circle?.remove()
        friendMarker?.destroy()
        mBinding.mapView.map.clear(true)
    }


    override fun drawFriendMarkView(lat: Double, lon: Double, headUrl: String?) {
        // Clearing happens before the asynchronous load starts, not when the bitmap arrives.
        destroyFriendMarkView()

        ImageUtil.loadBitmap(headUrl, radius = 20f) { bitmap ->
            //fragment没绑定到当前activity则return
            if (activity == null || requireActivity().isFinishing || isDetached || !isAdded) return@loadBitmap
            //inflate一个布局然后把布局转化成Bitmap来展示返回给高德
            val mapMarkerBinding = ViewMapMarkerBinding.inflate(layoutInflater)
            // When loading yields null, ivHead keeps whatever the inflated layout shows.
            if (bitmap != null) {
                val bitMap = ImageUtils.toRound(bitmap)
                mapMarkerBinding.ivHead.setImageBitmap(bitMap)
            }

            val latLng = LatLng(lat, lon)

            // 构建 Marker 图标
            friendMarker = mBinding.mapView.map.addMarker(
                MarkerOptions().position(latLng).draggable(false).icon(
                    BitmapDescriptorFactory.fromView(mapMarkerBinding.root)
                )
            )
            friendMarker?.showInfoWindow()

            // The circle is centred on the same point as the marker.
            addCircle(latLng)

            //调整视角
            mBinding.mapView.map.animateCamera(
                CameraUpdateFactory.newLatLng(
                    friendMarker?.position
                )
            )
        }
    }

    /**
    在好友位置画扩散圆
     */
    private fun addCircle(latLng: LatLng) {
        // The radius of 40.0 is in metres; the circle is stored so destroyFriendMarkView can
        // remove it.
        circle =
            mBinding.mapView.map.addCircle(CircleOptions().center(latLng).radius(40.0).fillColor(
                Color.parseColor(
                    "#14F96623"
                )
            ).strokeColor(Color.parseColor("#ADF96623")).strokeWidth(3f))
    }

    private fun destroyMyMark() {
    }

    override fun toNav(lat: Double, lng: Double, address: String?) {
        //是一个高德地图的经纬对象
        val latLng = LatLng(lat, lng)
        // address must not be null here, because !! throws otherwise.
        val dialog = SelectMapBotDialog(latLng, address!!)
        // Shown on parentFragmentManager, so the dialog is attached to the host rather than to
        // this fragment.
        dialog.show(parentFragmentManager, "dialog_map")
    }
}
