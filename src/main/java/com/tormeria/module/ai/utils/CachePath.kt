/*
 * Builds the AI module's file paths under AppPath.getAiFileDir(). The ts and capture directories
 * are created on first access, while the chat, chatSingle and record paths are only strings and
 * create nothing.
 */
package com.tormeria.module.ai.utils

import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.utils.AppPath

val CHAT_TEXT_DIR = AppPath.getAiFileDir() + "chat/"

val CHAT_SINGLE_DIR = AppPath.getAiFileDir() + "chatSingle/"

/** 首次访问时创建目录 */
val TS_DIR by lazy {
    (AppPath.getAiFileDir() + "ts/").apply {
        FileUtils.createOrExistsDir(this)
    }
}

val TS_CAPTURE_DIR by lazy {
    (AppPath.getAiFileDir() + "capture/").apply {
        FileUtils.createOrExistsDir(this)
    }
}

val TS_RECORD_DIR = AppPath.getAiFileDir() + "record/"
