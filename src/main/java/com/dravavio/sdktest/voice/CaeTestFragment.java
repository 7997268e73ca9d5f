/*
 * Test screen that drives an IAudioProcessing service from buttons, saves its three audio callback
 * streams (record, cae, deal) to PCM files, and then plays the record file back. Pressing start
 * sets isStartSaveData, creates one ByteArrayQueue per stream and runs one AudioFileWriter per
 * queue on the shared pool. The on...Audio callbacks push data into those queues, and each writer
 * drains its queue into its file until stop clears the flag. Playback runs playAudioTask on the
 * pool, which streams record.pcm into an AudioTrack until the file ends or isPlay is cleared.
 * Nothing is stored until start has created the queues.
 */
package com.dravavio.sdktest.voice;

import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravavio.comm.Global;
import com.dravavio.comm.module.queue.ByteArrayQueue;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.comm.util.ThreadFactory;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.module.record.IAudioProcessing;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>音频处理组件测试页面类</p>
 *
 */
public class CaeTestFragment extends ButtonTextFragment implements View.OnClickListener, IAudioProcessing.OnDisAudioListener {
    public static final String TAG = CaeTestFragment.class.getSimpleName();
    /**
     * Only turns the per-callback length logging on or off; data is queued whether or not it is
     * set.
     */
    boolean isRecordDataDebug = true;
    private static final int AUDIO_SAMPLE_RATE = 16000;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private IAudioProcessing mAppService ;
    /**
     * Each start press creates these queues anew, and they are null before the first one, which is
     * why every callback checks for null before writing.
     */
    private ByteArrayQueue mRecordByte;
    private ByteArrayQueue mCaeByte;
    private ByteArrayQueue mDealByte;
    private String mExternalCacheDir;
    private String savePath;
    /**
     * The UI thread sets this flag and every AudioFileWriter loop on the pool polls it, so it is
     * volatile; clearing it ends all three writers.
     */
    private volatile boolean isStartSaveData;
    /**
     * Set on the UI thread and polled by playAudioTask on a pool thread; clearing it ends playback
     * after the current buffer.
     */
    private volatile boolean isPlay;
    /**
     * Reads savePath as raw 16 kHz 16-bit mono PCM and streams it to an AudioTrack in bufferSize
     * chunks; if the file can't be opened it returns before any track is created.
     */
    private Runnable playAudioTask = new Runnable() {
        @Override
        public void run() {
            DataInputStream dis = null;
            try { dis = new DataInputStream(new BufferedInputStream(new FileInputStream(savePath))); } catch (FileNotFoundException e) { e.printStackTrace(); }
            if (dis == null) {
                return;
            }
            // AudioTrack's minimum buffer size serves as the track's buffer and also as the read
            // chunk size, so each write hands over at most one buffer of data.
            int bufferSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AUDIO_ENCODING);
            final AudioTrack audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, AUDIO_ENCODING, bufferSize, AudioTrack.MODE_STREAM);
            byte[] tempBuffer = new byte[bufferSize];
            audioPlayer.play();
            while (isPlay){
                int readCount = 0;
                try {
                    // Fills the buffer one byte at a time until it is full or available() reports
                    // nothing left; with a 4096-byte buffer and a 10000-byte file, the passes read
                    // 4096, 4096 and 1808 bytes, and the short last pass ends playback.
                    while (dis.available() > 0 && readCount < tempBuffer.length) {
                            tempBuffer[readCount++] = dis.readByte();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
                // In MODE_STREAM this write blocks until the track accepts the data, which paces
                // the loop to playback speed.
                audioPlayer.write(tempBuffer, 0, readCount);
                LogUtil.i(TAG,"play data :" + tempBuffer);
                // a partly filled buffer means the end of the file was reached
                if (readCount != tempBuffer.length) {
                    audioPlayer.stop();
                    audioPlayer.release();
                    break;
                }
            }
            // release() leaves the track in STATE_UNINITIALIZED, so this block runs only when the
            // loop ended because isPlay was cleared, not after the end-of-file break that has
            // already released the track.
            if (audioPlayer.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioPlayer.stop();
                audioPlayer.release();
            }
            try { dis.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    };

    @Override
    protected void initEvent() {
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
        addTextName("初始话录音管理",this);
        addTextName("开始录音",this);
        addTextName("停止录音",this);
        addTextName("播放录音",this);
        addTextName("播放cae音频",this);
        addTextName("停止播放",this);
        addTextName("声道分离",this);
        addTextName("播放回声信号",this);
        mAppService = (IAudioProcessing) ModuleManager.getAppService(12);
        mExternalCacheDir = Global.getExternalCacheDir();
        // playAudioTask reads this path, which is the file written by the record writer under the
        // qiwu/audio directory.
        savePath = mExternalCacheDir + "qiwu/audio/record.pcm";
        // Registers this fragment as the service's audio listener, which routes the record, deal
        // and cae callbacks below to this instance.
        mAppService.setDisAudioListener(this);
    }
    @Override
    public void onClick(View view) {
        // Dispatch has two steps: the clicked view's tag, set from the label given to addTextName,
        // maps to an id, and the id picks the action; any id without an action case falls through
        // to default.
        int btnID = -1 ;
        switch ((String)view.getTag()){
            case "初始话录音管理" :
                btnID = 0 ;
                break;
            case "开始录音" :
               btnID = 1 ;
                break;
            case "停止录音" :
                btnID = 2 ;
                break;
            case "播放录音" :
                btnID = 3 ;
                break;
            case "停止播放" :
                btnID = 4;
                break;
            case "声道分离" :
                btnID = 5;
                break;
            case "播放回声信号" :
                btnID = 6;
                break;
            default:
                break;
        }
        switch (btnID){
            case 0:
                // Init is asynchronous, and its result reaches the screen only through updateText
                // in one of the two callbacks.
                mAppService.init(new IAudioProcessing.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "onInitSucceed");
                        updateText("初始化成功");//初始化成功
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        LogUtil.i(TAG, "onInitError:" + error);
                        updateText("初始化失败：" + error);
                    }
                });
                break;
            case 1:
                // The flag is raised before the writers are submitted, so each writer's loop sees
                // it true when it starts.
                isStartSaveData = true;
                mAppService.start();
                String Recordpath = mExternalCacheDir + "qiwu/audio/record.pcm";
                String Caepath = mExternalCacheDir + "qiwu/audio/cae.pcm";
                String Dealpath = mExternalCacheDir + "qiwu/audio/deal.pcm";
                // Fresh queues replace any left from an earlier session, and each writer deletes
                // and recreates its file, so every start overwrites record.pcm, cae.pcm and
                // deal.pcm.
                mRecordByte = new ByteArrayQueue();
                mCaeByte = new ByteArrayQueue();
                mDealByte = new ByteArrayQueue();
                AudioFileWriter recordWorker = new AudioFileWriter(Recordpath, mRecordByte);
                AudioFileWriter caeWorker = new AudioFileWriter(Caepath, mCaeByte);
                AudioFileWriter dealWorker = new AudioFileWriter(Dealpath, mDealByte);
                ThreadFactory.getNormaPool().execute(recordWorker);
                ThreadFactory.getNormaPool().execute(caeWorker);
                ThreadFactory.getNormaPool().execute(dealWorker);
                break;
            case 2:
                // Clearing the flag lets each writer leave its loop and close its file; data still
                // waiting in a queue at that moment is not written.
                isStartSaveData = false;
                mAppService.stop();
                break;
            case 3:
                isPlay = true;
                ThreadFactory.getNormaPool().execute(playAudioTask);
                break;
            case 4:
                // Only clears the flag; the playback thread sees the change at its next loop check
                // and releases the track itself.
                isPlay = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordAudio(byte[] data, int length) {
        if (isRecordDataDebug) {
            LogUtil.i(TAG, "onRecordAudio:" + length);
        }
        // Hands length bytes of data to the record queue, where the record writer picks them up on
        // its pool thread.
        if (mRecordByte != null) {
            mRecordByte.write(data, length);
        }
    }

    @Override
    public void onDealAudio(byte[] data, int length) {
        if (isRecordDataDebug) {
            LogUtil.i(TAG, "onDealAudio:" + length);
        }
        // Follows the same pattern as onRecordAudio and feeds deal.pcm.
        if (mDealByte != null) {
            mDealByte.write(data, length);
        }
    }

    @Override
    public void onCaeAudio(byte[] data, int length) {
        if (isRecordDataDebug) {
            LogUtil.i(TAG, "onCaeAudio:" + length);
        }
        // Follows the same pattern as onRecordAudio and feeds cae.pcm.
        if (mCaeByte != null) {
            mCaeByte.write(data, length);
        }
    }

    /**
     * Drains one ByteArrayQueue into one file for as long as isStartSaveData stays true; each
     * start press submits one instance per stream.
     */
    private class AudioFileWriter implements Runnable {
        private ByteArrayQueue dataQueue;
        private String filePath;

        public AudioFileWriter(String filePath, ByteArrayQueue dataQueue) {
            this.filePath = filePath;
            this.dataQueue = dataQueue;
        }

        @Override
        public void run() {
            FileOutputStream fos = null;
            int chunkSize = 1024;
            // Each pass reads at most 1024 bytes, and the count actually returned decides how much
            // is written.
            byte[] raw = new byte[chunkSize];

            try {
                File file = new File(this.filePath);
                // Creates the audio directory on first use and removes any previous file so each
                // recording starts from an empty file.
                if(!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if(file.exists()) {
                    file.delete();
                }

                fos = new FileOutputStream(file);
            } catch (IllegalStateException e) {
                Log.e("AudioRecorder", e.getMessage());
                throw new IllegalStateException(e.getMessage());
            } catch (FileNotFoundException e) {
                // If the file can't be opened, fos stays null; the loop below still runs and
                // drains the queue but writes nothing.
                Log.e("AudioRecorder", e.getMessage());
            }

            // Keeps reading while the flag is set; a read length of zero or less is skipped, so an
            // empty pass simply loops again.
            while(isStartSaveData) {
                int readLen = this.dataQueue.read(raw, chunkSize);
                if(readLen > 0 && fos != null) {
                    try {
                        fos.write(raw, 0, readLen);
                    } catch (IOException e) {
                        Log.e("AudioRecorder", e.getMessage());
                    }
                }
            }

            // Runs once the flag is cleared and closes the file that playAudioTask later reads
            // when it is record.pcm.
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("AudioRecorder", e.getMessage());
                }
            }
        }
    }
    @Override
    public String getClassName() {
        // Returns this screen's fixed display name.
        return "降噪组件测试类";
    }
}
