/*
 * Shows a shared location on an AMap map together with the user's own position, and offers a map
 * picker dialog for navigation. The shared point comes from intent extras; it is placed as a
 * marker and the camera moves to it. The user's fixes arrive through LocationManager and move the
 * camera only after the location button is tapped. The MapView's lifecycle calls are forwarded
 * from the activity's own callbacks, and the location client is released on destroy.
 */
package com.tormeria.feature.friend.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.location.CoordinateUtils
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.utils.MapUtils
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityLookLocationBinding

import jiguang.chat.activity.fragment.SelectMapBotDialog

class LookLocationActivity : BaseActivity<NoViewModel, ActivityLookLocationBinding>() {

    /**
     * Used as given for the marker and the navigation dialog, with no coordinate conversion; 0.0
     * when the extra is missing.
     */
    private val latitude: Double by lazy {
        intent.getDoubleExtra("latitude", 0.0)
    }
    private val longitude: Double by lazy {
        intent.getDoubleExtra("longitude", 0.0)
    }
    private val locDesc: String? by lazy {
        intent.getStringExtra("locDesc")
    }
    private val locationTitle: String? by lazy {
        intent.getStringExtra("title")
    }

    private val mLocationManager by lazy {
        LocationManager.Builder().build()
    }
    /**
     * Set by the location button and cleared by the next fix, so only one fix per tap recenters
     * the camera; the automatic request on open leaves the camera on the shared point.
     */
    private var isClickLocation = false
    private var friendMarker: Marker? = null

    private val locationListener = ILocationListener {
        refreshMyMark(it.lat, it.lon)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The MapView must receive onCreate before its map is configured or any marker is added
        // below.
        mBinding.mapView.onCreate(savedInstanceState)
        mBinding.titleBar.setCallBack { finish() }
        mBinding.tvTitle.text = locationTitle
        mBinding.tvDesc.text = locDesc
        mBinding.btnLocation.setOnClickListener {
            mBinding.btnLocation.setImageResource(R.drawable.location_gps_green)
            isClickLocation = true
            mLocationManager.startLocation(locationListener)
        }
        mBinding.mapView.map.setOnCameraChangeListener(object :
            AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
            }

            // The button turns green on tap and back to black after any camera move finishes,
            // including the recentering that the tap itself causes.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                mBinding.btnLocation.setImageResource(R.drawable.location_gps_black)
            }
        })
        mBinding.btnNavigation.setOnClickListener {
            SelectMapBotDialog(LatLng(latitude, longitude), locationTitle!!)
                .show(supportFragmentManager, "dialog_map")
        }
        initMapView()
        refreshFriendMark()
        mLocationManager.startLocation(locationListener)
    }

    private fun moveMapCamera(latLng: com.amap.api.maps.model.LatLng) {
        mBinding.mapView.getMap()
            .animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(latLng))
    }

    /**
     * AMap's MapView needs the activity's resume, pause, destroy and save-state calls forwarded to
     * it to manage rendering and its resources.
     */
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
        mBinding.mapView.onDestroy()
        mLocationManager.destroyLocation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    private fun initMapView() {
        val aMap: AMap = mBinding.mapView.map
        // Zoom level 17 is set once here; later camera moves only pan and keep that zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f))
        //设置logo位置
        val uiSettings: UiSettings = aMap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        uiSettings.logoBottomMargin = -50//隐藏logo
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isScaleControlsEnabled = true
        aMap.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                R.drawable.ic_my_location
            )
        )
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        // The interval is in milliseconds, so the map's own location layer updates every 60
        // seconds.
        myLocationStyle.interval(60000)
        aMap.myLocationStyle = myLocationStyle
    }

    private fun refreshMyMark(lat: Double, lon: Double) {
        // The listener's coordinates are converted from WGS-84 to GCJ-02 for the map; the result
        // holds longitude at index 0 and latitude at index 1, hence the swapped LatLng arguments.
        val latLng = CoordinateUtils.wgs84ToGcj02(lon, lat)
        if (isClickLocation) {
            moveMapCamera(LatLng(latLng[1], latLng[0]))
        }
        isClickLocation = false
    }

    private fun refreshFriendMark() {
        // Removes any earlier marker so that repeated calls leave a single friend marker.
        friendMarker?.destroy()
        val latLng = LatLng(latitude, longitude)
        moveMapCamera(latLng)
        friendMarker = mBinding.mapView.map.addMarker(
            MarkerOptions().position(latLng)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources, R.drawable.location_on_map
                        )
                    )
                )
                .draggable(true)
        )
    }

    private fun naviMap() {
        if (MapUtils.haveGaodeMap(context)) {
            MapUtils.openGaodeMap(context, LatLng(latitude, longitude), locationTitle.orEmpty())
        } else if (MapUtils.haveBaiduMap(context)) {
            MapUtils.openBaiduMap(context, LatLng(latitude, longitude), locationTitle.orEmpty())
        } else if (MapUtils.haveTencentMap(context)) {
            MapUtils.openTentcentMap(context, LatLng(latitude, longitude), locationTitle.orEmpty())
        }
    }
}
