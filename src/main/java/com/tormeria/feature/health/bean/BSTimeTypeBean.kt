package com.tormeria.feature.health.bean

/**
 * One blood sugar time type offered when a reading is added (1 to 8: random, before dawn, fasting,
 * after breakfast ...): its type, the text shown for it and whether it is the one picked.
 */
class BSTimeTypeBean(val type: Int, val typeString: String, var isSelected: Boolean)
