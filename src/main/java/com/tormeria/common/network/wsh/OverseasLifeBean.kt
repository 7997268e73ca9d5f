package com.tormeria.common.network.wsh

/** A tile of the overseas life page: its picture and title. */
class OverseasLifeBean(var image: String? = null, var title: String? = null)
