package com.dravavio.qiwusession;

import com.dravavio.qiwuentity.Error;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shares one recording among the engines that need audio (recognizer, wake-up): each connects the
 * stream it reads from; the recorder runs while at least one stream is connected and every chunk
 * it records is written to all of them.
 */
public class AudioRecordManager implements BaseHelper.HelperOwnerBehavior {

    private static final AudioRecordManager instance = new AudioRecordManager();

    public static AudioRecordManager getInstance() {
        return instance;
    }

    private final Set<OutputStream> streams = new LinkedHashSet<>();
    private final AudioRecordHelper audioRecordHelper = new AudioRecordHelper(this);
    private Thread pump;

    private AudioRecordManager() {
        audioRecordHelper.setOnAudioRecordListener(new AudioRecordHelper.OnAudioRecordListener() {
            @Override
            public void onError(Error error) {
                stopRecording();
            }
        });
    }

    @Override
    public Map<String, String> getAbilityNameMap() {
        return null;
    }

    /**
     * A null stream (an engine that reads no audio) is ignored.
     */
    public synchronized void connectStream(OutputStream outputStream) {
        if (outputStream == null || !streams.add(outputStream)) {
            return;
        }
        if (pump == null) {
            audioRecordHelper.start();
            final InputStream audio = audioRecordHelper.getAudioStream();
            pump = new Thread(new Runnable() {
                @Override
                public void run() {
                    pump(audio);
                }
            }, "AudioRecordManager");
            pump.start();
        }
    }

    public synchronized void disconnectStream(OutputStream outputStream) {
        if (outputStream == null || !streams.remove(outputStream)) {
            return;
        }
        if (streams.isEmpty()) {
            stopRecording();
        }
    }

    private synchronized void stopRecording() {
        if (pump != null) {
            pump.interrupt();
            pump = null;
            audioRecordHelper.stop();
        }
    }

    private void pump(InputStream audio) {
        if (audio == null) {
            pumpEnded();
            return;
        }
        byte[] buffer = new byte[1280];
        try {
            int len;
            while (!Thread.currentThread().isInterrupted() && (len = audio.read(buffer)) != -1) {
                List<OutputStream> targets;
                synchronized (this) {
                    targets = new ArrayList<>(streams);
                }
                for (OutputStream target : targets) {
                    try {
                        target.write(buffer, 0, len);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            pumpEnded();
        }
    }

    private synchronized void pumpEnded() {
        if (pump == Thread.currentThread()) {
            pump = null;
            audioRecordHelper.stop();
        }
    }
}
