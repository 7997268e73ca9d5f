/*
 * Lets a page declare which banner slot it shows.
 */
package com.tormeria.feature.health.dashboard

interface HealthDashboardBannerHost {
    val bannerPage: HealthDashboardBannerPage
}
