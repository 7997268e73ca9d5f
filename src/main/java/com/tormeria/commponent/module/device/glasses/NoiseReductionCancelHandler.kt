package com.tormeria.commponent.module.device.glasses

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr.FileProcessTask

/** 降噪处理被取消时的回调。 */
        internal class NoiseReductionCancelHandler(
            private val task: FileProcessTask
        ) : Function1<Throwable?, Unit> {
            /**
             * Only logs the cancelled path; the cause is ignored.
             */
            override fun invoke(cause: Throwable?) {
                LogUtils.d("GlassesFileProcessMgr", "降噪处理被取消: ${task.path}")
            }
        }
