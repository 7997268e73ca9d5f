/*
 * Describes one dashboard scene: emoji icon, string resource ids for its texts, three colors, two
 * style flags, weighted dimensions and feature-text resources.
 */
package com.tormeria.feature.health.dashboard

data class HdScene(
    val key: String,
    val icon: String,
    val nameRes: Int,
    val itemDescRes: Int,
    val descRes: Int,
    val introRes: Int,
    val color: Int,
    val iconBg: Int,
    val confirmBg: Int,
    val dark: Boolean,
    val fatburn: Boolean,
    val dimensions: List<HdDim>,
    val featureRes: List<Int>   // 翻译后的功能说明 components
)
