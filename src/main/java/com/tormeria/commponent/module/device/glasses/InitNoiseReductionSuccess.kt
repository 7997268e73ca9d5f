package com.tormeria.commponent.module.device.glasses

import com.tormeria.common.base.BaseApplication

/**
 * Passes the application assets to the native initializer and returns its success flag.
 */
fun initNoiseReductionSuccess(): Boolean = GlassesFileProcessMgr.mNcnnNative.initImageDenoising(
                BaseApplication.getContext().assets, 1)
