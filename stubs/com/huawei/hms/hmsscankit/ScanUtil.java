// Stand-in for Huawei Scan Kit (com.huawei.hms, not served by any registry): codes in pictures are read
// by handing on to ZXing; the live camera scan is a device and is not rebuilt (it reads nothing).
// Written from the app's calls.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class ScanUtil {
    private static final Object[][] TYPES = {
            {HmsScan.QRCODE_SCAN_TYPE, BarcodeFormat.QR_CODE}, {HmsScan.AZTEC_SCAN_TYPE, BarcodeFormat.AZTEC},
            {HmsScan.DATAMATRIX_SCAN_TYPE, BarcodeFormat.DATA_MATRIX}, {HmsScan.PDF417_SCAN_TYPE, BarcodeFormat.PDF_417},
            {HmsScan.CODE39_SCAN_TYPE, BarcodeFormat.CODE_39}, {HmsScan.CODE93_SCAN_TYPE, BarcodeFormat.CODE_93},
            {HmsScan.CODE128_SCAN_TYPE, BarcodeFormat.CODE_128}, {HmsScan.EAN13_SCAN_TYPE, BarcodeFormat.EAN_13},
            {HmsScan.EAN8_SCAN_TYPE, BarcodeFormat.EAN_8}, {HmsScan.ITF14_SCAN_TYPE, BarcodeFormat.ITF},
            {HmsScan.UPCCODE_A_SCAN_TYPE, BarcodeFormat.UPC_A}, {HmsScan.UPCCODE_E_SCAN_TYPE, BarcodeFormat.UPC_E},
            {HmsScan.CODABAR_SCAN_TYPE, BarcodeFormat.CODABAR}};

    /** The codes of the kinds options asks for found in bitmap; an empty array when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (Object[] t : TYPES) {
            if (options.mode == HmsScan.ALL_SCAN_TYPE || (options.mode & (Integer) t[0]) != 0) {
                formats.add((BarcodeFormat) t[1]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return new HmsScan[]{new HmsScan(r.getText(), typeOf(r.getBarcodeFormat()))};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }

    private static int typeOf(BarcodeFormat format) {
        for (Object[] t : TYPES) {
            if (t[1] == format) {
                return (Integer) t[0];
            }
        }
        return HmsScan.QRCODE_SCAN_TYPE;
    }
}
