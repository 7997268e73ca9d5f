package com.tormeria.common.network.entity

import java.io.Serializable

/** An ad of an ad position: its picture. */
class AdModel(var img: String? = null) : Serializable
