/*
 * Holds one script tag's src and its inline body, empty when src is set.
 */
package com.prinora.mini.core.engine.code

data class ScriptElement(val src: String, val html: String)
