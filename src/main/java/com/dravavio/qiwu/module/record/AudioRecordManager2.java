/*
 * Records 16 kHz mono 16-bit PCM from the microphone with AudioRecord and streams it to
 * subscribers. init builds the recorder on a pool thread once RECORD_AUDIO is granted. start
 * launches readAudio on a cached executor; it loops while status is STATUS_START, hands each chunk
 * to every RecordStreamListener, and calls finishRecord when the loop ends. The volatile status
 * field is the signal shared between caller threads and the reader thread, and stop ends the loop
 * by setting it to STATUS_PAUSE. AudioSource subscribes itself as a listener, queues chunks for
 * readData, and stops recording when it closes and no listener remains.
 */
package com.dravavio.qiwu.module.record;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dravavio.comm.Global;
import com.dravavio.comm.module.queue.ByteArrayQueue;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.comm.util.ThreadFactory;
import com.dravavio.qiwu.base.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AudioRecordManager2 extends Module implements IAudioProcessing {

    private static final String TAG = AudioRecordManager2.class.getSimpleName();

    public static class AudioRecordManagerHolder {
        private static AudioRecordManager2 sInstance = new AudioRecordManager2();
    }

    public static AudioRecordManager2 getInstance() {
        return AudioRecordManagerHolder.sInstance;
    }

    //==========================constant===========================
    /**
     * 音频输入-麦克风
     */
    private final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;

    /**
     * 采样率-16000
     */
    private final static int AUDIO_SAMPLE_RATE = 16000;

    /**
     * 音频通道
     */
    private final static int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;

    /**
     * 音频格式：PCM编码
     */
    private final static int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    //============================================================
    private AudioRecord audioRecord;
    /**
     * Set in init from getMinBufferSize. It sizes both the AudioRecord's buffer and readAudio's
     * array, so each read delivers at most this many bytes. It is 0 before init.
     */
    private int bufferSizeInBytes;

    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP
    }

    /**
     * Volatile because callers write it and the reader thread reads it on every pass, so stop is
     * seen without locks.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private List<String> filesName = new ArrayList<>();

    /**
     * The cached pool creates threads on demand; start waits on mReadFuture, so an earlier reader
     * has finished before a new one is submitted.
     */
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private Future<?> mReadFuture;

    private AudioRecordManager2() {
    }


    /**
     * 必须在初始化完成后才能使用，否则可能会因为权限问题程序崩溃
     */
    @Override
    public void init(final InitCallBack initCallBack) {
        // Runs off the calling thread. Without the permission it returns without calling either
        // callback, so the caller never hears back and start keeps throwing until init is retried.
        ThreadFactory.getNormaPool().execute(new Runnable() {
            @Override
            public void run() {
                // 未授予录音权限时不初始化
                if (ContextCompat.checkSelfPermission(Global.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                    return;

                bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
                audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
                // READY is set only after the recorder exists; start checks both status and
                // audioRecord.
                status = Status.STATUS_READY;
                if (initCallBack != null) {
                    initCallBack.onInitSucceed();
                }
            }
        });
    }


    /**
     * CopyOnWriteArrayList lets the reader thread iterate while sources add and remove themselves.
     * The contains check in addListener keeps each listener in the list once.
     */
    private List<RecordStreamListener> listener = new CopyOnWriteArrayList<>();

    public void addListener(RecordStreamListener listener) {
        if (!this.listener.contains(listener)) {
            this.listener.add(listener);
        }
    }

    public void removeListener(RecordStreamListener listener) {
        this.listener.remove(listener);
    }

    /**
     * 开始录音
     */
    @Override
    public void start() {
        // Throws before init, after a permission refusal and after release. Also throws while
        // already recording, so a second reader cannot be launched.
        if (status == Status.STATUS_NO_READY || audioRecord == null) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        Log.d("AudioRecorder", "===startRecord===" + audioRecord.getState());
        // Blocks until the previous reader has left its loop, which it does once status is no
        // longer START, so two loops never read at once. A failed wait is only logged.
        if (mReadFuture != null) {
            try {
                mReadFuture.get();
            } catch (Exception e) {
                Log.e("AudioRecorder", "wait reader", e);
            }
        }
        // Recording starts before status is set and the reader is submitted. This way the loop
        // condition holds on its first check and reads hit an active recorder.
        audioRecord.startRecording();
        status = Status.STATUS_START;
        mReadFuture = mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                readAudio();
            }
        });
    }

    /**
     * 暂停录音
     */
    @Override
    public void stop() {
        Log.d("AudioRecorder", "===pauseRecord===");
        // Throws unless recording. status changes before audioRecord.stop, so the reader leaves
        // its loop after its current read returns.
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("没有在录音");
        } else {
            status = Status.STATUS_PAUSE;
            audioRecord.stop();
        }
    }

    @Override
    public void release() {
        // After this, status is NO_READY and init must run again before start can succeed.
        if (audioRecord != null) {
            audioRecord.release();//释放资源
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    @Override
    public boolean isRecording() {
        return status == Status.STATUS_START;
    }

    @Override
    public IAudioSource createAudioSource() {
        return new AudioSource();
    }

    @Override
    public void setDisAudioListener(OnDisAudioListener onDisAudioListener) {

    }

    private void readAudio() {

        // One array is reused for every read, so listeners get the same buffer each time and its
        // contents are overwritten by the next read.
        byte[] audiodata = new byte[bufferSizeInBytes];
        // A local copy, so release setting the field to null does not affect a loop already
        // running.
        AudioRecord record = audioRecord;
        while (status == Status.STATUS_START && record != null) {
            int readsize = record.read(audiodata, 0, bufferSizeInBytes);
            // Reads of zero or of a negative error code are skipped, and the loop continues while
            // status stays START.
            if (readsize > 0) {
                // The try wraps the whole delivery loop, so an exception from one listener is
                // logged and the remaining listeners miss that chunk only.
                try {
                    if (listener != null) {
                        for (RecordStreamListener l : listener) {
                            l.onRecording(audiodata, 0, readsize);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AudioRecorder", e.getMessage());
                }
            }
        }
        // After the loop ends, including after stop, each current listener gets finishRecord once.
        if (listener != null) {
            for (RecordStreamListener l : listener) {
                l.finishRecord();

            }
        }
    }

    public interface RecordStreamListener {
        void onRecording(byte[] data, int offset, int length);   //数据数组，偏移量，长度

        void finishRecord();
    }

    private class AudioSource implements RecordStreamListener, IAudioSource {

        private final ByteArrayQueue mByteArrayQueue;

        public AudioSource() {
            mByteArrayQueue = new ByteArrayQueue();
        }

        @Override
        public void startKeepRecord() {

        }

        @Override
        public void stopKeepRecord() {

        }

        @Override
        public int openAudioIn() {
            LogUtil.i(TAG, "openAudioIn");
            // Starts only when not recording. If the manager is uninitialised, start's
            // IllegalStateException propagates to the caller.
            if (!isRecording()) {
                start();
                LogUtil.i(TAG, "real openAudioIn");
            }
            addListener(this);
            return 0;
        }

        @Override
        public int readData(byte[] to, int length) {
            try {
                return mByteArrayQueue.read(to, length);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }

        @Override
        public int closeAudioIn() {
            LogUtil.i(TAG, "closeAudioIn");
            // Stops only when the list is empty, counting any listener added through addListener,
            // not just sources. If recording has already ended, stop throws IllegalStateException.
            // Example: with two sources open, the first close leaves one listener and the second
            // close stops recording.
            removeListener(this);
            if (listener.size() == 0) {
                stop();
                LogUtil.i(TAG, "real closeAudioIn");
            }
            return 0;
        }

        @Override
        public int forceCloseAudioIn() {
            return 0;
        }

        @Override
        public void onRecording(byte[] data, int offset, int length) {
            try {
                // offset is not passed to the queue; readAudio always passes 0.
                mByteArrayQueue.write(data, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void finishRecord() {

        }
    }
}
