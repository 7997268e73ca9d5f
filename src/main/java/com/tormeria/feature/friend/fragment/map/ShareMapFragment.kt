/*
 * Shows a friend's shared position on an AMap view that the user cannot pan or zoom, then captures
 * a screenshot of the map and passes it to a registered callback. If non-zero lat and lng
 * arguments are given, initViews places a round avatar marker with a shaded circle and schedules a
 * capture. In every case it starts location updates, and while both coordinates equal 0.0 each fix
 * recentres the map on the device and captures instead. Incoming coordinates are treated as WGS-84
 * and converted to GCJ-02 before reaching the map. Map view lifecycle calls are forwarded from the
 * fragment's own callbacks, with onCreate made in initViews before any map access.
 */
package com.tormeria.feature.friend.fragment.map

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.location.CoordinateUtils
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.FragShareMapBinding
import com.tormeria.feature.friend.databinding.ViewMapMarkerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareMapFragment : BaseFragment<NoViewModel, FragShareMapBinding>() {

    /**
     * Bundle.getDouble yields 0.0 for a missing key, so this is null only when there are no
     * arguments at all; a missing key reads as 0.0.
     */
    private val lat: Double? by lazy {
        arguments?.getDouble("lat")
    }
    private val lng: Double? by lazy {
        arguments?.getDouble("lng")
    }

    private var friendMarker: Marker? = null
    private var circle: Circle? = null

    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().build()
    }
    /**
     * When lat and lng are null rather than 0.0 the check fails, so a fragment without arguments
     * never follows the device location.
     */
    private val locationListener =
        ILocationListener {
            // Switches to the main thread before moving the camera and scheduling the capture.
            GlobalScope.launch(Dispatchers.Main) {
                //地图到定位点
                if (lat == 0.0 && lng == 0.0) {
                    move(it.lat, it.lon)
                    shot()
                }
            }
        }

    /**
     * Receives every non-null screenshot; while it is null, captures are dropped.
     */
    private var callBack: OnSetMapImageBitmapCallBack? = null

    fun setCallBack(callBack: OnSetMapImageBitmapCallBack?) {
        this.callBack = callBack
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

    /**
     * Stops location updates first, then removes markers and circles, and only then destroys the
     * map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationManager.destroyLocation()
        mBinding.mapView.map.clear()
        mBinding.mapView.onDestroy()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.mapView.onCreate(savedInstanceState)
        initMapView()
        LogUtils.i(TAG, "lat:$lat lng:$lng")
        // Zero on both axes means no shared position, for example lat 0.0 with lng 0.0 falls
        // through to the location listener.
        if (lat != null && lng != null && lat != 0.0 && lng != 0.0) {
            showFriendMarkView(lat!!, lng!!, headUrl)
            shot()
        }
        mLocationManager.startLocation(locationListener)
    }

    fun move(lat: Double, lng: Double) {
        // The converter takes longitude first and returns [lng, lat], hence the swapped indices
        // below.
        val latLon =
            CoordinateUtils.wgs84ToGcj02(lng, lat)
        val cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(LatLng(latLon[1], latLon[0]), 17f)
        mBinding.mapView.map.moveCamera(cameraUpdate)
    }

    private fun initMapView() {
        val aMap = mBinding.mapView.map
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f))
        aMap.isTrafficEnabled = false
        aMap.mapType = AMap.MAP_TYPE_NORMAL
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.logoBottomMargin = -50 //不从左下角显示高德logo
        // With all gestures off the camera moves only through move and showFriendMarkView.
        aMap.uiSettings.setAllGesturesEnabled(false)
        aMap.isMyLocationEnabled = true //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory
                .fromResource(R.drawable.ic_my_location)
        )
        // Transparent fill and stroke hide the accuracy circle, leaving only the custom icon.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.interval(30000)
        aMap.setMyLocationStyle(myLocationStyle)
    }

    private fun showFriendMarkView(lat: Double, lng: Double, headUrl: String?) {
        // Clears any earlier marker and circle so repeated calls leave a single pair.
        destroyFriendMarkView()
        val latLon = CoordinateUtils.wgs84ToGcj02(lng, lat)
        ImageUtil.loadBitmap(headUrl, 20f) {
            // The bitmap arrives asynchronously; layoutInflater and the map need the fragment
            // still attached.
            if (!isAdded) return@loadBitmap
            val viewBinding = ViewMapMarkerBinding.inflate(layoutInflater)
            // With no bitmap the marker keeps the layout's default head image.
            if (it != null) {
                val bitmap: Bitmap = ImageUtils.toRound(it)
                viewBinding.ivHead.setImageBitmap(bitmap)
            }
            val position = LatLng(latLon[1], latLon[0])

            friendMarker = mBinding.mapView.map.addMarker(
                MarkerOptions()
                    .position(position)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(viewBinding.root))
            )
            friendMarker?.showInfoWindow()
            addCircle(position)
            // Bounds built from one point, with padding 0, centre the camera on the friend.
            val builder = LatLngBounds.Builder()
            builder.include(friendMarker?.position)
            val bounds = builder.build()
            mBinding.mapView.map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    0
                )
            )
        }
    }


    interface OnSetMapImageBitmapCallBack {
        fun onMapImageBitmap(bitmap: Bitmap)
    }

    fun shot() {
        // Waits 1000 ms so camera moves and overlays can render before the capture.
        ThreadUtils.runOnUiThreadDelayed({
            mBinding.mapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                override fun onMapScreenShot(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        callBack?.onMapImageBitmap(bitmap)
                    }
                }

                // Only the single-argument callback delivers a result; this variant does nothing.
                override fun onMapScreenShot(p0: Bitmap?, p1: Int) {

                }
            })
        }, 1000)

    }


    private fun destroyFriendMarkView() {
        circle?.remove()
        friendMarker?.destroy()
    }

    private fun addCircle(latLng: LatLng) {
        // A 60 m circle around the friend, translucent fill with a stronger outline.
        circle = mBinding.mapView.map.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(60.0)
                .fillColor(Color.parseColor("#14F96623"))
                .strokeColor(Color.parseColor("#ADF96623"))
                .strokeWidth(3f)
        )
    }

    /**
     * May be null; it is handed to ImageUtil.loadBitmap unchanged.
     */
    private val headUrl: String? by lazy { arguments?.getString("param_2") }

}
