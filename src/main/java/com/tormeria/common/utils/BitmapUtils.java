package com.tormeria.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Pictures: reading them from files, base64 or videos, resizing, cropping, rounding, turning,
 * mirroring and saving them. Methods that cannot read their input answer null.
 */
public class BitmapUtils {

    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Decodes a picture given as base64, with or without a "data:image/...;base64," prefix. */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        int comma = base64.indexOf(',');
        String data = base64.startsWith("data:") && comma >= 0 ? base64.substring(comma + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The picture stretched to width x height. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The middle width x height of the picture, scaled first so that it covers that size. */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        float s = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = scale(bitmap, Math.max(width, Math.round(bitmap.getWidth() * s)),
                Math.max(height, Math.round(bitmap.getHeight() * s)));
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    /** The largest circle in the middle of the picture, transparent around it. */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return out;
    }

    public static Bitmap getCircleBitmap2(Bitmap bitmap) {
        return getCircleBitmap(bitmap);
    }

    /** The picture with its corners rounded by radius pixels. */
    public static Bitmap bitmapRoundedCorners(Bitmap bitmap, int radius) {
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) return null;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static Bitmap rotatingImage(Bitmap bitmap, int degrees) {
        return rotateBitmap(bitmap, degrees);
    }

    /** The picture flipped left to right. */
    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        Matrix m = new Matrix();
        m.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** The picture drawn with the given opacity (0 to 255). */
    public static Bitmap setAlpha(Bitmap bitmap, int alpha) {
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** The first frame of a video file. */
    public static Bitmap getLocalVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** The first frame of a video at a url. */
    public static Bitmap getNetVideoBitmap(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Saves the picture under fileName in the app's cache folder, as a PNG when the name ends in
     * .png and as a JPEG otherwise; the file, or null when it was not written.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(Utils.getApp().getCacheDir(), fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return save(bitmap, file.getPath(), format) ? file : null;
    }

    /** Saves the picture as a PNG; true when written. */
    public static boolean saveBitmapPng(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    private static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || !FileUtils.createOrExistsFile(path)) return false;
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Each pixel as its RGB565 value, four hex digits (the watch's picture format). */
    public static List<String> getHexPixels(int[] pixels, int size) {
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(rgb565(pixels[i]));
        }
        return list;
    }

    /** The width x height pixels, row by row from the top, as RGB565 hex values. */
    public static List<String> getHexPixels(int[] pixels, int width, int height) {
        return getHexPixels(pixels, width * height);
    }

    /**
     * The width x height pixels as a BMP holds them: rows from the bottom, each padded with zero
     * pixels to a multiple of four bytes.
     */
    public static List<String> getHexPixelsReverse(int[] pixels, int width, int height) {
        int pad = (bmpRowSize(width) - width * 2) / 2;
        List<String> list = new ArrayList<>(bmpRowSize(width) / 2 * height);
        for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
                list.add(rgb565(pixels[y * width + x]));
            }
            for (int k = 0; k < pad; k++) {
                list.add("0000");
            }
        }
        return list;
    }

    /** Each 16-bit hex value as its two bytes, high first. */
    public static List<String> hexString_16_to_8(List<String> hex16) {
        List<String> list = new ArrayList<>(hex16.size() * 2);
        for (String h : hex16) {
            list.add(h.substring(0, 2));
            list.add(h.substring(2, 4));
        }
        return list;
    }

    /** Each 16-bit hex value as its two bytes, low first (little-endian, as in a BMP). */
    public static List<String> hexString_16_to_8_reverse(List<String> hex16) {
        List<String> list = new ArrayList<>(hex16.size() * 2);
        for (String h : hex16) {
            list.add(h.substring(2, 4));
            list.add(h.substring(0, 2));
        }
        return list;
    }

    /**
     * The 66 header bytes (hex) of a 16-bit RGB565 BMP of width x height: file header, info header
     * (bottom-up rows, BI_BITFIELDS) and the red, green and blue masks.
     */
    public static List<String> getBmpHead(int width, int height) {
        int headSize = 14 + 40 + 12;
        int imageSize = bmpRowSize(width) * height;
        List<String> list = new ArrayList<>(headSize);
        list.add("42");
        list.add("4D");
        le(list, headSize + imageSize, 4);
        le(list, 0, 4);
        le(list, headSize, 4);
        le(list, 40, 4);
        le(list, width, 4);
        le(list, height, 4);
        le(list, 1, 2);
        le(list, 16, 2);
        le(list, 3, 4);
        le(list, imageSize, 4);
        le(list, 2835, 4);
        le(list, 2835, 4);
        le(list, 0, 4);
        le(list, 0, 4);
        le(list, 0xF800, 4);
        le(list, 0x07E0, 4);
        le(list, 0x001F, 4);
        return list;
    }

    /** The list cut into pieces of size entries (the last may be shorter). */
    public static List<List<String>> split(List<String> list, int size) {
        List<List<String>> pieces = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            pieces.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return pieces;
    }

    /** A QR code of content, black on white (400 x 400), or null when it cannot be made. */
    public static Bitmap getBitmapRgb(String content) {
        if (content == null || content.isEmpty()) return null;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] colors = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    colors[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /** The text of the QR code in the picture at uri, or null when there is none. */
    public static String analysisQr(Uri uri, Context context) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(binary).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private static String rgb565(int color) {
        int value = ((Color.red(color) >> 3) << 11) | ((Color.green(color) >> 2) << 5) | (Color.blue(color) >> 3);
        return String.format(Locale.ENGLISH, "%04X", value);
    }

    private static int bmpRowSize(int width) {
        return (width * 2 + 3) / 4 * 4;
    }

    /** Adds value as count little-endian bytes (hex). */
    private static void le(List<String> list, int value, int count) {
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.ENGLISH, "%02X", (value >> (8 * i)) & 0xFF));
        }
    }
}
