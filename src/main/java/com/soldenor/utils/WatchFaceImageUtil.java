/*
 * Connects Android bitmaps to the PicZipApi codec through one shared instance.
 * initWatchFaceImageData must run first: it starts the file logger and the codec, then registers a
 * callback that passes results to the listener. compress splits a bitmap into per-channel byte
 * planes and submits them. The callback then writes the compressed bytes to a logged file and
 * forwards it. decompress loads a file and submits it on a new thread. The callback rebuilds a
 * bitmap pixel by pixel and forwards it with the channel data.
 */
package com.soldenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.soldenor.api.CompressParam;
import com.soldenor.api.DecompressRet;
import com.soldenor.api.PicZipApi;
import com.soldenor.api.PicZipEventCallback;
import com.soldenor.nativelib.FileLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WatchFaceImageUtil {
    private final static String TAG = "WatchCompressUtil";
    /**
     * Both callbacks call this listener without a null check, so it must be set before any result
     * arrives.
     */
    private OnWatchFaceImageListener onWatchFaceImageListener;

    public void setOnWatchOnclickListener(OnWatchFaceImageListener onWatchFaceImageListener){
        this.onWatchFaceImageListener = onWatchFaceImageListener;
    }

    private static WatchFaceImageUtil instance = null;

    /**
     * Lazy creation is synchronized so concurrent first calls share one instance. The constructor
     * is package-private, so classes in this package can still create others.
     */
    public synchronized static WatchFaceImageUtil getInstance() {
        if (instance == null) {
            instance = new WatchFaceImageUtil();
        }
        return instance;
    }

    WatchFaceImageUtil() {
    }
    /**
     * The logger is set up before the codec because the compress callback writes through it.
     */
    public void initWatchFaceImageData(Context context) {
        FileLogger.init(context);
        PicZipApi.getInstance().init();
        setWatchFaceImageCallback();
    }
    public void setWatchFaceImageCallback(){
        PicZipApi.getInstance().setCallback(new PicZipEventCallback() {
            @Override
            public void compressRets(int type, int state, int tileWidth, byte[] data) {
                // The name passed is "ComRets" plus the tile width, for example "ComRets6" for the
                // width of 6 that compress sets.
                File file = FileLogger.writeBuffer("ComRets" + tileWidth, data, 0, data.length);
                Log.i("WatchFaceImageActivity", "compressRets success id: " + type + ", state: " + state + ", tileWidth: " + tileWidth + ", data: " + data.length + ", compressedFile" +file);
                onWatchFaceImageListener.compressRets(type,state,tileWidth,data,file);
            }

            @Override
            public void deCompressRets(int type, int state, DecompressRet decompressRet) {
                Log.i(TAG, "deCompressRets success");
                int width = decompressRet.getWidth();
                int height = decompressRet.getHeight();
                Bitmap newBitmap =null;
                Bitmap.Config bitmapFormat = Bitmap.Config.ARGB_8888;
                // Format value 8 selects RGB_565. Its channels are read as 5/6/5-bit values and
                // alpha is ignored.
                if(decompressRet.getFormat()==8){
                    bitmapFormat = Bitmap.Config.RGB_565;
                }
                newBitmap = Bitmap.createBitmap(width, height, bitmapFormat);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int i=y * width + x;

                        int color;
                        if(decompressRet.getFormat()==8){
                             // Shifting scales the values back to 8 bits: red 31 << 3 = 248, green
                             // 63 << 2 = 252.
                             color = Color.rgb(decompressRet.getRedChannel()[i]<< 3, decompressRet.getGreenChannel()[i]<< 2, decompressRet.getBlueChannel()[i]<< 3);
                        }else{
                            // Each shifted byte is masked to remove Java's sign extension. For
                            // example, a red byte of -56 (0xC8) shifted by 16 is 0xFFC80000, and
                            // the mask keeps 0x00C80000.
                            color = (decompressRet.getRedChannel()[i] << 16) & 0x00FF0000 |
                                    (decompressRet.getGreenChannel()[i] << 8) & 0x0000FF00 |
                                    (decompressRet.getBlueChannel()[i]) & 0x000000FF |
                                    (decompressRet.getAlphaChannel()[i] & 0xff) << 24;
                        }
                        // setPixel runs once per pixel, so the work is width × height calls.
                        newBitmap.setPixel(x, y, color);
                    }
                }
                // The size, format and the same channel arrays are passed on with the bitmap so
                // the listener can use the raw planes too.
                DecompressRet2 watchCompressModel = new DecompressRet2();
                watchCompressModel.setWidth(decompressRet.getWidth());
                watchCompressModel.setHeight(decompressRet.getHeight());
                watchCompressModel.setFormat(decompressRet.getFormat());
                watchCompressModel.setRedChannel(decompressRet.getRedChannel());
                watchCompressModel.setGreenChannel(decompressRet.getGreenChannel());
                watchCompressModel.setBlueChannel(decompressRet.getBlueChannel());
                watchCompressModel.setAlphaChannel(decompressRet.getAlphaChannel());
                onWatchFaceImageListener.deCompressRets(type,state,watchCompressModel, newBitmap);
            }
        });
    }
    static public void compress(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Each plane holds one byte per pixel in row-major order, which matches the stride of
        // width set below.
        byte[] redChannel = new byte[width * height];
        byte[] grennChannel = new byte[width * height];
        byte[] blueChannel = new byte[width * height];
        byte[] alphaChannel = new byte[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int i = y*width + x;
                int mAlpha = (pixel >> 24) & 0xFF;
                int mRed = (pixel >> 16) & 0xFF;
                int mGreen = (pixel >> 8) & 0xFF;
                int mBlue = (pixel) & 0xFF;
                // For RGB_565, channels are cut to 5/6/5 bits: red 200 >> 3 = 25 and green 200 >>
                // 2 = 50. Other configs keep all 8 bits. Alpha is always stored as a full byte.
                if(config == Bitmap.Config.RGB_565){
                    redChannel[i] = (byte) (mRed >> 3);
                    grennChannel[i] = (byte) (mGreen >> 2);
                    blueChannel[i] = (byte) (mBlue >> 3);

                }else{
                    redChannel[i] = (byte) (mRed );
                    grennChannel[i] = (byte) (mGreen );
                    blueChannel[i] = (byte) (mBlue );
                }
                alphaChannel[i] = (byte) mAlpha;
            }
        }

        CompressParam param = new CompressParam();
        param.setWidth(width);
        param.setHeight(height);
        param.setStride(width);
        param.setModeRgb(1);
        param.setModeAlpha(1);
        param.setCmpMode(0);
        param.setTileWidth(6);
        param.setAlphaChannel(alphaChannel);
        param.setRedChannel(redChannel);
        param.setGreenChannel(grennChannel);
        param.setBlueChannel(blueChannel);
        // Bitmap.getConfig can return null for some bitmaps, and that case falls to the 0 branch.
        if(config== Bitmap.Config.ARGB_8888){
            param.setPixelFormat(1);
        }else if(config== Bitmap.Config.RGB_565){
            param.setPixelFormat(2);
        }else{
            param.setPixelFormat(0);
        }


        // The pixel loop and this submit run on the caller's thread. The result arrives only
        // through the registered callback.
        PicZipApi.getInstance().compress(param);
    }

    static public void decompress(Context context ,File file){
        if(file == null){
            // A Toast needs a thread with a Looper, so this check expects a caller on such a
            // thread.
            Toast.makeText(context, "解压文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole file is loaded into memory. A missing file makes FileInputStream throw, and
        // the method returns after printing the stack trace.
        byte[] output = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            fis.read(output);
        }catch (IOException e){
            e.printStackTrace();
            return;
        }
        // The codec call runs on a new thread so the caller does not wait for decoding. Results
        // come back through deCompressRets.
        new Thread(()->{
            PicZipApi.getInstance().decompress(3, output);
        }).start();
    }
}
