package com.tormeria.common.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分享工具类
 *
 */
public class ShareUtils {
    private ShareUtils() {
    }

    public static void shareTextUrl(final Context context, String textToShare,String shareUrl) {
        shareSystemTextUrl(context, textToShare,shareUrl);
    }

    /**
     * Returns false without sharing when no file exists at the path. Otherwise it starts the
     * library's image share intent and returns true.
     */
    public static boolean shareImage(Context context, String imagePath) {
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(imagePath)) {
            return false;
        }
        shareSystemImage(context, imagePath);

        return true;
    }

    /**
     * A null or empty path is ignored silently, with no feedback to the caller.
     */
    public static void shareFile(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        shareSystemFile(context, filePath);
    }

    /**
     * Uses the text after the last dot in the file name, so "report.pdf" looks up "pdf", and a
     * name without a dot uses the whole name. MimeTypeMap returns null for an unknown extension;
     * the octet-stream fallback applies only when an exception is thrown.
     */
    private static String getMineType(String path) {

        try {
            File file = new File(path);
            String fileName = file.getName();
            String end = fileName.substring(fileName.lastIndexOf(".") + 1);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            return mimeTypeMap.getMimeTypeFromExtension(end);
        } catch (Exception e) {
            return "application/octet-stream";
        }
    }

    /**
     * Asks MediaMetadataRetriever for the container MIME type. A file the retriever cannot open
     * makes setDataSource throw, which yields octet-stream. The finally block releases the
     * retriever on every path.
     */
    private static String getMineType2(String filePath) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            return "application/octet-stream";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void shareSystemFile(Context context, String filePath) {
        String fileMimeType = getMineType(filePath);
        Uri uri = UriUtils.file2Uri(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(fileMimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // setDataAndType overrides the type set above and also attaches the Uri as the intent
        // data, alongside the stream extra.
        intent.setDataAndType(uri, fileMimeType);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void shareSystemFile2(Context context, String filePath) {
        String fileMimeType = getMineType2(filePath);
        Uri uri = UriUtils.file2Uri(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(fileMimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, fileMimeType);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void shareFile2(Context context, String filePath) {
        String fileMimeType = "*/*";
        Uri uri = UriUtils.file2Uri(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(fileMimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, fileMimeType);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Builds one Uri per path and sends the list both as EXTRA_STREAM and as ClipData items, which
     * the read-permission flag then covers. The first Uri creates the ClipData and later ones are
     * added as items. An empty list leaves clip null.
     */
    public static void shareSystemFiles(Context context, List<String> filePathList) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        ClipData clip = null;
        for (String file : filePathList) {
            Uri imageUri = UriUtils.file2Uri(new File(file));
            imageUris.add(imageUri);
            if (clip == null) {
                clip = ClipData.newUri(context.getContentResolver(), "", imageUri);
            } else {
                ClipData.Item mItem = new ClipData.Item(imageUri);
                clip.addItem(mItem);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.setClipData(clip);// 附带ClipData
        intent.putExtra(Intent.EXTRA_STREAM, imageUris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static void shareSystemImage(Context context, String imagePath) {
        Intent shareIntent =IntentUtils.getShareImageIntent(imagePath);
        context.startActivity(shareIntent);
    }

    public static void shareSystemTextUrl(final Context context, String textToShare,String shareUrl) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The URL goes into EXTRA_TEXT, and the text argument becomes EXTRA_SUBJECT.
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        intent.putExtra(Intent.EXTRA_SUBJECT, textToShare);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "share text"));

    }
}
