/*
 * Holds a single top-level Float constant, MAXBO, set to 105.
 */
package com.tormeria.howear.widget

const val MAXBO:Float = 105f
