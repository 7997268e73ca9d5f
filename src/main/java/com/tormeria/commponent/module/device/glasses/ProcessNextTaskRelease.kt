package com.tormeria.commponent.module.device.glasses

/** 释放降噪模型与视频算法模型资源 */
suspend fun processNextTaskRelease() {
        // Runs the two releases in order, denoising first and then stabilization.
        GlassesFileProcessMgr.releaseNoiseReduction()
        GlassesFileProcessMgr.releaseSteadyVideo()
    }
