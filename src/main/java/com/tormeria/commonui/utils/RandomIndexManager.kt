/*
 * Hands out random indexes below randomMaxNumber that move past the last shown position and
 * restart lower once the end is reached.
 */
package com.tormeria.commonui.utils

import kotlin.random.Random

/**
 *
 * @description 这个管理器只取一部分的随机数
 */
class RandomIndexManager {
    /**
     * 最大的随机数边界
     */
    @Volatile
    var randomMaxNumber: Int = -1
    @Volatile
    var showPosition: Int = -1

    /**
     * 基于上次展示的，取下一个随机数
     */
    fun getRandomShowPosition(): Int {
        if(randomMaxNumber < 0){
            return -1
        }
        // Upper bounds are exclusive: with max 5, from -1 it picks 0..4 and from 4 it picks 0..3;
        // from 0 with max 1 it returns 0.
        showPosition = when {
            showPosition + 1 < randomMaxNumber -> {
                Random.nextInt(showPosition + 1, randomMaxNumber)
            }
            showPosition > 0 -> {  // 如果showPosition不是第一个，获取从0到showPosition之间的随机数
                Random.nextInt(0, showPosition)
            }
            else -> {
                0
            }
        }
        return showPosition
    }
}
