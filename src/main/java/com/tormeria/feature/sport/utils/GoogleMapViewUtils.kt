/*
 * Builds Google Maps marker and polyline options using the same layouts, drawables and z-order as
 * the AMap builders. Each marker factory inflates a layout, sets a caller-given drawable, converts
 * the view to a bitmap through ViewUtils.getBitMap and returns MarkerOptions at the coordinate.
 * Markers and solid lines sit at z-index 200, and dashed lines at 199. Unlike the AMap versions,
 * no marker here is flat and the solid line has no round join. Every call inflates a fresh view,
 * so nothing is shared between markers.
 */
package com.tormeria.feature.sport.utils

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.feature.sport.R

class GoogleMapViewUtils {
    companion object {
        private val DASH: PatternItem = Dash(20f)
        private const val PATTERN_DASH_LENGTH_PX = 20
        private const val PATTERN_GAP_LENGTH_PX = 20
        private val GAP: PatternItem = Gap(20f)
        /**
         * The pattern repeats in order, so a dashed line starts with a 20-pixel gap followed by a
         * 20-pixel dash; Google Maps measures pattern lengths in pixels.
         */
        private val PATTERN_POLYGON_ALPHA: List<PatternItem?> = arrayListOf(GAP, DASH)


        @JvmStatic
        fun createTagMarker(
            context: Context,
            latlng: LatLng,
            res: Int,
            km: Int? = null
        ): MarkerOptions {
            // The view is built with a null parent and only drawn into a bitmap, so its content
            // must be set before getBitMap runs below.
            val view: View = LayoutInflater.from(context).inflate(R.layout.view_marker, null)
            view.findViewById<ImageView>(R.id.img).setBackgroundResource(res)
            // When km is null the tv_num text keeps its layout value; km = 12 shows "12".
            km?.let {
                view.findViewById<TextView>(R.id.tv_num).text = it.toString()
            }
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitMap(context, view)))
                .zIndex(200f)
                .position(latlng)
            return options
        }

        /**
         * marker
         */
        @JvmStatic
        fun createMoveMarker(
            context: Context,
            latlng: LatLng,
        ): MarkerOptions {
            val view: View = LayoutInflater.from(context).inflate(R.layout.view_marker_move, null)
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitMap(context, view)))
                .zIndex(200f)
                .anchor(0.5f, 0.5f)
                .position(latlng)
            return options
        }

        @JvmStatic
        fun createMapMoveMarker(
            context: Context,
            latlng: LatLng,
            moveImgRes: Int,
            zIndex: Int
        ): MarkerOptions {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.view_marker_map_move, null)
            view.findViewById<ImageView>(R.id.img).setBackgroundResource(moveImgRes)
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitMap(context, view)))
                .zIndex(200f + zIndex)
                .anchor(0.5f, 0.5f)
                .position(latlng)
            return options
        }

        /** Polyline 绘制纯色线
         */
        @JvmStatic
        fun createLineOptions(
            colorStr: String = "#1EC972",
            lineWidth: Float = 4f
        ): PolylineOptions {
            val polylineOptions = PolylineOptions()
                .color(Color.parseColor(colorStr))
                .zIndex((200f))
                .width(UIHelper.dp2px(lineWidth).toFloat())
            return polylineOptions;
        }


        @JvmStatic
        fun createDashedLineOptions(
            colorStr: String = "#1EC972"
        ): PolylineOptions {
            val polylineOptions = PolylineOptions()
                .color(Color.parseColor(colorStr))
                .pattern(PATTERN_POLYGON_ALPHA)
                .zIndex((199f))
                .width(UIHelper.dp2px(4f).toFloat())
            return polylineOptions;
        }

        @JvmStatic
        fun createHomeMarker(
            context: Context,
            latlng: LatLng,
            moveImgRes: Int
        ): MarkerOptions {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.view_marker_home_card, null)
            view.findViewById<ImageView>(R.id.img).setBackgroundResource(moveImgRes)
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitMap(context, view)))
                .zIndex(200f)
                .anchor(0.5f, 0.5f)
                .position(latlng)
            return options
        }

        @JvmStatic
        fun createCustomMoveMarker(
            context: Context,
            latlng: LatLng,
            moveImgRes: Int
        ): MarkerOptions {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.view_marker_custom_move, null)
            view.findViewById<ImageView>(R.id.img).setBackgroundResource(moveImgRes)
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitMap(context, view)))
                .zIndex(200f)
                .anchor(0.5f, 0.5f)
                .position(latlng)
            return options
        }

        @JvmStatic
        fun createTrailMarker(
            context: Context,
            latlng: LatLng,
            res: Int,
        ): MarkerOptions {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.view_marker_trail_label, null)
            view.findViewById<ImageView>(R.id.img).setBackgroundResource(res)
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitMap(context, view)))
                .zIndex(200f)
                .position(latlng)
            return options
        }
    }
}
