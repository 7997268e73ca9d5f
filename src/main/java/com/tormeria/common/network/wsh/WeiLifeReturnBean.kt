package com.tormeria.common.network.wsh

/** A cash-back offer of the life page: its picture and title. */
class WeiLifeReturnBean(var image: String? = null, var title: String? = null)
