/*
 * Turns GeniusSteadyTask's success and error callbacks into one lambda call. Success sends the
 * output path given at construction, and failure sends an empty path with the error text.
 */
package com.tormeria.commponent.module.device.glasses

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.glasses.task.GeniusSteadyTask

/** 天才防抖回调实现 - 对齐 geniusSteady 的成功/失败回调 */
        class GeniusSteadyVideoCallback(
            private val callback: (success: Boolean, outputPath: String, errorMsg: String) -> Unit,
            private val outputPath: String
        ) : GeniusSteadyTask.GeniusVideoCallback {
            override fun onSuccess() {
                LogUtils.d("GlassesFileProcessMgr", "GeniusSteady success")
                callback(true, outputPath, "")
            }

            override fun onError(error: String) {
                LogUtils.d("GlassesFileProcessMgr", "GeniusSteady error: $error")
                // On failure the stored output path is not passed on, so the caller gets an empty
                // string.
                callback(false, "", error)
            }
        }
