/*
 * Opens the HMS ScanKit activity to read a code, then passes the scanned text and a format name
 * back through a two-argument callback.
 */
package com.prinora.mini.app.service

import android.app.Activity
import android.content.Intent
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IScanCodeService

class ScanService : BaseService(), IScanCodeService {

    /**
     * Translates the thirteen listed HmsScan type constants into format names for callers; for
     * example, ITF14_SCAN_TYPE becomes "ITF".
     */
    private val HMS_SCAN_TYPES = hashMapOf(
        HmsScan.QRCODE_SCAN_TYPE to "QR_CODE",
        HmsScan.AZTEC_SCAN_TYPE to "AZTEC",
        HmsScan.CODABAR_SCAN_TYPE to "CODABAR",
        HmsScan.CODE39_SCAN_TYPE to "CODE_39",
        HmsScan.CODE93_SCAN_TYPE to "CODE_93",
        HmsScan.CODE128_SCAN_TYPE to "CODE_128",
        HmsScan.DATAMATRIX_SCAN_TYPE to "DATA_MATRIX",
        HmsScan.EAN8_SCAN_TYPE to "EAN_8",
        HmsScan.EAN13_SCAN_TYPE to "EAN_13",
        HmsScan.ITF14_SCAN_TYPE to "ITF",
        HmsScan.PDF417_SCAN_TYPE to "PDF_417",
        HmsScan.UPCCODE_A_SCAN_TYPE to "UPC_A",
        HmsScan.UPCCODE_E_SCAN_TYPE to "UPC_E"
    )

    override fun startScanCode(
        api: BaseApi,
        onlyFromCamera: Boolean,
        callback: (String?, String?) -> Unit,
    ) {
        api.startActivityForResult(Intent(
            api.context, ScanKitActivity::class.java
        ).apply {
            // The format mode sent to the scanner comes from options made by an unconfigured
            // Creator.
            val option = HmsScanAnalyzerOptions.Creator().create()
            putExtra("ScanFormatValue", option.mode)
        }) {
            // Only an OK result that carries data counts as a scan. A cancelled or empty result
            // ends in callback(null, null).
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val obj = it.data?.getParcelableExtra<HmsScan>("SCAN_RESULT")
                // A missing result object or an unmapped type falls back to "QR_CODE", and a
                // missing value falls back to an empty string.
                val scanType = HMS_SCAN_TYPES[obj?.scanType ?: HmsScan.QRCODE_SCAN_TYPE] ?: "QR_CODE"
                callback(obj?.originalValue ?: "", scanType)
                return@startActivityForResult
            }
            callback(null, null)
        }
    }
}
