/*
 * Declares HeadParam, a data class with two mutable String properties.
 */
package com.evnovio.kutil

data class HeadParam(var Name:String, var body:String)
