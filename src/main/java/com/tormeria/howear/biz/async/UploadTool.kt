package com.tormeria.howear.biz.async

const val CHECK_UPDATE_SERVER_KEY = "UPDATE_SERVER_TIME"
const val CHECK_UPDATE_OSS_KEY = "UPDATE_OSS_TIME"
const val SERVER_UPDATE_TYPE = "SERVER"
const val OSS_UPDATE_TYPE = "OSS"
const val PERMISSION_WRITE_READ = 12315
