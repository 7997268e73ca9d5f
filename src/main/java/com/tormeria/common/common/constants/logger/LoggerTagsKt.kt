/*
 * Log tag constants; each value is the short string written as the tag.
 */
@file:JvmName("LoggerTagsKt")

package com.tormeria.common.common.constants.logger

const val TAG_AUDIT_SWITCH = "AUDIT"
const val TAG_DOWNLOAD_OPEN_APP = "Download"
const val TAG_HOME_FEED_VIDEO_MENU = "MENU"
const val TAG_VIDEO_SHARE = "SHARE"

const val TAG_RECOMMEND_AND_FOLLOW_LIST = "FOLLOW"
