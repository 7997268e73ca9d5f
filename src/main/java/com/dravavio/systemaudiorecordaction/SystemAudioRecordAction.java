/*
 * Captures audio with AudioRecord on one background executor thread and serves it as an
 * InputStream through a ByteTransition ring buffer. init reads sample rate, channel count and bit
 * depth from the registry and sizes the buffer, so it has to run before start or the stream is
 * used. start creates and starts a recorder only when none is registered, storing it with the
 * Future of its reader task under its audio session id. The task copies chunks that are not all
 * zero into the buffer while its session stays registered. stop, or a read error inside the task,
 * unregisters, stops and releases the recorder.
 */
package com.dravavio.systemaudiorecordaction;

import android.media.AudioRecord;
import android.util.Pair;

import com.dravavio.abstractaction.AudioRecordAction;
import com.dravavio.registry.RegistryManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SystemAudioRecordAction extends AudioRecordAction {
    int sampleRate;
    int channelConfig;
    int audioFormat;
    int minBufferSize;
    /**
     * LinkedHashMap keeps insertion order, so getFirstEntry returns the oldest recorder. Compound
     * access holds the map's own lock, and a reader task stops writing once its key is removed.
     */
    final Map<Integer, Pair<AudioRecord, Future>> audioRecordPairMap = new LinkedHashMap();
    /**
     * A single thread means a later reader task runs only after the earlier one has ended.
     */
    final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private ByteTransition byteTransition;

    public SystemAudioRecordAction() {
    }

    public void init() {

        this.sampleRate = RegistryManager.getInstance().getInt("/QiWu/AudioRecord/SampleRate", 16000);
        // Registry value 1 selects channel config 16 (CHANNEL_IN_MONO) and any other value 12
        // (CHANNEL_IN_STEREO). A format of 8 selects 3 (ENCODING_PCM_8BIT), anything else 2
        // (ENCODING_PCM_16BIT).
        this.channelConfig = RegistryManager.getInstance().getInt("/QiWu/AudioRecord/Channel", 1) == 1 ? 16 : 12;
        this.audioFormat = RegistryManager.getInstance().getInt("/QiWu/AudioRecord/Format", 16) == 8 ? 3 : 2;
        this.minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
        // Twice the minimum read size, so one chunk from the reader task fits while the previous
        // one is still unread.
        this.byteTransition = new ByteTransition(this.minBufferSize * 2);
    }

    protected InputStream getAudioStream() {
        return this.inputStream;
    }

    public void start() {
        // A second start while a recorder is registered does nothing and keeps the first recorder.
        if (this.audioRecordPairMap.isEmpty()) {
            AudioRecord audioRecord = null;

            try {
                // Source 1 is MediaRecorder.AudioSource.MIC.
                audioRecord = new AudioRecord(1, this.sampleRate, this.channelConfig, this.audioFormat, AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat));
                final int AudioRecordSessionId = audioRecord.getAudioSessionId();
                audioRecord.startRecording();
                final AudioRecord finalAudioRecord = audioRecord;
                Runnable runnable = new Runnable() {
                    public void run() {
                        int minBufferSize = AudioRecord.getMinBufferSize(SystemAudioRecordAction.this.sampleRate, SystemAudioRecordAction.this.channelConfig, SystemAudioRecordAction.this.audioFormat);
                        byte[] bytes = new byte[minBufferSize];

                        try {
                            while (!Thread.interrupted()) {
                                int result = finalAudioRecord.read(bytes, 0, minBufferSize);
                                if (result > 0) {
                                    // Chunks are dropped once stop has removed this session, and
                                    // when every byte is zero. write blocks while the buffer is
                                    // full, and an interrupt there ends the task.
                                    if (SystemAudioRecordAction.this.isCurrentSession(AudioRecordSessionId)
                                            && SystemAudioRecordAction.this.validAudio(bytes, 0, result)) {
                                        SystemAudioRecordAction.this.byteTransition.write(bytes, 0, result);
                                    }
                                    continue;
                                }

                                // A zero or negative read result is treated as an error only while
                                // this session is still registered. The task unregisters it,
                                // releases the recorder and reports the code, for example
                                // "ErrorCode : -3" for a result of -3, then exits.
                                if (SystemAudioRecordAction.this.isCurrentSession(AudioRecordSessionId)) {
                                    synchronized (SystemAudioRecordAction.this.audioRecordPairMap) {
                                        if (SystemAudioRecordAction.this.audioRecordPairMap.containsKey(Integer.valueOf(AudioRecordSessionId))) {
                                            SystemAudioRecordAction.this.audioRecordPairMap.remove(Integer.valueOf(AudioRecordSessionId));
                                        }
                                    }

                                    try {
                                        finalAudioRecord.stop();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }

                                    finalAudioRecord.release();
                                    SystemAudioRecordAction.this.dispatchOnError(new com.dravavio.qiwuentity.Error("ErrorCode : " + result, null, SystemAudioRecordAction.this.getName(), String.valueOf(result)));
                                    throw new InterruptedException();
                                }
                            }
                            // Thread.interrupted cleared the flag, so leaving the loop goes
                            // through the same catch as the error path.
                            throw new InterruptedException();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Submitting and registering under the lock makes the task's first
                // isCurrentSession call wait until the entry exists, so early chunks are not
                // dropped.
                synchronized (this.audioRecordPairMap) {
                    Future future = this.executorService.submit(runnable);
                    this.audioRecordPairMap.put(Integer.valueOf(AudioRecordSessionId), new Pair(audioRecord, future));
                }
            } catch (IllegalStateException e) {
                // Nothing was registered, so the recorder is released here and a later start can
                // try again; the error code is -1.
                if (audioRecord != null) {
                    audioRecord.release();
                }

                this.dispatchOnError(new com.dravavio.qiwuentity.Error(e.getMessage(), null, this.getName(), String.valueOf(-1)));
            }
        }

    }

    public void stop() {
        // Unlocked fast check; the emptiness test is repeated under the lock before removing.
        if (!this.audioRecordPairMap.isEmpty()) {
            Pair pair = null;
            synchronized (this.audioRecordPairMap) {
                if (!this.audioRecordPairMap.isEmpty()) {
                    // Removing the entry first makes the task's session check fail; stopping and
                    // releasing then happen outside the lock.
                    pair = (Pair) this.audioRecordPairMap.remove(getFirstEntry(this.audioRecordPairMap).getKey());
                }
            }

            if (pair != null) {
                AudioRecord audioRecord = (AudioRecord) pair.first;
                Future future = (Future) pair.second;

                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                audioRecord.release();
                // Cancelling with interrupt ends the task's loop or a write blocked on a full
                // buffer.
                future.cancel(true);
            }
        }

    }

    private boolean isCurrentSession(int sessionId) {
        synchronized (this.audioRecordPairMap) {
            return this.audioRecordPairMap.containsKey(Integer.valueOf(sessionId));
        }
    }

    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        // Copies the entries into a list to take the first one; returns null for a null or empty
        // map.
        return map != null && !map.isEmpty() ? (Map.Entry) (new ArrayList(map.entrySet())).get(0) : null;
    }

    private boolean validAudio(byte[] bytes, int offset, int length) {
        // Returns false only when every byte scanned is zero, which is how silent chunks are
        // skipped.
        for (int i = offset; i < length; ++i) {
            if (bytes[i] != 0) {
                return true;
            }
        }

        return false;
    }

    InputStream inputStream = new InputStream() {
        public int read() throws IOException {
            byte[] single = new byte[1];
            int count = this.read(single);
            // Masking maps the signed byte to 0..255 as InputStream requires, so byte -1 returns
            // 255 and -1 stays reserved for no data.
            return count > 0 ? single[0] & 0xFF : -1;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            try {
                // Blocks until at least one byte is buffered; an interrupt throws
                // InterruptedIOException, so this method never returns -1.
                return SystemAudioRecordAction.this.byteTransition.read(b, off, len);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that the caught exception cleared, so the caller's
                // thread still sees the interrupt.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        }
    };

    public String getName() {
        // Also used as the source name in errors passed to dispatchOnError.
        return "SystemAudioRecord";
    }
}
