/*
 * Implements the base map hooks with the Google Maps SDK. The GoogleMap instance arrives
 * asynchronously through getMapAsync, and only if Play services reports success. Until then, every
 * map call goes through googleMap?. and does nothing. The user's own position is drawn as an
 * avatar marker with a circle whose radius steps between 40 and 60 on each redraw. Friends get
 * only an avatar marker. MapView lifecycle calls are forwarded from the fragment, and navigation
 * opens the installed Google Maps app or its store listing.
 */
package com.tormeria.feature.friend.fragment.map

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.MapUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.FragmentMapGoogleBinding
import com.tormeria.feature.friend.databinding.ViewMapMarkerBinding

class GoogleMapFragment : BaseMapFragment<NoViewModel, FragmentMapGoogleBinding>() {

    private var circle : Circle? = null
    private var friendMarker: Marker? = null
    private var myMarker : Marker? = null
    private var googleMap: GoogleMap? = null
    //扩散圆半径
    private var radius = 60.0
    //扩散圆放大还是缩小
    private var isIncrement = false

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // MapView needs onCreate with the saved state before getMapAsync is called.
        mBinding.mapView.onCreate(savedInstanceState)

        val result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireActivity()) //检查手机是否安装了该服务

        // On failure, the SDK error dialog is shown if one exists and no map is requested, so
        // googleMap stays null for the fragment's lifetime.
        if (result != ConnectionResult.SUCCESS) {
            val errorDialog: Dialog? =
                GooglePlayServicesUtil.getErrorDialog(result,requireActivity(), 0)
            errorDialog?.show()
        } else {
            mBinding.mapView.getMapAsync {
                googleMap = it
                //拿到googleMap后进行设置
                initMapView()
            }
        }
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
        mBinding.mapView.onDestroy()
    }



    /**
     * Reached from the base permission callback and from getMapAsync. The also block skips any
     * call made while googleMap is still null, so the settings take effect once the map exists.
     * My-location stays off because the user is shown by a custom avatar marker.
     */
    override fun initMapView() {
        googleMap?.also {
            //设置缩放级别
            it.moveCamera(CameraUpdateFactory.zoomTo(17f))
            //开启交通流量
            it.isTrafficEnabled = true
            //地图类型
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            //不显示我的位置
            it.isMyLocationEnabled = false
            //隐藏缩放按钮
            it.uiSettings?.also { setting ->
                setting.isZoomControlsEnabled = false
            }
        }

    }

    /**
     * Before the map arrives, the camera move is silently dropped.
     */
    override fun moveCamera(lat: Double, lon: Double) {
        val latLng = LatLng(lat, lon)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17f)
        googleMap?.moveCamera(cameraUpdate)
    }



    override fun showMyMarkView(lat: Double, lon: Double, headUrl: String?) {
        // The old marker is removed at once, while the new one is added only when the avatar has
        // loaded.
        myMarker?.remove()
        //头像处理，把原来的图像通过imageView set进去转化bitmap，然后给到Marker
        ImageUtil.loadBitmap(headUrl, radius = 20f) { bitmap ->
            if (!isAdded) return@loadBitmap
            // The isAdded check above prevents inflating with layoutInflater after the fragment
            // has left its activity.
            val mapMarkerBinding = ViewMapMarkerBinding.inflate(layoutInflater)

            if (bitmap != null) {
                val bitMap = ImageUtils.toRound(bitmap)
                mapMarkerBinding.ivHead.setImageBitmap(bitMap)
            }

            //把带头像的布局转成Bitmap
            val pointBitmap = com.tormeria.commonui.utils.ImageUtils.getBitmapFromView(mapMarkerBinding.root)


            // 构建 Marker 图标
            val latLng = LatLng(lat, lon)
            // If googleMap is null, myMarker stays null and no marker appears.
            myMarker = googleMap?.addMarker(
                    MarkerOptions().position(latLng).draggable(false).icon(
                        BitmapDescriptorFactory.fromBitmap(pointBitmap)
                    )
                )
            myMarker?.showInfoWindow()

            // Each redraw of the user's marker also steps the pulsing circle once.
            addCircle(latLng)
        }
    }

    /**
    扩散圆，每次调用半径在40到60之间变化一步
     */
    private fun addCircle(latLng: LatLng) {
        // Trace from the start value 60.0 with isIncrement false: the first call draws 59, and
        // later calls draw 58 down to 40. Drawing 40 sets isIncrement, so the next calls draw 41
        // up to 60. Drawing 60 clears it, so 59 follows. Whole-number steps keep the == checks on
        // Double exact.
        if (!isIncrement) radius -= 1
        if (isIncrement) radius += 1

        // Only one circle exists at a time, because the previous one is removed before the new one
        // is added.
        circle?.remove()
        circle = googleMap?.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(radius)
                .fillColor(Color.parseColor("#14F96623"))
                .strokeColor(Color.parseColor("#ADF96623"))
                .strokeWidth(5f))

        //min 40 max 60
        if (radius == 60.0) isIncrement = false
        if (radius == 40.0) isIncrement = true
    }

    /**
     * Unlike showMyMarkView, this does not remove the previous friendMarker and draws no circle.
     */
    override fun drawFriendMarkView(lat: Double, lon: Double, headUrl: String?) {
        //头像处理，把原来的图像通过imageView set进去转化bitmap，然后给到Marker
        ImageUtil.loadBitmap(headUrl, radius = 20f) { bitmap ->
            if (!isAdded) return@loadBitmap
            val mapMarkerBinding = ViewMapMarkerBinding.inflate(layoutInflater)

            if (bitmap != null) {
                val bitMap = ImageUtils.toRound(bitmap)
                mapMarkerBinding.ivHead.setImageBitmap(bitMap)
            }

            //把带头像的布局转成Bitmap
            val pointBitmap = com.tormeria.commonui.utils.ImageUtils.getBitmapFromView(mapMarkerBinding.root)


            // 构建 Marker 图标
            val latLng = LatLng(lat, lon)

            friendMarker = googleMap?.addMarker(
                    MarkerOptions().position(latLng).draggable(false).icon(
                        BitmapDescriptorFactory.fromBitmap(pointBitmap)
                    )
                )
            friendMarker?.showInfoWindow()

        }
    }

    override fun destroyFriendMarkView() {
        // Only the friend marker is removed; the user's marker and circle stay.
        friendMarker?.remove()
    }

    override fun toNav(lat: Double, lng: Double, address: String?) {
        // If the app is missing, this falls back to a toast and the store listing for Google Maps.
        if (MapUtils.haveGoogleMap(mContext)) {
            // A null address is passed as an empty string through orEmpty().
            MapUtils.openGoogleMap(mContext, lat, lng, address.orEmpty())
        } else {
            ToastUtils.showShort(R.string.friend_tip_25)
            // The market scheme asks a store app to open the Google Maps listing.
            val uri: Uri = Uri.parse("market://details?id=com.google.android.apps.maps")
            val it = Intent(Intent.ACTION_VIEW,uri)
            mContext.startActivity(it)
        }
    }
}
