/*
 * Replays a recorded sport track on an AMap map as an animation. initDynamicTrail draws the static
 * track: one solid polyline per location group, with dashed connectors between groups, and records
 * each piece's length in lineBeans in drawing order. start clears the map and chains a zoom, then
 * a bearing turn, then the replay, each step begun from the previous camera animation's onFinish.
 * During the replay, a MovingPointOverlay moves a dot along datas while a repeating timer task
 * grows the travelled line piece by piece, places distance markers and pauses at the max speed,
 * heart and step flags. resumeAnim continues after a pause and stopAnim returns to the static
 * track.
 */
package com.tormeria.feature.sport.trail.amap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.utils.overlay.MovingPointOverlay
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
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.AMapViewUtils
import com.tormeria.feature.sport.utils.CustomTrailManager

/**
 * datas must be non-empty, since first() and last() are read from it. group holds the track split
 * into pieces, and kmNumberList lists which whole-unit counts get a marker.
 */
class DynamicTrailHandler(
    val mContext: Context,
    val map: AMap,
    val datas: List<LatLng>,
    val group: List<List<LocationEntity>>,
    val kmNumberList: List<Int>
) {
    /**
     * Created anew in startAnim; the timer task reads its position each tick and does nothing
     * while it is null.
     */
    @Volatile
    var movePoint: MovingPointOverlay? = null

    /**
     * Next whole distance unit to be passed. It is reset to 1 in moveAnim and raised by at most
     * one per tick, so several units crossed in one tick are handled over later ticks.
     */
    @Volatile
    var kmNumber: Int = 1

    /**
     * Set when the move listener reports zero remaining distance, after which the timer task
     * ignores every tick.
     */
    @Volatile
    var isEnd: Boolean = false

    /**
     * Passed to setTotalDuration, so the replay length is fixed whatever the track length.
     */
    private val ANIM_TIME = 12

    val handler = Handler(Looper.getMainLooper())

    /**
     * Holds one entry per drawn piece, in order, with solid group lines and dashed gaps
     * interleaved. startTrail walks it with lineIndex to know when to switch pieces.
     */
    private var lineBeans = arrayListOf<TrailLineBean>()

    var callback: DynamicCallback? = null
    private var timer = RxTimerUtil()

    var maxSpeedEntity: SportSpeedEntity? = null
    var maxHeartEntity: SportHeartEntity? = null
    var maxStepEntity: SportStepFrequencyEntity? = null

    /**
     * Selects the start marker image through TrailUtils.getSportTrailImg.
     */
    var sportType: Int = 257

    /**
     * A unit setting of 2 switches distance markers to the 1609.344 divisor; any other value uses
     * 1000.
     */
    val isKmUnit = UserDao.getUnit() != 2

    /**
     * Summed length of the pieces already finished during the replay, dashed gaps included.
     */
    @Volatile
    var total: Double = 0.0

    /**
     * Summed length of the dashed gaps reached so far, subtracted so that gaps don't count toward
     * distance markers.
     */
    @Volatile
    var dottedD = 0.0

    /**
     * Each flag is shown at most once per replay; moveAnim clears all three.
     */
    var isShowSpeedMarker = false
    var isShowHeartMarker = false
    var isShowStepMarker = false

    fun initDynamicTrail() {
        // Clearing first lets stopAnim call this to replace a half-drawn replay with the full
        // static track.
        map.clear()
        //添加起点和终点标记
        map.addMarker(
            AMapViewUtils.createTagMarker(
                mContext,
                datas.first(),
                TrailUtils.getSportTrailImg(sportType)
            )
        )
        map.addMarker(
            AMapViewUtils.createTagMarker(
                mContext,
                datas.last(),
                R.drawable.ic_map_sport_e
            )
        )
        lineBeans.clear()
        val size = group.size

        // An empty group still adds a bean, but no gap line is drawn on either side of it.
        for (i in 0 until size) {
            //添加线段
            val line = map.addPolyline(
                AMapViewUtils.createLineOptions(CustomTrailManager.getCustomEntity().trailColorStr)
            )
            val collection = group[i].map { LatLng(it.latitude, it.longitude) }
            line.points = collection
            //记录当前线段的距离
            lineBeans.add(TrailLineBean(LocationUtil.getDistance(group[i])))
            // A gap line is drawn only when both groups have points, so their end points exist.
            if (i != size - 1 && group[i].isNotEmpty() && group[i + 1].isNotEmpty()) {
                //添加断开线段
                val dashedOptions =
                    AMapViewUtils.createDashedLineOptions(CustomTrailManager.getCustomEntity().trailColorStr)
                // The dashed line joins this group's last point to the next group's first point,
                // and its straight-line length is stored with isDotted set. For example, groups A,
                // B and C give the beans A, gap AB, B, gap BC, C.
                val end = group[i].last()
                val start = group[i + 1].first()
                dashedOptions.points =
                    listOf(LatLng(end.latitude, end.longitude), LatLng(start.latitude, start.longitude))
                map.addPolyline(dashedOptions)

                //记录当前断开线段的距离
                lineBeans.add(TrailLineBean(LocationUtil.getDistance(end, start), true))
            }
        }
    }

    /**
     * Null entities skip their flag; otherwise their anchorDistance decides where the flag
     * appears.
     */
    fun start(
        maxSpeedEntity: SportSpeedEntity?,
        maxHeartEntity: SportHeartEntity?,
        maxStepEntity: SportStepFrequencyEntity?
    ) {
        this.maxSpeedEntity = maxSpeedEntity
        this.maxHeartEntity = maxHeartEntity
        this.maxStepEntity = maxStepEntity
        // Removes the static track so that the replay draws the line from scratch.
        map.clear()
        // Posted to the main looper so that the camera chain starts on the main thread.
        handler.post { initZoomAnim() }
    }

    private fun initZoomAnim() {
        // Zooms out by 2 at level 20 or more, by 1 from 18 up to 20, and uses 16 otherwise. For
        // example, zoom 19 gives fLevel 3 and a target of 18, while zoom 14 gives 16, which zooms
        // in.
        var zoom = map.cameraPosition.zoom
        val fLevel = zoom - 16
        zoom = when {
            fLevel >= 4 -> {
                zoom - 2
            }
            fLevel >= 2 -> {
                zoom - 1
            }
            else -> {
                16F
            }
        }

        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(datas.first(), zoom)
        // The next step starts only from onFinish. A cancelled animation only logs, so the chain
        // stops there.
        map.animateCamera(cameraUpdate, 300, object : MyAMapAnimCallback() {
            override fun onFinish() {
                initRotateAnim()
            }
        })
    }

    //初始化旋转动画
    private fun initRotateAnim() {
        // Sets the bearing from the first to the last point before the dot starts moving.
        val angle = LocationUtil.getAngle(datas.first(), datas.last())
        val update = CameraUpdateFactory.changeBearing(angle)
        map.animateCamera(update, 300, object : MyAMapAnimCallback() {
            override fun onFinish() {
                moveAnim()
            }
        })
    }

    private fun moveAnim() {
        //添加起点运动标记
        val startMarker = map.addMarker(
            AMapViewUtils.createTagMarker(
                mContext,
                datas.first(),
                TrailUtils.getSportTrailImg(sportType)
            )
        )
        startMarker.setAnimation(AMapViewUtils.createMarkerAnim())
        startMarker.startAnimation()
        //添加移动小点
        val moveMarker = map.addMarker(AMapViewUtils.createMoveMarker(mContext, datas.first()))
        // These resets must come before startTrail, whose task reads lineIndex, total, dottedD and
        // kmNumber.
        isShowSpeedMarker = false
        isShowStepMarker = false
        isShowHeartMarker = false
        kmNumber = 1
        lineIndex = 0
        total = 0.0
        dottedD = 0.0
        startTrail()
        startAnim(moveMarker)

        handler.post {
            callback?.onStartMove()
        }
    }

    private fun startTrail() {
        // The line being drawn starts at the first point. It is a var because it is replaced each
        // time a piece is finished.
        var trailLine = map.addPolyline(
            AMapViewUtils.createLineOptions(CustomTrailManager.getCustomEntity().trailColorStr)
        )
        trailLine.options = trailLine.options.apply {
            add(datas.first())
        }

        var lastPoint: LatLng? = null
        var curPoint: LatLng? = null
        timer.intervalRange(
            15100L,
            25L,
        ) {
            movePoint?.let {
                curPoint = it.position
                // Skips ticks where the dot has not moved, as while it is paused at a flag, and
                // every tick after the end.
                if (curPoint == lastPoint || isEnd) return@let
                //获取当前轨迹运动的距离
                val aMapGetDistance = LocationUtil.aMapGetDistance(trailLine.points)
                //当前运动的总距离
                val curTotal = total + aMapGetDistance
                //获取减虚线后的距离
                val disOffset = (curTotal - dottedD) /
                        if (isKmUnit) 1000.0 else 1609.344F.toDouble()
                //判断运动距离
                if (disOffset > kmNumber) {
                    // disOffset counts finished pieces plus the current piece, minus the dashed
                    // gaps. For example, with total 2300, current 150, dottedD 200 and the km
                    // unit, it is 2.25. With kmNumber 2 this passes, a marker is added if 2 is
                    // listed, and kmNumber becomes 3.
                    if (kmNumberList.contains(kmNumber)) {
                        val marker = map.addMarker(
                            AMapViewUtils.createTagMarker(
                                mContext,
                                movePoint!!.position,
                                com.tormeria.feature.sport.R.drawable.ic_map_km,
                                kmNumber
                            )
                        )
                        marker.setAnimation(AMapViewUtils.createMarkerAnim())
                        marker.startAnimation()
                    }
                    // Advances for every count passed, listed or not.
                    kmNumber++
                }
                //判断当前运动的线段距离
                if (aMapGetDistance >= lineBeans[lineIndex].distance &&
                    lineIndex + 1 < lineBeans.size
                ) {
                    //保存当前线段的总距离
                    aMapGetDistance.let {
                        // Once the drawn length of the current piece reaches its recorded length,
                        // that length is added to total and drawing moves to a new polyline styled
                        // for the next piece. The size check keeps the last piece drawing until
                        // the end. For example, with beans 500, gap 80 and 700, at 500 drawn total
                        // becomes 500 and a dashed line starts.
                        total += it
                        lineIndex++
                        trailLine = if (lineBeans[lineIndex].isDotted) {
                            // The whole gap length is added as the gap begins.
                            dottedD += lineBeans[lineIndex].distance
                            map.addPolyline(
                                AMapViewUtils.createDashedLineOptions(
                                    CustomTrailManager.getCustomEntity().trailColorStr
                                )
                            )
                        } else {
                            map.addPolyline(
                                AMapViewUtils.createLineOptions(
                                    CustomTrailManager.getCustomEntity().trailColorStr
                                )
                            )
                        }
                    }
                }
                //绘制当前最高点
                showFlagMarker(curTotal, movePoint!!.position)
                // Flags are checked above against curTotal, which, unlike disOffset, includes the
                // gaps. The current position is then appended through options, so the visible line
                // grows with the dot. A new piece's first point is the position at which the
                // switch happened.
                trailLine.options = trailLine.options.apply {
                    add(curPoint)
                }
                // The camera follows the dot on every tick.
                map.animateCamera(CameraUpdateFactory.newLatLng(curPoint))
                lastPoint = curPoint
            }
        }
    }

    /**
     * Index into lineBeans of the piece now being drawn.
     */
    private var lineIndex = 0

    private fun startAnim(moveMarker: Marker) {
        // Destroying the previous overlay stops an earlier replay's dot from moving on.
        movePoint?.destroy()
        movePoint = MovingPointOverlay(map, moveMarker)
        movePoint!!.apply {
            setPoints(datas)
            setTotalDuration(ANIM_TIME)
            isEnd = false
            // The listener receives the remaining distance. At 0.0, on the main thread, it hides
            // the moving dot, places the end marker and calls onAnimEnd.
            setMoveListener {
                if (it == 0.0) {
                    isEnd = true
                    handler.post {
                        moveMarker.isVisible = false
                        showEndMarker()
                        callback?.onAnimEnd()
                    }
                }
            }
            startSmoothMove()
        }
    }

    private fun showEndMarker() {
        // trailType 1 to 3 pick a custom end icon; 0 and any other value use the standard end tag.
        val endMarker =
            when (CustomTrailManager.getCustomEntity().trailType) {
                0 -> AMapViewUtils.createTagMarker(mContext, datas.last(), R.drawable.ic_map_sport_e)
                1 -> AMapViewUtils.createCustomMoveMarker(
                    mContext,
                    datas.last(),
                    com.tormeria.feature.sport.R.drawable.ic_track_move_2
                )
                2 -> AMapViewUtils.createCustomMoveMarker(
                    mContext,
                    datas.last(),
                    com.tormeria.feature.sport.R.drawable.ic_track_move_3
                )
                3 -> AMapViewUtils.createCustomMoveMarker(
                    mContext,
                    datas.last(),
                    com.tormeria.feature.sport.R.drawable.ic_track_move_4
                )
                else -> AMapViewUtils.createTagMarker(mContext, datas.last(), R.drawable.ic_map_sport_e)
            }
        val marker = map.addMarker(endMarker)
        marker.setAnimation(AMapViewUtils.createMarkerAnim())
        marker.startAnimation()
    }

    /**
     * Each of the three checks runs on its own. The first time dis reaches an entity's
     * anchorDistance, movement stops, a marker is dropped at latLng, and onStartLabelAnim gets 1
     * for speed, 2 for heart or 3 for step. Several flags can fire in one tick. Movement stays
     * stopped until resumeAnim restarts it.
     */
    private fun showFlagMarker(dis: Double, latLng: LatLng) {
        maxSpeedEntity?.let {
            if (!isShowSpeedMarker && dis >= it.anchorDistance) {
                movePoint!!.stopMove()
                isShowSpeedMarker = true
                val marker = map.addMarker(
                    AMapViewUtils.createTrailMarker(
                        mContext,
                        latLng,
                        com.tormeria.feature.sport.R.drawable.ic_marker_speed
                    )
                )
                marker.setAnimation(AMapViewUtils.createMarkerAnim())
                marker.startAnimation()

                handler.post {
                    callback?.onStartLabelAnim(1)
                }
            }
        }

        maxHeartEntity?.let {
            if (!isShowHeartMarker && dis >= it.anchorDistance) {
                movePoint!!.stopMove()
                isShowHeartMarker = true
                val marker = map.addMarker(
                    AMapViewUtils.createTrailMarker(
                        mContext,
                        latLng,
                        com.tormeria.feature.sport.R.drawable.ic_marker_heart
                    )
                )
                marker.setAnimation(AMapViewUtils.createMarkerAnim())
                marker.startAnimation()

                handler.post {
                    callback?.onStartLabelAnim(2)
                }
            }
        }

        maxStepEntity?.let {
            if (!isShowStepMarker && dis >= it.anchorDistance) {
                movePoint!!.stopMove()
                isShowStepMarker = true
                val marker = map.addMarker(
                    AMapViewUtils.createTrailMarker(
                        mContext,
                        latLng,
                        com.tormeria.feature.sport.R.drawable.ic_marker_step
                    )
                )
                marker.setAnimation(AMapViewUtils.createMarkerAnim())
                marker.startAnimation()

                handler.post {
                    callback?.onStartLabelAnim(3)
                }
            }
        }
    }

    /**
     * Restarts smooth movement after a flag pause; it does nothing before startAnim has created
     * the overlay.
     */
    fun resumeAnim() {
        movePoint?.startSmoothMove()
    }

    /**
     * Cancels the timer before redrawing, so no tick draws onto the fresh static track. The
     * counters and isEnd are reset by moveAnim and startAnim on the next start.
     */
    fun stopAnim() {
        timer.cancel()
        movePoint?.stopMove()
        initDynamicTrail()
    }

    /**
     * Lets the zoom and rotate callbacks override only onFinish.
     */
    private abstract class MyAMapAnimCallback : AMap.CancelableCallback {
        override fun onCancel() {
            LogUtils.i("TrailAnimHandler", "onCancel")
        }
    }
}
