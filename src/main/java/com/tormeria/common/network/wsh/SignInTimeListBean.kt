package com.tormeria.common.network.wsh

/** The days the user signed in on (as the sign-in screen stores them), kept in the cache. */
data class SignInTimeListBean(
    val signInList: MutableList<Int> = mutableListOf()
)
