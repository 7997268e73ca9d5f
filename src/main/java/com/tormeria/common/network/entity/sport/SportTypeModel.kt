package com.tormeria.common.network.entity.sport

/** A sport type the user has records of. */
class SportTypeModel(var type: Int = 0)
