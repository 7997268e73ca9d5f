/*
 * Turns a text string into a QR code bitmap. The short overload fills in default hints and colors
 * and delegates to the full one. The full one encodes with ZXing's QRCodeWriter and paints each
 * module into an ARGB_8888 Bitmap. It returns null when the input is rejected or encoding fails.
 */
package com.dravavio.sdktest.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * Defaults are the UTF-8 charset, error correction level L, and margin 0, which gives no quiet
     * zone. Modules are black on white.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix){
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix,
                                            String characterSet, String errorCorrectionLevel,
                                            String margin, int colorBlack, int colorWhite){

        // Null or empty content gives null before any encoding is attempted.
        if (TextUtils.isEmpty(content)) { return null; }

        // Only negative sizes are rejected here; a size of zero passes on to the encoder.
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            // A hint is added only for a non-empty argument, so an empty charset, level or margin
            // leaves that setting at the encoder's default.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hints);

            // Pixels are row-major with stride widthPix. For a 200-wide image, module (3, 2) lands
            // at index 2*200+3 = 403.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;
                    } else {
                        pixels[y * widthPix + x] = colorWhite;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
