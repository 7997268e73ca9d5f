package com.tormeria.feature.sport.trail.googlemap

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.feature.sport.trail.TrailUtils
import com.tormeria.feature.sport.utils.GoogleMapViewUtils

/**
 * The live sport map's track: a start mark, each segment as a line (the gaps between segments
 * dashed), and the current position, which turns with the phone's heading and stays offsetY
 * pixels above the centre as the track grows.
 */
class SportMapTrailHandler(val mContext: Context, val map: GoogleMap) : SensorEventListener {

    var sportType = 257
    private var offsetY = 0
    private var startMarker: Marker? = null
    private var moveMarker: Marker? = null
    private val lines = ArrayList<Polyline>()
    private val sensorManager by lazy { mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager? }

    fun setOffsetY(offsetY: Int) {
        this.offsetY = offsetY
    }

    fun initTrail(total: List<LocationEntity>, group: List<List<LocationEntity>>) {
        if (total.isEmpty()) return
        val first = LatLng(total.first().latitude, total.first().longitude)
        startMarker = map.addMarker(GoogleMapViewUtils.createTagMarker(mContext, first, TrailUtils.getSportTrailImg(sportType)))
        drawLines(group)
    }

    /** Redraws the track with the segments as they are now and moves the current position. */
    fun refreshTrail(group: List<List<LocationEntity>>) {
        val points = group.flatten()
        if (points.isEmpty()) return
        if (startMarker == null) {
            initTrail(points, group)
        } else {
            drawLines(group)
        }
        val last = LatLng(points.last().latitude, points.last().longitude)
        val projection = map.projection
        val screen = projection.toScreenLocation(last)
        screen.y += offsetY
        map.animateCamera(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(screen)))
    }

    private fun drawLines(group: List<List<LocationEntity>>) {
        lines.forEach { it.remove() }
        lines.clear()
        val groupDatas = group.map { list -> list.map { LatLng(it.latitude, it.longitude) } }
        groupDatas.forEachIndexed { i, list ->
            lines.add(map.addPolyline(GoogleMapViewUtils.createLineOptions().addAll(list)))
            if (i != groupDatas.size - 1 && list.isNotEmpty() && groupDatas[i + 1].isNotEmpty()) {
                lines.add(map.addPolyline(GoogleMapViewUtils.createDashedLineOptions().add(list.last(), groupDatas[i + 1].first())))
            }
        }
        val last = groupDatas.lastOrNull { it.isNotEmpty() }?.last() ?: return
        val marker = moveMarker
        if (marker == null) {
            moveMarker = map.addMarker(GoogleMapViewUtils.createMoveMarker(mContext, last))
        } else {
            marker.position = last
        }
    }

    /** Turns the current position with the phone's heading, while the map shows. */
    fun startDirectionSensor() {
        val manager = sensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stopDirectionSensor() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // The marker's rotation is clockwise from north, as the map is drawn north up.
        moveMarker?.rotation = (azimuth + 360) % 360 - map.cameraPosition.bearing
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
