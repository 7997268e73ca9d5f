package com.tormeria.howear.model.entity.other

/**
 * The JSON the bus-code channel carries between the app and the watch: data is the Base64 of the
 * frame's bytes.
 */
class AliCheckAuth(var data: String? = null)
