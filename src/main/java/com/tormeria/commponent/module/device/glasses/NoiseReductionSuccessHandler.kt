package com.tormeria.commponent.module.device.glasses

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.glasses.GlassesFileProcessMgr.FileProcessTask
import java.nio.ByteBuffer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 降噪处理完成时的回调。 */
        internal class NoiseReductionSuccessHandler(
            private val continuation: CancellableContinuation<ByteBuffer?>,
            private val task: FileProcessTask
        ) : Function1<ByteBuffer?, Unit> {
            override fun invoke(result: ByteBuffer?) {
                // Skip if already resumed or cancelled, since resuming twice throws. A null result
                // logs as size 0 and is passed on.
                if (continuation.isActive) {
                    LogUtils.d("GlassesFileProcessMgr", "降噪处理完成: ${task.path}, 结果大小: ${result?.remaining() ?: 0}")
                    continuation.resume(result)
                }
            }
        }
