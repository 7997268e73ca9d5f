/*
 * Wraps the AudioProcessingImpl instance as a module and fans its audio out to consumers. Once
 * init succeeds, a dispatcher installed on the delegate forwards its three callbacks to one
 * optional OnDisAudioListener and also copies the CAE stream to every registered OnAudioListener.
 * Consumers obtain an AudioSource. Its openAudioIn starts the delegate on first use and subscribes
 * the source, which buffers chunks in its own queue for readData to drain. audioOpenCount is
 * shared by all sources of one manager and tracks opens minus closes.
 */
package com.dravavio.qiwu.module.record;

import com.dravavio.comm.module.queue.ByteArrayQueue;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.base.Module;
import com.dravavio.voice.component.classic.AudioProcessingImpl;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public class AudioProcessingManager extends Module implements IAudioProcessing {

    private static final String TAG = AudioProcessingManager.class.getSimpleName();

    /**
     * CopyOnWriteArrayList lets sources subscribe or unsubscribe from other threads while the
     * delegate's callback iterates, without ConcurrentModificationException.
     */
    private List<OnAudioListener> mOnAudioListeners;
    private IAudioProcessing mAudioProcessing;
    private OnDisAudioListener mOnDisAudioListener;
    /**
     * Not volatile or synchronised. It is read and written by every AudioSource's open and close
     * calls.
     */
    private int audioOpenCount;

    public static class AudioRecordManagerHolder {

        /**
         * Holder idiom: the instance is created when getInstance first touches the holder class,
         * under class-initialisation locking.
         */
        private static AudioProcessingManager sInstance = new AudioProcessingManager();
    }

    public static AudioProcessingManager getInstance() {
        return AudioRecordManagerHolder.sInstance;
    }

    public AudioProcessingManager() {
        mAudioProcessing = AudioProcessingImpl.getInstance();
        mOnAudioListeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void init(InitCallBack initCallBack) {
        // On success the dispatcher is installed before the caller is notified, so audio arriving
        // after onInitSucceed reaches consumers. On error nothing is installed, and the code and
        // message are passed through unchanged.
        mAudioProcessing.init(new InitCallBack() {
            @Override
            public void onInitSucceed() {
                mAudioProcessing.setDisAudioListener(new OnDisAudioListener() {
                    @Override
                    public void onRecordAudio(byte[] audio, int len) {
                        // The field is read at each callback, so setDisAudioListener may be called
                        // before or after init and takes effect at once. While it is null, these
                        // chunks are dropped.
                        if (mOnDisAudioListener != null) {
                            mOnDisAudioListener.onRecordAudio(audio, len);
                        }
                    }

                    @Override
                    public void onDealAudio(byte[] audio, int len) {
                        if (mOnDisAudioListener != null) {
                            mOnDisAudioListener.onDealAudio(audio, len);
                        }
                    }

                    @Override
                    public void onCaeAudio(byte[] audio, int len) {
                        if (mOnDisAudioListener != null) {
                            mOnDisAudioListener.onCaeAudio(audio, len);
                        }
                        // Only the CAE stream reaches OnAudioListeners. It always arrives with
                        // start 0, and the same array is handed to each listener in list order.
                        if (mOnAudioListeners != null && mOnAudioListeners.size() > 0) {
                            for (OnAudioListener audioListener : mOnAudioListeners) {
                                audioListener.onAudio(audio, 0, len);
                            }
                        }
                    }
                });
                if (initCallBack != null) {
                    initCallBack.onInitSucceed();
                }
            }

            @Override
            public void onInitError(int code, String msg) {
                if (initCallBack != null) {
                    initCallBack.onInitError(code, msg);
                }
            }
        });
    }

    @Override
    public void start() {
        mAudioProcessing.start();
    }

    @Override
    public void setDisAudioListener(OnDisAudioListener onDisAudioListener) {
        this.mOnDisAudioListener = onDisAudioListener;
    }

    @Override
    public IAudioSource createAudioSource() {
        return new AudioSource();
    }

    @Override
    public void stop() {
        mAudioProcessing.stop();
    }

    @Override
    public void release() {
        mAudioProcessing.release();
    }

    @Override
    public boolean isRecording() {
        return mAudioProcessing.isRecording();
    }

    /**
     * The contains check makes repeat calls no-ops, so a source opened twice still gets each chunk
     * once.
     */
    public void addOnAudioListener(OnAudioListener audioListener) {
        if (!mOnAudioListeners.contains(audioListener)) {
            mOnAudioListeners.add(audioListener);
        }
    }

    public void removeAudioListener(OnAudioListener audioListener) {
        mOnAudioListeners.remove(audioListener);
    }

    /**
     * Each source keeps its own queue, so two consumers read the stream independently from the
     * moment they subscribe.
     */
    public class AudioSource implements IAudioSource, OnAudioListener {

        protected final ByteArrayQueue mByteArrayQueue;

        /**
         * When true, closeAudioIn leaves the source subscribed, so it keeps buffering after close.
         */
        boolean isKeepRecord;

        public AudioSource() {
            mByteArrayQueue = new ByteArrayQueue();
            // Passes a cap of 1024 * 10 = 10240 to the queue; what happens past it is up to
            // ByteArrayQueue.
            mByteArrayQueue.setMaxCacheSize(1024 * 10);
        }

        public void startKeepRecord() {
            isKeepRecord = true;
        }

        public void stopKeepRecord() {
            // The flag is cleared before closeAudioIn so that this call unsubscribes the source.
            // It also decrements the shared count if it is above zero.
            isKeepRecord = false;
            closeAudioIn();
        }

        @Override
        public int openAudioIn() {
            // Only an open made while the count is 0 may start the delegate, and only if it is not
            // already recording. Example: source A opens, the delegate starts and the count
            // becomes 1; source B opens, nothing starts and the count becomes 2. The method always
            // returns 0.
            if (audioOpenCount == 0) {
                if (!isRecording()) {
                    start();
                    LogUtil.i(TAG, "real openAudioIn");
                }
            }
            addOnAudioListener(this);
            audioOpenCount++;
            return 0;
        }

        @Override
        public int readData(byte[] to, int length) {
            try {
                // Returns the byte count from the queue. An exception is printed and 0 returned,
                // so callers cannot tell a failure from an empty queue.
                return mByteArrayQueue.read(to, length);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }

        @Override
        public int closeAudioIn() {
            // The count never goes below zero. Reaching zero only logs; the delegate is stopped
            // through forceCloseAudioIn or the manager's stop, not here.
            if (audioOpenCount > 0) {
                audioOpenCount--;
                if (audioOpenCount == 0) {
                    LogUtil.i(TAG, "real closeAudioIn");
                }
            }
            if (!isKeepRecord) {
                removeAudioListener(this);
            }
            return 0;
        }

        @Override
        public int forceCloseAudioIn() {
            // Resets the count shared by all sources and stops the delegate. Subscribed listeners
            // stay registered, so the next open from any source starts the delegate again.
            audioOpenCount = 0;
            LogUtil.i(TAG, "forceCloseAudioIn");
            stop();
            return 0;
        }

        @Override
        public void onAudio(byte[] buffer, int start, int len) {
            try {
                // The start argument is not passed to the queue; the dispatcher above always
                // passes 0.
                mByteArrayQueue.write(buffer, len);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
