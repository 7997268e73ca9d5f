package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

/**
 * Turn boundary payload. `source` names where the boundary came from.
 */
@Serializable
internal data class TurnBoundaryPayload(val source: String)
