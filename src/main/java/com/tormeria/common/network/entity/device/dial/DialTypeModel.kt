package com.tormeria.common.network.entity.device.dial

/**
 * A category of the dial market: its id, name and icon (a URL, or iconLocal, a drawable; 0 none).
 */
data class DialTypeModel(var id: Int = 0, var name: String? = null, var icon: String? = null, var iconLocal: Int = 0)
