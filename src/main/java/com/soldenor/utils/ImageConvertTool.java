/*
 * Turns image files into compressed blobs and collects them into one binary blob for a watch dial.
 * convertImg checks and decodes a file, records its color format and hands the bitmap to convert.
 * convert starts compression through WatchFaceImageUtil, then reads the result that the registered
 * listener stored in mDataLength and compressData. Each converted image adds one ImageHeader, one
 * SeekInfo with a running offset and one BsData, and raises the BinHeader count. writeDataToBin
 * emits the bin header, the seek table and the image bytes in conversion order, then calls clear,
 * so collected state lasts from the first convertImg until the next write or clear.
 */
package com.soldenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
    图片转码：

    1.打开DialConvertTool工具实例
    ImageConvertTool.getInstance();

    2.转换图片文件，返回在图片集合中的索引值
    ImageConvertTool.convertImg(String path);
        参数：
            String path：图片文件路径（支持jpg/png/bmp等格式）

    3.导出图片数据
    ImageConvertTool.writeDataToBin(new DataOutputStream(fileOutputStream));
        参数：
            DataOutputStream：图片文件的输出流

    4.清除图片数据（视情况使用）
    ImageConvertTool.clear();
 */

public class ImageConvertTool {


    private static final String TAG = "DialConvertTool_ImageConvertTool";

    /**
     * Shared instance handed out by getInstance; the public constructor can still build separate
     * ones, and each of those registers its own listener.
     */
    private static ImageConvertTool instance;
    /**
     * Its count mirrors imageNum: convert adds one per image and clear sets it back to zero.
     */
    private BinHeader binHeader = new BinHeader();
    /**
     * Byte length of the latest compression result, written by the listener callback and read by
     * convert as the new seek entry's size.
     */
    private int mDataLength;
    private List<SeekInfo> seekInfo = new ArrayList<>();
    private List<ImageHeader> imageHeader = new ArrayList<>();
    private List<BsData> imageData = new ArrayList<>();
    private int imageNum = 0;
    /**
     * Source paths in conversion order; a path's position plus one is the number convert returned
     * for it, which lets convertImg answer a repeated path without compressing again.
     */
    private List<String> isConvertedFile = new ArrayList<>();

    /**
     * Running total of stored image sizes that becomes the next seek offset, so offsets start at
     * zero at the first image byte and do not include the header or seek table.
     */
    private int markCurOffset = 0;
    private static final int[] tileWidthSupport = {4, 6, 8, 16};
    private int width = 0;
    private int height = 0;
    private boolean fileAlpha = false;
    /**
     * Read only by getHeader to pick the compression mode bits.
     */
    private String cmpMode = "HFBC";
    /**
     * Set by convertImg from the decoded bitmap's config; the blank starting value maps to -1 in
     * both format lookups.
     */
    private String colorFmt = " ";
    /**
     * With align 1, the stride computed in convert equals the width: (w + 0) / 1.
     */
    private int align = 1;
    private int tileWidth = 6;
    private int modeAlpha = 1;
    private int modeRgb = 1;
    private int autoCmpMode = 0;
    private int highQualityMode = 0;
    private int highCmpRatioMode = 0;
    private int version = 1;
    private Bitmap image;
    /**
     * Latest compressed bytes from the listener; convert stores this same array in the new BsData.
     */
    private byte[] compressData;


    /**
     * Fixes the directory id written at the front of the bin header and registers the compression
     * listener before any image is converted.
     */
    public ImageConvertTool() {
        binHeader.setDirId(4079);
        initWatchFaceImageData();
    }

    /**
     * Synchronized so two threads calling it at once get the same lazily created instance.
     */
    public static synchronized ImageConvertTool getInstance() {
        if (instance == null) {
            instance = new ImageConvertTool();
        }
        return instance;
    }

    /**
     * Accepts only 4, 6, 8 or 16; any other value throws and leaves the current tile width, 6 by
     * default, unchanged.
     */
    public void setTileWidth(int tileWidth) {
        for (int width : tileWidthSupport) {
            if (tileWidth == width) {
                this.tileWidth = tileWidth;
                return;
            }
        }
        throw new IllegalArgumentException("The tile_width value is not supported.");
    }

    /**
     * 注册压缩回调，保存压缩结果
     */
    private void initWatchFaceImageData() {

        // Each compress result replaces mDataLength and compressData; convert reads whatever they
        // hold after its compress call returns. The decompress callback only logs.
        WatchFaceImageUtil.getInstance().setOnWatchOnclickListener(new OnWatchFaceImageListener() {
            @Override
            public void compressRets(int statusCode, int flag, int compressedSize, byte[] compressedData, File file) {
                Log.i(TAG, "compressRets complete");

                mDataLength = compressedData.length;
                compressData = compressedData;
            }

            @Override
            public void deCompressRets(int srcType, int errorCode, DecompressRet2 decompressRet2, Bitmap bitmap) {
                Log.i(TAG, "deCompressRets complete");

            }
        });
    }

    /**
     * Per-image compression parameters carried in BsData.para; convert does not fill it.
     */
    static class Header {
        private int width;
        private int height;
        private int stride;
        private int pixelFormat;
        private int tileWidth;
        private int modeAlpha;
        private int modeRgb;

        public Header() {
        }

        public Header(int width, int height, int stride, int pixelFormat, int tileWidth, int modeAlpha, int modeRgb) {
            this.width = width;
            this.height = height;
            this.stride = stride;
            this.pixelFormat = pixelFormat;
            this.tileWidth = tileWidth;
            this.modeAlpha = modeAlpha;
            this.modeRgb = modeRgb;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getStride() {
            return stride;
        }

        public void setStride(int stride) {
            this.stride = stride;
        }

        public int getPixelFormat() {
            return pixelFormat;
        }

        public void setPixelFormat(int pixelFormat) {
            this.pixelFormat = pixelFormat;
        }

        public int getTileWidth() {
            return tileWidth;
        }

        public void setTileWidth(int tileWidth) {
            this.tileWidth = tileWidth;
        }

        public int getModeAlpha() {
            return modeAlpha;
        }

        public void setModeAlpha(int modeAlpha) {
            this.modeAlpha = modeAlpha;
        }

        public int getModeRgb() {
            return modeRgb;
        }

        public void setModeRgb(int modeRgb) {
            this.modeRgb = modeRgb;
        }
    }

    /**
     * One compressed image; convert sets only bsData and dataSize, and writeDataToBin writes
     * dataSize bytes from bsData.
     */
    static class BsData {
        private byte[] bsData;
        private int dataSize;
        private int cmpRatio;
        private int isValid;
        private int subjectiveReview;
        private Header para;

        public BsData() {

        }

        public BsData(byte[] bsData, int dataSize, int cmpRatio, int isValid, int subjectiveReview, Header para) {
            this.bsData = bsData;
            this.dataSize = dataSize;
            this.cmpRatio = cmpRatio;
            this.isValid = isValid;
            this.subjectiveReview = subjectiveReview;
            this.para = para;
        }

        public byte[] getBsData() {
            return bsData;
        }

        public void setBsData(byte[] bsData) {
            this.bsData = bsData;
        }

        public int getDataSize() {
            return dataSize;
        }

        public void setDataSize(int dataSize) {
            this.dataSize = dataSize;
        }

        public int getCmpRatio() {
            return cmpRatio;
        }

        public void setCmpRatio(int cmpRatio) {
            this.cmpRatio = cmpRatio;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public int getSubjectiveReview() {
            return subjectiveReview;
        }

        public void setSubjectiveReview(int subjectiveReview) {
            this.subjectiveReview = subjectiveReview;
        }

        public Header getPara() {
            return para;
        }

        public void setPara(Header para) {
            this.para = para;
        }

    }

    /**
     * Wraps a CmpInput with the three mode flags that convert copies from the tool's fields.
     */
    public static class AutoCmpInput {
        public int autoCmpMode;
        public int highQualityMode;
        public int highCmpRatioMode;
        public CmpInput cmpInput;

        public AutoCmpInput() {

        }

        public void setAutoCmpMode(int autoCmpMode) {
            this.autoCmpMode = autoCmpMode;
        }

        public void setHighQualityMode(int highQualityMode) {
            this.highQualityMode = highQualityMode;
        }

        public void setHighCmpRatioMode(int highCmpRatioMode) {
            this.highCmpRatioMode = highCmpRatioMode;
        }

        public void setCmpInput(CmpInput cmpInput) {
            this.cmpInput = cmpInput;
        }
    }

    /**
     * Parameters and split color channels for one image, filled by getCmpInput.
     */
    public static class CmpInput {
        public int width;
        public int height;
        public int stride;
        public int tileWidth;
        public int modeAlpha;
        public int modeRgb;
        public int pixelFormat;
        public byte[] redChannel;
        public byte[] greenChannel;
        public byte[] blueChannel;
        public byte[] alphaChannel;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setStride(int stride) {
            this.stride = stride;
        }

        public void setTileWidth(int tileWidth) {
            this.tileWidth = tileWidth;
        }

        public void setModeAlpha(int modeAlpha) {
            this.modeAlpha = modeAlpha;
        }

        public void setModeRgb(int modeRgb) {
            this.modeRgb = modeRgb;
        }

        public void setPixelFormat(int pixelFormat) {
            this.pixelFormat = pixelFormat;
        }

        public void setRedChannel(byte[] redChannel) {
            this.redChannel = redChannel;
        }

        public void setGreenChannel(byte[] greenChannel) {
            this.greenChannel = greenChannel;
        }

        public void setBlueChannel(byte[] blueChannel) {
            this.blueChannel = blueChannel;
        }

        public void setAlphaChannel(byte[] alphaChannel) {
            this.alphaChannel = alphaChannel;
        }
    }

    public static class AutoCmpOutput {
        public byte[] compressedData;

        public AutoCmpOutput() {

        }

        public void setCompressedData(byte[] compressedData) {
            this.compressedData = compressedData;
        }


    }

    /**
     * One 8-byte seek table entry: where an image's bytes start in the image data area and how
     * many there are.
     */
    static class SeekInfo {
        private int offset;
        private int size;

        public SeekInfo() {
        }

        public SeekInfo(int offset, int size) {
            this.offset = offset;
            this.size = size;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public byte[] toByteArray() {
            // Little-endian offset then size: offset 100 and size 250 give bytes 64 00 00 00 FA 00
            // 00 00.
            ByteBuffer bb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            bb.putInt(offset);
            bb.putInt(size);

            return bb.array();
        }
    }

    /**
     * Description kept for each converted image; the field defaults match the values convert sets.
     */
    static class ImageHeader {

        public int width = 0;
        public int height = 0;
        public int colorMode = 0;
        public int version = 1;
        public int compressMode = 4;
        public int reserved = 0;

        public ImageHeader() {

        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setColorMode(int colorMode) {
            this.colorMode = colorMode;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setCompressMode(int compressMode) {
            this.compressMode = compressMode;
        }

        public void setReserved(int reserved) {
            this.reserved = reserved;
        }

        public byte[] toByteArray() {
            // Only width, height, colorMode and version fill the 16 bytes; compressMode and
            // reserved do not appear in the output.
            ByteBuffer bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            // 按照小端序存储数据
            bb.putInt(width);
            bb.putInt(height);
            bb.putInt(colorMode);
            bb.putInt(version);
            return bb.array();
        }

        /**
         * Fixed at 16, the length toByteArray allocates.
         */
        public int getSize() {
            return 16;
        }
    }

    /**
     * Eight-byte header written first by writeDataToBin: directory id, then image count, both
     * little-endian.
     */
    static class BinHeader {

        private int dirId;
        private int count;

        public BinHeader() {

        }

        public BinHeader(int dirId, int count) {
            this.dirId = dirId;
            this.count = count;
        }

        public int getDirId() {
            return dirId;
        }

        public void setDirId(int dirId) {
            this.dirId = dirId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public byte[] toByteArray() {
            ByteBuffer bb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            // 按照小端序存储数据
            bb.putInt(dirId);
            bb.putInt(count);
            return bb.array();
        }
    }

    /**
     * Requires colorFmt to be set for this bitmap, as convertImg does, because getCmpInput and
     * getColorMode read it. Returns the new image's 1-based number: the first call after clear
     * returns 1, the next 2.
     */
    private int convert(Bitmap image) {

        Log.i(TAG, "convert");

        this.image=image;
        width = image.getWidth();
        height = image.getHeight();

        int stride = (width + align - 1) / align;
        // Only ARGB_8888 bitmaps keep their own alpha; every other config gets alpha 255 in
        // getCmpInput.
        fileAlpha = image.getConfig() == Bitmap.Config.ARGB_8888;

        CmpInput cmpInput = new CmpInput();
        // Must follow the assignments of image, width and height above, which getCmpInput reads.
        getCmpInput(cmpInput);

        AutoCmpInput autoCmpInput = new AutoCmpInput();
        autoCmpInput.setAutoCmpMode(this.autoCmpMode);
        autoCmpInput.setHighQualityMode(this.highQualityMode);
        autoCmpInput.setHighCmpRatioMode(this.highCmpRatioMode);
        autoCmpInput.setCmpInput(cmpInput);


        WatchFaceImageUtil.getInstance();
        // The result comes back through the listener registered in the constructor; the lines
        // below take it from mDataLength and compressData.
        WatchFaceImageUtil.compress(image);


        BinHeader binHeader = this.binHeader;
        binHeader.setCount(binHeader.getCount() + 1);

        ImageHeader imageHeader = new ImageHeader();
        imageHeader.setWidth(width);
        imageHeader.setHeight(height);
        imageHeader.setColorMode(getColorMode());
        imageHeader.setVersion(1);
        imageHeader.setCompressMode(4);
        imageHeader.setReserved(0);

        SeekInfo seekInfo = new SeekInfo();
        // Example: images of 100 and 250 bytes get seek entries (0, 100) and (100, 250), leaving
        // markCurOffset at 350.
        seekInfo.setOffset(markCurOffset);
        seekInfo.setSize(mDataLength);

        markCurOffset = markCurOffset + mDataLength;
        this.seekInfo.add(seekInfo);
        this.imageHeader.add(imageHeader);

        BsData bsData = new BsData();
        bsData.bsData = compressData;
        // dataSize equals the array length, so the buffer writeDataToBin sizes from it is filled
        // exactly.
        bsData.dataSize = compressData.length;

        this.imageData.add(bsData);
        Log.i(TAG, "imageNum old: "+ imageNum);

        this.imageNum += 1;
        Log.i(TAG, "imageNum new: "+ imageNum);

        return this.imageNum;
    }

    /**
     * Checks only that the file exists and the text after the last dot, ignoring case: photo.PNG
     * passes and photo.gif fails.
     */
    private boolean checkPath(String path) {

        File file = new File(path);

        if (!file.exists()) {
            System.out.println("[ERROR]: " + path + " is not exist");
            return false;
        }
        String fileName = file.getName();

        // With no dot, lastIndexOf gives -1, so substring(0) compares the whole name.
        String subname = fileName.substring(file.getName().lastIndexOf('.') + 1).toLowerCase();

        if (!(subname.equals("png") | subname.equals("jpg") | subname.equals("bmp"))) {
            System.out.println("[ERROR]: " + path + " is not jpg or png or bmp format image");
            return false;
        }

        return true;
    }

    /**
     * Returns the image's 1-based number, or -1 when the path fails checkPath or BitmapFactory
     * cannot decode it. A path seen before returns its earlier number with nothing added:
     * converting a.png, b.png, then a.png again returns 1, 2, 1.
     */
    public int convertImg(String path) {

        Log.i(TAG, "convertImg path: " + path);

        if (this.isConvertedFile.contains(path)) {
            Log.e(TAG, "isConvertedFile contains");

            return this.isConvertedFile.indexOf(path) + 1;
        } else {
            if (!checkPath(path)) {
                Log.e(TAG, "checkPath is null");

                return -1;
            }

            Bitmap image = BitmapFactory.decodeFile(path);

            if (image == null) {
                Log.i(TAG, "image is null");

                return -1;
            }

            // Any config other than ARGB_8888 and RGB_565, including a null config, is recorded as
            // RGB888.
            if (image.getConfig() == Bitmap.Config.ARGB_8888) {
                this.colorFmt = "ARGB8888";

            } else if (image.getConfig() == Bitmap.Config.RGB_565) {
                this.colorFmt = "RGB565";
            } else {
                this.colorFmt = "RGB888";
            }

            // Recorded before convert runs so that the path's position plus one matches the number
            // convert returns.
            this.isConvertedFile.add(path);
            return convert(image);
        }

    }

    /**
     * Pixel format code for CmpInput: RGB888 0, ARGB8888 1, RGB565 2, otherwise -1.
     */
    private int getCmpPxFormat() {
        if (colorFmt.equals("RGB565")) {
            return 2;
        } else if (colorFmt.equals("RGB888")) {
            return 0;
        } else if (colorFmt.equals("ARGB8888")) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Color mode for ImageHeader and getHeader, numbered differently from getCmpPxFormat: ARGB8888
     * 0, RGB888 1, RGB565 2, otherwise -1.
     */
    private int getColorMode() {
        if (colorFmt.equals("RGB565")) {
            return 2;
        } else if (colorFmt.equals("RGB888")) {
            return 1;
        } else if (colorFmt.equals("ARGB8888")) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Fills cmpInput from the current image with one byte per pixel per channel in row-major
     * order, so each array holds width * height bytes.
     */
    private void getCmpInput(CmpInput cmpInput) {

        cmpInput.setWidth(this.width);
        cmpInput.setHeight(this.height);
        cmpInput.setStride(this.width);
        cmpInput.setTileWidth(this.tileWidth);
        cmpInput.setModeAlpha(this.modeAlpha);
        cmpInput.setModeRgb(this.modeRgb);

        int pixelFormat = getCmpPxFormat();
        cmpInput.setPixelFormat(pixelFormat);

        int size = width * height;
        byte[] rChannel = new byte[size];
        byte[] gChannel = new byte[size];
        byte[] bChannel = new byte[size];
        byte[] alphaChannel = new byte[size];

        int[] pixels = new int[size];
        // Each int is packed ARGB: a pixel 0x80FF4020 splits into r 0xFF, g 0x40, b 0x20 and alpha
        // 0x80, or alpha 0xFF when fileAlpha is false.
        image.getPixels(pixels, 0, width, 0, 0, width, height);

        // 拆分为 R/G/B/A 四个通道，无透明通道时 alpha 填 0xFF
        for (int row = 0; row < this.height; row++) {
            for (int col = 0; col < this.width; col++) {
                int idx = row * this.width + col;
                int pixel = pixels[idx];
                rChannel[idx] = (byte) ((pixel >> 16) & 0xFF);
                gChannel[idx] = (byte) ((pixel >> 8) & 0xFF);
                bChannel[idx] = (byte) (pixel & 0xFF);
                alphaChannel[idx] = this.fileAlpha ? (byte) ((pixel >> 24) & 0xFF) : (byte) 255;
            }
        }

        cmpInput.setRedChannel(rChannel);
        cmpInput.setGreenChannel(gChannel);
        cmpInput.setBlueChannel(bChannel);
        cmpInput.setAlphaChannel(alphaChannel);
    }

    /**
     * Copies the bitmap's raw pixel memory in its own config, sized as row bytes times height.
     */
    private byte[] convertBitmapToBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Output order is the 8-byte bin header, one 8-byte seek entry per image, then each image's
     * bytes in conversion order; ImageHeader entries are not written. The stream is not closed
     * here.
     */
    public void writeDataToBin(DataOutputStream fos) throws IOException {

        new DialConvertTool();
        Log.i(TAG, "binHeader.toByteArray(): " + DialConvertTool.bytesToHex(binHeader.toByteArray()));
        fos.write(binHeader.toByteArray());

        for (SeekInfo seek : seekInfo) {
            new DialConvertTool();
            Log.i(TAG, "seek.toByteArray(): " + DialConvertTool.bytesToHex(seek.toByteArray()));

            fos.write(seek.toByteArray());
        }
        Log.i(TAG, "imageNum: " + this.imageNum);
        Log.i(TAG, "imageData: " + this.imageData.size());


        // imageNum equals imageData.size(), because convert adds one entry with each increment and
        // clear resets both.
        for (int i = 0; i < imageNum; i++) {
            ByteBuffer buffer = ByteBuffer.allocate(imageData.get(i).dataSize);
            buffer.put(imageData.get(i).bsData);
            fos.write(buffer.array());
        }
        // The next dial starts with no images, so this dial's are not written into it again.
        clear();
        // Posted after clear, so subscribers see an emptied tool.
        EventBus.getDefault().post("watchFaceImageComplete");
    }

    /**
     * Packs one image into a long: color mode in the low bits, version from bit 8, compression
     * mode from bit 12, width from bit 32 and height from bit 48. Color mode comes from the
     * current colorFmt, not the stored header. Example: 454 x 454, ARGB8888, version 1, HFBC gives
     * 0x01C601C600004100.
     */
    private long getHeader(int index) {
        // 0:8888
        long t_header = (getColorMode());

        t_header |= (long) imageHeader.get(index).width << (32);
        t_header |= (long) imageHeader.get(index).height << (48);
        t_header |= (long) imageHeader.get(index).version << (8);

        if (cmpMode.equals("HFBC")) {
            t_header |= 4 << 12;
        } else if (cmpMode.equals("HFBC_ABYPASS")) {
            t_header |= 5 << 12;
        } else {
            return t_header;
        }

        return t_header;
    }

    /**
     * Bin header plus 8 per seek entry plus each image's size: two images of 100 and
     * 250 bytes give 8 + 16 + 350 = 374.
     */
    public long getSize() {
        long size = 0;
        size += this.binHeader.toByteArray().length;
        size += this.seekInfo.size() * 8;

        for (int i = 0; i < this.imageNum; i++) {
            size += this.imageData.get(i).dataSize;
        }

        return size;
    }

    /**
     * Resets everything writeDataToBin and getSize read; tile width, modes, colorFmt and the last
     * compression result keep their values.
     */
    public void clear() {
        binHeader.count = 0;
        seekInfo.clear();
        imageHeader.clear();
        imageData.clear();
        imageNum = 0;
        isConvertedFile.clear();
        markCurOffset = 0;
    }
}
