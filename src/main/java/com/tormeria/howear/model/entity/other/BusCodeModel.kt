/*
 * Carries a method name, numeric id, parameters and version, all as mutable properties.
 */
package com.tormeria.howear.model.entity.other

data class BusCodeModel(
	var method: String,
	var id: Int,
	var params: BusCodeParams,
	var version: String
)
