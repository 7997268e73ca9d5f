/*
 * Turns the video library's videoCallback into one lambda call, sending the stored output path on
 * success.
 */
package com.tormeria.commponent.module.device.glasses

import com.paradigm4.videoprocessing.videoCallback
import com.tormeria.common.log.LogUtils

        class SteadyVideoCallback(
            private val callback: (success: Boolean, outputPath: String, errorMsg: String) -> Unit,
            private val outputPath: String
        ) : videoCallback {
            override fun onSuccess() {
                LogUtils.d("GlassesFileProcessMgr", "videoStabilize success")
                callback(true, outputPath, "")
            }

            override fun onError(error: Exception) {
                LogUtils.d("GlassesFileProcessMgr", "videoStabilize onError: ${error.message}")
                // An exception with no message still reports failure, but with an empty error
                // string instead of null.
                callback(false, "", error.message ?: "")
            }
        }
