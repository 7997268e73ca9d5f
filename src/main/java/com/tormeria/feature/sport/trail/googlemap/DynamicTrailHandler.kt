/*
 * Replays a recorded sport track on a GoogleMap. initDynamicTrail draws the whole route statically
 * and builds lineBeans, the planned length of each segment in drawing order. start clears the map,
 * zooms to the first point and, once the camera finishes, moves a MovingPointOverlay along datas
 * while a timer grows polylines behind the moving marker. On each tick the timer reads the
 * overlay's position, places distance markers and max speed, heart and step markers, and switches
 * between solid and dashed segments using lineBeans. Every DynamicCallback call is posted to the
 * main-thread handler.
 */
package com.tormeria.feature.sport.trail.googlemap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.R
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.commponent.module.sport.util.LocationUtil
import com.tormeria.feature.sport.bean.TrailLineBean
import com.tormeria.feature.sport.trail.DynamicCallback
import com.tormeria.feature.sport.trail.MovingPointOverlay
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.CustomTrailManager
import com.tormeria.feature.sport.utils.GoogleMapViewUtils

/**
 * datas must be non-empty, because first() and last() are read without checks. group holds the
 * solid runs, and kmNumberList the milestone numbers that get a marker; other milestones are
 * counted but not drawn.
 */
class DynamicTrailHandler(
    val mContext: Context,
    val map: GoogleMap,
    val datas: List<LatLng>,
    val group: List<List<LocationEntity>>,//用于画实线
    val kmNumberList: List<Int>//公里节点
) {
    /**
     * Passed to setTotalDuration for the overlay and also used to size the timer range in
     * startTrail.
     */
    private val ANIM_TIME = 12
    /**
     * Posts the camera setup and every DynamicCallback call onto the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Replaced on each run in startAnim; the timer reads its position, and showFlagMarker pauses
     * it.
     */
    @Volatile
    var movePoint: MovingPointOverlay? = null

    var callback: DynamicCallback? = null

    @Volatile
    var kmNumber = 1//第几公里

    @Volatile
    var dottedD = 0.0 // 虚线的距离

    @Volatile
    var total = 0.0

    @Volatile
    var isEnd = false

    // 是否显示tag
    var isShowSpeedMarker = false
    var isShowHeartMarker = false
    var isShowStepMarker = false

    /**
     * Each max entity gives an anchorDistance at which its marker appears; null means no marker of
     * that kind.
     */
    var maxSpeedEntity: SportSpeedEntity? = null
    var maxHeartEntity: SportHeartEntity? = null
    var maxStepEntity: SportStepFrequencyEntity? = null

    // 运动类型
    var sportType = 0x00101

    /**
     * Read once at construction: a unit of 2 places milestones every 1609.344 m, and any other
     * value every 1000 m.
     */
    val isKmUnit = UserDao.getUnit() != 2

    /*定时器*/
    private var timer: RxTimerUtil = RxTimerUtil()


    /**
     * Index into lineBeans of the segment the timer is currently growing.
     */
    private var lineIndex = 0
    /**
     * Planned length of each drawn segment, in the order the replay walks them: each group's solid
     * run, followed by a dashed entry when the next group joins it.
     */
    private var lineBeans = arrayListOf<TrailLineBean>()

    //init基础信息
    fun initDynamicTrail() {
        // Clearing first means a repeat call, as in stopAnim, redraws the static trail instead of
        // stacking overlays.
        map.clear()
        map.addMarker(
            GoogleMapViewUtils.createTagMarker(
                mContext,
                datas.first(),
                TrailUtils.getSportTrailImg(sportType)
            )
        )
        map.addMarker(
            GoogleMapViewUtils.createTagMarker(
                mContext,
                datas.last(),
                R.drawable.ic_map_sport_e
            )
        )
        // Must run before start, because startTrail indexes lineBeans and start does not refill
        // it.
        lineBeans.clear()
        val size = group.size
        for (i in 0 until size) {
            val polyline = map.addPolyline(
                GoogleMapViewUtils.createLineOptions(CustomTrailManager.getCustomEntity().trailColorStr)
            )
            polyline.points = group[i].map { LatLng(it.latitude, it.longitude) }
            // A bean is added for every group, empty ones included, so the solid beans follow the
            // group order.
            lineBeans.add(TrailLineBean(LocationUtil.getDistance(group[i])))
            // A dashed connector is drawn only when both neighbours have points. It joins the last
            // point of one run to the first of the next, and its straight length becomes a dotted
            // bean.
            if (i != size - 1 && group[i].isNotEmpty() && group[i + 1].isNotEmpty()) {
                val dottedPolyline =
                    GoogleMapViewUtils.createDashedLineOptions(CustomTrailManager.getCustomEntity().trailColorStr)
                val start = group[i].last()
                val end = group[i + 1].first()
                dottedPolyline.addAll(listOf(LatLng(start.latitude, start.longitude), LatLng(end.latitude, end.longitude)))
                map.addPolyline(dottedPolyline)
                lineBeans.add(
                    TrailLineBean(
                        LocationUtil.getDistance(start, end), true
                    )
                )
            }
        }
    }

    fun start(
        maxSpeedEntity: SportSpeedEntity?,
        maxHeartEntity: SportHeartEntity?,
        maxStepEntity: SportStepFrequencyEntity?,
    ) {
        this.maxSpeedEntity = maxSpeedEntity
        this.maxHeartEntity = maxHeartEntity
        this.maxStepEntity = maxStepEntity
        // Removes the static trail so the replay draws from scratch; the camera work is posted to
        // the main thread.
        this.map.clear()
        handler.post {
            initZoomAnim()
        }

    }

    private fun initZoomAnim() {
        val camera = map.cameraPosition
        val zoom = camera.zoom
        // Zooms out when the camera is close in: zoom 21 gives 19, zoom 18.5 gives 17.5, and
        // anything below 18, including zooms under 16, becomes 16.
        val update = CameraUpdateFactory.newLatLngZoom(
            datas.first(), if (zoom - 16 >= 4) {
                zoom - 2
            } else if (zoom - 16 >= 2) {
                zoom - 1
            } else {
                16f
            }
        )
        // moveAnim runs only from onFinish; a cancelled animation just logs, so the replay does
        // not start.
        map.animateCamera(update, 300, object : MyAMapAnimCallback() {
            override fun onFinish() {
                moveAnim()
            }
        })
    }

    /**
     * Resets the per-run state, so each replay counts milestones, flags and segment index from the
     * beginning.
     */
    private fun moveAnim() {
        map.addMarker(
            GoogleMapViewUtils.createTagMarker(
                mContext,
                datas.first(),
                TrailUtils.getSportTrailImg(sportType)
            )
        )
        val moveMarker = map.addMarker(GoogleMapViewUtils.createMoveMarker(mContext, datas.first()))!!
        isShowSpeedMarker = false
        isShowHeartMarker = false
        isShowStepMarker = false

        kmNumber = 1
        lineIndex = 0
        total = 0.0
        dottedD = 0.0
        // Timer ticks return early while movePoint is null; startAnim then replaces any earlier
        // overlay.
        startTrail()
        startAnim(moveMarker)
        handler.post {
            callback?.onStartMove()
        }
    }

    private fun startTrail() {
        // The first solid line starts at the first point, so the first tick draws from there.
        var line = map.addPolyline(GoogleMapViewUtils.createLineOptions(CustomTrailManager.getCustomEntity().trailColorStr)).apply {
            points = points.apply {
                add(datas.first())
            }
        }
        var lastPos: LatLng? = null
        // The first argument works out to (12 + 3) * 1000 + 100 = 15100 and the second is 25; each
        // call runs the block below.
        timer.intervalRange((ANIM_TIME + 3) * 1000L + 100, 25L) {
            val pos = movePoint?.position ?: return@intervalRange
            // An unchanged position means the overlay is paused or finished, so nothing is drawn
            // or panned.
            if (pos == lastPos || isEnd) {
                return@intervalRange
            }
            // 绘制一段新线段
            val distance = LocationUtil.gMapGetDistance(line.points)
            val newTotal = total + distance
            val subDis = newTotal - dottedD//虚线不计入总距离
            val km = if (isKmUnit) 1000.0 else 1609.344f.toDouble()
            if (subDis / km > kmNumber) {
                if (kmNumberList.contains(kmNumber)) {
                    val latLng = movePoint!!.position
                    map.addMarker(
                        GoogleMapViewUtils.createTagMarker(
                            mContext, latLng, com.tormeria.feature.sport.R.drawable.ic_map_km, kmNumber
                        )
                    )
                }
                // 不管添不添加，KM序号都+1
                kmNumber += 1
            }


            // When the current line reaches its planned length and another bean remains, its
            // length is added to total and a new, empty solid or dashed line starts. On the last
            // bean the line simply keeps growing.
            if (distance >= lineBeans[lineIndex].distance && lineIndex + 1 < lineBeans.size) {
                total += distance
                lineIndex += 1
                line = if (lineBeans[lineIndex].isDotted) {
                    // Uses the planned connector length, not the drawn one, so dottedD matches the
                    // dotted bean exactly.
                    dottedD += lineBeans[lineIndex].distance
                    map.addPolyline(GoogleMapViewUtils.createDashedLineOptions(CustomTrailManager.getCustomEntity().trailColorStr))
                } else {
                    map.addPolyline(GoogleMapViewUtils.createLineOptions(CustomTrailManager.getCustomEntity().trailColorStr))
                }
            }
            // Flags are checked against newTotal, which still includes dashed lengths.
            showFlagMarker(newTotal, movePoint!!.position)
            // Appends the overlay position to the current line, pans the camera to it and stores
            // it for the unchanged-position check.
            line.points = line.points.apply { add(pos) }
            map.animateCamera(CameraUpdateFactory.newLatLng(pos))
            lastPos = pos
        }
    }

    private fun startAnim(moveMarker: Marker) {
        // Destroys an earlier run's overlay before the new one is created.
        movePoint?.destroy()
        movePoint = MovingPointOverlay(map, moveMarker)
        movePoint!!.setPoints(datas)
        movePoint!!.setTotalDuration(ANIM_TIME)
        isEnd = false
        // A reported distance of 0.0 is taken as the end: isEnd stops timer drawing, and on the
        // main thread the moving marker is hidden, the end marker is shown and onAnimEnd is
        // called.
        movePoint!!.setMoveListener { distance ->
            if (distance == 0.0) {
                isEnd = true
                handler.post {
                    moveMarker.isVisible = false
                    showEndMarker()
                    // 此时滑动图标才是真正结束
                    callback?.onAnimEnd()
                }
            }
        }
        movePoint!!.startSmoothMove()
    }

    private fun showEndMarker() {
        // trailType 1 to 3 selects a custom end icon; any other value uses the plain end tag.
        val markerOptions = when (CustomTrailManager.getCustomEntity().trailType) {
            1 -> GoogleMapViewUtils.createCustomMoveMarker(
                mContext, datas.last(), com.tormeria.feature.sport.R.drawable.ic_track_move_2
            )

            2 -> GoogleMapViewUtils.createCustomMoveMarker(
                mContext, datas.last(), com.tormeria.feature.sport.R.drawable.ic_track_move_3
            )

            3 -> GoogleMapViewUtils.createCustomMoveMarker(
                mContext, datas.last(), com.tormeria.feature.sport.R.drawable.ic_track_move_4
            )

            else -> GoogleMapViewUtils.createTagMarker(
                mContext, datas.last(), R.drawable.ic_map_sport_e
            )
        }
        map.addMarker(markerOptions)
    }

    /**
     * Each of the three flags fires once per run, when dis reaches its entity's anchorDistance. It
     * pauses the overlay, drops a marker at latLng and posts onStartLabelAnim with 1 for speed, 2
     * for heart or 3 for step. Several flags can fire in one tick; resumeAnim restarts the
     * movement.
     */
    private fun showFlagMarker(dis: Double, latLng: LatLng) {
        if (maxSpeedEntity != null && !isShowSpeedMarker) {
            if (dis >= maxSpeedEntity!!.anchorDistance) {
                movePoint!!.stopMove()
                isShowSpeedMarker = true
                map.addMarker(
                    GoogleMapViewUtils.createTrailMarker(mContext,
                        latLng,
                        com.tormeria.feature.sport.R.drawable.ic_marker_speed
                    )
                )
                handler.post {
                    callback?.onStartLabelAnim(1)
                }
            }
        }
        if (maxHeartEntity != null && !isShowHeartMarker) {
            if (dis >= maxHeartEntity!!.anchorDistance) {
                movePoint!!.stopMove()
                isShowHeartMarker = true
                map.addMarker(
                    GoogleMapViewUtils.createTrailMarker(mContext,
                        latLng,
                        com.tormeria.feature.sport.R.drawable.ic_marker_heart
                    )
                )
                handler.post {
                    callback?.onStartLabelAnim(2)
                }
            }
        }
        if (maxStepEntity != null && !isShowStepMarker) {
            if (dis >= maxStepEntity!!.anchorDistance) {
                movePoint!!.stopMove()
                isShowStepMarker = true
                map.addMarker(
                    GoogleMapViewUtils.createTrailMarker(mContext,
                        latLng,
                        com.tormeria.feature.sport.R.drawable.ic_marker_step
                    )
                )
                handler.post {
                    callback?.onStartLabelAnim(3)
                }
            }
        }
    }

    /**
     * Continues the overlay after a flag pause; timer ticks resume drawing once the position
     * changes again.
     */
    fun resumeAnim() {
        movePoint?.startSmoothMove()
    }

    /**
     * Cancels the timer and overlay, then redraws the full static trail and rebuilds lineBeans.
     */
    fun stopAnim() {
        timer.cancel()
        movePoint?.stopMove()
        initDynamicTrail()
    }

    /**
     * Lets callers implement only onFinish; a cancel just logs.
     */
    private abstract class MyAMapAnimCallback : GoogleMap.CancelableCallback {
        override fun onCancel() {
            LogUtils.i("TrailAnimHandler", "onCancel")
        }
    }
}
