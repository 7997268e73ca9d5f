/*
 * Defines string codes that tell weekly, monthly and yearly sport reports apart.
 */
package com.tormeria.feature.user.report

const val SPORT_REPORT_WEEK_TYPE = "1"//周报

const val SPORT_REPORT_MONTH_TYPE = "2"//月报

const val SPORT_REPORT_YEAR_TYPE = "3"//年报
