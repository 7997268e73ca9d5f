/*
 * Pairs one original text line with its translation at a position.
 */
package com.tormeria.module.ai.simInter

data class SimInterTextBean(
    val position: Int = 0,       //对应原文位置
    var data: String = "",       //原文
    var translate: String = ""   //译文
)
