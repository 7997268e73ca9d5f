package com.tormeria.howear.diet

/** An answer of the diet service: code 0 or 200 is success, with its data. */
data class DietApiResp<T>(val code: Int = 0, val message: String? = null, val data: T? = null)
