/*
 * Serializable mutable url and timeout pair, defaulting to an empty string and zero.
 */
package com.tormeria.common.network.entity.domain

import java.io.Serializable

data class DomainBean(
    var url        : String = "",
    var timeOut        : Float       = 0f,
): Serializable
