/*
 * Defines the fixed catalog of health dashboard scenes and a lookup from a string key to its
 * scene. The key constants tie the two together: each one is stored as the key of exactly one
 * entry in all, and find matches incoming keys against those fields. Every entry bundles string
 * resource ids, parsed colors, style flags, weighted dimensions and feature texts, so a caller
 * holding only a key can recover everything needed to show that scene.
 */
package com.tormeria.feature.health.dashboard

import android.graphics.Color
import com.tormeria.feature.health.R

object HdScenes {
    /**
     * Each constant is exactly one scene's key. find compares case-sensitively, so callers must
     * pass these literal values.
     */
    const val EXAM     = "exam"
    const val RECOVERY = "recovery"
    const val FATBURN  = "fatburn"
    const val SLEEP    = "sleep"

    /**
     * Four scenes in fixed order: exam, recovery, fatburn, sleep. Colors with eight hex digits are
     * read as #AARRGGBB. So iconBg "#1A10B981" is the recovery green at alpha 0x1A, which is 26 of
     * 255 or about 10%, and its confirmBg uses 0x14, which is 20 of 255 or about 8%. Each scene's
     * dimension weights are strings that add up to 100%, for example sleep's 30+30+20+20. Only
     * sleep sets dark, only fatburn sets fatburn, and every scene lists four feature resources.
     */
    val all: List<HdScene> = listOf(
        HdScene(
            key       = EXAM,
            icon      = "📚",
            nameRes   = R.string.hd_scene_exam,
            itemDescRes = R.string.hd_scene_exam_item,
            descRes   = R.string.hd_scene_exam_desc,
            introRes  = R.string.hd_scene_exam_intro,
            color     = Color.parseColor("#00CEC9"),
            iconBg    = Color.parseColor("#1A6C5CE7"),
            confirmBg = Color.parseColor("#146C5CE7"),
            dark      = false,
            fatburn   = false,
            dimensions = listOf(
                HdDim("😴", R.string.hd_dim_sleep_quality,  "30%"),
                HdDim("😰", R.string.hd_dim_stress,         "25%"),
                HdDim("💓", R.string.hd_dim_hrv,            "15%"),
                HdDim("🚶", R.string.hd_dim_activity,       "15%"),
                HdDim("🩸", R.string.hd_dim_spo2,           "10%"),
                HdDim("🫁", R.string.hd_dim_resp,           "5%")
            ),
            featureRes = listOf(
                R.string.hd_feat_exam_1,
                R.string.hd_feat_exam_2,
                R.string.hd_feat_exam_3,
                R.string.hd_feat_exam_4
            )
        ),
        HdScene(
            key       = RECOVERY,
            icon      = "🔋",
            nameRes   = R.string.hd_scene_recovery,
            itemDescRes = R.string.hd_scene_recovery_item,
            descRes   = R.string.hd_scene_recovery_desc,
            introRes  = R.string.hd_scene_recovery_intro,
            color     = Color.parseColor("#10B981"),
            iconBg    = Color.parseColor("#1A10B981"),
            confirmBg = Color.parseColor("#1410B981"),
            dark      = false,
            fatburn   = false,
            dimensions = listOf(
                HdDim("💓", R.string.hd_dim_hrv_short,   "30%"),
                HdDim("😴", R.string.hd_dim_sleep_quality, "25%"),
                HdDim("😰", R.string.hd_dim_stress_level,  "20%"),
                HdDim("❤️", R.string.hd_dim_rest_hr,       "15%"),
                HdDim("🩸", R.string.hd_dim_spo2,          "10%")
            ),
            featureRes = listOf(
                R.string.hd_feat_recovery_1,
                R.string.hd_feat_recovery_2,
                R.string.hd_feat_recovery_3,
                R.string.hd_feat_recovery_4
            )
        ),
        HdScene(
            key       = FATBURN,
            icon      = "🔥",
            nameRes   = R.string.hd_scene_fatburn,
            itemDescRes = R.string.hd_scene_fatburn_item,
            descRes   = R.string.hd_scene_fatburn_desc,
            introRes  = R.string.hd_scene_fatburn_intro,
            color     = Color.parseColor("#FD79A8"),
            iconBg    = Color.parseColor("#1AEC4899"),
            confirmBg = Color.parseColor("#14FD79A8"),
            dark      = false,
            fatburn   = true,
            dimensions = listOf(
                HdDim("🔥", R.string.hd_dim_calorie,   "30%"),
                HdDim("⚖️", R.string.hd_dim_weight,    "25%"),
                HdDim("🚶", R.string.hd_dim_activity,  "20%"),
                HdDim("❤️", R.string.hd_dim_hr_zone,   "15%"),
                HdDim("😴", R.string.hd_dim_sleep,      "10%")
            ),
            featureRes = listOf(
                R.string.hd_feat_fatburn_1,
                R.string.hd_feat_fatburn_2,
                R.string.hd_feat_fatburn_3,
                R.string.hd_feat_fatburn_4
            )
        ),
        HdScene(
            key       = SLEEP,
            icon      = "🌙",
            nameRes   = R.string.hd_scene_sleep,
            itemDescRes = R.string.hd_scene_sleep_item,
            descRes   = R.string.hd_scene_sleep_desc,
            introRes  = R.string.hd_scene_sleep_intro,
            color     = Color.parseColor("#3B82F6"),
            iconBg    = Color.parseColor("#1A3B82F6"),
            confirmBg = Color.parseColor("#143B82F6"),
            dark      = true,
            fatburn   = false,
            dimensions = listOf(
                HdDim("😴", R.string.hd_dim_sleep_duration, "30%"),
                HdDim("🌊", R.string.hd_dim_deep_ratio,     "30%"),
                HdDim("💓", R.string.hd_dim_night_hrv,      "20%"),
                HdDim("🫁", R.string.hd_dim_breath_quality, "20%")
            ),
            featureRes = listOf(
                R.string.hd_feat_sleep_1,
                R.string.hd_feat_sleep_2,
                R.string.hd_feat_sleep_3,
                R.string.hd_feat_sleep_4
            )
        )
    )

    /**
     * Scans all in order and returns the first scene whose key equals the argument, or null when
     * none does. A null key always yields null because every key is non-null. For example,
     * find("sleep") gives the fourth scene while find("Sleep") gives null.
     */
    fun find(key: String?): HdScene? = all.find { it.key == key }
}
