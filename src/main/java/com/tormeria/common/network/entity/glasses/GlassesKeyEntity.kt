/*
 * Pairs a list of GlassesKey entries with an update timestamp and two optional image strings.
 */
package com.tormeria.common.network.entity.glasses

data class GlassesKeyEntity(val updateTime:Long, val keyList: List<GlassesKey>, val physicsImg: String?, val touchImg: String?)
