/*
 * Draws a recorded route on a Google Map in one of several modes chosen by an integer view type,
 * and keeps the camera fitted to that route. Location data arrives as a list of segments through
 * initLocations, which also flattens it into one point list. The map arrives later through
 * getMapAsync, whose callback styles it and then hands the data to a handler for the current mode.
 * Camera angle, zoom, map type and KM marker visibility live in the shared SportTrailManager, so
 * one map's choices carry over to later maps. For the description, dynamic, share and home card
 * modes, initType and initLocations must run before the map is ready, or the callback sees the
 * default type and no data.
 */
package com.tormeria.feature.sport.map

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.FragmentSportGoogleBinding
import com.tormeria.feature.sport.manager.SportTrailManager
import com.tormeria.feature.sport.trail.DynamicCallback
import com.tormeria.feature.sport.trail.googlemap.DescTrailHandler
import com.tormeria.feature.sport.trail.googlemap.DynamicTrailHandler
import com.tormeria.feature.sport.trail.googlemap.HomeCardHandler
import com.tormeria.feature.sport.trail.googlemap.ShareTrailHandler
import com.tormeria.feature.sport.trail.googlemap.SportMapTrailHandler

/**
 * Callers are expected to call initType before initViews, since initViews and the map-ready
 * callback both read viewType; the default of 2 selects the description map layout.
 */
class SportGoogleMapFragment : SportMapFragment<BaseViewModel, FragmentSportGoogleBinding>() {
    /*GoogleMap*/
    private lateinit var map: GoogleMap
    private lateinit var emptyOverlay: Circle

    /*套餐1：运动地图*/
    private var sportMapTrailHandler: SportMapTrailHandler? = null
    /**
     * Set once initSportTrail has built the sport handler, so repeated calls do not build a second
     * handler or start the direction sensor twice; later data goes through refreshMap.
     */
    private var isSportInit = false

    /*套餐3：动态地图*/
    private var dynamicTrailHandler: DynamicTrailHandler? = null

    /*公共*/
    private var viewType = 2 // 地图类型
    /**
     * Every point of groupLocations flattened in segment order; camera fitting, first-point
     * centering and the last-point offset all read this list.
     */
    private val totalLocations = ArrayList<LocationEntity>() //用于地图移动放大
    private val groupLocations = ArrayList<List<LocationEntity>>() // 地图轨迹数据源
    private val kmMarkerList by lazy { ArrayList<Marker>() } // KM标记列表

    override fun initViews() {
        super.initViews()
        (childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync {
            map = it
            initMap()
            initTrail()
        }
        // function buttons are only shown on the description map
        if (viewType == 1) {
            mBinding.llFunctionBtn.visibility = View.GONE
        } else if (viewType == 2) {
            mBinding.llFunctionBtn.visibility = View.VISIBLE
        } else {
            mBinding.llFunctionBtn.visibility = View.GONE
        }
        initBtn()
    }

    private fun initBtn() {
        mBinding!!.ivResetLocation.setOnClickListener { resetLocation() }
        mBinding!!.ivKmMark.setOnClickListener {
            // The KM flag lives in SportTrailManager, so the choice carries over to other maps;
            // only markers already held in kmMarkerList change visibility here.
            SportTrailManager.isShowKM = !SportTrailManager.isShowKM
            mBinding!!.ivKmMark.background = ContextCompat.getDrawable(mContext,
                if (SportTrailManager.isShowKM) R.drawable.ic_km_o else R.drawable.ic_km_c
            )
            for (marker in kmMarkerList) {
                marker.isVisible = SportTrailManager.isShowKM
            }
        }
        mBinding!!.ivMapType.setOnClickListener {
            // Any type other than normal, such as satellite, switches back to normal; the choice
            // is saved in SportTrailManager before being applied, and initMap reads it for later
            // maps.
            if (map.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                SportTrailManager.showMapType = GoogleMap.MAP_TYPE_SATELLITE
                mBinding!!.ivMapType.background =
                    ContextCompat.getDrawable(mContext, R.drawable.ic_map_s)
            } else {
                SportTrailManager.showMapType = GoogleMap.MAP_TYPE_NORMAL
                mBinding!!.ivMapType.background =
                    ContextCompat.getDrawable(mContext, R.drawable.ic_map_n)
            }
            map.mapType = SportTrailManager.showMapType
        }
    }

    // init map setting
    private fun initMap() {
        // A failure to load or apply the raw style is ignored, leaving the default map style.
        try {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    mContext, R.raw.google_map_style
                )
            )
        } catch (_: Exception) {
        }
        // hide buttons
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        // On share (4) and home card (5) maps every gesture is switched off, so the user cannot
        // move the camera fitted below; other types only lose tilt.
        if (viewType == 4 || viewType == 5) {
            map.uiSettings.setAllGesturesEnabled(false)
        }
        // Default zoom; resetLocation below replaces it with a fit to the trail whenever there are
        // points.
        map.moveCamera(CameraUpdateFactory.zoomTo(16f))
        map.isTrafficEnabled = false
        map.mapType = SportTrailManager.showMapType

        if ((viewType == 2 || viewType == 4
                    || viewType == 5) && totalLocations.isNotEmpty()
        ) {
            // The circle's center only needs a real point; with maximal radius and stroke width
            // and z-index 100 it covers the map tiles.
            val home = totalLocations.first()
            // plain overlay covering the map background
            emptyOverlay = map.addCircle(
                CircleOptions()
                    .fillColor(if (viewType == 5) Color.WHITE else Color.parseColor("#F6F6F6"))
                    .center(LatLng(home.latitude, home.longitude))
                    .zIndex(100f)
                    .radius(Double.Companion.MAX_VALUE)
                    .strokeWidth(Float.Companion.MAX_VALUE)
                    .visible(false)
            )
            // Shown when SportTrailManager.isShowMapBg is off; the home card (5) shows it in every
            // case, on a white fill instead of light grey.
            emptyOverlay.isVisible = !SportTrailManager.isShowMapBg
            if (viewType == 5) {
                emptyOverlay.isVisible = true
            }
        }
        resetLocation()
        // 分享地图 视角移动
        if (viewType == 4 && SportTrailManager.centerLat != 0.0 && SportTrailManager.centerLng != 0.0) {
            val builder = CameraPosition.builder()
                .bearing(SportTrailManager.bearing) // 视向：地图方向与真实方向的夹角（正北为0度）
                .zoom(SportTrailManager.zoom) // 缩放级别（视距）
                .target(
                    LatLng(
                        SportTrailManager.centerLat,
                        SportTrailManager.centerLng
                    )
                ) // 目标位置（中心移动）
                .build()
            map.moveCamera(CameraUpdateFactory.newCameraPosition(builder))
        }
        if (viewType == 2) {
            // Each camera move on the description map writes target, bearing and zoom into
            // SportTrailManager, which the share map branch above restores.
            map.setOnCameraChangeListener { cameraPosition ->
                val target = cameraPosition.target
                if (target != null) {
                    //摄像头的地理坐标位置
                    SportTrailManager.centerLat = target.latitude
                    SportTrailManager.centerLng = target.longitude
                }
                SportTrailManager.bearing = cameraPosition.bearing // 视向：地图方向与真实方向的夹角（正北为0度）
                SportTrailManager.zoom = cameraPosition.zoom // 缩放级别（视距）
            }
        }
    }

    /*绘制轨迹*/
    private fun initTrail() {
        // Without points there is nothing to draw; type 1 and unknown types draw nothing here,
        // since the sport map is built through initSportTrail.
        if (CollectionUtils.isEmpty(totalLocations) || CollectionUtils.isEmpty(groupLocations)) {
            return
        }
        if (viewType == 2) {//描述地图
            initDescTrail()
        } else if (viewType == 3) {//动态地图
            initDynamicTrail()
        } else if (viewType == 4) {//分享地图
            initShareTrail()
        } else if (viewType == 5) {//HomeCard地图
            initHomeCard()
        }
    }

    /*初始化描述地图*/
    private fun initDescTrail() {
        val descTrailHandler = DescTrailHandler(
            mContext, map,
            totalLocations, groupLocations, kmMarkerList, SportTrailManager.isShowKM
        )
        descTrailHandler.sportType = sportType
        descTrailHandler.initDescTrail()
    }

    /*初始化动态地图*/
    private fun initDynamicTrail() {
        val posList: List<LatLng> =
            totalLocations.map { LatLng(it.latitude, it.longitude) }
        // Kept in a field, unlike the other handlers, because startDynamicAnim, resumeDynamicAnim,
        // stopDynamicAnim and resetTrail drive it later; before this runs, those calls do nothing.
        dynamicTrailHandler = DynamicTrailHandler(
            mContext, map, posList, groupLocations, kmNumberList
        )
        dynamicTrailHandler?.sportType = sportType
        dynamicTrailHandler?.initDynamicTrail()
    }


    /*初始化运动地图*/
    override fun initSportTrail(list: ArrayList<List<LocationEntity>>) {
        // If the map is not ready the call returns without setting isSportInit, so a later call
        // can still build the trail.
        if (!this::map.isInitialized) {
            return
        }
        if (isSportInit) {
            return
        }
        isSportInit = true
        initLocations(list)
        sportMapTrailHandler = SportMapTrailHandler(mContext, map)
        sportMapTrailHandler?.sportType = sportType
        sportMapTrailHandler?.initTrail(totalLocations, groupLocations)
        // The direction sensor started here is stopped in onDestroy.
        sportMapTrailHandler?.startDirectionSensor()
        resetOffset(UIHelper.dp2px(150f))
    }

    private fun initShareTrail() {
        val shareTrailHandler = ShareTrailHandler(
            mContext, map
        )
        shareTrailHandler.sportType = sportType
        shareTrailHandler.initDescTrail(
            totalLocations, groupLocations, SportTrailManager.isShowKM
        )
    }

    private fun initHomeCard() {
        val homeCardHandler = HomeCardHandler(
            mContext, map
        )
        homeCardHandler.initTrail(totalLocations)
    }

    /*fit the camera to the trail*/
    private fun resetLocation() {
        if (!this::map.isInitialized || totalLocations.isEmpty() || CollectionUtils.isEmpty(
                totalLocations
            )
        ) {
            return
        }
        val posList: List<LatLng> =
            totalLocations.map { LatLng(it.latitude, it.longitude) }
        val ll = LatLngBounds.builder()
        for (latLng in posList) {
            ll.include(latLng)
        }
        val locationSize = totalLocations.size
        // A single point gives zero-size bounds, so instead of fitting bounds the camera centers
        // on that point at zoom 16.
        if (locationSize < 2) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    ll.build().center,
                    16f
                )
            )
            return
        }
        // Edge padding is 50 dp on the home card (5) and 70 dp otherwise; resetLocation(isAnim)
        // uses its own paddings per type.
        val update: CameraUpdate =
            if (viewType == 5) {
                CameraUpdateFactory.newLatLngBounds(
                    ll.build(),
                    UIHelper.dp2px(50f)
                )
            } else {
                CameraUpdateFactory.newLatLngBounds(
                    ll.build(),
                    UIHelper.dp2px(70f)
                )
            }
        map.moveCamera(update)
    }

    override fun resetOffset(offsetY: Int) {
        if (CollectionUtils.isEmpty(totalLocations)) {
            return
        }
        val posList: List<LatLng> =
            totalLocations.map { LatLng(it.latitude, it.longitude) }
        // Worked example: if the last point projects to screen y 800 and offsetY is 450 px, the
        // target becomes the spot at y 1250, so after the move the last point shows 450 px above
        // center. The projection uses the current zoom, so the shift equals offsetY on screen only
        // when the zoom is already 15.
        val ll = posList.last()
        val projection = map.projection
        val startPoint = projection.toScreenLocation(ll)
        startPoint.y = startPoint.y + offsetY
        val cameraDst = projection.fromScreenLocation(startPoint)
        val update = CameraUpdateFactory.newLatLngZoom(cameraDst, 15f)
        sportMapTrailHandler?.setOffsetY(offsetY)
        map.moveCamera(update)
    }

    override fun initType(type: Int) {
        viewType = type
    }

    /**
     * Replaces both lists in place: groupLocations takes the segments as given and totalLocations
     * is rebuilt from them, so two segments of 3 and 4 points give 7 entries in order.
     */
    override fun initLocations(list: ArrayList<List<LocationEntity>>) {
        totalLocations.clear()
        groupLocations.clear()
        groupLocations.addAll(list)
        //add points to totalLocations list
        for (locations in groupLocations) {
            for (location in locations) {
                totalLocations.add(location)
            }
        }
    }

    override fun refreshMap(list: ArrayList<List<LocationEntity>>) {
        initLocations(list)
        // Only the sport map handler is refreshed; in other modes the new data is just stored for
        // the next camera fit.
        sportMapTrailHandler?.refreshTrail(list)
    }


    override fun getMapBitmap(callback: BaseCallback<Bitmap>) {
        // The snapshot is delivered asynchronously and the callback always reports code 0.
        map.snapshot { bitmap -> callback.callback(0, bitmap!!) }
    }

    override fun preLoadTrailZoom(callback: BaseCallback<Boolean>) {
        // zoom back out from the zoom level that fits the whole trail
        resetLocation()
        val cameraPosition = map.cameraPosition
        val zoom = cameraPosition.zoom
        // Worked example: a fit at zoom 20.5 gives offset 4.5 and target 18.5; zoom 19 gives
        // target 18; zoom 17 gives target 16; any fit below 16 also ends at 16, which zooms in.
        val offsetZoom = zoom - 16
        var targetZoom = 16f
        if (offsetZoom >= 4) {
            targetZoom = zoom - 2
        } else if (offsetZoom >= 2) {
            targetZoom = zoom - 1
        }
        // first() throws on an empty list, so this must only run once locations are loaded.
        val home = totalLocations.first()
        val update =
            CameraUpdateFactory.newLatLngZoom(LatLng(home.latitude, home.longitude), targetZoom)
        // Animates for 800 ms to the first point; the callback gets true when the animation
        // finishes and false when it is cancelled, such as by another camera move.
        map.animateCamera(
            update,
            800,
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    callback.callback(0, true)
                }

                override fun onCancel() {
                    callback.callback(0, false)
                }
            }
        )
    }

    override fun refreshCustomMap(customType: Int) {
        if (this.viewType == 5) {
            return
        }
        // Sets the type directly without updating SportTrailManager.showMapType, so the toggle
        // button and later maps do not see it; 1 means satellite, any other value normal.
        if (customType == 1) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        }
    }

    override fun resetTrail() {
        // Reruns setup on the existing dynamic handler; nothing happens if no dynamic map was
        // built.
        dynamicTrailHandler?.initDynamicTrail()
    }

    override fun resetLocation(isAnim: Boolean) {
        // Unlike resetLocation(), this fits bounds even for a single point and can animate.
        val posList: List<LatLng> =
            totalLocations.map { LatLng(it.latitude, it.longitude) }
        val ll = LatLngBounds.builder()
        for (latLng in posList) {
            ll.include(latLng)
        }
        // Padding per type: home card 55 dp, share 260 dp when isShareLong and 60 dp otherwise,
        // description 100 dp, any other type 70 dp.
        val update: CameraUpdate =
            when (viewType) {
                5 -> CameraUpdateFactory.newLatLngBounds(
                    ll.build(),
                    UIHelper.dp2px(55f)
                )
                4 -> CameraUpdateFactory.newLatLngBounds(
                    ll.build(),
                    UIHelper.dp2px(
                        if (this.isShareLong) {
                            280f - 20f
                        } else {
                            60f
                        }
                    )
                )
                2 -> CameraUpdateFactory.newLatLngBounds(
                    ll.build(),
                    UIHelper.dp2px(100f)
                )
                else -> CameraUpdateFactory.newLatLngBounds(
                    ll.build(),
                    UIHelper.dp2px(70f)
                )
            }
        if (isAnim) {
            // The animated fit lasts 500 ms and reports nothing when done.
            map.animateCamera(update, 500, null)
        } else {
            map.moveCamera(update)
        }
    }

    override fun startDynamicAnim(
        callback: DynamicCallback,
        maxSpeedEntity: SportSpeedEntity?,
        maxHeartEntity: SportHeartEntity?,
        maxStepEntity: SportStepFrequencyEntity?
    ) {
        // Both calls are skipped when no dynamic handler exists, that is outside the dynamic map
        // or before its map was ready.
        dynamicTrailHandler?.callback = callback
        dynamicTrailHandler?.start(maxSpeedEntity, maxHeartEntity, maxStepEntity)
    }

    override fun resumeDynamicAnim() {
        dynamicTrailHandler?.resumeAnim()
    }

    override fun stopDynamicAnim() {
        dynamicTrailHandler?.stopAnim()
        // After stopping, the camera is refitted to the whole trail.
        resetLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sensor that initSportTrail started; nothing runs if the sport trail was never
        // built.
        sportMapTrailHandler?.stopDirectionSensor()
    }
}
