/*
 * Records one voice clip at a time into an .amr-named file under the app's voice directory and
 * reports progress through IRecordListener. startRecording, finishRecord and cancelRecord all
 * queue their work on the shared single-thread pool, so they execute in call order. While
 * recording, a timer feeds a scaled amplitude and the tick number to the listener and calls
 * finishRecord when it completes. finishRecord keeps clips lasting at least MIN_INTERVAL_TIME and
 * deletes shorter ones; Bluetooth SCO is opened for recording and closed when the recorder is
 * released.
 */
package com.tormeria.feature.friend;

import android.Manifest;
import android.media.MediaRecorder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.RxTimerUtil;

import java.io.File;

public class RecordHelper {

    private final String TAG = "RecordHelper";
    /**
     * Both values are in milliseconds; MIN_INTERVAL_TIME is the cutoff finishRecord uses to decide
     * whether a clip is kept.
     */
    public final static int MAX_INTERVAL_TIME = 60000;
    public final static int MIN_INTERVAL_TIME = 1000;

    private final RxTimerUtil rxTimerUtil = new RxTimerUtil();

    private File myRecAudioFile;
    private long startTime;

    private MediaRecorder recorder;

    /**
     * Cleared after every finish, cancel or permission failure, so callbacks arriving later notify
     * nobody.
     */
    private IRecordListener mListener;


    /**
     * Only the RECORD_AUDIO permission is checked.
     */
    private boolean isValid() {
        return PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public void startRecording(IRecordListener listener) {
        ThreadUtils.getSinglePool().execute(() -> {

            // Stored before the permission check so each error path below can report through it.
            this.mListener = listener;
            if (!isValid()) {
                LogUtils.e(TAG, "录音权限未开启");
                mListener.onRecordError(401, Utils.getApp().getString(R.string.j_friend_tip_101));
                mListener = null;
                return;
            }
            try {
                // The name is a timestamp with one-second resolution, so two recordings started in
                // the same second share one file name.
                String currentTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd_HHmmss"));
                String fileName = currentTime + ".amr";
                myRecAudioFile = new File(AppPath.getVoicePath() + fileName);
                myRecAudioFile.createNewFile();
                recorder = new MediaRecorder();
                // 指定默认录音源
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                // 指定输出格式为默认类型
                recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                // 使用默认编码器
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                // 输出文件路径
                recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
                recorder.prepare();
                // Attached after prepare, so it reports errors raised while recording rather than
                // during prepare itself.
                recorder.setOnErrorListener((mr, what, extra) -> {

                    LogUtils.e(TAG, "recorder prepare failed!");
                    if (mListener != null) {
                        mListener.onRecordError(what, "recorder prepare failed!");
                    }

                });
                BluetoothScoUtil.getInstance(Utils.getApp()).openSco(new BluetoothScoUtil.IBluetoothConnectListener() {
                    @Override
                    public void onError(String error) {
                        LogUtils.e(TAG, "打开sco录音失败==onError:" + error);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i(TAG, "打开sco录音成功");
                    }
                });
                startRecord();
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    listener.onRecordError(402, e.getLocalizedMessage());
                }
                cancelRecord();
            }


        });
    }

    /**
     * Recording starts before the listener hears of it and before startTime is taken, so the
     * measured duration begins after the start call returns.
     */
    private void startRecord() {
        if (recorder == null) return;
        recorder.start();
        mListener.onRecordStart(myRecAudioFile);
        startTime = System.currentTimeMillis();
        rxTimerUtil.interval(0, 60, new RxTimerUtil.RxAction() {
            @Override
            public void action(long number) {
                // The tick number from the timer is passed through as the duration argument.
                if (mListener != null)
                    mListener.onRecordIng(getAmplitude(), (int) number);
            }

            @Override
            public void onComplete() {
                finishRecord();
            }
        });

    }


    /**
     * getMaxAmplitude gives the peak since the previous call; it is divided by 35 and capped at
     * 200. For example 3500 gives 100, 10500 gives 300 capped to 200, and zero or no recorder
     * gives 0.
     */
    private int getAmplitude() {
        int maxAmplitude;
        int value;
        if (recorder != null && (maxAmplitude = recorder.getMaxAmplitude()) != 0) {
            value = maxAmplitude / 35;
        } else {
            value = 0;
        }
        return Math.min(200, value);

    }

    /**
     * 结束录音
     */
    public void finishRecord() {
        // Duration counts from startTime: 800 ms deletes the file and calls onRecordShort, while
        // 5000 ms keeps it and passes 5000 to onRecordFinish. The listener is cleared before the
        // recorder is released.
        ThreadUtils.getSinglePool().execute(() -> {
            rxTimerUtil.cancel();
            long intervalTime = System.currentTimeMillis() - startTime;
            if (intervalTime < MIN_INTERVAL_TIME) {
                FileUtils.delete(myRecAudioFile);
                if (mListener != null)
                    mListener.onRecordShort();
            } else {
                if (mListener != null)
                    mListener.onRecordFinish(myRecAudioFile, intervalTime);
            }
            mListener = null;
            releaseRecorder();
        });

    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        // The file is deleted whatever its length, and the listener hears onRecordStop.
        ThreadUtils.getSinglePool().execute(() -> {
            rxTimerUtil.cancel();
            FileUtils.delete(myRecAudioFile);
            if (mListener != null)
                mListener.onRecordStop();
            mListener = null;
            releaseRecorder();
        });
    }

    /**
     * stop can throw, for example when no audio was captured; the finally block still closes SCO
     * and releases the recorder, and nulling it makes later calls skip all of this.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                LogUtils.e("RecordVoice", "Catch exception: stop recorder failed!" + e.getMessage());
            } finally {
                BluetoothScoUtil.getInstance(Utils.getApp()).closeSco();
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * onRecordFinish is the only method an implementer must write; every other callback defaults
     * to doing nothing.
     */
    public interface IRecordListener {

        default void onRecordStart(File outFile) {

        }

        default void onRecordShort() {

        }

        default void onRecordError(int code, String error) {

        }

        default void onRecordIng(int value, int duration) {

        }

        void onRecordFinish(File outFile, long durations);

        default void onRecordStop() {

        }


    }


}
