/*
 * Wraps a native video decoder from the bk_iot_lib library that returns one Bitmap per encoded
 * frame. The native handle lives in decoderIndex, where Long.MIN_VALUE means there is no decoder.
 * setOptions must come before createDecoder, which picks the frame format from the options; decode
 * is then called for each frame, and destroyDecoder releases the handle. createDecoder, decode and
 * destroyDecoder each take the ReentrantLock passed in, so they never run at the same time as each
 * other or as other holders of that lock.
 */
package com.telrolin.iot.smartsdk.core.decode;

import android.graphics.Bitmap;

import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.video.ImageFrame;
import com.telrolin.iot.smartsdk.options.BkSmartCameraVideoOptions;
import com.telrolin.iot.smartsdk.options.ImageEncodingProtocolType;

import java.util.concurrent.locks.ReentrantLock;

public class FFmpegDecoder {
    private static final String TAG = "FFmpegDecoder";

    static {
        // Runs once when the class is initialised; if the library is missing, class initialisation
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("bk_iot_lib");
    }

    /**
     * Native decoder handle; Long.MIN_VALUE is the no-decoder value that createDecoder, decode and
     * destroyDecoder check.
     */
    private long decoderIndex = Long.MIN_VALUE;
    /**
     * Stays true after each createDecoder until a frame passes isLegalIFrame.
     */
    private boolean first = true;
    private BkSmartCameraVideoOptions options;
    private final ReentrantLock lock;

    private native long create(int frameFormat);

    private native Bitmap decode(long decoderIndex, byte[] frameData, int sequence, boolean printInfo);

    private native void destroy(long decoderIndex);

    public FFmpegDecoder(ReentrantLock lock) {
        this.lock = lock;
    }

    public void setOptions(BkSmartCameraVideoOptions options) {
        this.options = options;
    }

    public void createDecoder() {
        try {
            lock.lock();

            if (options == null) {
                printD("options为空，无法创建");
                lock.unlock();
                return;
            }

            // Makes a second call a no-op, so options changed later take effect only after
            // destroyDecoder and a new createDecoder.
            if (decoderIndex != Long.MIN_VALUE) {
                printD("已经存在解码器，不再创建");
                lock.unlock();
                return;
            }

            // Resetting first makes a new decoder wait again for a frame that passes
            // isLegalIFrame.
            first = true;
            decoderIndex = create(options.getFrameFormat());
            printD("createDecoder: " + decoderIndex);

            lock.unlock();
        } catch (Exception e) {
            printE(e.getMessage());
        }
    }

    public void destroyDecoder() {
        try {
            lock.lock();
            printD("destroyDecoder invoke native destroy Thread id " + Thread.currentThread().getId());
            if (decoderIndex == Long.MIN_VALUE) {
                printD("destroyDecoder 无解码器,返回");
                lock.unlock();
                return;
            }

            destroy(decoderIndex);
            // Resetting the handle makes later decode calls return null, and a repeated
            // destroyDecoder becomes a no-op instead of calling destroy on the same handle twice.
            decoderIndex = Long.MIN_VALUE;
            printD("destroyDecoder holdCount " + lock.getHoldCount());

            lock.unlock();
        } catch (Exception e) {
            try {
                if (lock.isLocked()) {
                    lock.unlock();
                }
            } catch (Exception se) {
                printE(se.getMessage());
            }

            printE(e.getMessage());
        }
    }

    /**
     * Returns null when no decoder exists, when the I-frame check drops the frame, or when an
     * exception is thrown; otherwise returns what the native decode returns.
     */
    public Bitmap decode(ImageFrame frame) {
        try {
            lock.lock();

            if (decoderIndex == Long.MIN_VALUE) {
                printD("decode 无解码器，返回");
                lock.unlock();
                return null;
            }

            // With the TELROLIN protocol, or with no options, frames are dropped and null is returned
            // until one passes isLegalIFrame. After that the check is skipped until the next
            // createDecoder.
            if (first && isTelrolinImageEncodingProtocolType()) {
                if (!isLegalIFrame(frame)) {
                    lock.unlock();
                    return null;
                }
                first = false;
            }

            // Reads the detail-logging switch once per frame and passes it to the native decode.
            boolean isEnable = BKSmartLog.INSTANCE.getEnableDetail();

            // A null frame throws here, and the catch below turns that into a null result.
            Bitmap bitmap = decode(decoderIndex, frame.getFrameData(), frame.getSequence(), isEnable);

            lock.unlock();
            return bitmap;
        } catch (Exception e) {
            try {
                if (lock.isLocked()) {
                    lock.unlock();
                }
            } catch (Exception se) {
                e.printStackTrace();
            }
            printE(e.getMessage());
        }

        return null;
    }

    private boolean isTelrolinImageEncodingProtocolType() {
        // Null options count as TELROLIN, so the I-frame check also applies then.
        return options == null || options.getImageEncodingProtocolType() == ImageEncodingProtocolType.TELROLIN;
    }

    private boolean isLegalIFrame(ImageFrame imageFrame) {
        printD("isLegalIFrame invoke");
        if (imageFrame == null) {
            printD("isLegalIFrame imageFrame is null ret false");
            return false;
        }
        boolean ret = false;

        byte[] data = imageFrame.getFrameData();
        // Index 4 is read, so any frame shorter than 5 bytes, including an empty one, counts as
        // not legal.
        if (data == null || data.length < 5) {
            printD("isLegalIFrame false frameData length " + (data == null ? 0 : data.length));
        } else {
            // 0x67 after the 4-byte start code: H.264 SPS NAL unit
            if (data[4] == 103) ret = true;

            printD("isLegalIFrame length " + data.length + " frameData[4] => " + data[4] + " ret => " + ret);
        }

        return ret;
    }

    private void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG, msg);
    }

    private void printE(String msg) {
        BKSmartLog.INSTANCE.e(TAG, msg);
    }

    private static void printDFromNative(String msg) {
        BKSmartLog.INSTANCE.d("Decoder_FromNative", msg);
    }

    private static void printDetailFromNative(String msg) {
        BKSmartLog.INSTANCE.detail("Decoder_FromNative", msg);
    }
}
