package com.tormeria.commponent.module.device.glasses

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr.FileProcessTask
import java.nio.ByteBuffer
import java.util.function.Function
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 降噪处理异常时的回调，以 null 结果恢复协程。 */
        internal class NoiseReductionErrorHandler(
            private val continuation: CancellableContinuation<ByteBuffer?>,
            private val task: FileProcessTask
        ) : Function<Throwable, Void?> {
            /**
             * Turns any failure into a null result, so the waiting caller sees null rather than an
             * exception.
             */
            override fun apply(error: Throwable): Void? {
                // Guards against resuming a continuation that is already resumed or cancelled.
                if (continuation.isActive) {
                    LogUtils.e("GlassesFileProcessMgr", "降噪处理异常: ${task.path}, error: ${error.message}")
                    continuation.resume(null)
                }
                return null
            }
        }
