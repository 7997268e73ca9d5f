package com.galtanex.neural.ncnn;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.CompletableFuture;

public class NcnnNative {

  static {
    // Runs once when the class loads. Every native method below depends on this library being
    // present.
    System.loadLibrary("imageDenoise-lib");
  }

  // ==========================================
  // 初始化/載入模型
  // ==========================================

  /**
   * 初始化並載入 NCNN 模型
   *
   * @param mgr 用於讀取模型檔的 AssetManager
   * @param paramPath 模型結構路徑
   * @param binPath 模型權重路徑
   * @return 是否載入成功
   */
  private native boolean initNcnnModel(AssetManager mgr, String paramPath, String binPath);

  /**
   * 執行超解析度推論
   *
   * @param inputBuffer 輸入資料 Buffer [C, H, W]
   * @param shape 輸入形狀 [N, C, H, W]
   * @return ByteBuffer
   */
  private native ByteBuffer superResolution(FloatBuffer inputBuffer, int[] shape);

  private CompletableFuture<Boolean> initSuperResolution(AssetManager mgr) {
    // supplyAsync without an executor runs on the common ForkJoinPool, so model loading blocks a
    // pool thread rather than the caller.
    return CompletableFuture.supplyAsync(() -> initNcnnModel(mgr, "fsrcnn_x2_height_width.param", "fsrcnn_x2_height_width.bin"));
  }

  private CompletableFuture<Boolean> doSuperResolution(String inputImagePath, String outputImagePath) {
    return CompletableFuture.supplyAsync(() -> doSuperResolutionInternal(inputImagePath, outputImagePath));
  }

  private boolean doSuperResolutionInternal(String inputImagePath, String outputImagePath) {
    int batch = 1;
    int channel = 1;
    Bitmap bitmap = BitmapFactory.decodeFile(inputImagePath);
    if (bitmap == null) {
      return false;
    }
    Log.e("NcnnDebug", "inputBitmap width: " + bitmap.getWidth() + " ,height: " + bitmap.getHeight());
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // The shape is single-channel NCHW: only the luma plane goes through the network, and chroma
    // is enlarged separately.
    int[] shape = new int[]{batch, channel, height, width};
    YuvProcessor.YuvData yuvData = YuvProcessor.bitmapToYuv420(bitmap);
    // Chroma is scaled from the original width and height so it lines up with the luma output at
    // double size.
    yuvData.uvPlane = YuvProcessor.upscaleUvData4x(yuvData.uvPlane, width, height);
    Log.e("NcnnDebug", "uvPlane: " + yuvData.uvPlane.capacity());

    ByteBuffer resultBuffer = superResolution(yuvData.yFloatPlane, shape);
    Log.e("NcnnDebug", "yFloatPlane asFloatBuffer begin... ");
    // The native result is raw bytes viewed as floats in native order. A 640x480 input is then
    // treated as a 1280x960 luma plane.
    yuvData.yFloatPlane = resultBuffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    Log.e("NcnnDebug", "yFloatPlane: " + (yuvData.yFloatPlane == null ? -1 : yuvData.yFloatPlane.capacity()));
    if (yuvData.yFloatPlane != null) {
      if (outputImagePath == null) {
        YuvProcessor.yuv420ToBitmap(yuvData, width * 2, height * 2);
      } else {
        YuvProcessor.saveYuvAsJpeg(yuvData, width * 2, height * 2, outputImagePath, 100);
      }
      // 釋放圖片資源
      yuvData.yFloatPlane = null;
      yuvData.uvPlane = null;
      return true;
    }
    return false;
  }


  // ==========================================
  // 影像去噪
  // ==========================================
  public native byte[] imageDenoiseWithPartition(String imagePath, int partitions);

  /**
   * 影像去噪。
   * @param imagePath 輸入圖片路徑
   * @param shape [N, C, H, W]
   * @return 去噪結果
   */
  public native ByteBuffer imageDenoise(String imagePath, int shape[]);

  private byte[] doImageDenoisingInternal(String imagePath, int partitions) {
    Log.e("ImageDenoise", "doImageDenoisingInternal start");
    byte[] resultImage = imageDenoiseWithPartition(imagePath, partitions);
    Log.e("ImageDenoise", "imageDenoise end");
    if (resultImage == null) {
      Log.e("ImageDenoise", "推理失败，返回 null");
      resultImage = null;
    }
    return resultImage;
  }

  public CompletableFuture<ByteBuffer> doImageDenoising(String imagePath, int partitions) {
    return CompletableFuture.supplyAsync(() -> {
      // A null native result completes the future with null rather than exceptionally, so callers
      // must check the value.
      byte[] rgbBuffer = doImageDenoisingInternal(imagePath, partitions);
      if (rgbBuffer == null) {
        return null;
      }
      // wrap shares the array without copying, and the resulting buffer is heap-backed, not
      // direct.
      return ByteBuffer.wrap(rgbBuffer);
    });
  }

  public Boolean initImageDenoising(AssetManager mgr, int asicInferMode) {
    // Modes 1 to 3 each load a different param/bin pair from assets. Mode 0 and any other value
    // load nothing and return false.
    switch (asicInferMode){
      case 0:
        return false;
      case 1:
        return initNcnnModel(mgr, "PMRID_3M5_dynamic_day_20260325.param.aes", "PMRID_3M5_dynamic_day_20260325.bin.aes");
      case 2:
        return initNcnnModel(mgr, "PMRID_13b0_dynamic_day_20260109.param.aes", "PMRID_13b0_dynamic_day_20260109.bin.aes");
      case 3:
        return initNcnnModel(mgr, "PMRID_13b0_dynamic_night_20260309.param.aes", "PMRID_13b0_dynamic_night_20260309.bin.aes");
    }
    return false;
  }

  public native boolean releaseNcnnModel(); // 釋放 NCNN 模型資源
}
