package com.tormeria.howear.diet

/** The diet board request of one day (yyyy-MM-dd) for the token's user; the home pages send type 0. */
data class BoardReq(val token: String, val date: String, val type: Int)
