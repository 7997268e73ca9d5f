/*
 * Replays a recorded track on an AMap map. It places a start marker, then builds one solid line
 * per location group, with a dashed connector between each pair of neighbouring non-empty groups.
 * A MovingPointOverlay then moves a marker along every point. A timer callback reads the marker's
 * position and extends a growing polyline. When that line reaches the recorded length of the
 * current segment, the callback starts a new solid or dashed line. Once the move listener sets
 * isEnd, the next tick swaps the growing lines for the full prebuilt ones and cancels the timer.
 * The listener also adds the end marker and the optional distance markers.
 */
package com.tormeria.feature.sport.trail.amap

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.R
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.util.LocationUtil
import com.tormeria.feature.sport.bean.TrailLineBean
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.AMapViewUtils

class DescTrailHandler(
    val mContext: Context,
    val map: AMap,
    val totalLocation: List<LocationEntity>,
    val group: List<List<LocationEntity>>,
    val kmMarkerList: ArrayList<Marker>,
    val isShowKm: Boolean,
    val kmNumberList: List<Int>
) {

    /**
     * Passed to setTotalDuration as the animation length, and scaled for the timer's first
     * argument: 3 * 1000 + 500 = 3500.
     */
    private val ANIM_TIME = 3

    val handler = Handler(Looper.getMainLooper())

    /**
     * Written in startAnim and read inside the timer callback, which returns early until this is
     * set.
     */
    @Volatile
    var movePoint: MovingPointOverlay? = null
    @Volatile
    var isEnd: Boolean = false

    var totalDatas: List<LatLng> = listOf()

    private var lineBeans = ArrayList<TrailLineBean>()

    /**
     * Chooses the start icon, so set it before calling initDescTrail.
     */
    var sportType: Int = 257

    private var lineIndex: Int = 0

    @Volatile
    var moveLines = ArrayList<Polyline>()

    fun initDescTrail() {
        // totalLocation must not be empty, because first() and last() are called on these points.
        totalDatas = totalLocation.map { LatLng(it.latitude, it.longitude) }
        val latLngList = group.map { item ->
            item.map { LatLng(it.latitude, it.longitude) }
        }
        // 起点
        map.addMarker(
            AMapViewUtils.createTagMarker(
                mContext,
                totalDatas.first(),
                TrailUtils.getSportTrailImg(sportType)
            )
        ).apply {
            setAnimation(AMapViewUtils.createMarkerAnim())
            startAnimation()
        }
        val moveMarker = map.addMarker(AMapViewUtils.createMoveMarker(mContext, totalDatas.first()))
        // 轨迹线
        val lineOptions = ArrayList<PolylineOptions>()
        for (i in latLngList.indices) {
            lineOptions.add(AMapViewUtils.createLineOptions().apply { setPoints(latLngList[i]) })
            // lineBeans stays parallel to lineOptions. Groups A and B give [A, dash from A's last
            // point to B's first, B], and each bean holds the length of the matching line.
            lineBeans.add(TrailLineBean(LocationUtil.aMapGetDistance(latLngList[i])))
            // 分割虚线
            if (i != latLngList.size - 1 && latLngList[i].isNotEmpty() && latLngList[i + 1].isNotEmpty()) {
                val points = listOf(latLngList[i].last(), latLngList[i + 1].first())
                lineOptions.add(AMapViewUtils.createDashedLineOptions().apply { setPoints(points) })
                lineBeans.add(TrailLineBean(LocationUtil.aMapGetDistance(points), true))
            }
        }
        // The growing line starts with only the start point. Later points come from the moving
        // marker, not from the recorded data.
        var polyline = map.addPolyline(AMapViewUtils.createLineOptions())
        moveLines.add(polyline)
        polyline.options = polyline.options.apply { add(totalDatas.first()) }

        var beforeP: LatLng? = null
        var movePointLatLng = LatLng(0.0, 0.0)
        val util = RxTimerUtil()
        util.intervalRangeThread(ANIM_TIME * 1000 + 500L, 15) {
            if (movePoint == null) return@intervalRangeThread
            movePointLatLng = movePoint!!.position
            // Skips ticks where the marker has not moved since the last tick. Once isEnd is set,
            // ticks still get through so the final redraw happens.
            if (movePointLatLng == beforeP && !isEnd) return@intervalRangeThread
            // 最后一个点时，全量轨迹
            if (isEnd) {
                // Removes every growing line, then draws the exact prebuilt lines, so any drift in
                // the animated lines is discarded.
                moveLines.forEach { it.remove() }
                lineOptions.forEach { map.addPolyline(it) }
                util.cancel()
                return@intervalRangeThread
            }
            // Moves to the next segment once the growing line is at least as long as the recorded
            // one. On the last segment lineIndex stops advancing, and points keep going onto the
            // current line.
            if (LocationUtil.aMapGetDistance(polyline.points) >= lineBeans[lineIndex].distance) {
                if (lineIndex + 1 < lineBeans.size) {
                    lineIndex += 1
                    polyline = if (lineBeans[lineIndex].isDotted) {
                        map.addPolyline(AMapViewUtils.createDashedLineOptions())
                    } else {
                        map.addPolyline(AMapViewUtils.createLineOptions())
                    }
                    moveLines.add(polyline)
                }
            }
            // On a segment switch, the current position becomes the first point of the new line.
            polyline.options = polyline.options.apply { add(movePointLatLng) }
            beforeP = movePointLatLng
        }

        startAnim(kmMarkerList, moveMarker)
    }

    private fun startAnim(markerList: ArrayList<Marker>, moveMarker: Marker) {
        movePoint = MovingPointOverlay(map, moveMarker)
        movePoint!!.apply {
            setPoints(totalDatas)
            setTotalDuration(ANIM_TIME)
            isEnd = false
            setMoveListener {
                // A listener value of 0.0 is treated as arrival at the last point.
                if (it == 0.0) {
                    isEnd = true
                    map.addMarker(
                        AMapViewUtils.createTagMarker(
                            mContext,
                            totalDatas.last(),
                            R.drawable.ic_map_sport_e
                        )
                    ).apply {
                        setAnimation(AMapViewUtils.createMarkerAnim())
                        startAnimation()
                    }
                    moveMarker.isVisible = false
                    // 动画结束，添加公里点
                    if (isShowKm) {
                        getKmMarkerOpts(totalLocation).apply {
                            if (this.size > 0) {
                                val markers = map.addMarkers(this, false)
                                // Replaces the contents of the caller's list with the new markers,
                                // so the caller holds only the markers added by this run.
                                markerList.clear()
                                markerList.addAll(markers)
                            }
                        }
                    }
                }
            }
            startSmoothMove()
        }
    }

    private fun getKmMarkerOpts(total: List<LocationEntity>): ArrayList<MarkerOptions> {
        // A unit value of 2 selects points flagged isMile. Any other value selects points flagged
        // isKM.
        val isKm = (UserDao.getUnit() != 2)
        val list = total.filter {
            if (isKm) it.isKM
            else it.isMile
        }
        // 根据圈数添加文字图标
        var count = 0
        return ArrayList<MarkerOptions>().apply {
            list.forEach { locationEntity ->
                count++
                if (kmNumberList.contains(count)) {
                    this.add(
                        AMapViewUtils.createTagMarker(
                            mContext,
                            LatLng(locationEntity.latitude, locationEntity.longitude),
                            com.tormeria.feature.sport.R.drawable.ic_map_km,
                            count
                        )
                    )
                }
            }
        }
    }

}
