package com.tormeria.commponent.module.sport

import com.tormeria.commonui.R
import com.tormeria.commponent.module.data.SportData

/**
 * The sport types of the app and their categories: 1001 running, 1002 walking, 1003 riding,
 * 1004 swimming (metres), 1005 another distance sport, 1006 course; category 0 is every sport.
 * The phone's sports are 0x100 outdoor run, 0x101 treadmill, 0x102 ride and 0x103 walk
 * (BaseSportFragment); the watch's sports are 0x10 to 0x2d, each with its icon ic_sport_0xNN, and
 * 0x10 is the watch's course (CourseAnalyzer posts it for a course record). No file names the
 * watch's other sports: they show as a sport and belong to no category.
 */
object SportTypeHelp {
    private const val RUN = 1001
    private const val WALK = 1002
    private const val RIDE = 1003
    private const val SWIM = 1004
    private const val OTHER_DISTANCE = 1005
    private const val COURSE = 1006

    private val categoryOfType = mapOf(
        256 to RUN, 257 to RUN, 258 to RIDE, 259 to WALK, 16 to COURSE
    )

    @JvmStatic
    fun getSportCategoryID(type: Int): Int = categoryOfType[type] ?: 0

    /** The types of [categoryId]; an empty list (every type) for category 0. */
    @JvmStatic
    fun getSportIdFromCategoryID(categoryId: Int): List<Int> =
        if (categoryId == 0) ArrayList() else categoryOfType.filterValues { it == categoryId }.keys.toMutableList()

    @JvmStatic
    fun getSportIdName(type: Int): Int = when (type) {
        256 -> R.string.outdoor_run
        257 -> R.string.indoor_run
        258 -> R.string.cycling
        259 -> R.string.sport_buxing
        16 -> R.string.course_desc_38
        else -> R.string.main_yundong
    }

    @JvmStatic
    fun getCategoryIDName(categoryId: Int): Int = when (categoryId) {
        0 -> R.string.sport_all_types
        RUN -> R.string.sport_paobu
        WALK -> R.string.sport_buxing
        RIDE -> R.string.sport_qixing
        SWIM -> R.string.sport_swim
        COURSE -> R.string.course_desc_38
        else -> R.string.main_yundong
    }

    @JvmStatic
    fun isSportSwim(type: Int): Boolean = isSportSwimFromCategoryId(getSportCategoryID(type))

    @JvmStatic
    fun isSportSwimFromCategoryId(categoryId: Int): Boolean = categoryId == SWIM

    /** Whether the sport's distance counts in kilometres (swimming counts in metres). */
    @JvmStatic
    fun hasSportKm(type: Int): Boolean = hasSportKmFromCategoryId(getSportCategoryID(type))

    @JvmStatic
    fun hasSportKmFromCategoryId(categoryId: Int): Boolean =
        categoryId == RUN || categoryId == WALK || categoryId == RIDE || categoryId == OTHER_DISTANCE

    /** Every kilometre sport has a speed; a ride has no pace, cadence or stride. */
    @JvmStatic
    fun hasAvgSpeed(type: Int): Boolean = hasSportKm(type)

    @JvmStatic
    fun hasAvgPace(type: Int): Boolean = hasSportKm(type) && getSportCategoryID(type) != RIDE

    @JvmStatic
    fun hasAvgCadenceAndStride(type: Int): Boolean =
        getSportCategoryID(type).let { it == RUN || it == WALK }

    @JvmStatic
    fun isCourse(sportData: SportData): Boolean = getSportCategoryID(sportData.type) == COURSE

    /** A course the watch trained with no course of the app behind it: it has nothing to replay. */
    @JvmStatic
    fun isOtherCourse(sportData: SportData): Boolean = isCourse(sportData) && sportData.courseRecord.courseId == 0L

    @JvmStatic
    fun getSportTypeIcon(type: Int): Int = when (type) {
        256 -> R.drawable.image_home_sport_show
        257 -> R.drawable.indoor
        258 -> R.drawable.ride
        259 -> R.drawable.walk
        in 0x10..0x2d -> watchIcons.getOrElse(type - 0x10) { R.drawable.ic_home_c_sport }
        else -> R.drawable.ic_home_c_sport
    }

    @JvmStatic
    fun getSportTypeToBgIcon(type: Int): Int = when (getSportCategoryID(type)) {
        RUN -> R.drawable.ic_goal_run_share_bg
        WALK -> R.drawable.ic_goal_walk_share_bg
        RIDE -> R.drawable.ic_goal_ride_share_bg
        else -> R.drawable.ic_home_c_sport
    }

    /** The watch sports' icons from 0x10; 0x1e has none. */
    private val watchIcons = intArrayOf(
        R.drawable.ic_sport_0x10, R.drawable.ic_sport_0x11, R.drawable.ic_sport_0x12, R.drawable.ic_sport_0x13,
        R.drawable.ic_sport_0x14, R.drawable.ic_sport_0x15, R.drawable.ic_sport_0x16, R.drawable.ic_sport_0x17,
        R.drawable.ic_sport_0x18, R.drawable.ic_sport_0x19, R.drawable.ic_sport_0x1a, R.drawable.ic_sport_0x1b,
        R.drawable.ic_sport_0x1c, R.drawable.ic_sport_0x1d, R.drawable.ic_home_c_sport, R.drawable.ic_sport_0x1f,
        R.drawable.ic_sport_0x20, R.drawable.ic_sport_0x21, R.drawable.ic_sport_0x22, R.drawable.ic_sport_0x23,
        R.drawable.ic_sport_0x24, R.drawable.ic_sport_0x25, R.drawable.ic_sport_0x26, R.drawable.ic_sport_0x27,
        R.drawable.ic_sport_0x28, R.drawable.ic_sport_0x29, R.drawable.ic_sport_0x2a, R.drawable.ic_sport_0x2b,
        R.drawable.ic_sport_0x2c, R.drawable.ic_sport_0x2d
    ).toList()
}
