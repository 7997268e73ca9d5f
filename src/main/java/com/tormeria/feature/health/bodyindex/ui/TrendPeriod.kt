/*
 * Four chart time spans, each carrying its short Chinese title text.
 */
package com.tormeria.feature.health.bodyindex.ui

enum class TrendPeriod(val title: String) {
    Week("周"),
    Month("月"),
    HalfYear("半年"),
    Year("年"),
}
