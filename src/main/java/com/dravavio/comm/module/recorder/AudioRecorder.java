package com.dravavio.comm.module.recorder;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.comm.util.ThreadFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone to a PCM file (16 kHz, mono, 16 bit) in the SDK's cache folder, handing
 * each block to a listener as it is read, and plays such a file back.
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_IN = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public interface RecordStreamListener {
        void onRecording(byte[] audioData, int offsetInBytes, int sizeInBytes);

        void finishRecord();
    }

    public interface AudioPlayCallBack {
        void onCompletion();
    }

    private final int mBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_IN, ENCODING);
    private AudioRecord mAudioRecord;
    private String mFilePath;
    private RecordStreamListener mListener;
    private volatile boolean mRecording;
    private volatile int mSession;
    private int mActiveSession;
    private AudioRecord mInUse;
    private final Object mLock = new Object();
    private final Object mWriteLock = new Object();

    public void setListener(RecordStreamListener listener) {
        mListener = listener;
    }

    /**
     * Prepares the microphone and the file the next recording goes to.
     */
    @SuppressLint("MissingPermission")
    public void createDefaultAudio(String fileName) {
        synchronized (mLock) {
            if (mAudioRecord != null && mAudioRecord != mInUse) {
                mAudioRecord.release();
            }
            mFilePath = getPcmFileAbsolutePath(fileName);
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_IN, ENCODING, mBufferSize);
        }
    }

    public String getPcmFileAbsolutePath(String fileName) {
        File dir = new File(Global.getExternalCacheDir(), "pcm");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Starts recording into the file createDefaultAudio prepared; nothing happens before it.
     */
    public void startRecord() {
        if (mAudioRecord == null || mRecording) {
            return;
        }
        mRecording = true;
        mSession++;
        ThreadFactory.getNormaPool().execute(this::writeFile);
    }

    public void stopRecord() {
        mRecording = false;
    }

    private void writeFile() {
        synchronized (mWriteLock) {
            AudioRecord record;
            String path;
            int session;
            synchronized (mLock) {
                session = mSession;
                if (session == mActiveSession) {
                    return;
                }
                mActiveSession = session;
                record = mAudioRecord;
                path = mFilePath;
                mInUse = record;
            }
            record.startRecording();
            byte[] buffer = new byte[Math.max(mBufferSize, 1024)];
            try (FileOutputStream out = new FileOutputStream(path)) {
                while (mRecording && session == mSession) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        if (mListener != null) {
                            mListener.onRecording(buffer, 0, read);
                        }
                    }
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "writeFile: " + e);
            } finally {
                synchronized (mLock) {
                    record.stop();
                    if (record != mAudioRecord) {
                        record.release();
                    }
                    mInUse = null;
                }
                if (mListener != null) {
                    mListener.finishRecord();
                }
            }
        }
    }

    /**
     * Plays a PCM file recorded here, and tells the callback when it has been played.
     */
    public void play(String filePath, AudioPlayCallBack callBack) {
        ThreadFactory.getNormaPool().execute(() -> {
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, ENCODING);
            AudioTrack track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).setEncoding(ENCODING).build())
                    .setBufferSizeInBytes(bufferSize)
                    .build();
            byte[] buffer = new byte[Math.max(bufferSize, 1024)];
            try (FileInputStream in = new FileInputStream(filePath)) {
                track.play();
                int read;
                while ((read = in.read(buffer)) > 0) {
                    track.write(buffer, 0, read);
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "play: " + e);
            } finally {
                track.stop();
                track.release();
            }
            if (callBack != null) {
                callBack.onCompletion();
            }
        });
    }

    /**
     * @return true when the microphone is free: a recording can start on it
     */
    @SuppressLint("MissingPermission")
    public boolean validateMicAvailability() {
        AudioRecord probe = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_IN, ENCODING, mBufferSize);
        try {
            if (probe.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            probe.startRecording();
            boolean recording = probe.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            probe.stop();
            return recording;
        } finally {
            probe.release();
        }
    }
}
