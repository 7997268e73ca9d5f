/*
 * Defines play modes with integer codes; from(3) returns ORDER and an unknown code returns
 * LIST_LOOP, while next and toggleOrderSingle never return ORDER.
 */
package com.tormeria.feature.aimusic.player

/** 播放模式 */
enum class PlayMode(val value: Int) {
    LIST_LOOP(0),   // 列表循环
    RANDOM(1),      // 随机
    SINGLE(2),      // 单曲循环
    ORDER(3);       // 顺序播放

    /** 列表循环 → 随机，其余模式 → 列表循环 */
    fun next(): PlayMode = when (this) {
        LIST_LOOP -> RANDOM
        else -> LIST_LOOP
    }

    /** 单曲循环与列表循环一键互切 */
    fun toggleOrderSingle(): PlayMode = when (this) {
        SINGLE -> LIST_LOOP
        else -> SINGLE
    }

    companion object {
        fun from(value: Int): PlayMode = values().firstOrNull { it.value == value } ?: LIST_LOOP
    }
}
