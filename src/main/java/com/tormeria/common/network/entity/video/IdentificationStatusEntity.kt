package com.tormeria.common.network.entity.video

/** The user's real-name certification as the server has it: idStatus "success" once certified. */
data class IdentificationStatusEntity(
    var idStatus: String? = null
)
