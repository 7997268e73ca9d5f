/*
 * Declares an ARouter IProvider contract whose single method accepts a nullable Bitmap to start
 * sending.
 */
package com.tormeria.commponent.module.device

import android.graphics.Bitmap

import com.alibaba.android.arouter.facade.template.IProvider

interface NucleicAcidCodeService : IProvider {
    fun startSendNucleicAcidCode(bitmap: Bitmap?)
}
