/*
 * Identifies the pages that can carry a dashboard banner.
 */
package com.tormeria.feature.health.dashboard

enum class HealthDashboardBannerPage {
    SCENE_SELECT,
    SCENE_CONFIRM,
    GENERAL_DASHBOARD
}
