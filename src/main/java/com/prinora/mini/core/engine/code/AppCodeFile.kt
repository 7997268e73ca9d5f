/*
 * Pairs a script source with its script text for serviceScripts.
 */
package com.prinora.mini.core.engine.code

data class AppCodeFile(
    val src: String,
    val script: String
)
