package com.tormeria.common.network.entity.device

/**
 * A word of the dial market's hot searches: its place (sort) and whether it is marked hot.
 */
class DialHotSearchWord(var id: Int = 0, var word: String = "", var isHot: Boolean = false, var sort: Int = 0)
