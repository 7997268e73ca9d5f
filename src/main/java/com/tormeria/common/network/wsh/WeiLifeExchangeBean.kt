package com.tormeria.common.network.wsh

/** Something the points exchange for: its picture, title and money value (price). */
class WeiLifeExchangeBean(var image: String? = null, var title: String? = null, var price: Double = 0.0)
