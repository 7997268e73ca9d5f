package com.tormeria.commonui.utils.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's ways into the picture selector: single or multiple pictures, pictures fitted to a ratio
 * (a watch face's resolution), an avatar, a cover and a video. The result reaches the listener as
 * the selector hands it back. Pictures are compressed into the app's cache (LocalMedia.compressPath);
 * those asked for with a ratio are cut to it around their centre and scaled to its size there, as no
 * crop screen is in the build (isCircle is the callers' own affair: they round the picture themselves).
 */
public final class PictureSelectorUtil {

    /** Longest side of a compressed picture that names no size. */
    private static final int MAX_SIDE = 1920;

    private PictureSelectorUtil() {
    }

    public static void selectPicSingle(Context context, List<LocalMedia> selected,
                                       OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionModel model = images(PictureSelector.create(context), 1, 0, 0);
        if (selected != null) {
            model.setSelectedData(selected);
        }
        model.forResult(listener);
    }

    public static void selectPicMultiple(Context context, int maxNum, List<LocalMedia> selected,
                                         OnResultCallbackListener<LocalMedia> listener) {
        selectPicMultiple(context, maxNum, selected, listener, null);
    }

    /** As above; permissions asks for what the selector needs before it opens. */
    public static void selectPicMultiple(Context context, int maxNum, List<LocalMedia> selected,
                                         OnResultCallbackListener<LocalMedia> listener,
                                         OnPermissionsInterceptListener permissions) {
        PictureSelectionModel model = images(PictureSelector.create(context), maxNum, 0, 0)
                .setPermissionsInterceptListener(permissions);
        if (selected != null) {
            model.setSelectedData(selected);
        }
        model.forResult(listener);
    }

    public static void selectPicSingleWithCrop(Context context, boolean isCircle,
                                               OnResultCallbackListener<LocalMedia> listener) {
        images(PictureSelector.create(context), 1, 0, 0).forResult(listener);
    }

    public static void selectPicSingleWithCropRatio(Context context, boolean isCircle, int ratioX, int ratioY,
                                                    OnResultCallbackListener<LocalMedia> listener) {
        images(PictureSelector.create(context), 1, ratioX, ratioY).forResult(listener);
    }

    /** An avatar: one square picture; permissions asks for what the selector needs before it opens. */
    public static void selectAvatar(Context context, boolean isCircle, OnResultCallbackListener<LocalMedia> listener,
                                    OnPermissionsInterceptListener permissions) {
        images(PictureSelector.create(context), 1, 1, 1).setPermissionsInterceptListener(permissions).forResult(listener);
    }

    /** A video's cover: one picture. */
    public static void changeCover(Context context, boolean isCircle, OnResultCallbackListener<LocalMedia> listener) {
        images(PictureSelector.create(context), 1, 0, 0).forResult(listener);
    }

    /** A video; permissions asks for what the selector needs before it opens. */
    public static void selectVideoInActivity(Context context, OnResultCallbackListener<LocalMedia> listener,
                                             OnPermissionsInterceptListener permissions) {
        video(PictureSelector.create(context)).setPermissionsInterceptListener(permissions).forResult(listener);
    }

    public static void selectVideoInFragment(Fragment fragment, OnResultCallbackListener<LocalMedia> listener,
                                             OnPermissionsInterceptListener permissions) {
        video(PictureSelector.create(fragment)).setPermissionsInterceptListener(permissions).forResult(listener);
    }

    private static PictureSelectionModel images(PictureSelector selector, int maxNum, int width, int height) {
        return selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectionMode(maxNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(Math.max(maxNum, 1))
                .isDirectReturnSingle(maxNum <= 1)
                .setCompressEngine(new FitCompressEngine(width, height));
    }

    private static PictureSelectionModel video(PictureSelector selector) {
        return selector.openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDirectReturnSingle(true);
    }

    /**
     * Writes each picture as a JPEG into the cache: cut to width:height around its centre and scaled
     * to width x height when both are given, else scaled down to MAX_SIDE at most. A picture that
     * cannot be read is handed back without a compressed path.
     */
    static final class FitCompressEngine implements CompressFileEngine {
        private final int width;
        private final int height;

        FitCompressEngine(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source,
                                    com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener call) {
            for (Uri uri : source) {
                String key = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                String out = null;
                try {
                    out = compress(context, uri);
                } catch (Exception ignored) {
                    // handed back uncompressed
                }
                call.onCallback(key, out);
            }
        }

        private String compress(Context context, Uri uri) throws Exception {
            Bitmap src;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                src = BitmapFactory.decodeStream(in);
            }
            if (src == null) {
                return null;
            }
            int degrees = orientation(context, uri);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            }
            Bitmap fitted = fit(src, width, height);
            File dir = new File(context.getCacheDir(), "picture_selector");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                fitted.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return file.getAbsolutePath();
        }

        /** Degrees the picture's orientation tag asks it to be turned by, 0 when none can be read. */
        private static int orientation(Context context, Uri uri) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return 0;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return 0;
                }
                switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (Exception e) {
                return 0;
            }
        }

        /** The bitmap cut to width:height around its centre and scaled to that size (or to MAX_SIDE). */
        static Bitmap fit(Bitmap src, int width, int height) {
            int w = src.getWidth();
            int h = src.getHeight();
            if (width > 0 && height > 0) {
                int cutW = w;
                int cutH = (int) ((long) w * height / width);
                if (cutH > h) {
                    cutH = h;
                    cutW = (int) ((long) h * width / height);
                }
                Bitmap cut = Bitmap.createBitmap(src, (w - cutW) / 2, (h - cutH) / 2, Math.max(cutW, 1), Math.max(cutH, 1));
                return Bitmap.createScaledBitmap(cut, width, height, true);
            }
            int longSide = Math.max(w, h);
            if (longSide <= MAX_SIDE) {
                return src;
            }
            float scale = (float) MAX_SIDE / longSide;
            return Bitmap.createScaledBitmap(src, Math.round(w * scale), Math.round(h * scale), true);
        }
    }
}
