/*
 * Drives the wakeup engine made by EventManagerFactory and feeds it audio that callers write into
 * an output stream. init copies the wakeup asset tree into the files directory, creates the
 * engine, registers the listener and turns on external audio, so it has to run before start or
 * stop. start opens the write gate and sends "wp.start" with the keyword file, the registry ids
 * and an infile value naming WakeupInputStreamManager's static stream accessor. stop closes the
 * gate and sends "wp.stop". The listener turns a successful "wp.data" event into dispatchOnWake
 * and a failing "wp.error" event into dispatchOnError.
 */
package com.dravavio.baiduaction;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.dravavio.abstractaction.WakeupAction;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.registry.RegistryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduWakeupAction extends WakeupAction {
    private EventManager wakeup;
    /**
     * Set by start and cleared by stop, and read by the output stream on whatever thread writes
     * audio; being atomic, a change made on one thread is seen on the others.
     */
    private final AtomicBoolean enableWriteAudio = new AtomicBoolean(false);
    /**
     * Bytes are forwarded only while enableWriteAudio is set, between start and stop, and are
     * dropped otherwise. A write can block while the shared buffer is full, until the engine reads
     * from it or stop clears it.
     */
    OutputStream outputStream = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
            // Wraps the byte in a one-element array so it takes the same gated path; the cast
            // keeps only the low eight bits of b.
            write(new byte[]{(byte) b});
        }

        @Override
        public void write(byte[] bytes, int offset, int count) throws IOException {
            // If the thread is interrupted, the exception is logged and the call returns normally,
            // so any bytes not yet copied are lost without the caller knowing.
            try {
                if (enableWriteAudio.get()) {
                    WakeupInputStreamManager.getInstance().getByteTransition().write(bytes, offset, count);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Stays false until init runs; start and stop only touch the shared buffer and the gate when
     * it is true.
     */
    private boolean externalAudio = false;


    @Override
    public void init() {

        Context context = ActionManager.getInstance().getContext();
        // Copies the whole baidu/wakeup asset tree to the same relative path under the files
        // directory, for example files/baidu/wakeup/<name>; any failure is only logged.
        copyFilesFromAssets(context, BaiduUtils.ASSET_WAKE_UP_BIN_PATH, context.getFilesDir().getAbsolutePath() + File.separator + BaiduUtils.ASSET_WAKE_UP_BIN_PATH);
        BaiduUtils.init();
        // start and stop call methods on wakeup without a null check, so they rely on this line
        // having run.
        wakeup = EventManagerFactory.create(context, "wp");
        wakeup.registerListener(mEventListener);
        // setExternalAudio is private and called only here, so every instance runs in
        // external-audio mode.
        setExternalAudio(true);
    }


    @Override
    protected void start() {
        // Enabled before "wp.start" so audio written from this point reaches the engine. Audio left
        // in the shared buffer after the last stop is dropped first.
        if (externalAudio) {
            WakeupInputStreamManager.getInstance().getByteTransition().reset();
            enableWriteAudio.set(true);
        }
        Map<String, Object> params = new HashMap<>();
        // Points the engine at the first entry listed under baidu/wakeup inside assets, not at the
        // copy made in init.
        params.put("kws-file", "assets:///" + getFistFilePathInAssets(ActionManager.getInstance().getContext(), BaiduUtils.ASSET_WAKE_UP_BIN_PATH));
        Object pid = RegistryManager.getInstance().get("/Baidu/PId");
        params.put("pid", pid);
        Object aid = RegistryManager.getInstance().get("/Baidu/AppId");
        params.put("appid", aid);
        params.put("accept-audio-volume", true);
        if (externalAudio) {
            // The engine receives this text as a plain string naming the static method that
            // returns the stream reading the shared buffer, so the text has to follow any rename
            // of the class or the method.
            params.put("infile", "#com.dravavio.baiduaction.WakeupInputStreamManager.getInstanceInputStream()");
        }
        // The map is sent as a JSON object string; for example, accept-audio-volume goes out as
        // the boolean true.
        wakeup.send("wp.start", new JSONObject(params).toString(), null, 0, 0);
    }

    @Override
    protected void stop() {
        // With writing disabled, writes after stop are discarded and cannot block on a buffer that
        // nobody reads. Clearing the buffer frees a write already blocked on it.
        if (externalAudio) {
            enableWriteAudio.set(false);
            WakeupInputStreamManager.getInstance().getByteTransition().reset();
        }
        wakeup.send("wp.stop", null, null, 0, 0);
    }


    @Override
    protected OutputStream getExternalAudioStream() {
        // Each instance has its own stream, but all of them write into the single buffer held by
        // WakeupInputStreamManager.
        return outputStream;
    }


    private EventListener mEventListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {

            switch (name) {
                // A wake counts only when errorCode is 0. If errorCode is missing, getInt throws,
                // the exception is logged and nothing is dispatched. optString gives an empty word
                // when "word" is absent.
                case "wp.data":
                    try {
                        JSONObject object = new JSONObject(params);
                        if (object.getInt("errorCode") == 0) {
                            String word = new JSONObject(params).optString("word");
                            dispatchOnWake(word);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "wp.error":
                    // WakeUpResult does the parsing. An Error is dispatched only when it reports
                    // hasError, and it carries the description, this action's name and the error
                    // code as text. Event names other than these two are ignored.
                    WakeUpResult result = WakeUpResult.parseJson(name, params);
                    if (result.hasError()) {
                        dispatchOnError(new com.dravavio.qiwuentity.Error(result.getDesc(), null, getName(), String.valueOf(result.getErrorCode())));
                    }
                    break;
            }


        }
    };

    private void setExternalAudio(boolean externalAudio) {
        this.externalAudio = externalAudio;
    }

    /**
     * Walks an asset path recursively. An empty listing is taken to be a file and copied in 1 KB
     * chunks to saveDir; otherwise saveDir is created and each child is copied into it. Each call
     * catches its own exception, so a failing child is logged and its siblings are still copied.
     */
    private void copyFilesFromAssets(Context c, String assetsFilePath, String saveDir) {
        try {
            AssetManager am = c.getAssets();
            String[] files = am.list(assetsFilePath);
            if (files.length <= 0) { // assets 中的文件路径
                File outfile = new File(saveDir);
                try (InputStream in = c.getAssets().open(
                        assetsFilePath);
                     FileOutputStream fo = new FileOutputStream(
                        outfile)) {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        fo.write(buf, 0, len);
                    }
                    fo.flush();
                }
            } else {// 路径下的文件
                // mkdirs also creates any missing parent directories, so nested asset folders map
                // onto nested directories.
                new File(saveDir).mkdirs();
                for (String file : files) {
                    copyFilesFromAssets(c, assetsFilePath + "/" + file, saveDir
                            + "/" + file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the path joined with the first name in the asset listing, for example
     * baidu/wakeup/<first name>, so the listing order decides the file. An empty listing throws an
     * index exception, which is caught, and null is returned.
     */
    private String getFistFilePathInAssets(Context context, String filePath) {
        try {
            String[] files = context.getAssets().list(filePath);
            return filePath + File.separator + files[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getName() {
        return "BaiduWakeup";
    }
}
