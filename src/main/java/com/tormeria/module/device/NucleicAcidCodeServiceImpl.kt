/*
 * Implements the nucleic acid code service by handing the QR bitmap to the shared
 * NucleicAcidHandler; init does nothing.
 */
package com.tormeria.module.device

import android.content.Context
import android.graphics.Bitmap

import com.tormeria.commponent.module.device.NucleicAcidCodeService
import com.tormeria.module.device.features.NucleicAcidHandler

/**
 * 核酸二维码实现类
 */
class NucleicAcidCodeServiceImpl: NucleicAcidCodeService {
    override fun init(context: Context?) {

    }

    override fun startSendNucleicAcidCode(bitmap: Bitmap?) {
        // The bitmap, possibly null, is passed on unchanged.
        NucleicAcidHandler.getInstance().sendNucleicAcidCodeHead(bitmap)
    }

}
