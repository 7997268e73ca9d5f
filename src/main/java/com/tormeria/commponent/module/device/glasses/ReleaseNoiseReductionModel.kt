package com.tormeria.commponent.module.device.glasses

/**
 * Returns the native release result directly, so callers handle a false result.
 */
internal fun releaseNoiseReductionModel(): Boolean = GlassesFileProcessMgr.mNcnnNative.releaseNcnnModel()
