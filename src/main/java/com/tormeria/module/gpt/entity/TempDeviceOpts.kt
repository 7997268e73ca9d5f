package com.tormeria.module.gpt.entity

/**
 * The voice option the watch sent last (order 0x0B): the chat classify it chose ([type], an ordinal
 * of ChatGptClassify) and the option text ([opt]) put after the next recognized question.
 */
data class TempDeviceOpts(val type: Int, val opt: String)
