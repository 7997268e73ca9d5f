/*
 * Pairs an integer id with a name; a list of these forms the auto-classify request body.
 */
package com.tormeria.common.network.api

data class DialSimple(val id: Int, val name: String)
