package com.tormeria.module.jacket.utils

import com.tormeria.common.utils.AppPath

/**
 * 摄像头结果保存路径
 */
val JACKET_CAMERA_DIR = AppPath.getAiFileDir() + "camera/"
