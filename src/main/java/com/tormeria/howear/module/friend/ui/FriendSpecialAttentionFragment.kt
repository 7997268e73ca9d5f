/*
 * Shows the current position on an AMap map view once location permission is held, with a marker
 * built from the stored user's avatar and a circle that pulses around it. Location changes from
 * the map, or a tap on the GPS button, call showMarkView. showMarkView clears the map, renders the
 * marker after the avatar loads, and restarts a timer whose ticks call addCircle. The fields
 * circle, radius and isIncrement carry the pulse state between ticks, and the fragment forwards
 * its own lifecycle callbacks to the map view. Friends are loaded through the view model and
 * passed to the adapter only when the list is non-empty.
 */
package com.tormeria.howear.module.friend.ui

import android.Manifest
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.Gravity

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.module.friends.AMapLocationService
import com.tormeria.howear.R
import com.tormeria.feature.friend.databinding.FragmentSpecialAttentionBinding
import com.tormeria.feature.friend.databinding.ViewMapMarkerBinding
import com.tormeria.howear.module.friend.ui.adapter.FollowUserAdapter
import com.tormeria.feature.friend.viewmodel.FriendSpecialAttentionViewModel

/**
 * 描述: 特别关注
 */
class FriendSpecialAttentionFragment : BaseFragment<FriendSpecialAttentionViewModel, FragmentSpecialAttentionBinding>() {
    private val mAdapter = FollowUserAdapter()
    private var circle: Circle? = null
    /**
     * Direction of the pulse: false shrinks the radius by one each tick and true grows it.
     */
    private var isIncrement = false
    private var myLocation: Location? = null
    private val rxTimerUtil = RxTimerUtil()
    /**
     * Current circle radius, kept between 40 and 60 by addCircle. It is not reset when
     * showMarkView restarts the timer, so the pulse continues from wherever it was.
     */
    private var radius = 60.0
    override fun initViews() {
        // The map view needs onCreate before its map is used; no saved bundle is passed, so the
        // view starts without restored state.
        mBinding.mapView.onCreate(null)
        mBinding.topBar.callBack = object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
               activity?.finish()
            }

            override fun onClickMenu() {
                showPop()
            }
        }
        // Map setup runs only once both location permissions are held; otherwise they are
        // requested, and a denial shows a tip whose callback closes the activity.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initMapView()
        } else {
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        initMapView()
                    }

                    override fun onDenied() {
                        CommonTipDialog.showPermissionsTip(requireContext()) { requireActivity().finish() }
                    }
                }).request()
        }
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
        // Stops the pulse timer so addCircle no longer runs against a destroyed map.
        rxTimerUtil.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }


    /**
     * 初始化地图
     */
    private fun initMapView() {
        mBinding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(18f))
        mBinding.mapView.map.isTrafficEnabled = false
        mBinding.mapView.map.mapType = AMap.MAP_TYPE_NORMAL
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        myLocationStyle.interval(60000)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_map))
        myLocationStyle.strokeColor(Color.RED)
        myLocationStyle.radiusFillColor(Color.RED)
        myLocationStyle.showMyLocation(true)
        mBinding.mapView.map.myLocationStyle = myLocationStyle
        mBinding.mapView.map.uiSettings.isZoomControlsEnabled = false
        mBinding.mapView.map.isMyLocationEnabled = true
        mBinding.mapView.map.uiSettings.logoBottomMargin = -50
        // Each location change stores the fix, which the GPS button prefers, and redraws the
        // marker there using that fix's time.
        mBinding.mapView.map.setOnMyLocationChangeListener { location ->
            myLocation = location
            val latitude = location.latitude
            val longitude = location.longitude
            val headUrl =  UserDao.getUser()!!.avatar
            showMarkView(latitude, longitude, headUrl, location.time)
        }
        mBinding.btnRefresh.setOnClickListener { }
        mBinding.btnGps.setOnClickListener {
            // Until the map has reported a location, this falls back to the point held by
            // AMapLocationService; its time is converted to Long for showMarkView.
            val locationPoint = AMapLocationService.locationPoint
            val latitude = myLocation?.latitude ?: locationPoint.latData
            val longitude = myLocation?.longitude ?: locationPoint.lonData
            val headUrl =  UserDao.getUser()!!.avatar
            showMarkView(
                latitude,
                longitude,
                headUrl,
                (myLocation?.time ?: locationPoint.time).toLong()
            )
        }
        mBinding.btnShare.setOnClickListener { }
        mBinding.btnNavigation.setOnClickListener { }
    }

    override fun lazyLoadData() {
        mViewModel.loadFriends()
    }

    override fun addObserve() {
        mViewModel.friendsData.observe(this) { bean ->
            if (bean.userInfos == null || bean.userInfos.isEmpty()) {
                return@observe
            }
            mAdapter.setNewInstance(bean.userInfos)
        }
    }

    private fun showMarkView(lat: Double, lng: Double, headUrl: String, timeInMillis: Long) {
        // clear() removes the previous marker and circle, so each call leaves a single marker.
        mBinding.mapView.map.clear()
        val inflate = ViewMapMarkerBinding.inflate(layoutInflater)
        val latLng = LatLng(lat, lng)
        mBinding.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
        // The relative-time label is computed once, when the marker is built, and is not refreshed
        // afterwards.
        inflate.tvAgo.text = TimeUtils.getFriendlyTimeSpanByNow(timeInMillis)
        // The marker icon exists only after the avatar bitmap arrives. The avatar is set into the
        // inflated layout, the whole layout is drawn to a bitmap, and that bitmap becomes the
        // marker icon.
        ImageUtil.getBitMap(requireActivity(), headUrl, 20) { resource, path, destPath ->
            inflate.ivHead.setImageBitmap(resource)
            val bitmap = ImageUtils.view2Bitmap(inflate.root)
            mBinding.mapView.map.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            ).showInfoWindow()
            // Cancelling first keeps a single timer driving the pulse when showMarkView runs
            // again.
            rxTimerUtil.cancel()
            rxTimerUtil.interval(0,200) {
                addCircle(latLng)
            }
        }
    }

    /**
     * 添加圆圈
     */
    private fun addCircle(latLng: LatLng) {
        // Worked example: starting at 60 with isIncrement false, the radius goes 59, 58 … 40,
        // where the flag flips. It then rises 41 … 60 and flips back, one step per tick. Every
        // step is a whole number from 60.0, so the exact equality checks below match.
        if (!isIncrement) {
            radius += -1.0
        }
        if (isIncrement) {
            radius += 1.0
        }
        // The previous circle is removed before the new one is added, so only one ring is on the
        // map at a time.
        circle?.remove()
        circle = mBinding.mapView.map.addCircle(
            CircleOptions().center(latLng)
                .radius(radius)
                .fillColor(Color.parseColor("#14F96623"))
                .strokeColor(Color.parseColor("#ADF96623"))
                .strokeWidth(5f)
        )
        if (radius == 60.0) {
            isIncrement = false
        }
        if (radius == 40.0) {
            isIncrement = true
        }
    }

    private fun showPop() {
        val friendAddPop = FriendAddPop(requireContext())
        // The horizontal offset for the popup is derived from the title bar width minus the
        // popup's measured content width.
        val xoff = mBinding.topBar.width - friendAddPop.contentView.measuredWidth - 490
        friendAddPop.showAsDropDown(mBinding.topBar,xoff,0, Gravity.START)
    }
}
