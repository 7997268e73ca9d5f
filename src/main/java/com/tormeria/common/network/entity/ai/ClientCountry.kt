/*
 * Describes the client's country; all three fields default to null, so any may be absent.
 */
package com.tormeria.common.network.entity.ai

data class ClientCountry(val onChina: Boolean? = null, val countryName:String? = null, val subCountryName:String? = null) {
}
