/*
 * Builds AMap drawing options for the sport maps. Each marker factory inflates a layout, puts a
 * caller-given drawable on its image view, renders that view into the marker icon and returns
 * MarkerOptions at the given coordinate for the caller to add to a map. The polyline factories set
 * colour and width for solid and dashed track lines, and the animation factories return marker
 * animations. Every call inflates a fresh view, so nothing is shared between markers. Markers and
 * solid lines sit at z-index 200, and dashed lines at 199.
 */
package com.tormeria.feature.sport.utils

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.AnimationSet
import com.amap.api.maps.model.animation.ScaleAnimation
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.sport.R

class AMapViewUtils {
    companion object {
        @JvmStatic
        fun createTagMarker(
            context: Context,
            latlng: LatLng,
            res: Int,
            km: Int? = null
        ): MarkerOptions {
            // The layout is inflated with a null parent, so its root gets no parent layout params;
            // the view is only turned into an icon and is never placed in a hierarchy.
            val view: View = LayoutInflater.from(context).inflate(R.layout.view_marker, null)
            view.findViewById<ImageView>(R.id.img).setBackgroundResource(res)
            // When km is null the tv_num text keeps whatever the layout defines; km = 5 shows "5".
            km?.let {
                view.findViewById<TextView>(R.id.tv_num).text = it.toString()
            }
            // fromView snapshots the view as it stands now, so the image and number must be set
            // before this call; changing the view afterwards does not update the marker.
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(200f)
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
                .icon(BitmapDescriptorFactory.fromView(view))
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
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(200f)
                .setFlat(true)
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
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(200f + zIndex)
                .setFlat(true)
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
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(200f)
                .setFlat(true)
                .anchor(0.5f, 0.5f)
                .position(latlng)
            return options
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
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(200f)
                .setFlat(true)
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
            // Color.parseColor throws IllegalArgumentException for a malformed colour string.
            // Round joins soften the corners where track segments meet.
            val polylineOptions = PolylineOptions()
                .color(Color.parseColor(colorStr))
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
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
                .setDottedLine(true)
                .zIndex((199f))
                .width(UIHelper.dp2px(4f).toFloat())
            return polylineOptions;
        }

        @JvmStatic
        fun createMarkerAnim(): Animation {
            // Grows the marker from zero to full size on both axes over 500 ms.
            val scaleAnim = ScaleAnimation(0f, 1f, 0f, 1f)
            scaleAnim.setDuration(500)
            return scaleAnim
        }

        @JvmStatic
        fun createMapMoveMarkerAnim(): Animation {
            val scaleAnim = ScaleAnimation(1f, 2f, 1f, 2f)
            scaleAnim.setRepeatMode(2);//重复模式
            scaleAnim.setRepeatCount(-1);//重复次数
            scaleAnim.setDuration(1000);


            val alphaAnim = AlphaAnimation(0f, 1f)
            alphaAnim.setRepeatCount(-1);//重复次数
            scaleAnim.setRepeatMode(1);//重复模式
            // The interpolator maps elapsed fraction t to 0.4 - 0.4t, so across the 0-to-1 alpha
            // range the opacity starts at 0.4 and fades to 0; at t = 0.5 it is 0.2. Together with
            // the scale from 1x to 2x, the marker pulses outward while it fades.
            alphaAnim.setInterpolator { alpha -> 0.4f - alpha * 0.4f }
            alphaAnim.setDuration(1000);

            val animationSet = AnimationSet(false);//是否共享同一个插值器
            // Both children start together, and each runs for 1000 ms per cycle.
            animationSet.addAnimation(alphaAnim)
            animationSet.addAnimation(scaleAnim)
            return animationSet
        }
    }
}
