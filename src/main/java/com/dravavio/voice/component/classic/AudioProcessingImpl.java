/*
 * Runs a capture pipeline: recorded chunks from an IAudioRecord go raw to an optional
 * OnDisAudioListener, are expanded by MirrorDeal, go again to that listener as processed audio,
 * then are written into an AudioFilter whose output returns through a second listener as filtered
 * audio. init wires both listeners, and start, stop and release only drive the recorder. One
 * instance is shared through getInstance.
 */
package com.dravavio.voice.component.classic;

import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.record.AudioFilter;
import com.dravavio.qiwu.module.record.IAudioProcessing;
import com.dravavio.qiwu.module.record.IAudioRecord;
import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.qiwu.module.record.OnAudioListener;
import com.dravavio.qiwu.module.record.OnRecordListener;

import java.util.Arrays;

public class AudioProcessingImpl implements IAudioProcessing {

    private static final String TAG = "AudioProcessingImpl";

    private boolean isDebug = false;

    private IAudioRecord iAudioRecord;
    private OnDisAudioListener mOnDisAudioListener;

    private AudioFilter mCaeFilter;

    public static AudioProcessingImpl getInstance() {
        return AudioRecordManagerHolder.sInstance;
    }

    @Override
    public void init(InitCallBack initCallBack) {
        try {
            // The recorder is initialized before the filter; if either throws, or the filter's
            // init returns false, the callback gets -4002 and no listeners are attached.
            iAudioRecord.init();
            if (mCaeFilter.init()) {
                iAudioRecord.setOnRecordListener(recordListener);
                mCaeFilter.setOnAudioListener(caeFilterListener);
                if (initCallBack != null) {
                    initCallBack.onInitSucceed();
                }
            } else {
                if (initCallBack != null) {
                    initCallBack.onInitError(-4002, "cae init error");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (initCallBack != null) {
                initCallBack.onInitError(-4002, e.getMessage());
            }
        }
    }

    @Override
    public void start() {
        iAudioRecord.start();
    }

    @Override
    public void setDisAudioListener(OnDisAudioListener mDisAudioListener) {
        this.mOnDisAudioListener = mDisAudioListener;
    }

    @Override
    public boolean isRecording() {
        return iAudioRecord.isRecording();
    }

    /**
     * 录音数据监听
     */
    private OnRecordListener recordListener = new OnRecordListener() {

        @Override
        public void onVolume(int i) {

        }

        @Override
        public void onRecording(byte[] data, int length, int result) {

            // isDebug is false by default, so the per-chunk array dump stays off.
            if (isDebug) {
                LogUtil.i(TAG, "recordListener:" + Arrays.toString(data));
            }

            if (mOnDisAudioListener != null) {
                mOnDisAudioListener.onRecordAudio(data, result);
            }

            // The processed buffer is four times the chunk array's length, and the filter and
            // listener receive its full length, not the recorder's length.
            byte[] mBuf = disDealAudio(data, length, result);

            if (mOnDisAudioListener != null) {
                mOnDisAudioListener.onDealAudio(mBuf, mBuf.length);
            }
            if (mCaeFilter != null) {
                mCaeFilter.writeAudio(mBuf, 0, mBuf.length);
            }
        }
    };

    /**
     * cae 音频数据监听
     */
    private OnAudioListener caeFilterListener = new OnAudioListener() {

        @Override
        public void onAudio(byte[] data, int len1, int len2) {

            if (isDebug) {
                LogUtil.i(TAG, "caeFilterListener:" + Arrays.toString(data));
            }

            if (mOnDisAudioListener != null) {
                // Only the second length argument is forwarded as the filtered chunk's length.
                mOnDisAudioListener.onCaeAudio(data, len2);
            }
        }
    };

    private byte[] disDealAudio(byte[] data, int length, int result) {
        // Volume is set to 1 before every chunk; the length and result values go into
        // handlerAudio's offset and len parameters.
        byte v = 0x01;
        MirrorDeal.setVolume(v);
        return MirrorDeal.handlerAudio(data, length, result);
    }

    @Override
    public void stop() {
        iAudioRecord.stop();
    }

    @Override
    public void release() {
        iAudioRecord.release();
    }

    @Override
    public IAudioSource createAudioSource() {
        return null;
    }

    public static class AudioRecordManagerHolder {
        private static AudioProcessingImpl sInstance = new AudioProcessingImpl();
    }

}
