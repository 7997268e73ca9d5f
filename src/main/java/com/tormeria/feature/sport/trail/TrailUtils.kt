/*
 * Maps a sport type code to drawable resource ids for trail screens: a map marker, a type icon and
 * a white type icon.
 */
package com.tormeria.feature.sport.trail

import com.tormeria.commonui.R

object TrailUtils {

    @JvmStatic
    fun getSportTrailImg(sportType: Int): Int {
        // Codes 258 and 259 get their own drawables, and any other code, including unknown ones,
        // falls back to the shared commonui default.
        return when (sportType) {
            258 -> com.tormeria.feature.sport.R.drawable.ic_map_sport_s2
            259 -> com.tormeria.feature.sport.R.drawable.ic_map_sport_s1
            else -> {R.drawable.ic_map_sport_s}
        }
    }

    @JvmStatic
    fun getSportTypeTrailImg(sportType: Int): Int {
        // The same 258/259 split applies here, and every other code uses the run icon, as it does
        // in the white variant below.
        return when (sportType) {
            258 -> com.tormeria.feature.sport.R.drawable.ic_trail_type_riding
            259 -> com.tormeria.feature.sport.R.drawable.ic_trail_type_step
            else -> {com.tormeria.feature.sport.R.drawable.ic_trail_type_run}
        }
    }

    @JvmStatic
    fun getSportTypeTrailWhiteImg(sportType: Int): Int {
        return when (sportType) {
            258 -> com.tormeria.feature.sport.R.drawable.ic_trail_type_riding_white
            259 -> com.tormeria.feature.sport.R.drawable.ic_trail_type_step_white
            else -> {com.tormeria.feature.sport.R.drawable.ic_trail_type_run_white}
        }
    }
}
