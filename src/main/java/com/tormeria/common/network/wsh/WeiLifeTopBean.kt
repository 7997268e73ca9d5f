package com.tormeria.common.network.wsh

/** A tile of the life page (a service, a welfare or a link): its picture, name and sub name. */
class WeiLifeTopBean(var image: String? = null, var name: String? = null, var subname: String? = null)
